/*
 * Asks isregistered whether a user is registered by posting a body, with no Authorization header.
 */
package app.net.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegistrationService {
    @POST("isregistered")
    Call<ResponseBody> isRegistered(@Body RequestBody requestBody);

}
