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
        UserProfile user2=(UserProfile) o1;
        UserProfile user1=(UserProfile) o2;
        return user2.userId.compareToIgnoreCase(user1.userId);
    }
}
