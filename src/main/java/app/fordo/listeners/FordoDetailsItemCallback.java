/*
 * Order-info host for AdditionalOrderInfoDialog that keeps the details activity and a partner shop
 * dialog in public final fields; it declares no methods of its own.
 */
package app.fordo.listeners;

import com.tordevel.activities.FordoDetailsActivity;

import app.fordo.ui.AdditionalOrderInfoDialog;
import app.fordo.ui.PartnerShopDialog;

public class FordoDetailsItemCallback implements AdditionalOrderInfoDialog.OrderInfoHost {
    public final FordoDetailsActivity activity;
    public final PartnerShopDialog shopDialog;

    public FordoDetailsItemCallback(FordoDetailsActivity activity,
                                    PartnerShopDialog partnerShopDialog) {
        this.activity = activity;
        this.shopDialog = partnerShopDialog;
    }
}
