/*
 * Retrofit callback for the price history request. A response with a body has its text passed to
 * ProductPriceHistoryDialog.handleResponse, while a failed call or a missing body ends in a single
 * toast.
 */
package app.fordo.ui;

import android.widget.Toast;

import java.io.IOException;

import app.utils.AppUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PriceHistoryCallback implements Callback<ResponseBody> {

    public final ProductPriceHistoryDialog dialog;

    public PriceHistoryCallback(ProductPriceHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {

            // A refused request, such as a 401 or 500, has no body and fails as onFailure does.
            if (response.body() == null) {
                onFailure(call, new IOException("HTTP " + response.code()));
                return;
            }
            // string() reads the whole body once. An IOException while reading is only printed, so
            // no toast appears in that case.
            String json = response.body().string();
            ProductPriceHistoryDialog.handleResponse(dialog, json);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        AppUtils.showToast(dialog, "Unable to show history, server busy!", Toast.LENGTH_SHORT);
    }
}
