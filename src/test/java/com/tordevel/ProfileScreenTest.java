/*
 * Tests the profile screen of TordeVelActivity and its EditProfileFragment under Robolectric,
 * against the RestServer that signIn returns. The first test stores a profile through ApiClient
 * and checks the fields the screen shows. It then drives the editor through five saves: one made
 * while the serial executor is held, a camera capture, one with no active network, a successful
 * one, and one against a path the server refuses. It ends by checking the result the activity
 * returns on back. The second test runs without signing in and covers the guest view, the contacts
 * permission rationale, the groups button and the sync dialog. Both tests share the server field
 * with the @After hook.
 */
package com.tordevel;

import static android.os.Looper.getMainLooper;
import static com.tordevel.ProfileGroupsTest.idleUntil;
import static com.tordevel.AppRuns.settle;
import static com.tordevel.ProfileGroupsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.data.tasks.ItemCallback;
import app.fordo.ui.CameraCaptureDialog;
import app.fordo.ui.EditProfileFragment;
import app.model.UserProfile;
import app.net.ApiClient;

import com.tordevel.activities.MainActivity;
import com.tordevel.activities.ManageGroupsActivity;
import com.tordevel.activities.TordeVelActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;

/**
 * The profile screen the dashboard opens (TordeVelActivity) and its editor. Held out of the test
 * build until TordeVelActivity compiles, which waits for MainActivity (the sync dialog opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    /**
     * Only the first test assigns this, so in the guest test it is still null when closeDatabase
     * runs.
     */
    RestServer server;

    @After
    public void closeDatabase() throws Exception {
        // Runs after every test, including the guest test, which leaves the server null.
        ProfileGroupsTest.finish(server);
    }

    /** The profile as the app keeps it, read off the main thread. */
    static UserProfile storedProfile() throws Exception {
        // One-element arrays let the callback lambda write results, because a lambda can only
        // capture effectively final locals.
        final UserProfile[] loaded = new UserProfile[1];
        final boolean[] done = {false};
        // The callback may arrive off the calling thread, so completion is signalled through the
        // done flag instead of a return value.
        ApiClient.loadProfile((ItemCallback) profile -> {
            loaded[0] = profile;
            done[0] = true;
        });
        // idleUntil keeps idling until the callback has set the flag. Then the profile it passed
        // is returned as is.
        idleUntil(() -> done[0]);
        return loaded[0];
    }

    /**
     * Casts to TextView, so the id must name a TextView present in the activity's layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileScreenShowsTheStoredProfileAndSavesAnEditWithANewPhotoLocallyAndOnTheServer() throws Exception {
        // Signs in with the number that the phone field is later expected to show.
        server = signIn("01700000000");
        settle();
        UserProfile profile = new UserProfile();
        profile.profileId = "u1";
        profile.name = "Ann";
        profile.email = "ann@example.com";
        profile.gender = "female";
        profile.birthday = "1990-01-02";
        // The empty callback ignores the new id. The settle that follows lets the save finish
        // before the screen is built.
        ApiClient.saveProfile(profile, id -> { });
        settle();

        // setup runs create, start and resume, and the next settle lets the stored profile reach
        // the views.
        TordeVelActivity activity = Robolectric.buildActivity(TordeVelActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llProfileDetails).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llGuestView).getVisibility());
        // Gender is shown as stored, in lower case, while the editor's spinner further down
        // selects the capitalised entry.
        assertEquals(Arrays.asList("Ann", "ann@example.com", "01700000000", "female", "1990-01-02"), Arrays.asList(
                text(activity, R.id.tvProfileName), text(activity, R.id.tvProfileEmail), text(activity, R.id.tvProfilePhone),
                text(activity, R.id.tvProfileGender), text(activity, R.id.tvProfileBirthday)));

        // a save before the profile has loaded sends nothing and the editor stays open: the
        // app's background tasks wait until after the save
        java.util.concurrent.CountDownLatch loading = new java.util.concurrent.CountDownLatch(1);
        // This task blocks AsyncTask's serial executor until the latch is released. Any background
        // work queued by opening the editor or pressing save waits behind it, so the save click
        // runs before the profile has loaded.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                loading.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        activity.findViewById(R.id.btnEditProfile).performClick();
        shadowOf(getMainLooper()).idle();
        EditProfileFragment editor = (EditProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("EditProfileFragment");
        // Request count before the save, so the assertion can show that the save sent nothing.
        int sent = server.received.size();
        try {
            editor.rootView.findViewById(R.id.btnSaveProfile).performClick();
        } finally {
            // Released in finally so the executor is not left blocked for the rest of the test if
            // the click throws.
            loading.countDown();
        }
        settle();
        assertTrue(editor.isAdded() && sent == server.received.size());
        // Once the executor is free, the queued load fills the editor with the stored name.
        assertEquals("Ann", editor.nameInput.getText().toString());
        assertEquals("Female", editor.genderSpinner.getSelectedItem());

        // a new photo from the camera
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permissions are granted first, so the click on the image opens the capture dialog
        // directly.
        editor.rootView.findViewById(R.id.ivEditImage).performClick();
        shadowOf(getMainLooper()).idle();
        CameraCaptureDialog camera = (CameraCaptureDialog) editor.getChildFragmentManager().findFragmentByTag("CaptureImageDialog");
        camera.rootView.findViewById(R.id.record_button).performClick();
        // Capture completes asynchronously. The controls becoming visible marks the picture as
        // taken.
        idleUntil(() -> camera.captureControls.getVisibility() == View.VISIBLE);
        camera.rootView.findViewById(R.id.btnDoneImageCropAndCapture).performClick();
        idleUntil(() -> editor.imageUri != null);
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        // Only the header is read, which fills outWidth and outHeight without decoding pixels.
        // Equal sides show that the saved photo is square.
        jpeg.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(editor.imageUri.getPath(), jpeg);
        assertEquals(jpeg.outWidth, jpeg.outHeight);

        // with no network a save sends nothing and the editor stays open
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline save.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int requests = server.received.size();
        editor.rootView.findViewById(R.id.btnSaveProfile).performClick();
        settle();
        assertTrue(editor.isAdded() && requests == server.received.size());
        // Restores the network so the next save can reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(network);

        editor.nameInput.setText("Ann Lee");
        editor.emailInput.setText("lee@example.com");
        editor.rootView.findViewById(R.id.btnSaveProfile).performClick();
        // The success toast marks the end of the save round trip. settle then lets the local store
        // and the screen catch up.
        idleUntil(() -> "User profile updated Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        settle();

        com.google.gson.JsonObject user = server.users.values().iterator().next();
        assertEquals("Ann Lee", user.get("username").getAsString());
        assertEquals("lee@example.com", user.get("email").getAsString());
        UserProfile stored = storedProfile();
        assertEquals("Ann Lee", stored.name);
        assertEquals("lee@example.com", stored.email);
        assertEquals("female", stored.gender);
        // The stored picture is the local path of the captured file, the same path the editor
        // holds.
        assertEquals(editor.imageUri.getPath(), stored.profilePicUrl);
        assertEquals("Ann Lee", text(activity, R.id.tvProfileName));

        // an edit the server answers with 404 is told of
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url() + "gone/");
        activity.findViewById(R.id.btnEditProfile).performClick();
        shadowOf(getMainLooper()).idle();
        settle();
        // Looked up again because the second edit click adds a new editor instance under the same
        // tag.
        EditProfileFragment refused = (EditProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("EditProfileFragment");
        refused.rootView.findViewById(R.id.btnSaveProfile).performClick();
        idleUntil(() -> "Server might be busy! Try again later.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Server might be busy! Try again later.", ShadowToast.getTextOfLatestToast());

        // Leaving after an edit finishes the screen with RESULT_OK and the profile_updated extra
        // set to true.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("com.tordevel.fordo.profile_updated", false));
    }

    @Test
    public void withoutAProfileTheGuestViewShowsContactsNeedThePermissionAndSyncRestartsMain() throws Exception {
        // There is no signIn here, so no profile is stored and the guest view is expected.
        settle();
        TordeVelActivity activity = Robolectric.buildActivity(TordeVelActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llGuestView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llProfileDetails).getVisibility());

        // READ_CONTACTS is not yet granted, so the click shows a rationale dialog and starts no
        // activity.
        activity.findViewById(R.id.btnManageContacts).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The rationale is dismissed and the permission granted, so the groups button can start
        // ManageGroupsActivity directly.
        rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.findViewById(R.id.btnManageGroups).performClick();
        assertEquals(ManageGroupsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The sync button opens a confirm dialog. Its positive button starts MainActivity with
        // shouldhotsyncflag set to true.
        activity.findViewById(R.id.btnSyncData).performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("shouldhotsyncflag", false));
    }

}
