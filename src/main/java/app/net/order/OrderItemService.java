/*
 * Posts a request body to get_order_items_by_order_id; the response comes back as a raw body to
 * parse.
 */
package app.net.order;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderItemService {
    @POST("get_order_items_by_order_id")
    Call<ResponseBody> getOrderItemsByOrderId(@Body RequestBody body);
}
