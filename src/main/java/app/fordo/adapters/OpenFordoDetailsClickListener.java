package app.fordo.adapters;

import android.content.Intent;
import android.view.View;

import app.model.FishRecord;

import com.tordevel.activities.FordoDetailsActivity;

/**
 * Opens FordoDetailsActivity. The total count extra is always 1, and the category id comes from
 * the record's stage.
 */
public class OpenFordoDetailsClickListener implements View.OnClickListener {
    public final FordoCategoryAdapter categoryAdapter;
    public final FishRecord category;

    public OpenFordoDetailsClickListener(FordoCategoryAdapter categoryAdapter, FishRecord category) {
        this.categoryAdapter = categoryAdapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(categoryAdapter.context, FordoDetailsActivity.class);
        intent.putExtra("NUMBER_OF_TOTAL_FORDOES", 1);
        intent.putExtra("FORDO_CATEGORY_ID", category.stage);
        categoryAdapter.context.startActivity(intent);
    }
}
