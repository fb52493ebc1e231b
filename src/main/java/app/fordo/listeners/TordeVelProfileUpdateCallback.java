/*
 * Retrofit callback for a profile update. On a non-null body it drains the body, builds a
 * UserProfile from the session's user id and the name, email, phone and image path given at
 * construction, saves it through the activity, then shows a success toast. A null body or a read
 * error goes to onFailure's busy toast.
 */
package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.TordeVelActivity;

import app.model.UserProfile;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles a profile update response for TordeVelActivity. Unlike the create-profile flow, the image
 * path comes in through the constructor rather than from the activity.
 */
public class TordeVelProfileUpdateCallback implements Callback<ResponseBody> {
    public final TordeVelActivity activity;
    public final String userName;
    public final String userEmail;
    public final String userPhone;
    public final String imagePath;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() == null) {
            // The HTTP status lives only in the exception message; onFailure shows fixed text and
            // drops it.
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        try {
            // An IOException here skips the local save, and onFailure tells the user.
            response.body().string();
            // Read when the reply arrives, so the profile is tied to whoever is logged in at that
            // moment.
            String id = TordeVelActivity.getSession(activity).userId;
            UserProfile profileItem = new UserProfile();
            profileItem.profileId = id;
            profileItem.profileType = 0;
            profileItem.name = userName;
            profileItem.email = userEmail;
            profileItem.password = userPhone;
            profileItem.profilePicUrl = imagePath;
            TordeVelActivity.saveProfileFor(activity, profileItem);
            // The toast follows the save call here, the reverse of the order in
            // ProfileUpdateCallback.
            Toast.makeText(activity, "Profile updated successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException ex) {
            ex.printStackTrace();
            onFailure(call, ex);
        }
    }

    public TordeVelProfileUpdateCallback(TordeVelActivity activity, String userName, String userEmail, String userPhone, String imagePath) {
        this.activity = activity;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userPhone = userPhone;
        this.imagePath = imagePath;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        Toast.makeText(activity, "Server might be busy! Try again later.", Toast.LENGTH_SHORT).show();
    }
}
