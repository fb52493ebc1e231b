/*
 * Turns a tapped category position into a new, prefilled item record and opens an edit dialog in
 * new-item mode. The phone number read from the private "fordo_pref" preferences becomes the
 * record's owner and modifier. The dialog's listener is a FordoDetailsClickListener that gets this
 * opener, the dialog and the original position. The dialog is shown through the dashboard
 * fragment's own fragment manager.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;

import java.util.UUID;

import app.net.ApiClient;
import app.fordo.adapters.FordoCategoryAdapter;
import app.fordo.ui.EditItemDialog;
import app.model.ItemRecord;

public class ItemDialogOpener implements FordoCategoryAdapter.CategoryClickListener {
    public final DashboardFragment fragment;

    public ItemDialogOpener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Positions 1 to 10 each map to one fixed category with its own productId. Any other position,
     * including 0 and negatives, falls to default and gets an ItemRecord with none of the fields
     * below set. The dialog is shown either way.
     */
    @Override
    public void openDefaultItem(int position) {

        // Each call creates its own dialog instance, so no state carries over from an earlier tap.
        EditItemDialog editItemDialog = new EditItemDialog();
        // newItem, item and editListener are all set on the instance before show() is
        // called.
        editItemDialog.newItem = true;

        // Any key missing from this preferences file yields the default passed to its getter.
        SharedPreferences prefs = fragment.getActivity().getSharedPreferences("fordo_pref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        prefs.getString("userid", null);
        prefs.getString("username", null);
        // Of the stored values only the phone number is used. It is copied into both ownerId and
        // modifiedBy, and both stay null if nothing is stored under "phonenumber".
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

            // The cases differ only in productId, catId, fordoCatId and name. catId and fordoCatId
            // always equal the position, e.g. position 3 gives catId 3 and "Groceries". Every other
            // field is identical across cases, so a change to one case's defaults must be repeated
            // in all ten to stay consistent.
            case 1:
                itemRecord = new ItemRecord();
                // A random UUID per call means opening the same category twice yields two records
                // with different uuids.
                itemRecord.uuid = UUID.randomUUID().toString();
                // productId is a fixed literal for each category, unlike uuid. Two items opened
                // from the same category share a productId but never a uuid.
                itemRecord.productId = "39a50b3d-8b40-4a2f-946e-db483cb496ee";
                // fordoCatId starts equal to catId.
                itemRecord.catId = 1;
                itemRecord.fordoCatId = 1;
                itemRecord.name = "Vegetable & Fruit";
                // Weight is held as the text "1.00" with unit "EA", not as a number.
                itemRecord.weight = "1.00";
                itemRecord.weightUnit = "EA";
                // Both price fields start at 0.0 and the piece count at 1.0.
                itemRecord.unitPrice = 0.0;
                itemRecord.numberOfPieces = 1.0;
                itemRecord.accumulatedPrice = 0.0;
                // These three fields start as empty strings rather than null.
                itemRecord.image = "";
                itemRecord.note = "";
                itemRecord.sharedGroupId = "";
                itemRecord.ownerId = userPhoneNumber;
                itemRecord.modifiedBy = userPhoneNumber;
                // created and modified come from two separate calls, so they can differ if the
                // clock moves between them.
                itemRecord.created = ApiClient.getCurrentDateTime();
                itemRecord.modified = ApiClient.getCurrentDateTime();
                // Every default item starts with purchased false.
                itemRecord.purchased = false;
                // Each case must end in break. Without it, control would fall into the next case,
                // replace the record and carry the next category's productId and name into the
                // dialog.
                break;
            // Position 2 follows the same pattern as case 1, differing only in its productId and
            // the name "Fish & Meat".
            case 2:
                itemRecord = new ItemRecord();
                itemRecord.uuid = UUID.randomUUID().toString();
                itemRecord.productId = "a254bc45-390b-4882-9d48-7b78f6c2ed4a";
                itemRecord.catId = 2;
                itemRecord.fordoCatId = 2;
                itemRecord.name = "Fish & Meat";
                itemRecord.weight = "1.00";
                itemRecord.weightUnit = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.numberOfPieces = 1.0;
                itemRecord.accumulatedPrice = 0.0;
                itemRecord.image = "";
                itemRecord.note = "";
                itemRecord.sharedGroupId = "";
                itemRecord.ownerId = userPhoneNumber;
                itemRecord.modifiedBy = userPhoneNumber;
                itemRecord.created = ApiClient.getCurrentDateTime();
                itemRecord.modified = ApiClient.getCurrentDateTime();
                itemRecord.purchased = false;
                break;
            // Position 3 is "Groceries" with its own productId.
            case 3:
                itemRecord = new ItemRecord();
                itemRecord.uuid = UUID.randomUUID().toString();
                itemRecord.productId = "d84d46d1-4c88-4201-a93f-3e6d1a3f5dff";
                itemRecord.catId = 3;
                itemRecord.fordoCatId = 3;
                itemRecord.name = "Groceries";
                itemRecord.weight = "1.00";
                itemRecord.weightUnit = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.numberOfPieces = 1.0;
                itemRecord.accumulatedPrice = 0.0;
                itemRecord.image = "";
                itemRecord.note = "";
                itemRecord.sharedGroupId = "";
                itemRecord.ownerId = userPhoneNumber;
                itemRecord.modifiedBy = userPhoneNumber;
                itemRecord.created = ApiClient.getCurrentDateTime();
                itemRecord.modified = ApiClient.getCurrentDateTime();
                itemRecord.purchased = false;
                break;
            // Position 4 is "Food & Meal".
            case 4:
                itemRecord = new ItemRecord();
                itemRecord.uuid = UUID.randomUUID().toString();
                itemRecord.productId = "d4dca803-01a1-4afc-b9ac-5aba338867ae";
                itemRecord.catId = 4;
                itemRecord.fordoCatId = 4;
                itemRecord.name = "Food & Meal";
                itemRecord.weight = "1.00";
                itemRecord.weightUnit = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.numberOfPieces = 1.0;
                itemRecord.accumulatedPrice = 0.0;
                itemRecord.image = "";
                itemRecord.note = "";
                itemRecord.sharedGroupId = "";
                itemRecord.ownerId = userPhoneNumber;
                itemRecord.modifiedBy = userPhoneNumber;
                itemRecord.created = ApiClient.getCurrentDateTime();
                itemRecord.modified = ApiClient.getCurrentDateTime();
                itemRecord.purchased = false;
                break;
            // Position 5 is "Medical & Medicine".
            case 5:
                itemRecord = new ItemRecord();
                itemRecord.uuid = UUID.randomUUID().toString();
                itemRecord.productId = "d619fbae-13ce-4da5-97b0-d8ff2798222f";
                itemRecord.catId = 5;
                itemRecord.fordoCatId = 5;
                itemRecord.name = "Medical & Medicine";
                itemRecord.weight = "1.00";
                itemRecord.weightUnit = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.numberOfPieces = 1.0;
                itemRecord.accumulatedPrice = 0.0;
                itemRecord.image = "";
                itemRecord.note = "";
                itemRecord.sharedGroupId = "";
                itemRecord.ownerId = userPhoneNumber;
                itemRecord.modifiedBy = userPhoneNumber;
                itemRecord.created = ApiClient.getCurrentDateTime();
                itemRecord.modified = ApiClient.getCurrentDateTime();
                itemRecord.purchased = false;
                break;
            // Position 6 is "Travel & Transport".
            case 6:
                itemRecord = new ItemRecord();
                itemRecord.uuid = UUID.randomUUID().toString();
                itemRecord.productId = "e4591eeb-e3b9-4de8-8981-94f6d48a26b2";
                itemRecord.catId = 6;
                itemRecord.fordoCatId = 6;
                itemRecord.name = "Travel & Transport";
                itemRecord.weight = "1.00";
                itemRecord.weightUnit = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.numberOfPieces = 1.0;
                itemRecord.accumulatedPrice = 0.0;
                itemRecord.image = "";
                itemRecord.note = "";
                itemRecord.sharedGroupId = "";
                itemRecord.ownerId = userPhoneNumber;
                itemRecord.modifiedBy = userPhoneNumber;
                itemRecord.created = ApiClient.getCurrentDateTime();
                itemRecord.modified = ApiClient.getCurrentDateTime();
                itemRecord.purchased = false;
                break;
            // Position 7 is "Utilities & Rent".
            case 7:
                itemRecord = new ItemRecord();
                itemRecord.uuid = UUID.randomUUID().toString();
                itemRecord.productId = "2998db21-e1ef-475c-9716-ce9fd25071b9";
                itemRecord.catId = 7;
                itemRecord.fordoCatId = 7;
                itemRecord.name = "Utilities & Rent";
                itemRecord.weight = "1.00";
                itemRecord.weightUnit = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.numberOfPieces = 1.0;
                itemRecord.accumulatedPrice = 0.0;
                itemRecord.image = "";
                itemRecord.note = "";
                itemRecord.sharedGroupId = "";
                itemRecord.ownerId = userPhoneNumber;
                itemRecord.modifiedBy = userPhoneNumber;
                itemRecord.created = ApiClient.getCurrentDateTime();
                itemRecord.modified = ApiClient.getCurrentDateTime();
                itemRecord.purchased = false;
                break;
            // Position 8 is "Miscellaneous".
            case 8:
                itemRecord = new ItemRecord();
                itemRecord.uuid = UUID.randomUUID().toString();
                itemRecord.productId = "7b66a4e6-be64-4795-9627-229f51154ebd";
                itemRecord.catId = 8;
                itemRecord.fordoCatId = 8;
                itemRecord.name = "Miscellaneous";
                itemRecord.weight = "1.00";
                itemRecord.weightUnit = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.numberOfPieces = 1.0;
                itemRecord.accumulatedPrice = 0.0;
                itemRecord.image = "";
                itemRecord.note = "";
                itemRecord.sharedGroupId = "";
                itemRecord.ownerId = userPhoneNumber;
                itemRecord.modifiedBy = userPhoneNumber;
                itemRecord.created = ApiClient.getCurrentDateTime();
                itemRecord.modified = ApiClient.getCurrentDateTime();
                itemRecord.purchased = false;
                break;
            // Position 9 is "Education".
            case 9:
                itemRecord = new ItemRecord();
                itemRecord.uuid = UUID.randomUUID().toString();
                itemRecord.productId = "63658ad6-140f-48c6-9b5e-29865b33b3f7";
                itemRecord.catId = 9;
                itemRecord.fordoCatId = 9;
                itemRecord.name = "Education";
                itemRecord.weight = "1.00";
                itemRecord.weightUnit = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.numberOfPieces = 1.0;
                itemRecord.accumulatedPrice = 0.0;
                itemRecord.image = "";
                itemRecord.note = "";
                itemRecord.sharedGroupId = "";
                itemRecord.ownerId = userPhoneNumber;
                itemRecord.modifiedBy = userPhoneNumber;
                itemRecord.created = ApiClient.getCurrentDateTime();
                itemRecord.modified = ApiClient.getCurrentDateTime();
                itemRecord.purchased = false;
                break;
            // Position 10 is the highest mapped position, so position 11 already reaches the
            // default branch.
            case 10:
                itemRecord = new ItemRecord();
                itemRecord.uuid = UUID.randomUUID().toString();
                itemRecord.productId = "7492ea61-9a2b-48f9-9be1-13bbdabbbdc7";
                itemRecord.catId = 10;
                itemRecord.fordoCatId = 10;
                itemRecord.name = "Fashion";
                itemRecord.weight = "1.00";
                itemRecord.weightUnit = "EA";
                itemRecord.unitPrice = 0.0;
                itemRecord.numberOfPieces = 1.0;
                itemRecord.accumulatedPrice = 0.0;
                itemRecord.image = "";
                itemRecord.note = "";
                itemRecord.sharedGroupId = "";
                itemRecord.ownerId = userPhoneNumber;
                itemRecord.modifiedBy = userPhoneNumber;
                itemRecord.created = ApiClient.getCurrentDateTime();
                itemRecord.modified = ApiClient.getCurrentDateTime();
                itemRecord.purchased = false;
                break;
            // Unmapped positions get a bare record: no uuid, productId, name or timestamps
            // are assigned here.
            default:
                // The phone number is not copied here, so ownerId and modifiedBy are not assigned
                // for unmapped positions.
                itemRecord = new ItemRecord();
        }

        editItemDialog.item = itemRecord;

        // The listener receives the raw position, including positions that fell to the default
        // branch, along with this opener and the same dialog instance.
        editItemDialog.editListener = new FordoDetailsClickListener(this, editItemDialog, position);

        FragmentManager fragmentManager = fragment.getFragmentManager();
        // Each call adds a new dialog under the tag "DialogEditItem", so two quick taps can open
        // two dialogs with the same tag.
        editItemDialog.show(fragmentManager, "DialogEditItem");
    }


}
