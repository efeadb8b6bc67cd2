package app.api;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import talvario.reverser.voisereverser.other.ModelVersion;

public interface ApiService {

    /**
     * The published app versions; the first entry is the latest.
     */
    @GET("version")
    Observable<List<ModelVersion>> checkVersion();
}
