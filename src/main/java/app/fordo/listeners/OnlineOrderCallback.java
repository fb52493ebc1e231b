package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.OnlineOrderDetailsActivity;

import java.io.IOException;

import i.S;
import k.b_2;
import k.d_2;
import k.u;

/**
 * An IOException is only logged, so the user sees nothing. A failed call instead shows the busy
 * toast.
 */
public class OnlineOrderCallback implements d_2<S> {
    public final OnlineOrderDetailsActivity activity;

    @Override
    public void a(b_2<S> call, u<S> response) {
        try {
            String json = response.b.e();
            OnlineOrderDetailsActivity.parseOrderedItems(activity, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public OnlineOrderCallback(OnlineOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<S> call, Throwable e) {
        Toast.makeText(activity, "Server is busy! Try again in a few moments", Toast.LENGTH_SHORT).show();
    }
}
