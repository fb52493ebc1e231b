/*
 * Shows a summary of one category's items for one contact group: group name, item count, total
 * cost and creation date. The view is first filled from the fragment arguments. It then registers
 * with the item store and recounts from the store's items, replacing the count and cost from the
 * arguments. Every later add, change or removal in the store triggers the same recount until the
 * view is destroyed and the fragment unregisters.
 */
package app.chat;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tordevel.R;

import app.model.ItemRecord;
import app.sync.ItemStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FordoOverviewFragment extends android.support.v4.app.Fragment implements ItemStore.ItemsListener {
    public View rootView;
    public int categoryId;
    public int totalItems;
    public double totalCost;
    public String contactGroupId;
    public String contactGroupName;
    public String dateCreated;

    // view
    public android.support.v7.widget.AppCompatTextView groupNameView;
    public android.support.v7.widget.AppCompatTextView itemCountView;
    public android.support.v7.widget.AppCompatTextView totalCostView;
    public android.support.v7.widget.AppCompatTextView dateCreatedView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_fordo_overview2, container, false);

        // get fordo overview details from bundle
        Bundle bundle = getArguments();
        // The arguments must be set before the view is created. A missing int or double key reads
        // as 0, and a missing string reads as null.
        categoryId = bundle.getInt("FORDO_CATEGORY_ID");
        contactGroupId = bundle.getString("FORDO_CONTACT_GROUP_ID");
        contactGroupName = bundle.getString("FORDO_CONTACT_GROUP_NAME");
        totalItems = bundle.getInt("FORDO_TOTAL_ITEMS");
        totalCost = bundle.getDouble("FORDO_TOTAL_COST");
        dateCreated = bundle.getString("FORDO_DATE_CREATED");

        // set text
        groupNameView = (android.support.v7.widget.AppCompatTextView) rootView.findViewById(R.id.tvGroupName);
        itemCountView = (android.support.v7.widget.AppCompatTextView) rootView.findViewById(R.id.totalItems);
        totalCostView = (android.support.v7.widget.AppCompatTextView) rootView.findViewById(R.id.totalCost);
        dateCreatedView = (android.support.v7.widget.AppCompatTextView) rootView.findViewById(R.id.fordoDateCreated);
        RelativeLayout imagesLayout = (RelativeLayout) rootView.findViewById(R.id.sharedPeopleImagesLayout);

        groupNameView.setText(contactGroupName);
        // Shows the totals from the arguments, which refreshTotals replaces a few lines below.
        itemCountView.setText(String.valueOf(getTotalItems()));
        totalCostView.setText(String.valueOf(getTotalCost()));
        dateCreatedView.setText(dateCreated);

        // Paired with the removal in onDestroyView(), so the store stops calling a fragment whose
        // view is gone.
        ItemStore.getInstance().listeners.add(this);

        // Must run after the text views are found, because refreshTotals writes to them.
        refreshTotals();

        return rootView;
    }

    /**
     * Gets fordo total cost.
     *
     * @return total cost for this fordo.
     */
    public double getTotalCost() {
        return totalCost;
    }

    /**
     * Gets fordo item count.
     *
     * @return item count for this fordo.
     */
    public int getTotalItems() {
        return totalItems;
    }

    /**
     * Each callback ignores the list it is given and recounts every item of the group from the
     * store.
     */
    @Override
    public void onItemsChanged(List<ItemRecord> items) {
        refreshTotals();
    }

    @Override
    public void onItemsRemoved(List<ItemRecord> items) {
        refreshTotals();
    }

    @Override
    public void onItemsAdded(List<ItemRecord> items) {
        refreshTotals();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Recalculate totals from stored data.
     */
    public final void refreshTotals() {
        // Counts from a new list holding the store's items for this category and group. An empty
        // result gives 0 items and 0.0 cost.
        List<ItemRecord> items = new ArrayList<>();
        items.addAll(ItemStore.getInstance().itemsForGroup(categoryId, contactGroupId));

        int numberOfItems = 0;
        double totalCost = 0.0;

        if (!items.isEmpty()) {
            ItemRecord itemRecord;

            // The update clause adds each record's price after the body has fetched it, so every
            // record is counted once and priced once. For example, prices 2.5 and 4.0 give 2 items
            // and a cost of 6.5.
            for (Iterator iterator = items.iterator(); iterator.hasNext(); totalCost += itemRecord.accumulatedPrice) {
                itemRecord = (ItemRecord)iterator.next();
                numberOfItems++;
            }
        }

        // Overwrites the fields, so the getters return the latest recount.
        totalItems = numberOfItems;
        this.totalCost = totalCost;

        // show update totals
        itemCountView.setText(String.valueOf(totalItems));
        totalCostView.setText(String.valueOf(this.totalCost));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the store's callbacks, which would otherwise write to text views that are gone.
        ItemStore.getInstance().listeners.remove(this);
    }
}
