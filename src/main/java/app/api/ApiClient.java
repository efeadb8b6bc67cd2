package app.api;

import retrofit2.Retrofit;

/**
 * Holds the shared Retrofit instance. BASE_URL is the version server's address, set by the system
 * property app.api.baseUrl.
 */
public class ApiClient {
    public static String BASE_URL = System.getProperty("app.api.baseUrl", "https://www.backend.example/");
    public static Retrofit retrofit;
}
