package app.fordo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import app.model.FishRecord;
import app.model2.EmptyModel;
import common.glide.GlideRequest;
import common.glide.GlideRequests;
import app.utils.AppUtils;

/**
 * Adapter over a mixed list. FishRecord entries render as category rows. Every other entry renders
 * as the add-category row and must be an EmptyModel, or binding throws ClassCastException.
 */
public class FordoCategoryAdapter extends RecyclerView.Adapter {

  public Context context;
  public List<Object> categories;
  public CategoryClickListener categoryListener;

  public FordoCategoryAdapter(Context context, List<Object> categories) {
    this.categories = categories;
    this.context = context;
  }

  @Override public int getItemCount() {
    return categories.size();
  }

  /**
   * Type 0 is a FishRecord row and 1 is everything else; onCreateViewHolder and onBindViewHolder
   * rely on this same split.
   */
  @Override public int getItemViewType(int position) {
    Object item = categories.get(position);
    return item instanceof FishRecord ? 0 : 1;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    if (viewType == 0) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_fordo_category, null);
      // Without a parent at inflation the root gets no layout params from XML, so full width and
      // wrap-content height are set explicitly.
      view.setLayoutParams(layoutParams);
      return new CategoryHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_add_fordo_category, null);
      view.setLayoutParams(layoutParams);
      return new AddCategoryHolder(view);
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    boolean notCategory = !(categories.get(position) instanceof FishRecord);
    if (notCategory) {
      EmptyModel addItem = (EmptyModel) categories.get(position);
      AddCategoryHolder holder = (AddCategoryHolder) viewHolder;
      holder.addButton.setOnClickListener(new AddNewFordoClickListener(this));
      holder.overlayView.setOnClickListener(new NoOpClickListener(this));
      return;
    }

    FishRecord category = (FishRecord) categories.get(position);
    CategoryHolder holder = (CategoryHolder) viewHolder;

    holder.container.setOnClickListener(new OpenFordoDetailsClickListener(this, category));

    // The first category has no selectable indicator
    if (position == 0) holder.indicatorView.setVisibility(View.GONE);
    else {
      // Visibility is reset on every bind because holders are recycled; a holder last used at
      // position 0 would otherwise stay hidden.
      holder.indicatorView.setVisibility(View.VISIBLE);
      holder.indicatorView.setOnClickListener(new CategorySelectListener(this, category));
    }

    holder.titleView.setText(category.name);
    GlideRequest<Drawable> requestBuilder = common.glide.GlideApp.with(context).load(category.kind);
    AppUtils.applyPlaceholders(R.drawable.ic_fordo, R.drawable.ic_fordo, requestBuilder);
    requestBuilder.into(holder.iconView);
    holder.unhandledView.setText(String.valueOf(category.health));

    // Pattern "#" with HALF_UP prints a whole number, so a weight of 12.5 shows as "13 Tk" and
    // 12.4 as "12 Tk".
    DecimalFormat df = new DecimalFormat("#");
    df.setRoundingMode(RoundingMode.HALF_UP);
    holder.expenseView.setText(String.format(Locale.US, "%s%s", df.format(category.weight), " Tk"));

    // history needs at least three ints, read as red, green and blue, each expected in 0..255; a
    // shorter array throws.
    int[] history = category.history;
    int color = Color.rgb(history[0], history[1], history[2]);
    holder.indicatorView.setBackgroundColor(color);
  }

  public static class CategoryHolder extends RecyclerView.ViewHolder {
    public View container, indicatorView;
    public AppCompatImageView iconView;
    public AppCompatTextView titleView, unhandledView, expenseView;

    public CategoryHolder(View view) {
      super(view);
      container = view.findViewById(R.id.fordoListItemView);
      iconView = view.findViewById(R.id.fordoImage);
      titleView = view.findViewById(R.id.fordoTitle);
      expenseView = view.findViewById(R.id.fordoExpense);
      unhandledView = view.findViewById(R.id.fordoUnhandledItems);
      indicatorView = view.findViewById(R.id.fordoIndicatorColor);
    }
  }

  public static class AddCategoryHolder extends RecyclerView.ViewHolder {
    public View addButton, overlayView;

    public AddCategoryHolder(View view) {
      super(view);
      addButton = view.findViewById(R.id.fordoAddNewCategory);
      overlayView = view.findViewById(R.id.flAddGrayOverlay);
    }
  }

  public interface CategoryClickListener {
    void openDefaultItem(int position);
  }
}
