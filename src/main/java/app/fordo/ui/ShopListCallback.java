package app.fordo.ui;

import android.widget.Toast;

import java.io.IOException;

import app.utils.AppUtils;
import i.S;
import k.b_2;
import k.d_2;
import k.u;

/**
 * Hands the partner-shop response body to PartnerShopDialog.
 */
public class ShopListCallback implements d_2<S> {
    public final PartnerShopDialog owner;

    public ShopListCallback(PartnerShopDialog partnerShopDialog) {
        this.owner = partnerShopDialog;
    }

    @Override
    public void a(b_2<S> call, u<S> response) {
        try {
            // If reading the body throws IOException, nothing reaches the dialog; the error is
            // only printed.
            String partnerShops = response.b.e();
            PartnerShopDialog.parseShops(owner, partnerShops);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(b_2<S> call, Throwable t) {
        // Network failures show a toast asking the user to retry.
        AppUtils.showToast(owner, "Server is busy! Try again in a few moments", Toast.LENGTH_SHORT);
    }
}
