package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import app.data.tasks.CategoriesCallback;
import app.data.tasks.CheckItemExistsTask;
import app.data.tasks.DeleteItemTask;
import app.data.tasks.DeletedCallback;
import app.data.tasks.ExistsCallback;
import app.data.tasks.HistoryCallback;
import app.data.tasks.IdCallback;
import app.data.tasks.InsertItemIdTask;
import app.data.tasks.ItemCallback;
import app.data.tasks.ListCallback;
import app.data.tasks.LoadCategoriesTask;
import app.data.tasks.LoadHistoryTask;
import app.data.tasks.LoadLatestItemTask;
import app.data.tasks.LoadListTask;
import app.model.UserProfile;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Shared helpers: dates, sizes and the local data tasks. Requests go through the Retrofit service
 * interfaces, built here on the server that the system property "tordevel.server" names (main API under api/, order API under order/).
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


    /**
     * Today as yyyy-MM-dd.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Now as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * The current year; the price history is asked for by year and month.
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The current month, 1 to 12.
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Tells the callback whether a user profile is stored.
     */
    public static void checkProfileExists(ExistsCallback callback) {
        new CheckItemExistsTask(callback).execute();
    }

    /**
     * Hands the stored user profile to the callback.
     */
    public static void loadProfile(ItemCallback callback) {
        new LoadLatestItemTask(callback).execute();
    }

    public static void saveProfile(UserProfile profile, IdCallback callback) {
        new InsertItemIdTask(profile, callback).execute();
    }

    public static void updateUserProfile(UserProfile profile, DeletedCallback callback) {
        new DeleteItemTask(profile, callback).execute();
    }

    public static void loadContacts(ListCallback callback) {
        new LoadListTask(callback).execute();
    }

    /**
     * The five most frequent items of a category, 0 for all.
     */
    public static void loadFrequentItems(int categoryId, CategoriesCallback callback) {
        new LoadCategoriesTask(categoryId, callback).execute();
    }

    /**
     * Hands every stored search product to the callback.
     */
    public static void loadSearchProducts(HistoryCallback callback) {
        new LoadHistoryTask(callback).execute();
    }
}
