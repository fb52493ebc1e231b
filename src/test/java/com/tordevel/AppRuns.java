package com.tordevel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.ContactsContract;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.sync.ContactStore;
import app.sync.ItemStore;
import app.sync.GroupStore;
import app.sync.NotificationHelper;

import com.tordevel.data.FordoDatabase;

/** Lets the app's background work (tasks, server replies) run to its callbacks on the main looper. */
final class AppRuns {

    private AppRuns() {
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) {
                sleep();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets every queued AsyncTask finish, including those a finished task's callback starts. */
    static void settle() {
        for (int round = 0; round < 4; round++) {
            final boolean[] done = {false};
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    return null;
                }

                @Override
                protected void onPostExecute(Void nothing) {
                    done[0] = true;
                }
            }.execute();
            waitFor(() -> done[0]);
        }
    }

    /** Closes the database and drops the stores, as a new process would start without them. */
    static void resetApp() {
        settle();
        if (FordoDatabase.INSTANCE != null) {
            FordoDatabase.INSTANCE.close();
            FordoDatabase.INSTANCE = null;
        }
        ItemStore.instance = new ItemStore();
        GroupStore.instance = new GroupStore();
        ContactStore.instance = new ContactStore();
        NotificationHelper.instance = new NotificationHelper();
    }

    /**
     * What the main screen needs before it opens: the default categories the splash screen stores
     * and the profile (id u1) the login stores; android-rate forgets the previous test's app.
     */
    static void afterSplashAndLogin() throws Exception {
        java.lang.reflect.Field rate = hotchemi.android.rate.AppRate.class.getDeclaredField("singleton");
        rate.setAccessible(true);
        rate.set(null, null);
        app.model.UserProfile profile = new app.model.UserProfile();
        profile.profileId = "u1";
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
            new app.data.tasks.LoadDefaultCategoriesTask(RuntimeEnvironment.getApplication(), null).doInBackground();
            return ((app.database.UserProfileDaoImpl) FordoDatabase.getInstance().getSharedIdDao()).insertionAdapter.a(profile);
        }).get();
    }

    /**
     * The user answers the system's permission prompt that the activity opened last: the result
     * comes back as the system returns it, through the activity's result.
     */
    static void answerPermissionPrompt(Activity activity, int grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        Intent prompt = null;
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction())) {
                prompt = started.intent;
            }
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant);
        if (grant == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A content provider (the phone's contacts, its gallery) answering each query with its rows: a
     * row's second value under a phone number column, its first under any other.
     */
    public static class Rows extends ContentProvider {
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = projection[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[1] : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
