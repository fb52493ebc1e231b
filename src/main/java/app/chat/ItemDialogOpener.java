package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.util.UUID;

import app.net.ApiClient;
import app.fordo.adapters.FordoCategoryAdapter;
import app.fordo.ui.EditItemDialog;
import app.model.ItemRecord;

/**
 * Category click listener that opens an EditItemDialog holding a freshly built item for the tapped
 * category.
 */
public class ItemDialogOpener implements FordoCategoryAdapter.CategoryClickListener {
    public final DashboardFragment fragment;

    public ItemDialogOpener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Positions 1 to 10 each map to one fixed category with its own familyId. Any other position,
     * including 0 and negatives, falls to default and gets an ItemRecord with none of the fields
     * below set. The dialog is shown either way.
     */
    @Override
    public void openDefaultItem(int position) {

        EditItemDialog editItemDialog = new EditItemDialog();
        // newItem, itemRecord and editListener are all set on the instance before show() is
        // called.
        editItemDialog.newItem = true;

        // getActivity() returns null once the fragment is detached, so a click arriving then
        // throws NullPointerException here.
        SharedPreferences prefs = fragment.getActivity().getSharedPreferences("fordo_pref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        prefs.getString("userid", null);
        prefs.getString("username", null);
        // Of the stored values only the phone number is used. It is copied into both deviceId and
        // assignedTo, and both stay null if nothing is stored under "phonenumber".
        String userPhoneNumber = prefs.getString("phonenumber", null);
        prefs.getString("email", null);
        prefs.getString("password", null);
        prefs.getString("defaultfamilyid", null);
        prefs.getString("token", null);
        prefs.getString("selectedfordo", null);
        prefs.getBoolean("userlogstatus", false);
        prefs.getBoolean("accountkitlogin", false);
        prefs.getBoolean("registered", false);
        prefs.getBoolean("varified", false);
        prefs.getBoolean("firstlogin", true);
        prefs.getBoolean("productupdateavailable", false);
        prefs.getString("productlastupdatedat", null);
        prefs.getBoolean("defaultcategories", false);
        prefs.getBoolean("defaultproducts", false);
        prefs.getString("mqttchannel", "");
        prefs.getString("fcminstanceid", null);

        prefs.getBoolean("fordoitemsloaded", false);
        prefs.getBoolean("fordoitemssyncflag", false);
        prefs.getString("fordolastsyncdate", "");
        prefs.getString("fordogrouptosync", "");
        prefs.getBoolean("fordogroupsloaded", false);

        ItemRecord itemRecord;
        switch (position) {

            // The cases differ only in familyId, cat, prevcat and category. cat and prevcat always
            // equal the position, e.g. position 3 gives cat 3 and "Groceries". Every other field
            // is identical across cases, so a change to one case's defaults must be repeated in
            // all ten to stay consistent.
            case 1:
                itemRecord = new ItemRecord();
                // A random UUID per call means opening the same category twice yields two records
                // with different itemIds.
                itemRecord.itemId = UUID.randomUUID().toString();
                itemRecord.familyId = "39a50b3d-8b40-4a2f-946e-db483cb496ee";
                // prevcat starts equal to cat.
                itemRecord.prevcat = 1;
                itemRecord.cat = 1;
                itemRecord.category = "Vegetable & Fruit";
                itemRecord.source = "1.00";
                itemRecord.uomCode = "EA";
                // Price and value start at zero. The unit factor is 1.0 with the "EA" unit code.
                itemRecord.unitPrice = 0.0;
                itemRecord.uomFactor = 1.0;
                itemRecord.value = 0.0;
                itemRecord.textDescription = "";
                itemRecord.details = "";
                itemRecord.accpassword = "";
                itemRecord.deviceId = userPhoneNumber;
                itemRecord.assignedTo = userPhoneNumber;
                // getCurrentDateTime() is called separately for create and update, so the two
                // values can differ if the clock advances between the calls.
                itemRecord.createDatetime = ApiClient.getCurrentDateTime();
                itemRecord.updateDatetime = ApiClient.getCurrentDateTime();
                // Every default item starts with activeStatus false.
                itemRecord.activeStatus = false;
                break;
            case 2:
                itemRecord = new ItemRecord();
                itemRecord.itemId = UUID.randomUUID().toString();
                itemRecord.familyId = "a254bc45-390b-4882-9d48-7b78f6c2ed4a";
                itemRecord.prevcat = 2;
                itemRecord.cat = 2;
                itemRecord.category = "Fish & Meat";
                itemRecord.source = "1.00";
                itemRecord.uomCode = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.uomFactor = 1.0;
                itemRecord.value = 0.0;
                itemRecord.textDescription = "";
                itemRecord.details = "";
                itemRecord.accpassword = "";
                itemRecord.deviceId = userPhoneNumber;
                itemRecord.assignedTo = userPhoneNumber;
                itemRecord.createDatetime = ApiClient.getCurrentDateTime();
                itemRecord.updateDatetime = ApiClient.getCurrentDateTime();
                itemRecord.activeStatus = false;
                break;
            case 3:
                itemRecord = new ItemRecord();
                itemRecord.itemId = UUID.randomUUID().toString();
                itemRecord.familyId = "d84d46d1-4c88-4201-a93f-3e6d1a3f5dff";
                itemRecord.prevcat = 3;
                itemRecord.cat = 3;
                itemRecord.category = "Groceries";
                itemRecord.source = "1.00";
                itemRecord.uomCode = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.uomFactor = 1.0;
                itemRecord.value = 0.0;
                itemRecord.textDescription = "";
                itemRecord.details = "";
                itemRecord.accpassword = "";
                itemRecord.deviceId = userPhoneNumber;
                itemRecord.assignedTo = userPhoneNumber;
                itemRecord.createDatetime = ApiClient.getCurrentDateTime();
                itemRecord.updateDatetime = ApiClient.getCurrentDateTime();
                itemRecord.activeStatus = false;
                break;
            case 4:
                itemRecord = new ItemRecord();
                itemRecord.itemId = UUID.randomUUID().toString();
                itemRecord.familyId = "d4dca803-01a1-4afc-b9ac-5aba338867ae";
                itemRecord.prevcat = 4;
                itemRecord.cat = 4;
                itemRecord.category = "Food & Meal";
                itemRecord.source = "1.00";
                itemRecord.uomCode = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.uomFactor = 1.0;
                itemRecord.value = 0.0;
                itemRecord.textDescription = "";
                itemRecord.details = "";
                itemRecord.accpassword = "";
                itemRecord.deviceId = userPhoneNumber;
                itemRecord.assignedTo = userPhoneNumber;
                itemRecord.createDatetime = ApiClient.getCurrentDateTime();
                itemRecord.updateDatetime = ApiClient.getCurrentDateTime();
                itemRecord.activeStatus = false;
                break;
            case 5:
                itemRecord = new ItemRecord();
                itemRecord.itemId = UUID.randomUUID().toString();
                itemRecord.familyId = "d619fbae-13ce-4da5-97b0-d8ff2798222f";
                itemRecord.prevcat = 5;
                itemRecord.cat = 5;
                itemRecord.category = "Medical & Medicine";
                itemRecord.source = "1.00";
                itemRecord.uomCode = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.uomFactor = 1.0;
                itemRecord.value = 0.0;
                itemRecord.textDescription = "";
                itemRecord.details = "";
                itemRecord.accpassword = "";
                itemRecord.deviceId = userPhoneNumber;
                itemRecord.assignedTo = userPhoneNumber;
                itemRecord.createDatetime = ApiClient.getCurrentDateTime();
                itemRecord.updateDatetime = ApiClient.getCurrentDateTime();
                itemRecord.activeStatus = false;
                break;
            case 6:
                itemRecord = new ItemRecord();
                itemRecord.itemId = UUID.randomUUID().toString();
                itemRecord.familyId = "e4591eeb-e3b9-4de8-8981-94f6d48a26b2";
                itemRecord.prevcat = 6;
                itemRecord.cat = 6;
                itemRecord.category = "Travel & Transport";
                itemRecord.source = "1.00";
                itemRecord.uomCode = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.uomFactor = 1.0;
                itemRecord.value = 0.0;
                itemRecord.textDescription = "";
                itemRecord.details = "";
                itemRecord.accpassword = "";
                itemRecord.deviceId = userPhoneNumber;
                itemRecord.assignedTo = userPhoneNumber;
                itemRecord.createDatetime = ApiClient.getCurrentDateTime();
                itemRecord.updateDatetime = ApiClient.getCurrentDateTime();
                itemRecord.activeStatus = false;
                break;
            case 7:
                itemRecord = new ItemRecord();
                itemRecord.itemId = UUID.randomUUID().toString();
                itemRecord.familyId = "2998db21-e1ef-475c-9716-ce9fd25071b9";
                itemRecord.prevcat = 7;
                itemRecord.cat = 7;
                itemRecord.category = "Utilities & Rent";
                itemRecord.source = "1.00";
                itemRecord.uomCode = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.uomFactor = 1.0;
                itemRecord.value = 0.0;
                itemRecord.textDescription = "";
                itemRecord.details = "";
                itemRecord.accpassword = "";
                itemRecord.deviceId = userPhoneNumber;
                itemRecord.assignedTo = userPhoneNumber;
                itemRecord.createDatetime = ApiClient.getCurrentDateTime();
                itemRecord.updateDatetime = ApiClient.getCurrentDateTime();
                itemRecord.activeStatus = false;
                break;
            case 8:
                itemRecord = new ItemRecord();
                itemRecord.itemId = UUID.randomUUID().toString();
                itemRecord.familyId = "7b66a4e6-be64-4795-9627-229f51154ebd";
                itemRecord.prevcat = 8;
                itemRecord.cat = 8;
                itemRecord.category = "Miscellaneous";
                itemRecord.source = "1.00";
                itemRecord.uomCode = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.uomFactor = 1.0;
                itemRecord.value = 0.0;
                itemRecord.textDescription = "";
                itemRecord.details = "";
                itemRecord.accpassword = "";
                itemRecord.deviceId = userPhoneNumber;
                itemRecord.assignedTo = userPhoneNumber;
                itemRecord.createDatetime = ApiClient.getCurrentDateTime();
                itemRecord.updateDatetime = ApiClient.getCurrentDateTime();
                itemRecord.activeStatus = false;
                break;
            case 9:
                itemRecord = new ItemRecord();
                itemRecord.itemId = UUID.randomUUID().toString();
                itemRecord.familyId = "63658ad6-140f-48c6-9b5e-29865b33b3f7";
                itemRecord.prevcat = 9;
                itemRecord.cat = 9;
                itemRecord.category = "Education";
                itemRecord.source = "1.00";
                itemRecord.uomCode = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.uomFactor = 1.0;
                itemRecord.value = 0.0;
                itemRecord.textDescription = "";
                itemRecord.details = "";
                itemRecord.accpassword = "";
                itemRecord.deviceId = userPhoneNumber;
                itemRecord.assignedTo = userPhoneNumber;
                itemRecord.createDatetime = ApiClient.getCurrentDateTime();
                itemRecord.updateDatetime = ApiClient.getCurrentDateTime();
                itemRecord.activeStatus = false;
                break;
            case 10:
                itemRecord = new ItemRecord();
                itemRecord.itemId = UUID.randomUUID().toString();
                itemRecord.familyId = "7492ea61-9a2b-48f9-9be1-13bbdabbbdc7";
                itemRecord.prevcat = 10;
                itemRecord.cat = 10;
                itemRecord.category = "Fashion";
                itemRecord.source = "1.00";
                itemRecord.uomCode = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.uomFactor = 1.0;
                itemRecord.value = 0.0;
                itemRecord.textDescription = "";
                itemRecord.details = "";
                itemRecord.accpassword = "";
                itemRecord.deviceId = userPhoneNumber;
                itemRecord.assignedTo = userPhoneNumber;
                itemRecord.createDatetime = ApiClient.getCurrentDateTime();
                itemRecord.updateDatetime = ApiClient.getCurrentDateTime();
                itemRecord.activeStatus = false;
                break;
            // Unmapped positions get a bare record: no itemId, familyId, category or timestamps
            // are assigned here.
            default:
                itemRecord = new ItemRecord();
        }

        editItemDialog.itemRecord = itemRecord;

        // The listener receives this opener, the same dialog instance and the original position,
        // including an unmapped one.
        editItemDialog.editListener = new FordoDetailsClickListener(this, editItemDialog, position);

        DialogFragment dialog = editItemDialog;
        // getFragmentManager() is the fragment's own manager. The tag "DialogEditItem" lets the
        // dialog be found by tag later.
        FragmentManager fragmentManager = fragment.getFragmentManager();
        // show() commits a fragment transaction and throws IllegalStateException if called after
        // the activity has saved its state.
        dialog.show(fragmentManager, "DialogEditItem");
    }


}
