package app.fordo.listeners;

import android.util.Log;

import com.tordevel.activities.CreateProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.GraphResponse;
import com.facebook.GraphRequest;

/**
 * Copies the Graph API profile into the activity, then starts registration on the UI thread.
 */
public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback
{
    public final FacebookLoginCallback parent;

    public FacebookProfileCallback(FacebookLoginCallback parent)
    {
        this.parent=parent;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response)
    {
        Log.i("LoginActivity", response.toString());

        try
        {
            // The picture URL is built from this id, so the id must be stored first.
            CreateProfileActivity.setProfileIdentity(parent.activity, object.getString("id"));
            CreateProfileActivity.setProfilePictureUrl(parent.activity, "http://graph.facebook.com/" + CreateProfileActivity.getProfileIdentity(parent.activity) + "/picture?type=large");
            Log.i("profile_pic", CreateProfileActivity.getProfilePictureUrl(parent.activity) + "");

            // ProfileUpdateRunnable reads these fields back in the order registerUser takes them.
            CreateProfileActivity.setProfileName(parent.activity, object.getString("name"));

            CreateProfileActivity.setProfileEmail(parent.activity, object.optString("email"));

            CreateProfileActivity.setProfileGender(parent.activity, object.optString("gender"));

            CreateProfileActivity.setProfileBirthday(parent.activity, object.optString("birthday"));

            // email, gender and birthday are empty when not granted or unset. A missing id or
            // name throws before this point, and registration never starts.
            parent.activity.runOnUiThread(new ProfileUpdateRunnable(this));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
