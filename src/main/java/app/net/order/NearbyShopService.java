/*
 * Posts a request body to get_nearby_shoplist and hands back the raw, unparsed response body.
 */
package app.net.order;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NearbyShopService {
    @POST("get_nearby_shoplist")
    Call<ResponseBody> getNearbyShops(@Body RequestBody body);
}
