package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Shared helpers; requests go through the Retrofit service interfaces, built here on the server
 * that the system property "tordevel.server" names (main API under api/, order API under order/).
 */
public class ApiClient {

    public static final String SERVER_PROPERTY = "tordevel.server";

    private static final OkHttpClient client = new OkHttpClient();
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    /** The server's root URL, ending in "/"; by default the stand-in on this machine. */
    public static String getServerUrl() {
        return System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8089/");
    }

    /** The main API: profiles, groups, items, reports, search, chat. */
    public static Retrofit getRetrofit() {
        return retrofitFor("api/");
    }

    /** The order API: partner-shop orders. */
    public static Retrofit getOrderApi() {
        return retrofitFor("order/");
    }

    private static synchronized Retrofit retrofitFor(String path) {
        String baseUrl = getServerUrl() + path;
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client).build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /** dp to whole pixels on the context's display. */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
