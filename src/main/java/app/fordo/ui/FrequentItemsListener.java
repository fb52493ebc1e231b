/*
 * When frequent items load, they are appended to the owner dialog's recent searches, wrapped in a
 * FrequentItemAdapter, and bound to the rvFrequentItems list with a LinearLayoutManager. Picks
 * from the list are sent to ItemSelectListener, which reaches the dialog through this object's
 * owner field.
 */
package app.fordo.ui;

import android.support.v7.widget.LinearLayoutManager;

import app.fordo.adapters.FrequentItemAdapter;
import app.model.FrequentItem;
import app.data.tasks.CategoriesCallback;

import com.tordevel.R;

import java.util.List;

public class FrequentItemsListener implements CategoriesCallback {

    public final AddProductDialog owner;

    public FrequentItemsListener(AddProductDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCategoriesLoaded(List<FrequentItem> items) {
        // This appends instead of replacing, so a second load adds the same items again.
        AddProductDialog.getRecentSearches(owner).addAll(items);

        AddProductDialog.setSuggestionAdapter(owner, new FrequentItemAdapter(
                owner.getContext(),
                AddProductDialog.getRecentSearches(owner)
        ));

        AddProductDialog.setSuggestionsView(owner, AddProductDialog.getRootView(owner).findViewById(R.id.rvFrequentItems));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(owner.getContext());
        AddProductDialog.getSuggestionsView(owner).setLayoutManager(mLayoutManager);
        AddProductDialog.getSuggestionsView(owner).setAdapter(AddProductDialog.getSuggestionAdapter(owner));
        // The listener is set after the adapter is attached, and it receives this object rather
        // than the dialog.
        AddProductDialog.getSuggestionAdapter(owner).listener = new ItemSelectListener(this);
    }


}
