/*
 * Looks up the current Account Kit account each time the screen resumes. Through listener objects
 * it then asks the server whether that phone number is registered. Depending on the answer, it
 * either builds a type 0 profile and checks whether it exists, or opens profile creation or the
 * main screen. Which of these steps runs next is decided in the listener classes. They reach this
 * activity through the static entry points at the bottom, which read and set the account id and
 * phone numbers and call the login, profile and navigation methods. The session preferences are
 * created in onCreate, before onResume starts the lookup, so they exist when listeners ask for
 * them.
 */
package com.tordevel.activities;

import android.support.v7.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tordevel.R;

import app.utils.AppUtils;
import app.net.ApiClient;
import app.fordo.listeners.AccountInfoCallback;
import app.fordo.listeners.AccountKitLoginListener;
import app.fordo.listeners.AccountStateListener;
import app.model.UserProfile;
import app.net.service.RegistrationService;
import app.sync.AppPreferences;

import com.facebook.accountkit.AccountKit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountKitAuthActivity extends AppCompatActivity {

    /**
     * Nothing in this class assigns these three fields; they are set from outside through the
     * static setters and read back through the matching getters.
     */
    public String accountId;
    public String phoneNumber;
    public String localPhoneNumber;

    /**
     * Created in onCreate and handed to listener classes through getSession.
     */
    public AppPreferences session;

    /**
     * Builds a profile with loginType 0 and hands it to the data layer, with this activity as the
     * listener. An empty avatar id leaves the avatar URL empty instead of using the bare avatar path.
     */
    public final void updateProfile(String userId, String mqttChannel, String name, String email, String avaterid) {


        String avatarurl = "";

        // avaterid must not be null, since equals is called on it. For example, an id of "7" gives
        // AppUtils.concat applied to the server URL plus "api/avatar" and "7".
        if (!avaterid.equals("")) {

            avatarurl = AppUtils.concat(ApiClient.getServerUrl() + "api/avatar", avaterid);
        }

        UserProfile userProfile = new UserProfile();
        userProfile.profileType = 0;
        userProfile.profileId = userId;
        userProfile.mqttChannel = mqttChannel;
        userProfile.name = name;
        userProfile.email = email;
        userProfile.profilePicUrl = avatarurl;

        // Nothing is saved here: the existence check reports to an AccountStateListener that holds
        // both this activity and the new profile.
        ApiClient.checkProfileExists(new AccountStateListener(this, userProfile));

    }

    /**
     * Posts the phone number and Account Kit id as a JSON body to the registration check.
     * Retrofit's enqueue returns at once, and AccountInfoCallback, which also holds the phone
     * number, gets the answer later.
     */
    public final void loginWithAccountKit(String phoneNumber, String accountKitID) {

        RegistrationService registrationService = ApiClient.getRetrofit().create(RegistrationService.class);

        Log.d("phonenumber", phoneNumber);
        Log.d("accountKitId", accountKitID);

        JSONObject jsonBody = new JSONObject();

        // put only throws for a null key or a non-finite number, so with these fixed keys the
        // catch is not expected to run; the request would still go out, without the failed field.
        try {
            jsonBody.put("phone", phoneNumber);
            jsonBody.put("ak_id", accountKitID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody parameters = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());

        registrationService.isRegistered(parameters).enqueue(new AccountInfoCallback(this, phoneNumber));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_kit_auth);

        session = new AppPreferences(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first start, so coming back to this screen
        // repeats the account lookup and everything that follows it.
        AccountKit.getCurrentAccount(new AccountKitLoginListener(this));
    }


    public final void goToMain() {
        Intent toMain = new Intent(this, MainActivity.class);
        // Together, NEW_TASK and CLEAR_TASK remove this screen and everything below it, so
        // pressing back from the main screen does not return here.
        toMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(toMain);
    }


    public final void openCreateProfile() {

        // Started without clearing flags, so this screen stays underneath profile creation.
        Intent toCreateProfile = new Intent(this, CreateProfileActivity.class);
        startActivity(toCreateProfile);
    }

    /**
     * Static entry points, letting listener classes reach these members.
     */
    public static AppPreferences getSession(AccountKitAuthActivity activity) {
        return activity.session;
    }

    public static void setAccountId(AccountKitAuthActivity activity, String accountId) {
        activity.accountId = accountId;
    }

    public static String getAccountId(AccountKitAuthActivity activity) {
        return activity.accountId;
    }

    public static void setPhoneNumber(AccountKitAuthActivity activity, String phoneNumber) {
        activity.phoneNumber = phoneNumber;
    }

    public static String getPhoneNumber(AccountKitAuthActivity activity) {
        return activity.phoneNumber;
    }

    public static void setLocalPhoneNumber(AccountKitAuthActivity activity, String localPhoneNumber) {
        activity.localPhoneNumber = localPhoneNumber;
    }

    public static String getLocalPhoneNumber(AccountKitAuthActivity activity) {
        return activity.localPhoneNumber;
    }

    /**
     * Static forms of the instance methods above, for use by listener classes that hold only a
     * reference to the activity.
     */
    public static void loginWithAccountKit(AccountKitAuthActivity activity, String phoneNumber, String accountKitID) {
        activity.loginWithAccountKit(phoneNumber, accountKitID);
    }

    public static void updateProfile(AccountKitAuthActivity activity, String userId, String mqttChannel, String name, String email, String avaterid) {
        activity.updateProfile(userId, mqttChannel, name, email, avaterid);
    }

    public static void openCreateProfile(AccountKitAuthActivity activity) {
        activity.openCreateProfile();
    }

    public static void goToMain(AccountKitAuthActivity activity) {
        activity.goToMain();
    }
}
