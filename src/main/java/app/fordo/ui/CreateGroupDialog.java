/*
 * Lets the user name a new group and pick members from ContactStore, then checks the choice
 * against every group held in GroupStore before handing it on. Android calls onCreate,
 * onCreateView and onActivityCreated in that order: onCreate sets the fullscreen style and reads
 * the session, onCreateView fills the list, and onActivityCreated sets the window animation. The
 * confirm click runs every check in turn; the first failure shows a toast and keeps the dialog
 * open. On success the callback gets the name and members, then dismissal clears the listener.
 */
package app.fordo.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.tordevel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.fordo.adapters.ContactSelectAdapter;
import app.fordo.listeners.GroupMembersCallback;
import app.model.ContactRecord;
import app.sync.AppPreferences;
import app.sync.ContactStore;
import app.sync.GroupStore;
import app.utils.AppUtils;

/**
 * Dialog that takes a group name and a set of contacts, rejects clashes with groups already in
 * GroupStore, then hands the members to the listener with the user's own number first.
 */
public class CreateGroupDialog extends android.support.v4.app.DialogFragment implements View.OnClickListener {

    /**
     * Declares no methods; the confirm path casts listener to GroupMembersCallback, so the object
     * assigned must implement both or the cast throws ClassCastException.
     */
    public interface CreateGroupListener {
    }
    public View rootView;
    public AppPreferences userSession;
    public RecyclerView contactsList;
    public ContactSelectAdapter contactsAdapter;
    public List<ContactRecord> contacts;
    public AppCompatEditText groupNameInput;
    public AppCompatImageView cancelButton;
    public AppCompatButton confirmButton;
    /**
     * Set to null in onDismiss, so it must be assigned again before each showing that may reach
     * the confirm branch.
     */
    public CreateGroupListener listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // The attributes object is changed in place, so setting windowAnimations on it is enough
        // to give this dialog's window the style.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.windowAnimations = R.style.DialogItemSelectedBottomAnimations;
        // Only outside touches are blocked; setCancelable(true) in onCreate still lets the back
        // key cancel.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // hide() does not dismiss, so onDismiss does not run here and the listener stays set.
            dialog.hide();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnCancelContactSelection:
            {
                dismiss();
                break;
            }
            case R.id.btnConfirmGroupCreation:
            {
                // Checks run in this order: empty name, exact name clash, no contacts,
                // case-insensitive name clash, then same member set.
                String groupName = groupNameInput.getText().toString();
                // Only the empty string is refused; a name of spaces such as "  " passes.
                if (groupName == null || groupName.isEmpty())
                {
                    Toast.makeText(getContext(), "Insert " + "a group name first!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (groupNameExist(groupName))
                {
                    Toast.makeText(getContext(), "A group with same name already exists!", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<ContactRecord> tempContactList = contactsAdapter.getSelectedContacts();

                if (tempContactList.isEmpty())
                {
                    Toast.makeText(getContext(), "Select a few contacts first!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The user's own entry goes in at index 0, so the member-set comparison below
                // includes the user's number.
                ContactRecord selfContact = new ContactRecord();
                selfContact.name = "Me";
                selfContact.phone = userSession.phoneNumber;

                tempContactList.add(0, selfContact);

                // Catches names differing only in case, e.g. "Team" against a stored "team", which
                // the exact check let through.
                boolean similarName = groupNameSimilarExist(groupName);
                if(similarName)
                {
                    AppUtils.showToast(this, "A group with similar name already exists!", Toast.LENGTH_SHORT);
                }
                if (!similarName)
                {
                    boolean similarContacts = groupContactListExist(tempContactList);
                    if(similarContacts)
                    {
                        AppUtils.showToast(this, "A group with similar contacts already exists!", Toast.LENGTH_SHORT);
                    }
                    else
                    {
                        ((GroupMembersCallback)listener).onContactsSelected(groupName, tempContactList);
                        // Runs only after the callback has the list; dismissal then clears
                        // listener through onDismiss.
                        dismiss();
                    }
                }
                break;
            }
        }
    }

    /**
     * Case-sensitive linear scan that stops at the first equal groupName; each stored name must be
     * non-null.
     */
    private boolean groupNameExist(String groupName)
    {
        boolean ret = false;
        GroupStore store = GroupStore.getInstance();
        for (int i = 0; i < store.items.size(); i++)
        {
            String dbGroupName = store.items.get(i).groupName;
            if (dbGroupName.equals(groupName))
            {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Lowercases both sides with the default locale before comparing, so "WORK" and "work" match.
     */
    private boolean groupNameSimilarExist(String groupName)
    {
        boolean ret = false;
        GroupStore store = GroupStore.getInstance();
        for (int i = 0; i < store.items.size(); i++)
        {
            String dbGroupName = store.items.get(i).groupName;
            if (dbGroupName.toLowerCase().equals(groupName.toLowerCase()))
            {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /*
        Compares the normalized member numbers with the member list of every stored group
     */
    private boolean groupContactListExist(List<ContactRecord> contactList)
    {
        boolean ret = false;
        GroupStore store = GroupStore.getInstance();
        if(!store.items.isEmpty())
        {
            // ret turns true only when the store has items; a group that does not match sets it
            // back to false, so an empty store returns false.
            ret = true;
            List<String> formattedContactList = new ArrayList<>();
            for(int i = 0; i<contactList.size(); i++)
            {
                String number = contactList.get(i).phone;
                // Example: "+88 017-12" loses spaces to "+88017-12", dashes to "+8801712", then
                // "+88" to "01712".
                number = number.replace(" ", "").replace("-","").replace("+88", "").replaceFirst("0088", "");
                formattedContactList.add(number);
            }
            // Both lists are sorted, so selection order does not matter, while a repeated number
            // still counts twice.
            Collections.sort(formattedContactList);
            for(int i=0;i<store.items.size();i++)
            {
                // Stored numbers are split on commas and used unchanged, so they match only if
                // already kept in the stripped form.
                String[] storedContacts = store.items.get(i).numbers.split(",");
                List<String> dbPhoneNumbers = new ArrayList<>();
                for(int j=0;j<storedContacts.length;j++)
                {
                    dbPhoneNumbers.add(storedContacts[j]);
                }
                Collections.sort(dbPhoneNumbers);
                // Comparing sizes first keeps the index loop within both lists.
                if(dbPhoneNumbers.size() != formattedContactList.size())
                {
                    ret = false;
                    continue;
                }
                else
                {
                    for(int j=0;j<dbPhoneNumbers.size();j++)
                    {
                        if(!dbPhoneNumbers.get(j).equals(formattedContactList.get(j)))
                        {
                            ret = false;
                            break;
                        }
                        ret = true;
                    }
                    // Stops at the first group whose sorted numbers all equal the selection.
                    if(ret)break;
                }
            }
        }
        return ret;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Clearing the reference first means a later confirm cannot reach the caller of a closed
        // dialog.
        listener = null;
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates with the activity's inflater, not the one passed in.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_create_contact_group, container, false);
        groupNameInput = rootView.findViewById(R.id.etGroupName);
        cancelButton = rootView.findViewById(R.id.btnCancelContactSelection);
        cancelButton.setOnClickListener(this);
        confirmButton = rootView.findViewById(R.id.btnConfirmGroupCreation);
        confirmButton.setOnClickListener(this);
        contacts = new ArrayList<>();
        List<ContactRecord> tempContactList = new ArrayList<>();
        contactsList = rootView.findViewById(R.id.rvFordoContacts);
        // The adapter shares the contacts list, which is filled after; notifyDataSetChanged then
        // shows the rows.
        contactsAdapter = new ContactSelectAdapter(getContext(), contacts);
        contactsList.setLayoutManager(new LinearLayoutManager(getContext()));
        contactsList.setAdapter(contactsAdapter);
        tempContactList = ContactStore.getInstance().contacts;
        // Copies the store's entries into the dialog's own list, so later additions to the store
        // do not show here.
        contacts.addAll(tempContactList);
        contactsAdapter.notifyDataSetChanged();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        int style;
        // Holo fullscreen below Lollipop, Material fullscreen from Lollipop on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            style = android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen;
        }
        else
        {
            style = android.R.style.Theme_Material_Light_NoActionBar_Fullscreen;
        }
        setStyle(STYLE_NORMAL, style);

        setCancelable(true);
        // The confirm step reads phoneNumber from this for the user's own member entry.
        userSession = new AppPreferences(getContext());
    }

}
