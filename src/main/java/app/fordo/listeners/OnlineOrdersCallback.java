package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.OnlineOrdersActivity;

import java.io.IOException;

import i.S;
import k.b_2;
import k.d_2;
import k.u;

/**
 * The JSON text goes to deliverResponse. An IOException is only logged, while a failed call shows
 * the busy toast.
 */
public class OnlineOrdersCallback implements d_2<S> {
    public final OnlineOrdersActivity activity;

    @Override
    public void a(b_2<S> call, u<S> response) {
        try {
            String json = response.b.e();
            OnlineOrdersActivity.deliverResponse(activity, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public OnlineOrdersCallback(OnlineOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<S> call, Throwable e) {
        Toast.makeText(activity, "Server is busy! Try again in a few moments", Toast.LENGTH_SHORT).show();
    }
}
