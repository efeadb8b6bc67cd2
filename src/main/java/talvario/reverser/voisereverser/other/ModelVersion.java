/*
 * Holds a model's numeric id and version, filled by Gson from the JSON keys "Id" and "Version".
 */
package talvario.reverser.voisereverser.other;

import com.google.gson.annotations.SerializedName;

public class ModelVersion {

    /**
     * Boxed Integers stay null when the JSON key is missing.
     */
    @SerializedName("Id")
    private Integer Id;

    @SerializedName("Version")
    private Integer Version;


    public Integer getId() {
        return Id;
    }

    public Integer getVersion() {
        return Version;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public void setVersion(Integer version) {
        Version = version;
    }
}
