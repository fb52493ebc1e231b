/*
 * Handles a tap in the partner-shop list. The tapped position selects a ShopInfo from the owner
 * dialog's shop list, and the dialog's listener is cast to FordoDetailsCallback to reach the
 * activity. A toast confirms the choice, the shop id is stored on the activity, and the
 * additional-order-info dialog is then opened.
 */
package app.fordo.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tordevel.activities.FordoDetailsActivity;

import app.fordo.listeners.FordoDetailsCallback;
import app.model2.ShopInfo;

public class PartnerShopClickListener implements AdapterView.OnItemClickListener {

    public final PartnerShopDialog owner;

    public PartnerShopClickListener(PartnerShopDialog partnerShopDialog) {
        this.owner = partnerShopDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes getShops directly, so that list must hold the same items, in the same
        // order, as the adapter shown on screen.
        ShopInfo selectedShop = PartnerShopDialog.getShops(owner).get(position);
        PartnerShopDialog.OnShopSelectedListener listener = PartnerShopDialog.getListener(owner);
        String partnerShopId = selectedShop.shopId;
        FordoDetailsCallback callback = (FordoDetailsCallback) listener;
        Toast.makeText(callback.activity, "Partner Shop Selected", Toast.LENGTH_SHORT).show();

        // The shop id is stored before the next dialog opens.
        FordoDetailsActivity.setShopId(callback.activity, partnerShopId);

        FordoDetailsActivity.showAdditionalOrderInfoDialog(callback.activity, callback.shopDialog);
    }
}
