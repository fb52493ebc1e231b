/*
 * Fetches all items for one month with a GET. Year and month are strings placed in the path as
 * given, so the caller decides any zero padding.
 */
package app.net.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface FullLoadService {
    @GET("fordo_items/fullload/{year}/{month}")
    Call<ResponseBody> getFullLoad(@Header("Authorization") String authHeader,
                                @Path("year") String year,
                                 @Path("month") String month);
}
