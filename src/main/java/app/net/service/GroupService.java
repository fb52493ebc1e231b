/*
 * Reads groups for the authorised user. mygroups is a GET that sends only the Authorization
 * header, while group posts a body to pick one group, and both return raw bodies.
 */
package app.net.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface GroupService {

    @GET("mygroups")
    Call<ResponseBody> getMyGroups(@Header("Authorization") String authHeader);


    @POST("group")
    Call<ResponseBody> getGroup(@Header("Authorization") String authHeader, @Body RequestBody requestBody);

}
