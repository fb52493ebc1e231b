package app.fordo.adapters;

import android.view.View;

import app.chat.ItemDialogOpener;
import app.model.CategoryRecord;

/**
 * The adapter's categoryListener must be an ItemDialogOpener, otherwise the cast throws. The
 * record's stage is passed on.
 */
public class CategorySelectListener implements View.OnClickListener {
    public final FordoCategoryAdapter activity;
    public final CategoryRecord category;

    public CategorySelectListener(FordoCategoryAdapter activity, CategoryRecord category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        FordoCategoryAdapter.CategoryClickListener listener = this.activity.categoryListener;
        ((ItemDialogOpener) listener).openDefaultItem(category.catId);
    }
}
