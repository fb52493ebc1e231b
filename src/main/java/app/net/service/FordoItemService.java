/*
 * Sends bulk changes to a group's items. Each call puts the group id into the URL path, the
 * caller's string into the Authorization header and a prepared body into the request, then returns
 * the raw reply. Create, update and delete share one path and differ only in HTTP method, while
 * marking items purchased uses a path of its own.
 */
package app.net.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface FordoItemService {

    @POST("fordo_items/{group_id}")
    Call<ResponseBody> createGroupItems(@Header("Authorization") String authHeader,
                                           @Path("group_id") String groupId,
                                           @Body RequestBody requestBody);


    @PUT("fordo_items/{group_id}")
    Call<ResponseBody> updateGroupItems(@Header("Authorization") String authHeader,
                                           @Path("group_id") String groupId,
                                           @Body RequestBody requestBody);

    /**
     * Retrofit's plain DELETE annotation allows no body, so the generic HTTP annotation with
     * hasBody set is used to send the items to delete.
     */
    @HTTP(method = "DELETE", path = "fordo_items/{group_id}", hasBody = true)
    Call<ResponseBody> deleteGroupItems(@Header("Authorization") String authHeader,
                                           @Path("group_id") String groupId,
                                           @Body RequestBody requestBody);


    /**
     * A group id such as g1 becomes fordo_items/purchased/g1 relative to the base URL.
     */
    @PUT("fordo_items/purchased/{group_id}")
    Call<ResponseBody> markItemsPurchased(@Header("Authorization") String authHeader,
                                             @Path("group_id") String groupId,
                                             @Body RequestBody requestBody);


}
