/*
 * ButterKnife view binding for the date-header holder. The constructor finds five views in the
 * source view by id and stores them in the holder's fields. unbind nulls those fields and drops
 * the holder reference.
 */
package com.tordevel.FastAdapterRelated;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.tordevel.R;

public class ItemFordoDateHeader$ViewHolder_ViewBinding implements Unbinder {
    private ItemFordoDateHeader.ViewHolder target;

    public ItemFordoDateHeader$ViewHolder_ViewBinding(ItemFordoDateHeader.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted field name goes into that error message.
        target.date = Utils.findRequiredViewAsType(source, R.id.tvDateMonth, "field 'date'", AppCompatTextView.class);
        target.totalItems = Utils.findRequiredViewAsType(source, R.id.tvTotalItems, "field 'totalItems'", AppCompatTextView.class);
        target.totalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'totalAmount'", AppCompatTextView.class);
        target.btnCollapseHeader = Utils.findRequiredViewAsType(source, R.id.btnCollapseHeader, "field 'btnCollapseHeader'", AppCompatImageView.class);
        target.btnExpandHeader = Utils.findRequiredViewAsType(source, R.id.btnExpandHeader, "field 'btnExpandHeader'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        ItemFordoDateHeader.ViewHolder target = this.target;
        // A second unbind throws here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date = null;
        target.totalItems = null;
        target.totalAmount = null;
        target.btnCollapseHeader = null;
        target.btnExpandHeader = null;
    }
}
