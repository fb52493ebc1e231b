/*
 * Orders profiles by userId, ignoring case, so "alice" sorts before "Bob". The activity passed to
 * the constructor is not kept.
 */
package app.fordo.listeners;

import com.tordevel.activities.ManageContactsActivity;

import java.util.Comparator;

import app.model2.UserProfile;

public class ContactNameComparator implements Comparator
{
	public ContactNameComparator(ManageContactsActivity activity)
	{

	}
    @Override
    public int compare(Object o1, Object o2) {
        UserProfile first=(UserProfile) o1;
        UserProfile second=(UserProfile) o2;
        return first.userId.compareToIgnoreCase(second.userId);
    }
}
