/*
 * Shows notification records as rows with the app icon, topic, message and a creation time
 * reformatted for display.
 */
package app.fordo.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.holders.NotificationHolder;
import app.model.ProfileRecord;
import common.glide.GlideRequest;
import common.glide.GlideRequests;
import app.utils.AppUtils;

public class NotificationAdapter extends RecyclerView.Adapter {

  public Context context;
  public List<ProfileRecord> notifications;

  public NotificationAdapter(Context context, List<ProfileRecord> notifications) {
    this.context = context;
    this.notifications = notifications;
  }

  @Override public int getItemCount() {
    return notifications.size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_notification, parent, false);
    return new NotificationHolder(view);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
      int position) {
    NotificationHolder holder = (NotificationHolder) viewHolder;
    ProfileRecord record = notifications.get(position);

    // created must match "yyyy-MM-dd HH:mm:ss"; it is shown as "dd MMM, yyyy hh:mma" (12-hour).
    // If parsing fails, time stays null and the time view is left empty.
    String data = record.created;

    // Both formatters are built on each bind with Locale.US, so no SimpleDateFormat state is
    // shared between rows, and month names and AM/PM stay English whatever the device locale.
    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM, yyyy hh:mma", Locale.US);

    String time = null;
    try {
      // DateFormat.parse reads from the start of the string and may ignore trailing text, so a
      // value with extra characters after the seconds still converts.
      time = outputFormat.format(inputFormat.parse(data));
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // Every row loads the same app icon resource, and the notifications drawable is passed to
    // AppUtils.applyPlaceholders for both of its drawable arguments.
    GlideRequest<Drawable> requestBuilder = common.glide.GlideApp.with(context).load(R.mipmap.app_icon);
    AppUtils.applyPlaceholders(R.mipmap.ic_notifications_black_24dp, R.mipmap.ic_notifications_black_24dp,
        requestBuilder);
    requestBuilder.into(holder.iconView);

    holder.titleView.setText(record.topic);
    holder.messageView.setText(record.message);
    // setText(null) shows an empty view, which also clears any time left by a recycled holder.
    holder.timeView.setText(time);
  }
}
