/*
 * Posts a request body to check_fordo_users with the caller's Authorization header and returns the
 * server's reply unparsed.
 */
package app.net.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FordoUserService {

    @POST("check_fordo_users")
    Call<ResponseBody> checkFordoUsers(@Header("Authorization") String authHeader, @Body RequestBody requestBody);

}
