/*
 * ButterKnife binding for the product row holder. The constructor looks up seventeen views by id.
 * Fifteen are stored in holder fields, with the text and image views checked against their
 * AppCompat classes; the other two are only checked for presence. unbind nulls the fifteen stored
 * fields and forgets the holder, and it may run only once.
 */
package com.tordevel.FastAdapterRelated;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.tordevel.R;

public class ItemFordoProduct$ViewHolder_ViewBinding implements Unbinder {
    private ItemFordoProduct.ViewHolder target;

    public ItemFordoProduct$ViewHolder_ViewBinding(ItemFordoProduct.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the view is missing or of the wrong class, naming the field in the
        // message, so the layout must contain every one of these ids.
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", AppCompatTextView.class);
        target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", AppCompatTextView.class);
        target.tvItemCategory = Utils.findRequiredViewAsType(source, R.id.tvItemCategory, "field 'tvItemCategory'", AppCompatTextView.class);
        target.tvItemWeight = Utils.findRequiredViewAsType(source, R.id.tvItemWeight, "field 'tvItemWeight'", AppCompatTextView.class);
        target.tvItemWeightUnit = Utils.findRequiredViewAsType(source, R.id.tvItemWeightUnit, "field 'tvItemWeightUnit'", AppCompatTextView.class);
        target.tvItemPurchaseLocation = Utils.findRequiredViewAsType(source, R.id.tvItemPurchaseLocation, "field 'tvItemPurchaseLocation'", AppCompatTextView.class);
        target.tvTotalAccumulatedPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalAccumulatedPrice, "field 'tvTotalAccumulatedPrice'", AppCompatTextView.class);
        target.tvNumberOfPieces = Utils.findRequiredViewAsType(source, R.id.tvNumberOfPieces, "field 'tvNumberOfPieces'", AppCompatTextView.class);
        target.tvUnitOfMeasurement = Utils.findRequiredViewAsType(source, R.id.tvUnitOfMeasurement, "field 'tvUnitOfMeasurement'", AppCompatTextView.class);
        target.ivCommentAvailable = Utils.findRequiredViewAsType(source, R.id.ivCommentAvailable, "field 'ivCommentAvailable'", AppCompatImageView.class);
        target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.ivItemImage, "field 'ivItemImage'", AppCompatImageView.class);
        // The results are discarded: these calls only require the two views to exist, and no
        // holder field receives them.
        Utils.findRequiredView(source, R.id.productItemView, "field 'productItemView'");
        Utils.findRequiredView(source, R.id.itemPurchaseLocation, "field 'itemPurchaseLocation'");
        // Plain View fields accept any view type, so only presence is checked.
        target.itemSelected = Utils.findRequiredView(source, R.id.itemSelected, "field 'itemSelected'");
        target.itemPurchased = Utils.findRequiredView(source, R.id.itemPurchased, "field 'itemPurchased'");
        target.leftPartOfItem = Utils.findRequiredView(source, R.id.leftPartOfItem, "field 'leftPartOfItem'");
        target.rightPartOfItem = Utils.findRequiredView(source, R.id.rightPartOfItem, "field 'rightPartOfItem'");
    }

    @Override
    public void unbind() {
        ItemFordoProduct.ViewHolder target = this.target;
        // target is nulled first, so a second call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the holder no longer refers to these views.
        target.tvItemName = null;
        target.tvItemPrice = null;
        target.tvItemCategory = null;
        target.tvItemWeight = null;
        target.tvItemWeightUnit = null;
        target.tvItemPurchaseLocation = null;
        target.tvTotalAccumulatedPrice = null;
        target.tvNumberOfPieces = null;
        target.tvUnitOfMeasurement = null;
        target.ivCommentAvailable = null;
        target.ivItemImage = null;
        target.itemSelected = null;
        target.itemPurchased = null;
        target.leftPartOfItem = null;
        target.rightPartOfItem = null;
    }
}
