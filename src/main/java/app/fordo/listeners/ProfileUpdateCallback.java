/*
 * A missing body counts as failure. Otherwise the body is drained, a success toast shows, and a
 * profile with the session's user id, the captured name, email and phone, and an image path is
 * submitted through the activity.
 */
package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.CreateProfileActivity;

import app.model.UserProfile;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles a profile update response. The success path builds and submits a UserProfile from the
 * fields captured at construction.
 */
public class ProfileUpdateCallback implements Callback<ResponseBody> {
    public final CreateProfileActivity activity;
    public final String userName;
    public final String userEmail;
    public final String userPhone;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() == null) {
            // Routing through onFailure reuses its toast; the status code is only carried in the
            // exception message, which onFailure does not show.
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        try {
            // If this throws IOException, onFailure tells the user and nothing is submitted.
            response.body().string();
            Toast.makeText(activity, "Profile updated successfully", Toast.LENGTH_SHORT).show();
            // The id is read from the session when the reply arrives, not at construction.
            String id = CreateProfileActivity.getSession(activity).userId;
            UserProfile profileItem = new UserProfile();
            profileItem.profileId = id;
            // profileType is set to 0 for every submitted profile.
            profileItem.profileType = 0;
            profileItem.name = userName;
            profileItem.email = userEmail;
            profileItem.password = userPhone;
            // A non-null image URI wins and its path is used, with getImageUri called twice;
            // otherwise the captured file path from the activity is used.
            profileItem.profilePicUrl = CreateProfileActivity.getImageUri(activity) != null ? CreateProfileActivity.getImageUri(activity).getPath() : activity.getCapturedImagePath();
            // The success toast is already shown before the profile is submitted.
            CreateProfileActivity.submitProfile(activity, profileItem);
        } catch (IOException ex) {
            ex.printStackTrace();
            onFailure(call, ex);
        }
    }

    public ProfileUpdateCallback(CreateProfileActivity activity, String userName, String userEmail, String userPhone) {
        this.activity = activity;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userPhone = userPhone;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        Toast.makeText(activity, "Server might be busy! Try again later.", Toast.LENGTH_SHORT).show();
    }
}
