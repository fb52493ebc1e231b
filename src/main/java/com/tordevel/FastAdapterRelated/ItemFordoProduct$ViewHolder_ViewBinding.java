package com.tordevel.FastAdapterRelated;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;

import c.a.a_2;

import com.tordevel.R;

public class ItemFordoProduct$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Fills each target field from source by view id. Text and image views are fetched with their
     * AppCompat class, plain views without one.
     */
    public ItemFordoProduct$ViewHolder_ViewBinding(ItemFordoProduct.ViewHolder target, View source) {
        target.tvItemName = a_2.a(source, R.id.tvItemName, "field 'tvItemName'", AppCompatTextView.class);
        target.tvItemPrice = a_2.a(source, R.id.tvItemPrice, "field 'tvItemPrice'", AppCompatTextView.class);
        target.tvItemCategory = a_2.a(source, R.id.tvItemCategory, "field 'tvItemCategory'", AppCompatTextView.class);
        target.tvItemWeight = a_2.a(source, R.id.tvItemWeight, "field 'tvItemWeight'", AppCompatTextView.class);
        target.tvItemWeightUnit = a_2.a(source, R.id.tvItemWeightUnit, "field 'tvItemWeightUnit'", AppCompatTextView.class);
        target.tvItemPurchaseLocation = a_2.a(source, R.id.tvItemPurchaseLocation, "field 'tvItemPurchaseLocation'", AppCompatTextView.class);
        target.tvTotalAccumulatedPrice = a_2.a(source, R.id.tvTotalAccumulatedPrice, "field 'tvTotalAccumulatedPrice'", AppCompatTextView.class);
        target.tvNumberOfPieces = a_2.a(source, R.id.tvNumberOfPieces, "field 'tvNumberOfPieces'", AppCompatTextView.class);
        target.tvUnitOfMeasurement = a_2.a(source, R.id.tvUnitOfMeasurement, "field 'tvUnitOfMeasurement'", AppCompatTextView.class);
        target.ivCommentAvailable = a_2.a(source, R.id.ivCommentAvailable, "field 'ivCommentAvailable'", AppCompatImageView.class);
        target.ivItemImage = a_2.a(source, R.id.ivItemImage, "field 'ivItemImage'", AppCompatImageView.class);
        // These two lookups are not assigned; the ViewHolder declares no fields for them.
        a_2.a(source, R.id.productItemView, "field 'productItemView'");
        a_2.a(source, R.id.itemPurchaseLocation, "field 'itemPurchaseLocation'");
        // The remaining four fields are plain Views, so no class argument is passed.
        target.itemSelected = a_2.a(source, R.id.itemSelected, "field 'itemSelected'");
        target.itemPurchased = a_2.a(source, R.id.itemPurchased, "field 'itemPurchased'");
        target.leftPartOfItem = a_2.a(source, R.id.leftPartOfItem, "field 'leftPartOfItem'");
        target.rightPartOfItem = a_2.a(source, R.id.rightPartOfItem, "field 'rightPartOfItem'");
    }
}
