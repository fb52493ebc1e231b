package app.fordo.adapters;

import android.view.View;

import app.chat.ItemDialogOpener;
import app.model.FishRecord;

/**
 * The adapter's categoryListener must be an ItemDialogOpener, otherwise the cast throws. The
 * record's stage is passed on.
 */
public class CategorySelectListener implements View.OnClickListener {
    public final FordoCategoryAdapter categoryAdapter;
    public final FishRecord category;

    public CategorySelectListener(FordoCategoryAdapter categoryAdapter, FishRecord category) {
        this.categoryAdapter = categoryAdapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        FordoCategoryAdapter.CategoryClickListener listener = this.categoryAdapter.categoryListener;
        ((ItemDialogOpener) listener).openDefaultItem(category.stage);
    }
}
