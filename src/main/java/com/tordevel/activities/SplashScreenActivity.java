/*
 * Entry screen that checks storage permission, schedules a one-off contact sync job, and routes to
 * the main or login screen. On Lollipop and later, if write access to external storage is missing,
 * it shows a dialog whose OK button goes to SplashRetryListener. requestStoragePermission runs a
 * Dexter check reported to SplashPermissionListener. scheduleContactSyncAndNavigate schedules the
 * sync only when contacts may be read. It then either starts LoadDefaultCategoriesTask, while the
 * default categories are not yet created, or opens the next activity.
 */
package com.tordevel.activities;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.firebase.jobdispatcher.GooglePlayReceiver;
import com.karumi.dexter.Dexter;
import com.tordevel.R;
import com.tordevel.services.ContactSyncingService;

import app.fordo.listeners.SplashPermissionListener;
import app.fordo.listeners.SplashRetryListener;
import app.fordo.listeners.SplashScreenBinder;
import app.sync.AppPreferences;
import app.data.tasks.LoadDefaultCategoriesTask;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // continue once storage access is granted, otherwise explain why it is needed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only storage access is checked here; contacts permission is checked later in
            // scheduleContactSyncAndNavigate.
            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                scheduleContactSyncAndNavigate();
            } else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                //Setting icon to dialog
                builder.setIcon(R.mipmap.app_icon);
                //Setting title
                builder.setTitle("Access Device Storage");

                // The dialog text joins two string resources with a newline, English first and
                // then Bangla.
                String msg = getString(R.string.access_device_storage_permission_english);
                msg += "\n";
                msg += getString(R.string.access_device_storage_permission_bangla);
                builder.setMessage(msg);
                //Setting positive button
                builder.setPositiveButton(android.R.string.ok, new SplashRetryListener(this));
                //Showing the dialog to the user
                builder.show();
            }
        }else {
             // Below Lollipop the storage check is skipped entirely.
             scheduleContactSyncAndNavigate();
        }
    }

    // request for storage permission
    public final void requestStoragePermission(){
        Dexter.withActivity(this)
                .withPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new SplashPermissionListener(this))
                .check();
    }

    public final void scheduleContactSyncAndNavigate(){
        // Without contacts permission no job is scheduled, but the method still goes on to the
        // category and navigation step.
        if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // Scheduled through Firebase JobDispatcher with the Google Play driver.
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
            Job.Builder builder = dispatcher.newJobBuilder();

            // The job runs on any network and is kept across reboots (Lifetime.FOREVER). It runs
            // once, retries with linear backoff and fires between 2 and 1800 seconds after
            // scheduling. Because of the fixed tag and setReplaceCurrent, each splash launch
            // replaces a pending sync job instead of adding another.
            builder.setService(ContactSyncingService.class);
            builder.setTag("fordo_contact_sync_reminder");
            builder.setConstraints(Constraint.ON_ANY_NETWORK);
            builder.setLifetime(Lifetime.FOREVER);
            builder.setRecurring(false);
            builder.setRetryStrategy(RetryStrategy.DEFAULT_LINEAR);
            builder.setTrigger(Trigger.executionWindow(2, 1800));
            builder.setReplaceCurrent(true);

            // The built request goes to the driver, which hands it to the scheduler host
            // (GooglePlayReceiver).
            Job request = builder.build();


            // send scheduling information to Google Play services
            dispatcher.schedule(request);


        }

        AppPreferences appPreferences = new AppPreferences(this);
        boolean isDefaultCatCreated = appPreferences.defaultCategoriesCreated;
        boolean userLoggedIn = appPreferences.userLoggedIn;
        // On this path the async task gets a binder holding the preferences, and this method
        // itself starts no activity.
        if(!isDefaultCatCreated) {
            SplashScreenBinder binder = new SplashScreenBinder(this, appPreferences);
            LoadDefaultCategoriesTask task = new LoadDefaultCategoriesTask(this, binder);
            task.execute();

        } else {
            // start the next activity
            Intent intent;
            if(userLoggedIn) {
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, LoginActivity.class);
            }
            // These flags start the next screen in a fresh task, so pressing back there does not
            // return to the splash screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Static forwarders that let outside listeners call the two instance methods with this
     * activity.
     */
    public static void callRequestStoragePermission(SplashScreenActivity splashScreenActivity){
        splashScreenActivity.requestStoragePermission();
    }

    public static void callScheduleContactSync(SplashScreenActivity splashScreenActivity) {
        splashScreenActivity.scheduleContactSyncAndNavigate();
    }
}
