/*
 * Posts an order with its items to place_order_with_order_items and returns the raw response body.
 */
package app.net.order;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PlaceOrderService {
    @POST("place_order_with_order_items")
    Call<ResponseBody> placeOrder(@Body RequestBody body);
}
