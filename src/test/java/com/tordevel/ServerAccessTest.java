package com.tordevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.ApiClient;
import app.net.order.PlaceOrderService;
import app.net.service.FordoItemService;
import app.net.service.RegistrationService;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import standin.RestServer;

/** The app's Retrofit services, built by ApiClient on its server setting, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerAccessTest {

    private RestServer server;

    @Before
    public void startServer() throws Exception {
        server = RestServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void groupItemsAreCreatedUpdatedPurchasedAndDeletedWithTheUsersToken() throws Exception {
        Response<ResponseBody> login = send(ApiClient.getRetrofit().create(RegistrationService.class)
                .isRegistered(json("{\"phone\":\"+8801711111111\",\"ak_id\":\"ak1\"}")));
        String token = new JSONObject(login.body().string()).getString("token");
        FordoItemService service = ApiClient.getRetrofit().create(FordoItemService.class);

        send(service.createGroupItems(token, "g1", json("[{\"id\":\"i1\",\"name\":\"Rice\",\"purchased\":false}]")));
        assertEquals("g1", server.items.get("i1").get("shared_group_id").getAsString());
        send(service.updateGroupItems(token, "g1", json("[{\"id\":\"i1\",\"note\":\"two bags\"}]")));
        send(service.markItemsPurchased(token, "g1", json("[{\"id\":\"i1\",\"purchased\":true}]")));
        assertEquals("two bags", server.items.get("i1").get("note").getAsString());
        assertTrue(server.items.get("i1").get("purchased").getAsBoolean());

        Response<ResponseBody> refused = send(service.deleteGroupItems("not-a-token", "g1", json("[{\"id\":\"i1\"}]")));
        assertEquals(401, refused.code());
        assertTrue(server.items.containsKey("i1"));
        send(service.deleteGroupItems(token, "g1", json("[{\"id\":\"i1\"}]")));
        assertFalse(server.items.containsKey("i1"));
    }

    @Test
    public void ordersGoToTheOrderApi() throws Exception {
        Response<ResponseBody> reply = send(ApiClient.getOrderApi().create(PlaceOrderService.class)
                .placeOrder(json("{\"customer_id\":\"u1\",\"order_id\":\"o1\",\"order_items\":[{\"order_id\":\"o1\"}]}")));

        assertEquals("success", new JSONObject(reply.body().string()).getString("status"));
        assertEquals("POST /order/place_order_with_order_items", server.received.get(0));
        assertEquals("o1", server.orderItems.get(0).get("order_id").getAsString());
    }

    @Test
    public void noNetworkIsReportedWhenThereIsNoActiveConnection() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(ApiClient.isNetworkAvailable(context));

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(ApiClient.isNetworkAvailable(context));
    }

    private static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), text);
    }

    /** Enqueues the call and idles the main looper, where Retrofit posts its callbacks, until it answers. */
    private static Response<ResponseBody> send(Call<ResponseBody> call) throws InterruptedException {
        AtomicReference<Response<ResponseBody>> reply = new AtomicReference<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                reply.set(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        for (int i = 0; i < 500 && reply.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return reply.get();
    }
}
