/*
 * Finds the icon and three text views of a notification row once, so an adapter can refill a
 * recycled row without searching again.
 */
package app.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordevel.R;

/**
 * One notification row (item_notification).
 */
public class NotificationHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public TextView timeView;

    /**
     * Any of the four ids missing from the inflated layout leaves its field null.
     */
    public NotificationHolder(View view) {
        super(view);
        iconView = view.findViewById(R.id.ivNotificationIcon);
        titleView = view.findViewById(R.id.tvNotificationTitle);
        messageView = view.findViewById(R.id.tvNotificationMessage);
        timeView = view.findViewById(R.id.tvNotificationTime);
    }
}
