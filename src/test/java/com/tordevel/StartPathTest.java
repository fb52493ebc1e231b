/*
 * Walks the app's start path in Robolectric against a local RestServer whose URL each test sets
 * through ApiClient.SERVER_PROPERTY: splash, login, the phone check in AccountKitAuthActivity, and
 * profile creation. Sign-in results come from static fields that tests set on the AccountKit,
 * AccessToken and GraphRequest classes; tearDown resets those fields and the app, so no session
 * carries into the next test. Screens the app opens are read from the shadow application's
 * started-activity queue, and intents without a component (system permission prompts) are skipped.
 * Results of sign-in screens are fed back through returnResult, and database reads run through
 * off.
 */
package com.tordevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.firebase.jobdispatcher.GooglePlayReceiver;
import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;
import com.tordevel.activities.AccountKitAuthActivity;
import com.tordevel.activities.CreateProfileActivity;
import com.tordevel.activities.LoginActivity;
import com.tordevel.activities.MainActivity;
import com.tordevel.activities.SplashScreenActivity;
import com.tordevel.activities.TermsActivity;
import com.tordevel.data.FordoDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.CategoryDaoImpl;
import app.database.UserProfileDaoImpl;
import app.model.UserProfile;
import app.net.ApiClient;
import app.sync.AppPreferences;
import standin.RestServer;

/** The start path: splash, login, phone sign-in, phone check and registration. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * The Robolectric application whose shadow records started activities and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private RestServer server;

    @Before
    public void startServer() throws Exception {
        server = RestServer.start();
        // Tests that want error answers overwrite this property with a path prefix the server does
        // not know.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        // Resets the app first, then restores the server setting and stops the server.
        AppRuns.resetApp();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
        // These sign-in fields are static and would otherwise carry one test's signed-in user into
        // the next.
        AccountKit.signedInPhoneNumber = null;
        AccountKit.signedInAccountId = null;
        AccessToken.setCurrentAccessToken(null);
        GraphRequest.signedInUser = new JSONObject();
    }

    // 1. Launch

    @Test
    public void aFirstRunStoresTheDefaultCategoriesAndOpensLoginAndSchedulesTheContactSync() throws Exception {
        // With both permissions granted up front, the splash goes on without the explanation
        // dialog the storage test expects.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);

        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        // Waits for the next real screen, because the splash opens it asynchronously.
        assertEquals(LoginActivity.class.getName(), waitForNextScreen().getComponent().getClassName());
        assertTrue(new AppPreferences(app).defaultCategoriesCreated);
        // Queried off the main thread; the defaults number at least 11 categories.
        assertTrue(off(() -> ((CategoryDaoImpl) FordoDatabase.getInstance().getCategoryDao()).getAllCategories().size()) >= 11);
        // The contact-sync job must be scheduled under this tag.
        assertNotNull(GooglePlayReceiver.getScheduledJob("fordo_contact_sync_reminder"));
    }

    @Test
    public void aLaterRunOpensMainWhenLoggedInAndLoginWhenNot() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppPreferences preferences = new AppPreferences(app);
        // Marks the default categories as created, so the splash takes the later-run path.
        preferences.editor.putBoolean("defaultcategories", true).commit();

        preferences.setUserLoggedIn(true);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Read without waiting: this assertion requires the splash to start the next screen during
        // setup.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The same splash is launched again with the logged-in flag cleared, in the same test.
        preferences.setUserLoggedIn(false);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutStoragePermissionTheDialogAsksForItAndADenialOffersRetryOrExit() {
        // No storage permission is granted here, so the splash shows its explanation dialog first.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing());
        assertTrue(text(explanation, android.R.id.message).startsWith(app.getString(R.string.access_device_storage_permission_english)));

        // The positive button starts the permission helper's activity; Robolectric only records
        // the start, so the test builds that activity itself.
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRuns.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent dexter = shadowOf(app).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        Activity prompt = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(prompt).getLastRequestedPermission().requestedPermissions[0]);

        // With the rationale flag set, the denial is not a permanent one, and the app answers it
        // with the Retry or Exit choice.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        AppRuns.answerPermissionPrompt(prompt, PackageManager.PERMISSION_DENIED);

        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        assertEquals("Retry", choice.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Exit App", choice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    // 2. Login

    @Test
    public void theWalkthroughShowsFourPagesWithTheDotFollowingThePage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewPager pager = login.findViewById(R.id.viewpagerWalkthrough);
        // Four pages; the first dot is selected before any swipe.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(dotSelected(login, R.id.ivWalkThroughCircle1));

        // Index 2 is the third page, so the third dot should turn selected and the first one not.
        pager.setCurrentItem(2);
        // Idling runs the pager's page-change callback that recolors the dots.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(dotSelected(login, R.id.ivWalkThroughCircle3));
        assertFalse(dotSelected(login, R.id.ivWalkThroughCircle1));
    }

    @Test
    public void termsOpensTheTermsScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.btnTermsAndConditions).performClick();

        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(TermsActivity.class, terms).setup().get().getSupportActionBar());
    }

    @Test
    public void phoneSignInGoesThroughThePermissionChainToTheSignInScreenAndThenToThePhoneCheck() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.btnLoginWithPhoneNumber).performClick();
        // The permissions are asked one after another: the SMS request appears only after the
        // phone-state request is granted.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        AppRuns.answerPermissionPrompt(login, PackageManager.PERMISSION_GRANTED);
        assertEquals(Manifest.permission.RECEIVE_SMS, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        AppRuns.answerPermissionPrompt(login, PackageManager.PERMISSION_GRANTED);

        // The permission prompts were also started for a result, so they are skipped to reach the
        // sign-in screen.
        ShadowActivity.IntentForResult signIn = nextForResult(login);
        assertEquals(AccountKitActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(1, signIn.requestCode);
        assertTrue(signIn.intent.hasExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION));

        // The phone number and account id the sign-in screen reports back to the login screen.
        AccountKit.signedInPhoneNumber = "+8801711111111";
        AccountKit.signedInAccountId = "ak1";
        // The sign-in activity is built from the recorded intent, and its result code and data are
        // delivered to the login screen.
        returnResult(login, signIn, Robolectric.buildActivity(AccountKitActivity.class, signIn.intent).setup().get());

        assertEquals(AccountKitAuthActivity.class.getName(), waitForNextScreen().getComponent().getClassName());
    }

    @Test
    public void offlinePhoneSignInDoesNotStart() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active NetworkInfo makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.btnLoginWithPhoneNumber).performClick();

        // Offline, the button asks for no permission and starts no screen.
        assertNull(shadowOf(login).getLastRequestedPermission());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // 3. Phone check

    @Test
    public void aRegisteredUserIsStoredLoggedInAndSentToMain() throws Exception {
        // Seeds the server with a user whose ids derive from the digits: u, t and ch followed by
        // the number.
        JsonObject user = serverUser("01711111111");
        user.addProperty("username", "Rahim");
        user.addProperty("email", "rahim@example.com");
        // The number comes with country code, a space and a dash, yet the session ends with the
        // seeded bare digits, so the check must reduce it to that form.
        AccountKit.signedInPhoneNumber = "+88 01711-111111";
        AccountKit.signedInAccountId = "ak1";

        Robolectric.buildActivity(AccountKitAuthActivity.class).setup();

        assertEquals(MainActivity.class.getName(), waitForNextScreen().getComponent().getClassName());
        AppPreferences session = new AppPreferences(app);
        assertEquals("u01711111111", session.userId);
        assertEquals("t01711111111", session.token);
        assertEquals("ch01711111111", session.mqttChannel);
        assertEquals("01711111111", session.phoneNumber);
        assertTrue(session.userLoggedIn);
        // The stored profile takes its id from the server's uuid and its name and email from the
        // server user.
        UserProfile profile = storedProfile();
        assertEquals("u01711111111", profile.profileId);
        assertEquals("Rahim", profile.name);
        assertEquals("rahim@example.com", profile.email);
    }

    @Test
    public void anUnknownNumberOpensProfileCreation() {
        // No server user is seeded for this number, so the phone check registers a new one.
        AccountKit.signedInPhoneNumber = "+8801822222222";
        AccountKit.signedInAccountId = "ak2";

        Robolectric.buildActivity(AccountKitAuthActivity.class).setup();

        assertEquals(CreateProfileActivity.class.getName(), waitForNextScreen().getComponent().getClassName());
        assertTrue(server.received.contains("POST /api/isregistered"));
        // The user the phone check created on the server.
        JsonObject user = server.users.values().iterator().next();
        assertEquals("ak2", user.get("ak_id").getAsString());
        // The new user's token is saved but the session is not marked logged in until the profile
        // step is done.
        assertEquals(user.get("token").getAsString(), new AppPreferences(app).token);
        assertFalse(new AppPreferences(app).userLoggedIn);
    }

    @Test
    public void anErrorAnswerOrAServerFailureShowsTheBusyToastAndGoesBack() {
        AccountKit.signedInPhoneNumber = "+8801711111111";
        AccountKit.signedInAccountId = "ak1";

        // the server answers 404: nothing reaches the session
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url() + "gone/");
        // With the gone/ prefix every path is unknown to the server, which answers 404.
        AccountKitAuthActivity refused = Robolectric.buildActivity(AccountKitAuthActivity.class).setup().get();
        // The screen finishes itself after the error answer.
        AppRuns.waitFor(refused::isFinishing);
        assertEquals("Server might be busy! Try again later.", ShadowToast.getTextOfLatestToast());
        assertNull(new AppPreferences(app).token);
        // No screen was opened after the error answer.
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the server stopped, the call fails outright; the toast count of 2 is one per failed
        // attempt.
        server.stop();
        AccountKitAuthActivity auth = Robolectric.buildActivity(AccountKitAuthActivity.class).setup().get();

        AppRuns.waitFor(auth::isFinishing);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Server might be busy! Try again later.", ShadowToast.getTextOfLatestToast());
    }

    // 4. Registration

    @Test
    public void profileCreationRefusesEmptyFieldsAndAMismatchedConfirmationAndTellsOfAnErrorAnswer() {
        CreateProfileActivity create = signedInCreateProfile();

        // The empty email alone makes the form incomplete.
        fill(create, "Rahim", "", "secret", "secret");
        assertEquals("Fill up all the required fields", ShadowToast.getTextOfLatestToast());
        fill(create, "Rahim", "rahim@example.com", "secret", "other");
        assertEquals("Confirm password mismatch! Both passwords must be equal.", ShadowToast.getTextOfLatestToast());

        // the server answers 404: the screen stays
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url() + "gone/");
        // A valid form, but the request goes to the unknown path and gets a 404.
        fill(create, "Rahim", "rahim@example.com", "secret", "secret");
        AppRuns.waitFor(() -> "Server might be busy! Try again later.".equals(ShadowToast.getTextOfLatestToast()));
        AppRuns.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(storedProfile());

        // Neither the refused forms nor the redirected one reached the profile path.
        assertFalse(server.received.contains("POST /api/profile"));
    }

    @Test
    public void aCompleteFormIsSentWithTheTokenSavedAndOpensMain() throws Exception {
        CreateProfileActivity create = signedInCreateProfile();

        fill(create, "Rahim", "rahim@example.com", "secret", "secret");

        assertEquals(MainActivity.class.getName(), waitForNextScreen().getComponent().getClassName());
        // The profile lands on the user seeded under its uuid, with the phone number taken from
        // the session.
        JsonObject user = server.users.get("u01711111111");
        assertEquals("Rahim", user.get("username").getAsString());
        assertEquals("rahim@example.com", user.get("email").getAsString());
        assertEquals("01711111111", user.get("phonenumber").getAsString());
        UserProfile profile = storedProfile();
        assertEquals("u01711111111", profile.profileId);
        assertEquals("Rahim", profile.name);
        assertTrue(new AppPreferences(app).userLoggedIn);
    }

    @Test
    public void skipSavesTheProfileIdAloneAndOpensMain() throws Exception {
        CreateProfileActivity create = signedInCreateProfile();

        // Skipping sends no form, yet the app still opens main.
        create.findViewById(R.id.btnSkipCreatingProfile).performClick();

        assertEquals(MainActivity.class.getName(), waitForNextScreen().getComponent().getClassName());
        UserProfile profile = storedProfile();
        assertEquals("u01711111111", profile.profileId);
        // The stored profile keeps the id but no name.
        assertNull(profile.name);
    }

    @Test
    public void aGalleryImageShowsInTheAvatar() throws Exception {
        CreateProfileActivity create = signedInCreateProfile();
        // A 20 by 10 PNG in the cache dir stands as the picked image.
        File image = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The test provider answers queries with one row holding the file path; the rows are
        // cleared first because the list is static and shared between tests.
        AppRuns.Rows.rows.clear();
        AppRuns.Rows.rows.add(new String[] {image.getPath()});
        // The provider is registered under the authority of the picked URI built on the next line.
        Robolectric.setupContentProvider(AppRuns.Rows.class, "picked.images");
        Uri picked = Uri.parse("content://picked.images/1");
        // Also serves the file's bytes for the same URI, in case the app opens the URI as a
        // stream.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream(image));

        create.findViewById(R.id.ivCaptureProfileImage).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = options.getListView();
        // Index 1 of the options dialog is the choice that starts ACTION_PICK, as the next
        // assertion checks.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returns the content URI as the gallery's result.
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // The app resolved the URI to the file path through the provider row.
        assertEquals(image.getPath(), create.getCapturedImagePath());
        ImageView avatar = create.findViewById(R.id.ivUserImage);
        // Glide has decoded the picked file and cropped it to the avatar (the placeholder is smaller).
        AppRuns.waitFor(() -> avatar.getDrawable() != null
                && avatar.getDrawable().getIntrinsicWidth() == avatar.getLayoutParams().width);
    }

    @Test
    public void theFacebookButtonSignsInAndRegistersTheFacebookProfile() throws Exception {
        CreateProfileActivity create = signInWithFacebook("{\"name\":\"Rahim\",\"email\":\"rahim@example.com\",\"gender\":\"male\",\"birthday\":\"01/02/1990\"}");

        // MainActivity is already started while the profile is stored later, so the profile is
        // awaited.
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        AppRuns.waitFor(() -> storedProfile() != null);
        UserProfile profile = storedProfile();
        assertEquals("fb1", profile.profileId);
        assertEquals("Rahim", profile.name);
        // The picture address is built from the Facebook id fb1.
        assertEquals("http://graph.facebook.com/fb1/picture?type=large", profile.profilePicUrl);
        assertEquals("rahim@example.com", profile.email);
        assertEquals("male", profile.gender);
        assertEquals("01/02/1990", profile.birthday);
        // The Facebook sign-up stores the profile with type 1.
        assertEquals(1, profile.profileType);
    }

    @Test
    public void aFacebookProfileWithoutEmailGenderOrBirthdayIsRegisteredWithThemEmpty() throws Exception {
        // A Graph profile with only a name.
        signInWithFacebook("{\"name\":\"Rahim\"}");

        AppRuns.waitFor(() -> storedProfile() != null);
        UserProfile profile = storedProfile();
        assertEquals("Rahim", profile.name);
        assertEquals("http://graph.facebook.com/fb1/picture?type=large", profile.profilePicUrl);
        // The missing fields are stored as empty strings rather than null.
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(profile.email, profile.gender, profile.birthday));
    }

    // helpers

    /** The next screen the app opened; the system's permission prompts are left out. */
    private Intent waitForNextScreen() {
        // Each poll first drops prompt intents, which have no component, so only a real screen
        // ends the wait.
        AppRuns.waitFor(() -> {
            while (shadowOf(app).peekNextStartedActivity() != null && shadowOf(app).peekNextStartedActivity().getComponent() == null) {
                shadowOf(app).getNextStartedActivity();
            }
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        // Takes the screen off the queue, so the next call sees the following one.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Adds a server user keyed by u plus the number, with ak1 as its account id.
     */
    private JsonObject serverUser(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("uuid", "u" + phone);
        user.addProperty("phone", phone);
        user.addProperty("ak_id", "ak1");
        user.addProperty("mqtt_ch", "ch" + phone);
        user.addProperty("token", "t" + phone);
        server.users.put("u" + phone, user);
        return user;
    }

    /** The profile screen as the phone check opens it for a new user. */
    private CreateProfileActivity signedInCreateProfile() {
        // Leaves the session as a phone check does for a new user: user id, token and phone
        // stored, but not logged in.
        serverUser("01711111111");
        AppPreferences session = new AppPreferences(app);
        session.editor.putString("userid", "u01711111111").putString("token", "t01711111111").commit();
        session.setPhoneNumber("01711111111");
        return Robolectric.buildActivity(CreateProfileActivity.class).setup().get();
    }

    /** The profile screen's Facebook button, signed in as Facebook user fb1 with the given Graph profile. */
    private CreateProfileActivity signInWithFacebook(String graphProfile) throws Exception {
        CreateProfileActivity create = signedInCreateProfile();
        // The current Facebook token carries user id fb1, from which the profile id and picture
        // address are built.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb1"));
        GraphRequest.signedInUser = new JSONObject(graphProfile);

        create.findViewById(R.id.facebookLogin).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // Delivers the Facebook screen's own result to the profile screen, as the sign-in screen
        // does for login.
        returnResult(create, signIn, Robolectric.buildActivity(FacebookActivity.class, signIn.intent).setup().get());
        return create;
    }

    /**
     * Fills all four fields and presses the start button, so each call is one submission.
     */
    private static void fill(CreateProfileActivity create, String name, String email, String password, String confirm) {
        ((EditText) create.findViewById(R.id.etUserName)).setText(name);
        ((EditText) create.findViewById(R.id.etUserEmail)).setText(email);
        ((EditText) create.findViewById(R.id.etPassword)).setText(password);
        ((EditText) create.findViewById(R.id.etConfirmPassword)).setText(confirm);
        create.findViewById(R.id.btnLetsGetStarted).performClick();
    }

    private static UserProfile storedProfile() {
        try {
            // Read off the main thread; the earliest stored profile is the one under test, or null
            // when none exists.
            return off(() -> ((UserProfileDaoImpl) FordoDatabase.getInstance().getUserProfileDao()).getEarliestUserProfile());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity opened for a result; the system's permission prompts are left out. */
    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        // Skips started-for-result intents without a component; returns null if the queue runs
        // out.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        while (started != null && started.intent.getComponent() == null) {
            started = shadowOf(activity).getNextStartedActivityForResult();
            }
        return started;
    }

    private static void returnResult(Activity caller, ShadowActivity.IntentForResult started, Activity answered) {
        // Passes the answering activity's result code and data to the caller, then idles the main
        // looper so work posted by onActivityResult runs.
        shadowOf(caller).receiveResult(started.intent, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean dotSelected(Activity activity, int id) {
        GradientDrawable dot = (GradientDrawable) activity.findViewById(id).getBackground();
        // A dot counts as selected when its solid color equals the walkthrough_dot_selected color.
        return dot.getColor().getDefaultColor() == activity.getResources().getColor(R.color.walkthrough_dot_selected);
    }

    private static String text(Dialog dialog, int id) {
        // Assumes the dialog has a TextView under that id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Room refuses queries on the main thread. */
    private static <T> T off(Callable<T> work) throws Exception {
        // Each call uses a new single-thread executor; get blocks until the work ends and rethrows
        // its failure wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

}
