/*
 * Insert callback that only writes insertId to the debug log. The activity argument is ignored and
 * nothing else happens.
 */
package app.fordo.listeners;

import android.util.Log;

import com.tordevel.activities.CreateProfileActivity;

import app.data.tasks.IdCallback;

public class ProfileInsertLogger implements IdCallback
{
    public ProfileInsertLogger(CreateProfileActivity activity)
    {

    }
    @Override
    public void onIdInserted(long insertId)
    {
        Log.d("UserProfile","New user profile inserted in db");
        Log.d("UserProfile","Insertion ID: "+String.valueOf(insertId));
    }
}
