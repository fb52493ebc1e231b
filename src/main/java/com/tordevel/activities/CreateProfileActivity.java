/*
 * Collects a new user's profile in one of three ways: by a form posted to the profile service, by
 * a Facebook login, or by skipping with only the account id stored in the session. It also lets
 * the user pick a profile picture. Every registered view reports to the single onClick switch.
 * Facebook login results and gallery picks come back through onActivityResult. Camera use first
 * passes a runtime permission check, and the capture dialog opens only once that check succeeds.
 * Listener classes reach this activity's fields and methods through the static entry points at the
 * bottom. The session, which onClick reads, is created at the very start of onCreate.
 */
package com.tordevel.activities;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.tordevel.R;

import app.utils.AppUtils;
import app.net.ApiClient;
import app.fordo.ui.CameraCaptureDialog;
import app.fordo.listeners.CameraPermissionsListener;
import app.fordo.listeners.FacebookLoginCallback;
import app.fordo.listeners.ImagePickerOptionListener;
import app.fordo.listeners.ProfileImageListener;
import app.fordo.listeners.ProfileInsertLogger;
import app.fordo.listeners.ProfileSaveCallback;
import app.fordo.listeners.ProfileUpdateCallback;
import app.model.UserProfile;
import app.net.service.ProfileService;
import app.sync.AppPreferences;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.internal.CallbackManagerImpl;
import android.graphics.drawable.Drawable;
import com.facebook.login.LoginManager;
import com.facebook.CallbackManager;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateProfileActivity extends AppCompatActivity implements View.OnClickListener {

    public View skipProfileButton;
    public AppCompatImageView captureImageButton;
    public CircleImageView profileImage;
    public AppCompatButton letsGetStartedButton;
    public AppCompatTextView showPasswordButton;
    public AppCompatEditText userNameField;
    public AppCompatEditText emailField;
    public AppCompatEditText passwordField;
    public AppCompatEditText confirmPasswordField;

    public FloatingActionButton facebookLoginButton;
    public FloatingActionButton googleSignInButton;

    /**
     * Created and registered with the Facebook LoginManager in onCreate; it must exist before any
     * login starts, because onActivityResult passes login results into it.
     */
    public CallbackManager callbackManager;

    public AppPreferences session;

    /**
     * These six fields are only stored and returned here; listener classes fill and read them
     * through the static setters and getters.
     */
    public String profileIdentity;
    public String profileName;
    public String profilePictureUrl;
    public String profileEmail;
    public String profileGender;
    public String profileBirthday;

    /**
     * Read and written only through the static setImageUri and getImageUri accessors.
     */
    public Uri imageUri;
    /**
     * Starts as an empty string rather than null, so it can be read before any image has been
     * picked.
     */
    public String capturedImagePath = "";

    /**
     * The capture dialog opens directly only when all three permissions are already held. If any
     * one is missing, Dexter asks for all three, and CameraPermissionsListener receives the
     * outcome. On API levels below 23 the dialog opens directly.
     */
    public final void checkCameraPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Check and request for permission for camera and external storage
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showCaptureDialog();
            } else {

                // This branch returns without opening the dialog; what happens after the user
                // answers is up to CameraPermissionsListener.
                Dexter.withActivity(this)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new CameraPermissionsListener(this))
                        .check();
            }

        }
        // Below API 23 permissions are granted at install time
        else {
            showCaptureDialog();
        }
    }

    public final void showCaptureDialog() {

        CameraCaptureDialog cameraCaptureDialog = new CameraCaptureDialog();
        // The listener is set before show, so any image the dialog produces goes to a
        // ProfileImageListener bound to this activity.
        cameraCaptureDialog.listener = new ProfileImageListener(this);
        cameraCaptureDialog.show(getSupportFragmentManager(), "CaptureImageDialog");
    }

    /**
     * Saves a profile with profileType 1, unlike the type 0 profile built on the phone-login path.
     * The result goes to ProfileInsertLogger, and no existence check is made first.
     */
    public final void registerUser(String userIdentity, String name, String pictureUrl, String email, String gender, String birthday) {


        UserProfile userProfile = new UserProfile();
        userProfile.profileId = userIdentity;
        userProfile.name = name;
        userProfile.profilePicUrl = pictureUrl;
        userProfile.email = email;
        userProfile.gender = gender;
        userProfile.birthday = birthday;
        userProfile.profileType = 1;

        ApiClient.saveProfile(userProfile, new ProfileInsertLogger(this));
    }

    public final void submitProfile(UserProfile userProfile) {
        // Does not save directly: it first asks whether a profile exists, and ProfileSaveCallback,
        // which holds the profile, handles the answer.
        ApiClient.checkProfileExists(new ProfileSaveCallback(this, userProfile));
    }

    public final void loadProfileImage(String path) {


        File imgFile = new File(path);

        // Loads the file at path into the round profile view through Glide; the man1 image is
        // passed to applyPlaceholders in both of its image slots.
        RequestBuilder<Drawable> request = Glide.with(this).asDrawable();

        request.load(imgFile);
        AppUtils.applyPlaceholders(R.mipmap.man1, R.mipmap.man1, request);
        request.into(profileImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on the request code: the Facebook login code, 12122, and 8802. The last of
        // these reads a picked image's file path from the media store.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            // Forward the login result to the callback registered for this request code
            callbackManager.onActivityResult(requestCode, resultCode, data);
            // goToMain runs straight after the result is forwarded, whatever the result code was.
            goToMain();

        } else if (requestCode == 12122) {
            ;
        } else if (requestCode == 8802) {

            // A cancelled pick delivers no data
            if (data == null) {
                return;
            }

            int rotationAngle = 0;


            // Any file error in this block returns early, so the EXIF step below runs only after
            // the path has been stored and the image loaded.
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                Uri uri = data.getData();
                // Only the DATA column is requested, which holds the image's file path in the
                // media store.
                String[] imageProjection = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(uri, imageProjection, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(imageProjection[0]);
                // The path is stored before loading, because both loadProfileImage and the EXIF
                // read below fetch it back through getCapturedImagePath.
                setCapturedImagePath(cursor.getString(columnIndex));
                cursor.close();
                loadProfileImage(getCapturedImagePath());

                InputStream inputStream = getContentResolver().openInputStream(uri);

                inputStream.close();


            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // Get EXIF data and extract the image rotation
            try {
                ExifInterface exif = new ExifInterface(getCapturedImagePath());
                // For example, an orientation tag of ORIENTATION_ROTATE_90 gives rotationAngle 90.
                // A missing tag falls back to ORIENTATION_NORMAL, which matches no branch and
                // leaves the angle at 0.
                int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotationAngle = 90;
                } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotationAngle = 180;
                } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotationAngle = 270;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);

            } catch (Exception ex) {
                // Rotation failures are ignored
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A single handler serves every view whose listener was set in onCreate, chosen by view
        // id.
        switch (v.getId()) {

            case R.id.btnSkipCreatingProfile:

                // Skipping sends a profile that carries only the account id stored in the session,
                // with all other fields unset, through the existence check in submitProfile.
                String accountKitId = session.userId;
                UserProfile userProfile = new UserProfile();
                userProfile.profileId = accountKitId;

                submitProfile(userProfile);

                break;

            case R.id.ivCaptureProfileImage:
                CharSequence options[] = new CharSequence[]{"Camera", "Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("Add Image");
                // The listener is given the same array the dialog shows, so an index it receives
                // lines up with these labels.
                ImagePickerOptionListener optionListener = new ImagePickerOptionListener(this, options);
                builder.setItems(options, optionListener);
                builder.show();


                break;
            case R.id.btnLetsGetStarted:

                String username = AppUtils.textOf(userNameField);
                String email = AppUtils.textOf(emailField);
                // The phone number comes from the session, not from the form.
                String phoneNumber =session.phoneNumber;
                String password = AppUtils.textOf(passwordField);
                String confirmPassword = AppUtils.textOf(confirmPasswordField);

                String message = "";


                // All four text fields must be non-empty; the phone number taken from the session
                // is not checked.
                if (username.isEmpty() || email.isEmpty() || password.isEmpty() || confirmPassword.isEmpty()) {

                    message = "Fill up all the required fields";
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                else {


                    // Checked only once every field is filled, so the user sees at most one of the
                    // two messages per tap.
                    if (!password.equals(confirmPassword)) {
                        message = "Confirm password mismatch! Both passwords must be equal.";
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    }
                    else {

                        // The stored session token is passed to createProfile as its first
                        // argument, alongside the JSON body.
                        String authToken = session.token;

                        JSONObject jsonBody = new JSONObject();

                        try {
                        jsonBody.put("username", username);
                        jsonBody.put("email", email);
                        jsonBody.put("password", password);
                        jsonBody.put("phonenumber", phoneNumber);
                        jsonBody.put("imei", "");
                         }
                        catch (JSONException e) {
                        e.printStackTrace();
                         }

                        RequestBody postRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());

                        // The callback keeps the entered name, email and password; this method
                        // neither clears the form nor leaves the screen.
                        ApiClient.getRetrofit()
                                  .create(ProfileService.class)
                                  .createProfile(authToken, postRequest)
                                  .enqueue(new ProfileUpdateCallback(this, username, email, password));
                    }
                }

                break;

            case R.id.facebookLogin:

                // The answer comes back in onActivityResult to the callback registered in onCreate.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));

                break;

            case R.id.googleSignIn:

                // This button only shows a toast.
                Toast.makeText(this, "Google SignIn", Toast.LENGTH_SHORT).show();

                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session is created before the layout is set, so it exists before any click handler
        // can read it.
        session = new AppPreferences(this);

        setContentView(R.layout.activity_create_profile);

        skipProfileButton = findViewById(R.id.btnSkipCreatingProfile);
        profileImage = findViewById(R.id.ivUserImage);
        captureImageButton = findViewById(R.id.ivCaptureProfileImage);
        letsGetStartedButton = findViewById(R.id.btnLetsGetStarted);
        showPasswordButton = findViewById(R.id.btnShowPassword);
        userNameField = findViewById(R.id.etUserName);
        emailField = findViewById(R.id.etUserEmail);
        passwordField = findViewById(R.id.etPassword);
        confirmPasswordField = findViewById(R.id.etConfirmPassword);
        facebookLoginButton = findViewById(R.id.facebookLogin);

        googleSignInButton = findViewById(R.id.googleSignIn);

        //Attaching event handlers to views
        skipProfileButton.setOnClickListener(this);
        captureImageButton.setOnClickListener(this);
        letsGetStartedButton.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);
        facebookLoginButton.setOnClickListener(this);
        googleSignInButton.setOnClickListener(this);

        // Registered last in onCreate, before any tap can start a Facebook login.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    public String getCapturedImagePath() {
        return capturedImagePath;
    }

    public void setCapturedImagePath(String capturedImagePath) {
        this.capturedImagePath = capturedImagePath;
    }

    public final void goToMain() {
        Intent toMain = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops this screen and everything below it, so pressing back
        // from the main screen does not come back here.
        toMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(toMain);
    }

    /**
     * Static entry points, letting listener classes reach these members. The Facebook profile
     * setters fill the profile fields in their declared order.
     */
    public static AppPreferences getSession(CreateProfileActivity activity) {
        return activity.session;
    }

    public static void goToMain(CreateProfileActivity activity) {
        activity.goToMain();
    }

    public static void submitProfile(CreateProfileActivity activity, UserProfile userProfile) {
        activity.submitProfile(userProfile);
    }

    public static void registerUser(CreateProfileActivity activity, String userIdentity, String name, String pictureUrl, String email, String gender, String birthday) {
        activity.registerUser(userIdentity, name, pictureUrl, email, gender, birthday);
    }

    public static void checkCameraPermissions(CreateProfileActivity activity) {
        activity.checkCameraPermissions();
    }

    public static void showCaptureDialog(CreateProfileActivity activity) {
        activity.showCaptureDialog();
    }

    /**
     * These two accessors are the only code in this class that touches imageUri.
     */
    public static void setImageUri(CreateProfileActivity activity, Uri imageUri) {
        activity.imageUri = imageUri;
    }

    public static Uri getImageUri(CreateProfileActivity activity) {
        return activity.imageUri;
    }

    /**
     * A captured image comes as a URI, so the gallery path is passed on as given (empty).
     */
    public static void setCapturedImagePath(CreateProfileActivity activity, String capturedImagePath) {
        activity.setCapturedImagePath(capturedImagePath);
    }

    public static CircleImageView getProfileImage(CreateProfileActivity activity) {
        return activity.profileImage;
    }

    public static void setProfileIdentity(CreateProfileActivity activity, String value) {
        activity.profileIdentity = value;
    }

    public static String getProfileIdentity(CreateProfileActivity activity) {
        return activity.profileIdentity;
    }

    public static void setProfileName(CreateProfileActivity activity, String value) {
        activity.profileName = value;
    }

    public static String getProfileName(CreateProfileActivity activity) {
        return activity.profileName;
    }

    public static void setProfilePictureUrl(CreateProfileActivity activity, String value) {
        activity.profilePictureUrl = value;
    }

    public static String getProfilePictureUrl(CreateProfileActivity activity) {
        return activity.profilePictureUrl;
    }

    public static void setProfileEmail(CreateProfileActivity activity, String value) {
        activity.profileEmail = value;
    }

    public static String getProfileEmail(CreateProfileActivity activity) {
        return activity.profileEmail;
    }

    public static void setProfileGender(CreateProfileActivity activity, String value) {
        activity.profileGender = value;
    }

    public static String getProfileGender(CreateProfileActivity activity) {
        return activity.profileGender;
    }

    public static void setProfileBirthday(CreateProfileActivity activity, String value) {
        activity.profileBirthday = value;
    }

    public static String getProfileBirthday(CreateProfileActivity activity) {
        return activity.profileBirthday;
    }
}
