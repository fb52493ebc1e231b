package app.fordo.listeners;

import com.tordevel.activities.ManageContactsActivity;

import java.util.Comparator;

import app.fordo.contacts.Contact;

public class ContactNameComparator implements Comparator
{
	public ContactNameComparator(ManageContactsActivity activity)
	{

	}
    @Override
    public int compare(Object o1, Object o2) {
        Contact user2=(Contact) o1;
        Contact user1=(Contact) o2;
        return user2.userId.compareToIgnoreCase(user1.userId);
    }
}
