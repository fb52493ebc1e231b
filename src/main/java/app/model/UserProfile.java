package app.model;

/**
 * One row of the UserProfile table: the signed-in user's profile.
 */
public class UserProfile {
    public long id;
    public String profileId;
    public String mqttChannel;
    public String name;
    public String profilePicUrl;
    public String email;
    public String gender;
    public String birthday;
    public int profileType;
    public String password;

    public int getProfileType() {
        return profileType;
    }
}
