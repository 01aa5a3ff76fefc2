/*
 * Builds a Retrofit client for the wallpaper server and turns server-relative file paths into full
 * URLs, both from the one static endpoint.
 */
package ua.at.wallpaperslite.api;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

import ua.at.wallpaperslite.api.model.Photo;

public class APIManager {

    // Wallpaper server; "wallpapers.endpoint" points it elsewhere
    public static String endpoint = System.getProperty("wallpapers.endpoint", "http://localhost:8080");

    public static API api;

    public interface API {
        /**
         * Each page of photos arrives asynchronously through the callback, for example from GET
         * /items?lang=en&page=2.
         */
        @GET("/items")
        void getItems(@Query("lang") String lang, @Query("page") int page, Callback<ArrayList<Photo>> callback);
    }

    /**
     * Must run before api is used, since api stays null until then; endpoint is read only here, so
     * later changes reach getFilePath but not api.
     */
    public static void init() {
        api = new RestAdapter.Builder().setEndpoint(endpoint).build().create(API.class);
    }

    public static String getFilePath(String path) {
        return endpoint + path;
    }
}
