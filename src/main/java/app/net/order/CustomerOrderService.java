/*
 * Posts a request body to get_only_orders_by_customer_id and returns the raw response body for the
 * caller to parse.
 */
package app.net.order;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerOrderService {
    @POST("get_only_orders_by_customer_id")
    Call<ResponseBody> getOrdersByCustomerId(@Body RequestBody body);
}
