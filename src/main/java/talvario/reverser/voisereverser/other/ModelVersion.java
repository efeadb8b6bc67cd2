package talvario.reverser.voisereverser.other;

import d.e.b.z.b_2;

/**
 * Fields are boxed Integers, so both getters return null until set.
 */
public class ModelVersion {

    @b_2("Id")
    private Integer Id;

    @b_2("Version")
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
