/*
 * Retrofit callback for the report request: a response has its whole body read as a string and
 * passed to FordoReportBarChartActivity.loadReportData, and a failure shows a short toast.
 */
package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.FordoReportBarChartActivity;

import java.io.IOException;

public class ReportCallback implements retrofit2.Callback<okhttp3.ResponseBody> {
    public final FordoReportBarChartActivity activity;

    public ReportCallback(FordoReportBarChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        String responseString;
        try {
            // An IOException while reading the body is only printed, so in that case the report
            // data is not loaded.
            responseString = response.body().string();
            FordoReportBarChartActivity.loadReportData(activity, responseString);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
        Toast.makeText(activity, "Unable to show report, server busy!", Toast.LENGTH_SHORT).show();
    }
}
