/*
 * Runs registerUser on the UI thread, where FacebookProfileCallback posts it. The Facebook id,
 * name, picture URL, email, gender and birthday are the values that callback stored on the profile
 * screen just before. They are read when run executes, not at construction.
 */
package app.fordo.listeners;

import com.tordevel.activities.CreateProfileActivity;

public class ProfileUpdateRunnable implements Runnable
{
    private final FacebookProfileCallback parent;
    public ProfileUpdateRunnable(FacebookProfileCallback parent)
    {
        this.parent=parent;
    }

    @Override
    public void run()
    {
        CreateProfileActivity.registerUser(parent.parent.activity, CreateProfileActivity.getProfileIdentity(parent.parent.activity), CreateProfileActivity.getProfileName(parent.parent.activity), CreateProfileActivity.getProfilePictureUrl(parent.parent.activity), CreateProfileActivity.getProfileEmail(parent.parent.activity), CreateProfileActivity.getProfileGender(parent.parent.activity), CreateProfileActivity.getProfileBirthday(parent.parent.activity));

    }
}
