/*
 * Posts a chat request to chat with an Authorization header; Retrofit sends the given string
 * unchanged as the header value.
 */
package app.net.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ChatService {
    @POST("chat")
    Call<ResponseBody> sendMessage(@Header("Authorization") String authHeader, @Body RequestBody requestBody);

}
