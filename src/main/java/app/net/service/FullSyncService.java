/*
 * Fetches a group's items with a GET on fordo_items/fullsync, with the group id and request date
 * inserted as given and the caller's Authorization header.
 */
package app.net.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface FullSyncService {
    @GET("fordo_items/fullsync/{group_id}/{req_date}")
    Call<ResponseBody> syncItems(@Header("Authorization") String authHeader,
                                @Path("group_id") String groupId,
                                 @Path("req_date") String reqDate);
}
