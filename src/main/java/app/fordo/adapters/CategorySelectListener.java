package app.fordo.adapters;

import android.view.View;

import app.chat.ItemDialogOpener;
import app.model.FishRecord;

/**
 * The adapter's categoryListener must be an ItemDialogOpener, otherwise the cast throws. The
 * record's stage is passed on.
 */
public class CategorySelectListener implements View.OnClickListener {
    public final FordoCategoryAdapter activity;
    public final FishRecord category;

    public CategorySelectListener(FordoCategoryAdapter activity, FishRecord category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        FordoCategoryAdapter.CategoryClickListener listener = this.activity.categoryListener;
        ((ItemDialogOpener) listener).openDefaultItem(category.catId);
    }
}
