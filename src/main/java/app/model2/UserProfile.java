/*
 * Holds a user's id, display name and whether they are logged in.
 */
package app.model2;

public class UserProfile {
    public String userId;
    public String displayName;
    public boolean loggedIn;
}
