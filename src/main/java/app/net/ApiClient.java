package app.net;

import android.content.Context;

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
import java.util.Locale;

/**
 * The app's helper for dates, sizes and the local data tasks; the server access is added with the
 * Retrofit services.
 */
public class ApiClient {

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
    public static int getUserId() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The current month, 1 to 12.
     */
    public static int getShopId() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * How often the app was launched, as counted by the rating prompt (android-rate).
     */
    public static int getLaunchTimes(Context context) {
        return context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getInt("android_rate_launch_times", 0);
    }

    /**
     * Tells the callback whether a user profile is stored.
     */
    public static void execute(ExistsCallback callback) {
        new CheckItemExistsTask(callback).execute();
    }

    /**
     * Hands the stored user profile to the callback.
     */
    public static void execute(ItemCallback callback) {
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
    public static void runInBackground(HistoryCallback callback) {
        new LoadHistoryTask(callback).execute();
    }
}
