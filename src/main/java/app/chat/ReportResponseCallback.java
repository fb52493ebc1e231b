/*
 * Retrofit callback for report requests: it reads the whole response body as text and hands it to
 * ReportsFragment.populateFromJson. A missing body, a read error or a network failure each end in
 * the same short toast.
 */
package app.chat;

import android.widget.Toast;

import app.utils.AppUtils;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class ReportResponseCallback implements Callback<ResponseBody> {
    public final ReportsFragment rf;

    public ReportResponseCallback(ReportsFragment rf) {
        this.rf = rf;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // Retrofit gives a null body for non-2xx responses, so string() then throws the
            // NullPointerException caught below. Any NullPointerException raised inside
            // populateFromJson lands in the same catch.
            String feed = response.body().string();

            ReportsFragment.populateFromJson(rf, feed);
        } catch (NullPointerException e) {
            e.printStackTrace();
            AppUtils.showToast(rf, "Unable to show report, server busy!", Toast.LENGTH_SHORT);
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.showToast(rf, "Unable to show report, server busy!", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        AppUtils.showToast(rf, "Unable to show report, server busy!", Toast.LENGTH_SHORT);
    }
}
