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

import d.f.a.B;
import d.f.a.C;
import d.f.a.E;
import d.f.a.b_2;
import d.f.a.h_2;
import d.f.a.n;

/**
 * Entry screen. It checks storage access, schedules contact sync when permitted, then routes to
 * default-category setup, MainActivity or LoginActivity.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // continue once storage access is granted, otherwise explain why it is needed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop there is no check, and the app continues straight away.
            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                scheduleContactSyncAndNavigate();
            } else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                //Setting icon to dialog
                builder.setIcon(R.mipmap.app_icon);
                //Setting title
                builder.setTitle("Access Device Storage");

                // The dialog shows the English and Bangla texts, one per line.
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

    /**
     * Sync is scheduled only if READ_CONTACTS is granted. The navigation below runs either way.
     */
    public final void scheduleContactSyncAndNavigate(){
        if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // Broadcast PendingIntent over an empty Intent, sent below as the "app" extra.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(), 0);
            h_2 requester = new h_2();

            b_2 jobValidator = new b_2(this);
            E validator = new E(jobValidator);
            n.a_2 builder = new n.a_2(validator);
            builder.a(ContactSyncingService.class);
            builder.d_4 = "fordo_contact_sync_reminder";
            builder.g = new int[]{2};
            builder.f = 2;
            builder.j = false;
            builder.h = B.b;
            builder.e = C.a(2, 1800);
            builder.i = true;

            // The built request goes to GooglePlayReceiver and is then written into the
            // broadcast's extras.
            n request = builder.h();
            GooglePlayReceiver.a(request);


            // send scheduling information to Google Play services
            Intent i = new Intent("com.google.android.gms.gcm.ACTION_SCHEDULE").setPackage("com.google.android.gms");
            i.putExtra("scheduler_action", "SCHEDULE_TASK");
            i.putExtra("app", pendingIntent);
            i.putExtra("source", 8);
            i.putExtra("source_version", 1);
            // getExtras returns a copy, so the fields requester adds reach the intent only through
            // putExtras.
            Bundle extras = i.getExtras();
            requester.a(request, extras);
            i.putExtras(extras);
            this.sendBroadcast(i);


        }

        AppPreferences appPreferences = new AppPreferences(this);
        boolean isDefaultCatCreated = appPreferences.defaultCategoriesCreated;
        boolean userLoggedIn = appPreferences.userLoggedIn;
        // Until default categories exist, the task runs with SplashScreenBinder, and this method
        // starts no activity itself.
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
            // Clearing the task means Back from the next screen does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Static entry points, letting listener classes reach these instance methods.
     */
    public static void callRequestStoragePermission(SplashScreenActivity splashScreenActivity){
        splashScreenActivity.requestStoragePermission();
    }

    public static void callScheduleContactSync(SplashScreenActivity splashScreenActivity) {
        splashScreenActivity.scheduleContactSyncAndNavigate();
    }
}
