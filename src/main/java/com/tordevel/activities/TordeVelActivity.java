/*
 * Profile screen that first asks ApiClient whether a profile is stored and passes the answer to
 * TordeVelStateListener; showGuestView and showProfileView switch between the two layouts. The
 * profile view starts a profile load, and bindProfile fills the fields from a profile. The editor
 * gets a TordeVelListener as its host. updateUserDetail posts an edit, and saveProfileFor writes
 * the stored row after the server accepts it. The listener classes reach the activity through the
 * static accessors; one of them sets profileEdited, which onBackPressed reports.
 */
package com.tordevel.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.tordevel.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.fordo.listeners.DismissAndRefreshListener;
import app.fordo.listeners.ExitDismissListener;
import app.fordo.listeners.MainRedirectClickListener;
import app.fordo.listeners.PermissionRequestListener;
import app.fordo.listeners.ProfileUpdatedCallback;
import app.fordo.listeners.TordeVelDialogListener;
import app.fordo.listeners.TordeVelItemListener;
import app.fordo.listeners.TordeVelListener;
import app.fordo.listeners.TordeVelPermissionListener;
import app.fordo.listeners.TordeVelProfileUpdateCallback;
import app.fordo.listeners.TordeVelStateListener;
import app.fordo.ui.EditProfileFragment;
import app.model.UserProfile;
import app.net.ApiClient;
import app.net.service.ProfileService;
import app.sync.AppPreferences;
import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The profile screen the dashboard opens: the stored profile, or the guest view when none is
 * stored; editing it, the contacts and groups screens behind the contacts permission, and a sync
 * that restarts the main screen. Back returns whether the profile was edited.
 */
public class TordeVelActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Supplies the request token, and the phone number that is shown and sent; that number comes
     * from the session rather than from the profile.
     */
    public AppPreferences session;
    /**
     * The last profile given to bindProfile, possibly null; saveProfileFor copies its stored
     * fields into an edit.
     */
    public UserProfile userProfile;
    /**
     * False until set through setProfileEdited; onBackPressed returns it to the caller.
     */
    public boolean profileEdited;

    /**
     * showGuestView and showProfileView each make one of these two views visible and hide the
     * other.
     */
    public View profileView;
    public View guestView;
    public CircleImageView profileImage;
    public AppCompatTextView nameText;
    public AppCompatTextView emailText;
    public AppCompatTextView phoneText;
    public AppCompatTextView genderText;
    public AppCompatTextView birthdayText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tordevel_profile);
        session = new AppPreferences(this);

        profileView = findViewById(R.id.llProfileDetails);
        guestView = findViewById(R.id.llGuestView);
        profileImage = findViewById(R.id.ivProfileImage);
        nameText = findViewById(R.id.tvProfileName);
        emailText = findViewById(R.id.tvProfileEmail);
        phoneText = findViewById(R.id.tvProfilePhone);
        genderText = findViewById(R.id.tvProfileGender);
        birthdayText = findViewById(R.id.tvProfileBirthday);
        findViewById(R.id.btnBackFromProfile).setOnClickListener(this);
        findViewById(R.id.btnEditProfile).setOnClickListener(this);
        findViewById(R.id.btnManageContacts).setOnClickListener(this);
        findViewById(R.id.btnManageGroups).setOnClickListener(this);
        findViewById(R.id.btnSyncData).setOnClickListener(this);

        // The check is asynchronous; until its listener switches views, both keep the visibility
        // the layout gives them.
        ApiClient.checkProfileExists(new TordeVelStateListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBackFromProfile:
                onBackPressed();
                break;
            case R.id.btnEditProfile:
                // A new fragment per click; its parentHost wraps this activity.
                EditProfileFragment editor = new EditProfileFragment();
                editor.parentHost = new TordeVelListener(this);
                editor.show(getSupportFragmentManager(), "EditProfileFragment");
                break;
            case R.id.btnManageContacts:
                // Checked on every click, since the permission can be withdrawn in the system
                // settings while the app runs.
                if (hasContactsPermission()) {
                    openContacts();
                } else {
                    // Without the permission the rationale shows first; the contacts and groups
                    // buttons pass different OK listeners, so what OK does depends on which button
                    // was pressed.
                    showContactsRationale(new DismissAndRefreshListener(this));
                }
                break;
            case R.id.btnManageGroups:
                if (hasContactsPermission()) {
                    openGroups();
                } else {
                    showContactsRationale(new TordeVelDialogListener(this));
                }
                break;
            case R.id.btnSyncData:
                // Asks first: OK goes to MainRedirectClickListener, and cancel goes to
                // ExitDismissListener, the same cancel handler the rationale dialog uses.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.profile_sync_title)
                        .setMessage(R.string.profile_sync_message)
                        .setPositiveButton(android.R.string.ok, new MainRedirectClickListener(this))
                        .setNegativeButton(android.R.string.cancel, new ExitDismissListener(this))
                        .show();
                break;
        }
    }

    /**
     * The dashboard reloads the profile picture when profile_updated is true.
     */
    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra("com.tordevel.fordo.profile_updated", profileEdited);
        // setResult must come before super.onBackPressed, which finishes the activity; a result
        // set after finishing is not delivered. RESULT_OK is returned even when nothing was
        // edited, with the flag false.
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }

    public boolean hasContactsPermission() {
        // Only PERMISSION_GRANTED counts; any other answer counts as missing.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Says why the contacts are needed; OK asks for the permission through the given listener.
     */
    public void showContactsRationale(DialogInterface.OnClickListener okListener) {
        // Cancel always goes to ExitDismissListener; only the OK listener varies.
        new AlertDialog.Builder(this)
                .setTitle(R.string.contacts_permission_title)
                .setMessage(R.string.contacts_permission_message)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, new ExitDismissListener(this))
                .show();
    }

    public void openContacts() {
        startActivity(new Intent(this, ManageContactsActivity.class));
    }

    public void openGroups() {
        startActivity(new Intent(this, ManageGroupsActivity.class));
    }

    public void showGuestView() {
        profileView.setVisibility(View.GONE);
        guestView.setVisibility(View.VISIBLE);
    }

    public void showProfileView() {
        guestView.setVisibility(View.GONE);
        profileView.setVisibility(View.VISIBLE);
        // Each switch to the profile view starts a new profile load.
        refreshProfile();
    }

    public void refreshProfile() {
        ApiClient.loadProfile(new TordeVelItemListener(this));
    }

    public void bindProfile(UserProfile profile) {
        // Stored before the null check, so a null profile also clears userProfile and leaves the
        // fields showing what they had.
        userProfile = profile;
        if (profile == null) {
            return;
        }
        nameText.setText(profile.name);
        emailText.setText(profile.email);
        phoneText.setText(session.phoneNumber);
        genderText.setText(profile.gender);
        birthdayText.setText(profile.birthday);
        // man1 is both the placeholder and the error image, so a missing or failing picture link
        // still shows it.
        Glide.with(this).load(profile.profilePicUrl).apply(new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.man1).error(R.mipmap.man1)).into(profileImage);
    }

    /**
     * Sends the edited name, email and picture to the server; its reply stores them.
     */
    public void updateUserDetail(UserProfile profile) {
        JSONObject body = new JSONObject();
        try {
            // Only the name, the email and the session's phone go in the body. The password and
            // picture link are not sent; they are handed to the callback along with the name and
            // email.
            body.put("username", profile.name);
            body.put("email", profile.email);
            body.put("phonenumber", session.phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProfileService service = ApiClient.getRetrofit().create(ProfileService.class);
        // The session token is the first argument; enqueue returns at once and
        // TordeVelProfileUpdateCallback handles the reply.
        service.updateProfile(session.token, RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .enqueue(new TordeVelProfileUpdateCallback(this, profile.name, profile.email, profile.password, profile.profilePicUrl));
    }

    /**
     * The server took the edit: the stored profile row gets the sent details.
     */
    public void saveProfileFor(UserProfile profile) {
        // The edit carries only what the editor set, so id, channel, gender, birthday and type are
        // taken from the profile loaded last and the stored row keeps them. With no profile
        // loaded, the edit's own values for these go through unchanged.
        if (userProfile != null) {
            profile.id = userProfile.id;
            profile.mqttChannel = userProfile.mqttChannel;
            profile.gender = userProfile.gender;
            profile.birthday = userProfile.birthday;
            profile.profileType = userProfile.profileType;
        }
        // ProfileUpdatedCallback receives the outcome of the stored update.
        ApiClient.updateUserProfile(profile, new ProfileUpdatedCallback(this));
    }

    /**
     * Static accessors for the listener classes.
     */
    public static AppPreferences getSession(TordeVelActivity activity) {
        return activity.session;
    }

    public static void setUserProfile(TordeVelActivity activity, UserProfile profile) {
        // Sets userProfile without touching the views, unlike bindProfile.
        activity.userProfile = profile;
    }

    public static void setProfileEdited(TordeVelActivity activity, boolean edited) {
        activity.profileEdited = edited;
    }

    public static void updateUserDetail(TordeVelActivity activity, UserProfile profile) {
        activity.updateUserDetail(profile);
    }

    public static void saveProfileFor(TordeVelActivity activity, UserProfile profile) {
        activity.saveProfileFor(profile);
    }

    public static void refreshProfile(TordeVelActivity activity) {
        activity.refreshProfile();
    }

    public static void bindProfile(TordeVelActivity activity, UserProfile profile) {
        activity.bindProfile(profile);
    }

    public static void showGuestView(TordeVelActivity activity) {
        activity.showGuestView();
    }

    public static void showProfileView(TordeVelActivity activity) {
        activity.showProfileView();
    }

    public static void openContacts(TordeVelActivity activity) {
        activity.openContacts();
    }

    public static void openGroups(TordeVelActivity activity) {
        activity.openGroups();
    }

    public static void requestContactsForContacts(TordeVelActivity activity) {
        // Dexter checks READ_CONTACTS and shows the system prompt if it is not granted;
        // PermissionRequestListener receives the outcome.
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(new PermissionRequestListener(activity))
                .check();
    }

    public static void requestContactsForGroups(TordeVelActivity activity) {
        // The same request as above; only the listener differs, TordeVelPermissionListener here.
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(new TordeVelPermissionListener(activity))
                .check();
    }
}
