/*
 * Creates or updates the user's profile on the same profile path, using POST to create and PUT to
 * update. Each call sends an Authorization header and a request body and returns the raw reply.
 */
package app.net.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface ProfileService {
    @POST("profile")
    Call<ResponseBody> createProfile(@Header("Authorization") String authHeader, @Body RequestBody requestBody);

    @PUT("profile")
    Call<ResponseBody> updateProfile(@Header("Authorization") String authHeader, @Body RequestBody requestBody);
}
