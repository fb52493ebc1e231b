/*
 * Turns the contacts picked in CreateGroupDialog into the comma-separated strings the group
 * request needs. It then submits them together with the creator's phone number taken from the
 * session.
 */
package app.fordo.listeners;

import com.tordevel.activities.ManageGroupsActivity;

import java.util.List;

import app.fordo.ui.CreateGroupDialog;
import app.model.ContactRecord;

public class GroupMembersCallback implements CreateGroupDialog.CreateGroupListener {
    private final ManageGroupsActivity activity;
    public GroupMembersCallback(ManageGroupsActivity activity) {
        this.activity = activity;
    }
    // CreateGroupDialog calls this with the group name and the chosen contacts, its user first.
    public void onContactsSelected(String groupName, List<ContactRecord> selectedContacts) {
        String memberNames = "";
        String memberPhones = "";
        for(int i=0; i<selectedContacts.size(); i++) {
            // Each phone loses spaces, dashes, every "+88" and the first "0088", and a contact
            // without a name is listed by that phone. Example: {"Ann", "+88 017-1"} and {"",
            // "0088019"} give names "Ann,019" and phones "0171,019".
            memberNames += ((selectedContacts.get(i).name != null && !selectedContacts.get(i).name.equals(""))?(selectedContacts.get(i).name):(selectedContacts.get(i).phone.replace(" ", "").replace("-", "").replace("+88", "").replaceFirst("0088", "")));
            memberPhones += selectedContacts.get(i).phone.replace(" ", "").replace("-", "").replace("+88", "").replaceFirst("0088", "");

            // Commas go only between entries, so neither string ends with a comma.
            if(i < (selectedContacts.size()-1)) {
                memberNames += ",";
                memberPhones += ",";
            }
        }

        String creator = ManageGroupsActivity.getSession(activity).phoneNumber;

        ManageGroupsActivity.submitGroup(activity, groupName, creator, memberNames, memberPhones);
    }
}
