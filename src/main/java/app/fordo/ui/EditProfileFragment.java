/*
 * Shows a full-screen dialog for editing a user profile: name, email, gender and birthday fields
 * plus a picture. onCreateView binds the views, fills the gender spinner and hands a
 * UserDataResultHandler to ApiClient.checkProfileExists. Saving writes the field values into the
 * profile object, pushes it to the activity behind parentHost, sends it with
 * ApiClient.updateUserProfile and closes the dialog. The picture path runs from the edit button
 * through a permission check, possibly PermissionResultListener, to CameraCaptureDialog, whose
 * CaptureImageHandler stores imageUri here and shows the image. The static accessors at the end
 * let those helper classes reach the fields.
 */
package app.fordo.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.karumi.dexter.Dexter;
import com.tordevel.R;
import com.tordevel.activities.TordeVelActivity;

import android.support.v4.app.DialogFragment;

import app.net.ApiClient;
import app.fordo.listeners.TordeVelListener;
import app.model.UserProfile;
import app.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditProfileFragment extends DialogFragment implements View.OnClickListener {

    public interface ProfileHost {
    }

    /**
     * Set by CaptureImageHandler through setImageUri after a capture. While it is null, save
     * leaves profilePicUrl as it was, so opening and saving without a new picture keeps the old
     * one.
     */
    public Uri imageUri;
    public View rootView;

    /**
     * Null until something assigns it, for example through setProfile; while it is null the save
     * button does nothing at all.
     */
    public UserProfile profile;

    public AppCompatImageView backButton;
    public AppCompatImageView editImageButton;
    public AppCompatTextView saveButton;
    public CircleImageView userImage;
    public AppCompatEditText nameInput;
    public AppCompatEditText emailInput;
    public AppCompatSpinner genderSpinner;
    public AppCompatEditText birthdayInput;
    /**
     * Holds the same three labels the spinner shows; save lowercases whichever one is chosen.
     */
    public List<String> genderOptions;

    /**
     * Cast to TordeVelListener on save, so whatever is assigned here must be of that type.
     */
    public ProfileHost parentHost;

    public EditProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.rootView = inflater.inflate(R.layout.dialog_edit_my_fordo, container, false);

        backButton = rootView.findViewById(R.id.btnBackToMainActivity);
        editImageButton = rootView.findViewById(R.id.ivEditImage);
        saveButton = rootView.findViewById(R.id.btnSaveProfile);
        userImage = rootView.findViewById(R.id.ivUserImage);
        nameInput = rootView.findViewById(R.id.etUserName);
        emailInput = rootView.findViewById(R.id.etUserEmail);
        genderSpinner = rootView.findViewById(R.id.spUserGender);
        birthdayInput = rootView.findViewById(R.id.etUserBirthday);


        // All three buttons share onClick, which dispatches on the clicked view's id.
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        editImageButton.setOnClickListener(this);

        //Initialize gender options
        genderOptions = new ArrayList<>();
        genderOptions.add("Male");
        genderOptions.add("Female");
        genderOptions.add("Others");

        // The adapter is never empty, so the spinner starts on its first entry and getSelectedItem
        // in onClick returns Male until the user changes it.
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>
                (getContext(), android.R.layout.simple_spinner_item, genderOptions);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(genderAdapter);

        ApiClient.checkProfileExists(new UserDataResultHandler(this));

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBackToMainActivity:
                dismiss();
                break;

            case R.id.btnSaveProfile:
                // With no network the click is ignored: no message is shown, the profile is
                // untouched and the dialog stays open.
                if (ApiClient.isNetworkAvailable(getContext())) {

                    String name = AppUtils.textOf(nameInput);
                    String email = AppUtils.textOf(emailInput);
                    // For example, Others becomes others; toLowerCase uses the device's default
                    // locale.
                    String gender = genderSpinner.getSelectedItem().toString().toLowerCase();
                    String birthday = AppUtils.textOf(birthdayInput);

                    // The profile is saved only once loaded. It is changed in place, so the host
                    // and the update request receive the same instance.
                    UserProfile profile = this.profile;
                    if (profile == null) {
                        break;
                    }

                    profile.name = name;
                    profile.email = email;
                    profile.gender = gender;
                    profile.birthday = birthday;

                    // getPath keeps only the path part of the URI and drops the scheme and
                    // authority; without a new capture this line is skipped.
                    if (imageUri != null)
                        profile.profilePicUrl = imageUri.getPath();

                    // Hand the updated profile to the hosting activity
                    TordeVelListener host = (TordeVelListener) parentHost;
                    // The activity receives the edited profile and the edited flag before the
                    // update request is sent, so its state does not depend on whether the server
                    // accepts the change.
                    TordeVelActivity.setUserProfile(host.activity, profile);
                    TordeVelActivity.setProfileEdited(host.activity, true);
                    TordeVelActivity.updateUserDetail(host.activity, profile);

                    // The dismissal below does not wait for this request; UserUpdateCallback only
                    // writes a debug log when notified, so nothing on screen reports the outcome.
                    ApiClient.updateUserProfile(profile, new UserUpdateCallback(this));

                    //This fragment is no longer needed so finish it.
                    dismiss();
                }
                break;

            // From API 23 (M) dangerous permissions are granted at runtime; below that they are
            // granted at install, so the capture dialog opens directly there.
            case R.id.ivEditImage:
                //New way of requesting permissions
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // All three permissions must already be held. If even one is missing, the
                    // whole set goes to Dexter, whose PermissionResultListener opens the capture
                    // dialog only when all of them end up granted.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        showCaptureImageDialog();

                    } else {
                        //All permissions not granted
                        //Request permissions
                        android.support.v4.app.FragmentActivity activity = EditProfileFragment.this.getActivity();
                        Dexter.withActivity(activity)
                                .withPermissions(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .withListener(new PermissionResultListener(this))
                                .check();
                    }
                } else {
                    //Old way of requesting permissions
                    showCaptureImageDialog();
                }
                break;
        }
    }

    /**
     * Shown through the child fragment manager, so the camera dialog is attached to this fragment;
     * its CaptureImageHandler writes the captured URI back here.
     */
    public final void showCaptureImageDialog() {

        CameraCaptureDialog cameraDialog = new CameraCaptureDialog();
        cameraDialog.listener = new CaptureImageHandler(this);
        cameraDialog.show(this.getChildFragmentManager(), "CaptureImageDialog");
    }

    public final void refreshProfile() {
        ApiClient.loadProfile(new ProfileHandler(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Material themes exist only from API 21 (Lollipop), so older devices get the Holo
        // full-screen theme instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
        } else {
            setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        }

        setCancelable(true);
    }

    /**
     * Static accessors used by the helper classes in this package; each setter returns the value
     * it stored.
     */
    public static Uri setImageUri(EditProfileFragment fragment, Uri imageUri) {
        fragment.imageUri = imageUri;
        return imageUri;
    }

    public static UserProfile setProfile(EditProfileFragment fragment, UserProfile profile) {
        fragment.profile = profile;
        return profile;
    }

    public static void requestProfileRefresh(EditProfileFragment fragment) {
        fragment.refreshProfile();
    }

    public static UserProfile getProfile(EditProfileFragment fragment) {
        return fragment.profile;
    }

    public static CircleImageView getUserImage(EditProfileFragment fragment) {
        return fragment.userImage;
    }

    public static AppCompatEditText getNameInput(EditProfileFragment fragment) {
        return fragment.nameInput;
    }

    public static AppCompatEditText getEmailInput(EditProfileFragment fragment) {
        return fragment.emailInput;
    }

    public static AppCompatEditText getBirthdayInput(EditProfileFragment fragment) {
        return fragment.birthdayInput;
    }

    public static List getGenderOptions(EditProfileFragment fragment) {
        return fragment.genderOptions;
    }

    public static AppCompatSpinner getGenderSpinner(EditProfileFragment fragment) {
        return fragment.genderSpinner;
    }

    public static void openCaptureDialog(EditProfileFragment fragment) {
        fragment.showCaptureImageDialog();
    }
}
