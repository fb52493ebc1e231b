package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.FordoDetailsActivity;

import java.io.IOException;

import i.S;
import k.b_2;
import k.d_2;
import k.u;

/**
 * The JSON text goes to handleOrderResponseFor. An IOException is only logged, while a failed call
 * shows the busy toast.
 */
public class FordoItemsCallback implements d_2<S> {
    public final FordoDetailsActivity activity;

    @Override
    public void a(b_2<S> call, u<S> response) {
        try {
            String json = response.b.e();
            FordoDetailsActivity.handleOrderResponse(activity, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public FordoItemsCallback(FordoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<S> call, Throwable e) {
        Toast.makeText(activity, "Server is busy! Try again in a few moments", Toast.LENGTH_SHORT).show();
    }
}
