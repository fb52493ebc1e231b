/*
 * Full-screen dialog for editing one item's note, quantity, measurement, unit price and total,
 * then saving it through ItemStore. The caller sets item and newItem before the view is built.
 * Quantity, unit price and total are kept consistent by three text watchers and the focus
 * listeners, which call the static update methods here. Each handler removes all watchers before
 * writing a field and the update methods re-add them, so the dialog's own writes do not loop back
 * through a watcher. The two save buttons differ in whether the item is marked purchased.
 */
package app.fordo.ui;

import app.utils.AppUtils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.net.ApiClient;
import app.chat.FordoDetailsClickListener;
import app.model.ItemRecord;
import app.sync.AppPreferences;
import app.sync.ItemStore;
import com.tordevel.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditItemDialog extends android.support.v4.app.DialogFragment implements View.OnClickListener {

    public View rootView;
    public OnEditListener editListener;

    public AppCompatImageView backButton;
    public AppCompatTextView itemNameView;
    public AppCompatEditText noteInput, quantityInput,
            measurementInput, unitPriceInput, totalPriceInput;
    public AppCompatButton cancelButton, saveAndDoneButton, saveButton;

    /**
     * Created in onCreateView; supplies the phone number and token used when saving.
     */
    public AppPreferences userSession;
    /**
     * Must be set before onCreateView, which reads its fields. The save buttons write the edits
     * back into this same object before sending it.
     */
    public ItemRecord item;
    /**
     * Chooses ItemStore.addItems when true and uploadItems when false at save time.
     */
    public boolean newItem;
    /**
     * These three are created in onCreateView and set to null in onDismiss; addWatchers and
     * removeWatchers attach and detach them.
     */
    public TextWatcher quantityWatcher;
    public TextWatcher unitPriceWatcher;
    public TextWatcher totalPriceWatcher;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen style; cancelable, so the system back action closes the dialog.
        setStyle(STYLE_NORMAL, R.style.FullDialog);
        this.setCancelable(true);
    }

    public EditItemDialog() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.rootView = inflater.inflate(R.layout.dialog_edit_item, container, false);
        this.userSession = new AppPreferences(this.getContext());

        this.backButton = this.rootView.findViewById(R.id.btnBackToProductItemDetails);
        this.itemNameView = this.rootView.findViewById(R.id.tvItemName);
        this.noteInput = this.rootView.findViewById(R.id.etNote);
        this.quantityInput = this.rootView.findViewById(R.id.etQuantity);
        this.measurementInput = this.rootView.findViewById(R.id.etMeasurement);
        this.unitPriceInput = this.rootView.findViewById(R.id.etUnitPrice);
        this.totalPriceInput = this.rootView.findViewById(R.id.etTotalPrice);
        this.cancelButton = this.rootView.findViewById(R.id.btnCancel);
        this.saveAndDoneButton = this.rootView.findViewById(R.id.btnSaveAndDone);
        this.saveButton = this.rootView.findViewById(R.id.btnSave);

            /* set focus listener on the text fields to create a calculator feel*/
        this.quantityInput.setOnFocusChangeListener(new ValueFocusListener(this));
        this.unitPriceInput.setOnFocusChangeListener(new UnitPriceFocusListener(this));
        // The total field gets a QuantityFocusListener, which on focus loss re-reads the quantity
        // field and recomputes the total.
        this.totalPriceInput.setOnFocusChangeListener(new QuantityFocusListener(this));

        this.backButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.saveAndDoneButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);

        // item must be non-null here. The total shown is derived, not read from the item: 2 pieces
        // at 1.5 show "3.0".
        String itemName = this.item.name;
        String note = this.item.note;
        double quantity = this.item.numberOfPieces;
        String measurement = this.item.weightUnit;
        double unitPrice = this.item.unitPrice;
        double totalPrice = unitPrice * quantity;

        this.itemNameView.setText(itemName);
        this.noteInput.setText(note);
        // String.valueOf on a double always shows a decimal part, so 2 becomes "2.0".
        this.quantityInput.setText(String.valueOf(quantity));
        this.measurementInput.setText(measurement);
        this.unitPriceInput.setText(String.valueOf(unitPrice));
        this.totalPriceInput.setText(String.valueOf(totalPrice));

        this.quantityWatcher = new QuantityWatcher(this);
        this.unitPriceWatcher = new UnitPriceWatcher(this);
        this.totalPriceWatcher = new TotalPriceWatcher(this);
        // Watchers are attached only after the initial setText calls, so prefilling the fields
        // does not trigger a recompute.
        this.addWatchers();

        // initiate focus on quantity field
        this.quantityInput.requestFocus();

        return this.rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btnCancel:
                this.dismiss();
                break;

            case R.id.btnBackToProductItemDetails:
                this.dismiss();
                break;

            case R.id.btnSaveAndDone: {
                // save the edited item as done, then notify the listener or close the dialog
                String phoneNumber = this.userSession.phoneNumber;
                String token = this.userSession.token;
                // sharedGroupId must be non-null; an empty one is sent as the group id "empty".
                String groupId = (this.item.sharedGroupId.equals("")) ? "empty" : this.item.sharedGroupId;

                // Validation runs before any field of item changes, so a rejected save leaves item
                // untouched and the dialog open.
                if (!EditItemDialog.holdsNumbers(this)) {
                    AppUtils.showToast(this, "Quantity and prices must be numbers", Toast.LENGTH_SHORT);
                    break;
                }
                String note = AppUtils.textOf(this.noteInput);
                // parseDouble throws NumberFormatException on text that is not a number. Each of
                // these three fields holds one, as checked above.
                double quantity = Double.parseDouble(this.quantityInput.getText().toString().trim());
                String measurement = AppUtils.textOf(this.measurementInput);
                double unitPrice = Double.parseDouble(this.unitPriceInput.getText().toString().trim());
                double totalPrice = Double.parseDouble(this.totalPriceInput.getText().toString().trim());

                String sharedWith = phoneNumber;
                // The current date from ApiClient becomes purchasedDate, and the user's own phone
                // number becomes purchasedBy.
                String shareId = ApiClient.getCurrentDate();

                this.item.note = note;
                this.item.numberOfPieces = quantity;
                this.item.weightUnit = measurement;
                this.item.unitPrice = unitPrice;
                this.item.accumulatedPrice = totalPrice;
                this.item.modifiedBy = phoneNumber;
                this.item.modified = ApiClient.getCurrentDateTime();
                // Save-and-done marks the item purchased; the plain Save button clears these three
                // fields instead.
                this.item.purchased = true;
                this.item.purchasedBy = sharedWith;
                this.item.purchasedDate = shareId;

                // The store calls take a list, so the single item is wrapped in one.
                List<ItemRecord> items = new ArrayList<>();
                items.add(this.item);

                // Both branches pass the same token and group id; only the store method differs.
                if(isNewItem()) {
                    ItemStore.getInstance().addItems(token, groupId, items);
                } else {
                    ItemStore.getInstance().uploadItems(token, groupId, items);
                }
                // With a listener set, the dialog calls onItemSaved instead of closing. The listener
                // must be a FordoDetailsClickListener.
                if(this.editListener != null) {
                    ((FordoDetailsClickListener) this.editListener).onItemSaved();
                } else {
                    this.dismiss();
                }
                break;
            }

            // Same steps as save-and-done, except purchased is set false and purchasedBy and
            // purchasedDate are cleared.
            case R.id.btnSave: {
                // save the edited item, then notify the listener or close the dialog
                String phoneNumber = this.userSession.phoneNumber;
                String token = this.userSession.token;
                String groupId = (this.item.sharedGroupId.equals("")) ? "empty" : this.item.sharedGroupId;

                if (!EditItemDialog.holdsNumbers(this)) {
                    AppUtils.showToast(this, "Quantity and prices must be numbers", Toast.LENGTH_SHORT);
                    break;
                }
                String note = AppUtils.textOf(this.noteInput);
                double quantity = Double.parseDouble(this.quantityInput.getText().toString().trim());
                String measurement = AppUtils.textOf(this.measurementInput);
                double unitPrice = Double.parseDouble(this.unitPriceInput.getText().toString().trim());
                double totalPrice = Double.parseDouble(this.totalPriceInput.getText().toString().trim());

                this.item.note = note;
                this.item.numberOfPieces = quantity;
                this.item.weightUnit = measurement;
                this.item.unitPrice = unitPrice;
                this.item.accumulatedPrice = totalPrice;
                this.item.modifiedBy = phoneNumber;
                this.item.modified = ApiClient.getCurrentDateTime();
                this.item.purchased = false;
                this.item.purchasedBy = "";
                this.item.purchasedDate = "";

                List<ItemRecord> items = new ArrayList<>();
                items.add(this.item);

                if(isNewItem()) {
                    ItemStore.getInstance().addItems(token, groupId, items);
                } else {
                    ItemStore.getInstance().uploadItems(token, groupId, items);
                }
                if(this.editListener != null) {
                    ((FordoDetailsClickListener) this.editListener).onItemSaved();
                } else {
                    this.dismiss();
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // remove all the watchers and set them to null
        this.quantityInput.removeTextChangedListener(this.quantityWatcher);
        this.unitPriceInput.removeTextChangedListener(this.unitPriceWatcher);
        this.totalPriceInput.removeTextChangedListener(this.totalPriceWatcher);
        this.quantityWatcher = null;
        this.unitPriceWatcher = null;
        this.totalPriceWatcher = null;
        super.onDismiss(dialog);
    }

    /**
     * Puts the total price in the total price field by multiplying the unit price by the quantity
     * @param dialog dialog holding the fields
     * @param unitPrice unit price to be used in the multiply
     */
    public static void updateTotalFromQuantity(EditItemDialog dialog, double unitPrice) {
        // Moves the cursor to the end of the unit price field. The quantity is re-read from its
        // field, so non-numeric text throws NumberFormatException before addWatchers runs. The
        // watchers catch that and call refreshWatchers.
        dialog.unitPriceInput.setSelection(dialog.unitPriceInput.getText().length());
        double quantity = Double.parseDouble(dialog.quantityInput.getText().toString().trim());
        DecimalFormat df = new DecimalFormat("##.00");
        double totalPrice = unitPrice * quantity;
        // Locale.US keeps a dot as decimal separator, so parseDouble can read the text back. %.1f
        // rounds half up to one place: 1.25 × 3 = 3.75 shows as "3.8".
        dialog.totalPriceInput.setText( String.format(Locale.US, "%.1f", totalPrice));
        // Re-attaches all three watchers, which the callers removed before calling.
        dialog.addWatchers();
    }

    /**
     * Puts the unit price in the unit price field by dividing the total by the quantity
     * @param dialog dialog holding the fields
     * @param lineTotal total price to be used in the divide
     */
    public static void updateUnitPriceFromTotal(EditItemDialog dialog, double lineTotal) {
        // Moves the cursor to the end of the total field.
        dialog.totalPriceInput.setSelection(dialog.totalPriceInput.getText().length());
        double quantity = Double.parseDouble(dialog.quantityInput.getText().toString().trim());

        // A zero quantity would make the division give Infinity or NaN, so the total is copied as
        // the unit price. Total 10 with quantity 0 gives "10.0"; with quantity 4 it gives "2.5".
        if (quantity == 0) {
            dialog.unitPriceInput.setText(String.valueOf(lineTotal));
        } else {
            dialog.unitPriceInput.setText(String.format(Locale.US, "%.1f", lineTotal / quantity));
        }
        dialog.addWatchers();
    }

    /**
     * Puts the total price in the total price field by multiplying the quantity by the unit price
     * @param dialog dialog holding the fields
     * @param quantity quantity to be used in the multiply
     */
    public static void updateTotalFromUnitPrice(EditItemDialog dialog, double quantity) {
        // Moves the cursor to the end of the quantity field. The unit price is read from its own
        // field, so non-numeric text there throws before the watchers are re-added.
        dialog.quantityInput.setSelection(dialog.quantityInput.getText().length());
        double totalPrice = Double.parseDouble(dialog.unitPriceInput.getText().toString().trim()) * quantity;
        dialog.totalPriceInput.setText(String.format(Locale.US, "%.1f", totalPrice));
        dialog.addWatchers();
    }

    /**
     * Whether quantity, unit price and total each hold a number that the save buttons can read.
     */
    public static boolean holdsNumbers(EditItemDialog dialog) {
        // Double.parseDouble also accepts forms such as "1e3" or "NaN", and those pass this check.
        try {
            Double.parseDouble(dialog.quantityInput.getText().toString().trim());
            Double.parseDouble(dialog.unitPriceInput.getText().toString().trim());
            Double.parseDouble(dialog.totalPriceInput.getText().toString().trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isNewItem() {
        return this.newItem;
    }

    /**
     * Expected to follow removeWatchers, since addTextChangedListener does not check whether a
     * watcher is already present.
     */
    public final void addWatchers() {
        this.quantityInput.addTextChangedListener(this.quantityWatcher);
        this.unitPriceInput.addTextChangedListener(this.unitPriceWatcher);
        this.totalPriceInput.addTextChangedListener(this.totalPriceWatcher);
    }

    /**
     * Called by each watcher and focus listener shown before the dialog writes a field, so those
     * writes do not re-enter the watchers.
     */
    public static void removeWatchers(EditItemDialog dialog) {
        dialog.quantityInput.removeTextChangedListener(dialog.quantityWatcher);
        dialog.unitPriceInput.removeTextChangedListener(dialog.unitPriceWatcher);
        dialog.totalPriceInput.removeTextChangedListener(dialog.totalPriceWatcher);
    }

    /**
     * Same as addWatchers; the listeners use it on paths that write nothing.
     */
    public static void refreshWatchers(EditItemDialog dialog) {
        dialog.addWatchers();
    }

    /**
     * Static accessors the watchers and focus listeners use to reach the fields.
     */
    public static AppCompatEditText getQuantityInput(EditItemDialog dialog) {
        return dialog.quantityInput;
    }

    public static AppCompatEditText getUnitPriceInput(EditItemDialog dialog) {
        return dialog.unitPriceInput;
    }

    public static AppCompatEditText getTotalPriceInput(EditItemDialog dialog) {
        return dialog.totalPriceInput;
    }

    /**
     * Declares no methods; the save buttons reach the listener's callback through a cast.
     */
    public interface OnEditListener {
    }
}
