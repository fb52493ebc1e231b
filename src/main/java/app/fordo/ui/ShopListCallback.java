/*
 * Retrofit callback for the partner-shop request. A response body is read as a string and passed
 * to PartnerShopDialog.parseShops. A network failure only shows a "server busy" toast through the
 * owner dialog.
 */
package app.fordo.ui;

import android.widget.Toast;

import java.io.IOException;

import app.utils.AppUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopListCallback implements Callback<ResponseBody> {
    public final PartnerShopDialog owner;

    public ShopListCallback(PartnerShopDialog partnerShopDialog) {
        this.owner = partnerShopDialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // string() reads the whole body at once; if reading fails, the IOException is printed
            // and nothing is parsed.
            String partnerShops = response.body().string();
            PartnerShopDialog.parseShops(owner, partnerShops);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        AppUtils.showToast(owner, "Server is busy! Try again in a few moments", Toast.LENGTH_SHORT);
    }
}
