package com.tordevel.FastAdapterRelated;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;

import c.a.a_2;

import com.tordevel.R;

public class ItemFordoDateHeader$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Fills each target field from source by view id, typed as the class given. The two image
     * buttons must exist in the header layout.
     */
    public ItemFordoDateHeader$ViewHolder_ViewBinding(ItemFordoDateHeader.ViewHolder target, View source) {
        target.date = a_2.a(source, R.id.tvDateMonth, "field 'date'", AppCompatTextView.class);
        target.totalItems = a_2.a(source, R.id.tvTotalItems, "field 'totalItems'", AppCompatTextView.class);
        target.totalAmount = a_2.a(source, R.id.tvTotalAmount, "field 'totalAmount'", AppCompatTextView.class);
        target.btnCollapseHeader = a_2.a(source, R.id.btnCollapseHeader, "field 'btnCollapseHeader'", AppCompatImageView.class);
        target.btnExpandHeader = a_2.a(source, R.id.btnExpandHeader, "field 'btnExpandHeader'", AppCompatImageView.class);
    }
}
