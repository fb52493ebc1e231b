/*
 * Shop-selection listener that keeps the details activity and a partner shop dialog in public
 * final fields and declares no methods of its own.
 */
package app.fordo.listeners;

import com.tordevel.activities.FordoDetailsActivity;

import app.fordo.ui.PartnerShopDialog;

/**
 * Both references are fixed at construction and are reachable by any code holding this listener.
 */
public class FordoDetailsCallback implements PartnerShopDialog.OnShopSelectedListener {
    public final FordoDetailsActivity activity;
    public final PartnerShopDialog shopDialog;

    public FordoDetailsCallback(FordoDetailsActivity activity, PartnerShopDialog partnerShopDialog) {
        this.activity = activity;
        this.shopDialog = partnerShopDialog;
    }
}
