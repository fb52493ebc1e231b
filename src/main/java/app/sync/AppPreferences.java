/*
 * Loads every setting from the private preferences file into public fields once, when the object
 * is built, so the fields are snapshots that do not follow later writes by another instance. The
 * three setters keep field and stored key in step by writing both and committing through the one
 * shared editor. The other fields change only in memory unless the caller also puts and commits
 * their keys.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in the preferences file "fordo_pref", read once into fields. A setter writes
 * the field and commits the key; a caller that writes a field directly puts and commits the key
 * through editor itself.
 */
public class AppPreferences {
    public SharedPreferences preferences;
    /**
     * One editor serves the whole instance, so any commit writes every value put on it so far,
     * including puts a caller made directly.
     */
    public SharedPreferences.Editor editor;

    public String userId;
    public String userName;
    public String phoneNumber;
    public String email;
    public String password;
    public String familyId;
    public String token;
    public String selectedFordo;
    public boolean userLoggedIn;
    public boolean accountKitLogin;
    public boolean registered;
    public boolean verified;
    public boolean firstLogin;
    public boolean productUpdateAvailable;
    public String productLastUpdatedAt;
    public boolean defaultCategoriesCreated;
    public boolean defaultProductsCreated;
    public String mqttChannel;
    public String fcmInstanceId;
    public boolean itemsLoaded;
    public boolean itemsSyncFlag;
    public String lastSyncDate;
    public String participantsGroupId;
    public boolean groupsLoaded;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("fordo_pref", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Missing string keys read as null, except mqttChannel, lastSyncDate and
        // participantsGroupId, which read as the empty string.
        userId = preferences.getString("userid", null);
        userName = preferences.getString("username", null);
        phoneNumber = preferences.getString("phonenumber", null);
        email = preferences.getString("email", null);
        password = preferences.getString("password", null);
        familyId = preferences.getString("defaultfamilyid", null);
        token = preferences.getString("token", null);
        selectedFordo = preferences.getString("selectedfordo", null);
        userLoggedIn = preferences.getBoolean("userlogstatus", false);
        accountKitLogin = preferences.getBoolean("accountkitlogin", false);
        registered = preferences.getBoolean("registered", false);
        // The key is spelled "varified"; any other code reading this setting must use the same
        // spelling or it will see the default.
        verified = preferences.getBoolean("varified", false);
        // firstLogin is the only flag that defaults to true, so a fresh install counts as a first
        // login until it is stored as false.
        firstLogin = preferences.getBoolean("firstlogin", true);
        productUpdateAvailable = preferences.getBoolean("productupdateavailable", false);
        productLastUpdatedAt = preferences.getString("productlastupdatedat", null);
        defaultCategoriesCreated = preferences.getBoolean("defaultcategories", false);
        defaultProductsCreated = preferences.getBoolean("defaultproducts", false);
        mqttChannel = preferences.getString("mqttchannel", "");
        fcmInstanceId = preferences.getString("fcminstanceid", null);
        itemsLoaded = preferences.getBoolean("fordoitemsloaded", false);
        itemsSyncFlag = preferences.getBoolean("fordoitemssyncflag", false);
        lastSyncDate = preferences.getString("fordolastsyncdate", "");
        participantsGroupId = preferences.getString("fordogrouptosync", "");
        groupsLoaded = preferences.getBoolean("fordogroupsloaded", false);
    }

    /**
     * The user's name as stored at sign-up.
     */
    public String getFullName() {
        return userName;
    }

    public void setUserLoggedIn(boolean userLoggedIn) {
        this.userLoggedIn = userLoggedIn;
        editor.putBoolean("userlogstatus", userLoggedIn);
        // commit writes to storage before returning, so the value is on disk when the setter ends.
        editor.commit();
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        editor.putString("phonenumber", phoneNumber);
        editor.commit();
    }

    public void setFcmInstanceId(String fcmInstanceId) {
        this.fcmInstanceId = fcmInstanceId;
        editor.putString("fcminstanceid", fcmInstanceId);
        editor.commit();
    }
}
