/*
 * Uploads a device messaging token by posting to set_user_fcm_token with the caller's
 * Authorization header; the reply comes back as a raw body.
 */
package app.net.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FcmTokenService {

    @POST("set_user_fcm_token")
    Call<ResponseBody> uploadFcmToken(@Header("Authorization") String authHeader, @Body RequestBody requestBody);

}
