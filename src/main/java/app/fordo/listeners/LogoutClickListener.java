/*
 * Logs the user out when OK is pressed on the session-expired dialog from FcmTokenReplyCallback.
 * It reaches the main activity through the reply and its token listener.
 */
package app.fordo.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.tordevel.activities.LoginActivity;
import com.tordevel.activities.MainActivity;

import app.sync.AppPreferences;

public class LogoutClickListener implements DialogInterface.OnClickListener
{
    private final FcmTokenReplyCallback reply;
    public LogoutClickListener(FcmTokenReplyCallback reply)
    {
        this.reply=reply;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();

        AppPreferences appPreferences=MainActivity.getAppPreferences(reply.tokenListener.activity);
        appPreferences.setUserLoggedIn(false);

        Intent loginActivityIntent=new Intent(reply.tokenListener.activity, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK replaces the whole task with LoginActivity, so back
        // cannot return to the main screen.
        loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        reply.tokenListener.activity.startActivity(loginActivityIntent);
    }
}
