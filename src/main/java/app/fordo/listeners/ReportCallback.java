package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.FordoReportBarChartActivity;

import java.io.IOException;

public class ReportCallback implements k.d_2<i.S> {
    public final FordoReportBarChartActivity activity;

    public ReportCallback(FordoReportBarChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k.b_2<i.S> call, k.u<i.S> response) {
        String responseString;
        try {
            // If reading the body throws IOException, loadReportData is skipped and, unlike a
            // failed call, the user sees no message.
            responseString = response.b.e();
            FordoReportBarChartActivity.loadReportData(activity, responseString);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void a(k.b_2<i.S> call, Throwable t) {
        Toast.makeText(activity, "Unable to show report, server busy!", Toast.LENGTH_SHORT).show();
    }
}
