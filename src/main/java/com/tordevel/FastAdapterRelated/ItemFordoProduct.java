/*
 * Product row in an expandable list, built from one ItemRecord. It shows the name, rounded-up
 * prices, a category label chosen from a numeric id, weight and piece count. It also shows a
 * remote image loaded with Glide and markers for a note, purchase and selection. The adapter
 * library reads the type id, layout and holder from it, calls bindView to fill the holder from
 * product, and calls unbindView to blank the texts. A ProductClickListener created per item is
 * returned as its click listener.
 */
package com.tordevel.FastAdapterRelated;

import app.utils.AppUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import app.fordo.adapter.ProductClickListener;
import app.model.ItemRecord;

import com.tordevel.R;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;

import java.util.List;

/**
 * Product row bound from an ItemRecord. setItemRecord must run before binding, since binding reads
 * product fields directly.
 */
public class ItemFordoProduct<Parent extends IItem & IExpandable & ISubItem & IClickable>
        extends AbstractExpandableItem
{
    /**
     * Read on every bind, so a replaced record appears at the next bindView.
     */
    public ItemRecord product;

    /**
     * Made once in the instance initializer, so getOnItemClickListener returns the same object
     * each time.
     */
    public final OnClickListener<Parent> clickListener;

    {
        this.clickListener = new ProductClickListener(this);
    }

    @Override
    public int getType() {
        return R.id.product_fordo_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fordo_product;
    }

    @Override
    public OnClickListener<Parent> getOnItemClickListener() {
        return this.clickListener;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public ItemFordoProduct<Parent> setItemRecord(ItemRecord product) {
        this.product = product;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Sets the row's selected state; the itemSelected overlay further down follows the same
        // isSelected value.
        viewHolder.itemView.setSelected(isSelected());
        Context context = viewHolder.itemView.getContext();

        // show product data
        {
            viewHolder.tvItemName.setText(product.name);
            // Math.ceil returns a double, so a unit price of 12.3 shows as "13.0" and 12 shows as
            // "12.0".
            viewHolder.tvItemPrice.setText(String.valueOf(Math.ceil(product.unitPrice)));
            String category;
            // Ids 0 to 10 map to fixed English labels, and any other id, negative ones included,
            // gives an empty label; for example, 4 shows "Meal" and 11 shows nothing.
            switch (product.catId) {
                case 0:
                    category = "All";
                    break;
                case 1:
                    category = "Veg & Fruits";
                    break;
                case 2:
                    category = "Fish & Meat";
                    break;
                case 3:
                    category = "Groceries";
                    break;
                case 4:
                    category = "Meal";
                    break;
                case 5:
                    category = "Medicine";
                    break;
                case 6:
                    category = "Travel";
                    break;
                case 7:
                    category = "Utilities";
                    break;
                case 8:
                    category = "Misc.";
                    break;
                case 9:
                    category = "Education";
                    break;
                case 10:
                    category = "Fashion";
                    break;
                default:
                    category = "";
                    break;
            }
            viewHolder.tvItemCategory.setText(category);
            viewHolder.tvItemWeight.setText(product.weight);
            viewHolder.tvItemWeightUnit.setText(product.weightUnit);
            // The location text is blanked on every bind, whatever the record holds.
            viewHolder.tvItemPurchaseLocation.setText("");
            // Rounded up like the unit price, so 99.01 shows as "100.0".
            viewHolder.tvTotalAccumulatedPrice.setText(String.valueOf(Math.ceil(product.accumulatedPrice)));
            viewHolder.tvNumberOfPieces.setText(String.valueOf(product.numberOfPieces));
            // Plain string concatenation, so a null image puts the text "null" into the path.
            String image = "http://catalog.example/prod_images/" + product.image;
            //Load the product image
            com.bumptech.glide.RequestBuilder<Drawable> thumbnailRequest = Glide.with(context)
                    .load(image);

            // The same drawable is shown while the image loads and when the load fails.
            int defImg = R.drawable.ic_fordo;
            int errorDefImg = R.drawable.ic_fordo;

            // Runs before into(), which starts the load with the options set so far.
            AppUtils.applyPlaceholders(defImg, errorDefImg, thumbnailRequest);
            thumbnailRequest.into(viewHolder.ivItemImage);
            //Check and display if a comment is available
            if (product.note == null || product.note.equals("")) {
                viewHolder.ivCommentAvailable.setVisibility(View.GONE);
            } else {
                viewHolder.ivCommentAvailable.setVisibility(View.VISIBLE);
            }
            //Display unitOfMeasurement
            if (product.weightUnit != null && !product.weightUnit.equals("")) {
                //If available use the item's unit of measurement
                viewHolder.tvUnitOfMeasurement.setText(product.weightUnit);
            } else {
                //Otherwise use a placeholder marker
                viewHolder.tvUnitOfMeasurement.setText("TBD");
            }
            //Show the purchased marker if the item is purchased
            if (product.purchased) {
                // Visibility is set in both branches so a reused holder never keeps the previous
                // item's marker.
                viewHolder.itemPurchased.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemPurchased.setVisibility(View.GONE);
            }
            //Show the selection layer if item is selected
            if (isSelected()) {
                // The selection overlay is set in both branches for the same reason as the
                // purchased marker.
                viewHolder.itemSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemSelected.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder) {
        // Base cleanup runs first, then the texts are blanked. The image, markers and comment icon
        // are not reset here; bindView sets them again.
        super.unbindView(holder);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvItemName.setText(null);
        viewHolder.tvItemPrice.setText(null);
        viewHolder.tvItemCategory.setText(null);
        viewHolder.tvItemWeight.setText(null);
        viewHolder.tvItemWeightUnit.setText(null);
        viewHolder.tvItemPurchaseLocation.setText(null);
        viewHolder.tvTotalAccumulatedPrice.setText(null);
        viewHolder.tvNumberOfPieces.setText(null);
        viewHolder.tvUnitOfMeasurement.setText(null);
        // Detaches any click listener on the right part of the row; bindView does not set one.
        viewHolder.rightPartOfItem.setOnClickListener(null);
    }

    //The viewHolder used for this item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvItemName;
        public AppCompatTextView tvItemPrice;
        public AppCompatTextView tvItemCategory;
        public AppCompatTextView tvItemWeight;
        public AppCompatTextView tvItemWeightUnit;
        public AppCompatTextView tvItemPurchaseLocation;
        public AppCompatTextView tvTotalAccumulatedPrice;
        public AppCompatTextView tvNumberOfPieces;
        public AppCompatTextView tvUnitOfMeasurement;
        public AppCompatImageView ivCommentAvailable;
        public AppCompatImageView ivItemImage;
        public View itemSelected;
        public View itemPurchased;
        public View leftPartOfItem;
        public View rightPartOfItem;

        /**
         * ButterKnife.bind fills all fifteen view fields; the binding throws if any required view
         * is missing from the layout.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
