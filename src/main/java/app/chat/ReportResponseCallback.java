package app.chat;

import android.widget.Toast;

import app.utils.AppUtils;

import i.S;
import k.b_2;
import k.d_2;
import k.u;

import java.io.IOException;

public class ReportResponseCallback implements d_2 <S> {
    public final ReportsFragment rf;

    public ReportResponseCallback(ReportsFragment rf) {
        this.rf = rf;
    }

    @Override
    public void a(b_2 <S> call, u <S> uResponse) {
        try {
            String feed = uResponse.b.e();

            ReportsFragment.populateFromJson(rf, feed);
        } catch (NullPointerException e) {
            e.printStackTrace();
            AppUtils.showToast(rf, "Unable to show report, server busy!", Toast.LENGTH_SHORT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(b_2 <S> call, Throwable t1) {
        AppUtils.showToast(rf, "Unable to show report, server busy!", Toast.LENGTH_SHORT);
    }
}
