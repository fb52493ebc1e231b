package com.tordevel;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import app.net.ApiClient;
import standin.RestServer;

/**
 * The start command (README): starts the app as the launcher does, with the server stand-in running,
 * and prints each screen it reaches. The user's part is to accept what the app asks: the OK of a
 * dialog and the system's permission prompt. Runs only with -Dtordevel.start=true.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The permission request the user has answered last. */
    private static ShadowActivity.PermissionsRequest answered;
    /** The dialog the user has answered last. */
    private static Dialog pressed;

    @Test
    public void start() throws Exception {
        assumeTrue(Boolean.getBoolean("tordevel.start"));
        RestServer server = RestServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        System.out.println("Server stand-in on " + server.url());
        try {
            // the launcher's entry, as the manifest declares it (SplashScreenActivity)
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = open(launch);
            for (int step = 0; step < 10; step++) {
                Activity then = next(screen);
                if (then == null) {
                    break;
                }
                screen = then;
            }
            System.out.println("The app waits on " + screen.getClass().getSimpleName());
        } finally {
            AppRuns.settle();
            server.stop();
        }
    }

    /** Starts the activity the intent names and reports it. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen reached: " + type.getSimpleName());
        return activity;
    }

    /** Waits for what the screen does next: open another screen, ask for a permission, show a dialog. */
    private static Activity next(Activity screen) throws ClassNotFoundException {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        try {
            AppRuns.waitFor(() -> screenStarted(application)
                    || asked(screen)
                    || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != pressed));
        } catch (AssertionError nothingMore) {
            return null;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (asked(screen)) {
            answered = request;
            System.out.println("The user allows " + String.join(", ", request.requestedPermissions));
            AppRuns.answerPermissionPrompt(screen, PackageManager.PERMISSION_GRANTED);
            return screen;
        }
        if (screenStarted(application)) {
            return open(application.getNextStartedActivity());
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        pressed = dialog;
        TextView message = dialog.findViewById(android.R.id.message);
        System.out.println("Dialog: " + (message == null ? "" : message.getText()));
        System.out.println("The user presses " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return screen;
    }

    /** Whether a screen was started; the system's permission prompts (no component) are dropped. */
    private static boolean screenStarted(ShadowApplication application) {
        while (application.peekNextStartedActivity() != null && application.peekNextStartedActivity().getComponent() == null) {
            application.getNextStartedActivity();
        }
        return application.peekNextStartedActivity() != null;
    }

    /** Whether the screen asks for a permission the user has not answered yet. */
    private static boolean asked(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        return request != null && request != answered;
    }
}
