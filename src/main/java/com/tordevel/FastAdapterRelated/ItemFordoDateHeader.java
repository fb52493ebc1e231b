/*
 * List item that can expand, showing a date label, an item count and a total amount. The adapter
 * library reads its type id, layout and holder from it. bindView writes the three public fields
 * into the holder's text views, and unbindView clears them. Row clicks go to a
 * DateHeaderClickListener made once per item.
 */
package com.tordevel.FastAdapterRelated;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import app.fordo.adapter.DateHeaderClickListener;

import com.tordevel.R;

import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;

import java.util.List;

public class ItemFordoDateHeader<Parent extends IItem & IExpandable, SubItem extends IItem & ISubItem>
        extends AbstractExpandableItem {
    /**
     * Shown with String.valueOf, so 12.5 reads "12.5" and 10 reads "10.0".
     */
    public double totalAmountValue;
    public int totalItemCount;

    public String dateLabel;

    public final OnClickListener<ItemFordoDateHeader<Parent, SubItem>> expandHelper;

    {
        // The instance initializer runs for every new item, so getOnItemClickListener returns the
        // same listener each time.
        this.expandHelper = (new DateHeaderClickListener(this));
    }

    @Override
    public int getType() {
        // This resource id serves as the view type, so it must not equal another item type in the
        // same adapter.
        return R.id.expandable_date_header_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fordo_product_date_header;
    }

    @Override
    public OnClickListener<ItemFordoDateHeader<Parent, SubItem>> getOnItemClickListener() {
        return this.expandHelper;
    }

    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Selection is copied onto the row on every bind, because holders are reused between
        // items.
        viewHolder.itemView.setSelected(isSelected());

        // stop any running animation on the row
        {
            viewHolder.itemRoot.clearAnimation();
        }
        // set item data
        {
            // dateLabel text
            viewHolder.date.setText(dateLabel);
            // total items
            viewHolder.totalItems.setText(String.valueOf(totalItemCount));
            // total amount
            viewHolder.totalAmount.setText(String.valueOf(totalAmountValue));
        }
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder) {
        // Only the three texts are cleared; the collapse and expand images keep their state.
        super.unbindView(holder);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.date.setText(null);
        viewHolder.totalItems.setText(null);
        viewHolder.totalAmount.setText(null);
    }

    //The viewHolder used for this item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView date;
        public AppCompatTextView totalItems;
        public AppCompatTextView totalAmount;
        public AppCompatImageView btnCollapseHeader;
        public AppCompatImageView btnExpandHeader;

        public View itemRoot;

        public ViewHolder(View view) {
            super(view);
            // bind fills the five view fields; itemRoot is then set to the same root view as
            // itemView.
            ButterKnife.bind(this, view);
            this.itemRoot = view;
        }
    }
}
