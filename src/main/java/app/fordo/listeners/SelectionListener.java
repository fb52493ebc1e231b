/*
 * Keeps the details activity's own selection state in step with FastAdapter selection events for
 * product rows. On select it counts and records the ItemRecord, redraws the row and shows the
 * more-options pane. On deselect it reverses these steps and hides the pane once nothing is
 * selected, and the containsItem checks make repeated events for the same record no-ops.
 */
package app.fordo.listeners;

import android.util.Log;

import app.model.ItemRecord;

import com.tordevel.FastAdapterRelated.ItemFordoProduct;
import com.tordevel.activities.FordoDetailsActivity;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISelectionListener;

public class SelectionListener implements ISelectionListener<IItem> {
    public final FordoDetailsActivity activity;

    public SelectionListener(FordoDetailsActivity activity) {
        this.activity = activity;
    }

    public void onSelectionChanged(IItem item, boolean isChecked){
        // This is an exact class match, so subclasses of ItemFordoProduct and any other item type
        // go to the else branch and only log.
        if(item.getClass() == ItemFordoProduct.class){
            ItemFordoProduct product = (ItemFordoProduct) item;
            ItemRecord selectedItem = product.product;
            if(isChecked){
                // A second select event for a record that is already held changes neither the
                // count nor the list.
                if(!FordoDetailsActivity.containsItem(activity, selectedItem)) {
                    FordoDetailsActivity.getAndIncrementSelectedCount(activity);
                    FordoDetailsActivity.getSelectedItems(activity).add(selectedItem);

                    /*notify observers to redraw the item at which selection state change has been triggered*/
                    FordoDetailsActivity.getItemAdapter(activity).notifyAdapterItemRangeChanged((int) (product.getIdentifier() - 1), 1, null);
                    // The redraw above targets position identifier minus one, so identifier 5
                    // redraws row 4.
                    Log.d("FastAdapterSelection", "Selected");
                    /*Also show the more options pane*/
                    FordoDetailsActivity.showMoreOptionsPane(activity);
                    FordoDetailsActivity.updateSelectionSummary(activity);
                }
            }
            else {
                // A deselect for a record that was never added does nothing.
                if(FordoDetailsActivity.containsItem(activity, selectedItem)){
                    FordoDetailsActivity.getAndDecrementSelectedCount(activity);
                    FordoDetailsActivity.getSelectedItems(activity).remove(selectedItem);

                    /*notify observers to redraw the item at which selection state change has been triggered*/
                    FordoDetailsActivity.getItemAdapter(activity).notifyAdapterItemRangeChanged((int) (product.getIdentifier() - 1), 1, null);
                    Log.d("FastAdapterSelection", "Unselected");

                    FordoDetailsActivity.updateSelectionSummary(activity);
                    // The pane hides only when the count reaches zero, so going from 2 selected to
                    // 1 keeps it open.
                    if(FordoDetailsActivity.getSelectedCount(activity) == 0){
                        FordoDetailsActivity.hideMoreOptionsPaneFor(activity);
                    }
                }
            }
        }
        else {
            // Any item that is not an ItemFordoProduct only writes this debug line.
            Log.d("FastAdapterSelection", "Others selected");
        }
    }
}
