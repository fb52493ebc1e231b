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
        CreateProfileActivity.registerUser(parent.parent.activity, CreateProfileActivity.getAccountKitId(parent.parent.activity), CreateProfileActivity.getPhoneNumber(parent.parent.activity), CreateProfileActivity.getEmail(parent.parent.activity), CreateProfileActivity.getLastName(parent.parent.activity), CreateProfileActivity.getCity(parent.parent.activity), CreateProfileActivity.getBirthday(parent.parent.activity));

    }
}
