// Stands in for ChatKit 0.3.x's DialogsListAdapter: one row per dialog (photo, name, last message, its date, unread count); a tap goes to the click listener.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DialogsListAdapter<DIALOG extends IDialog>
        extends RecyclerView.Adapter<DialogsListAdapter.DialogViewHolder> {

    private List<DIALOG> items = new ArrayList<>();
    private final ImageLoader imageLoader;
    private OnDialogClickListener<DIALOG> onDialogClickListener;
    private DateFormatter.Formatter datesFormatter;

    public DialogsListAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setItems(List<DIALOG> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void moveItem(int fromPosition, int toPosition) {
        DIALOG dialog = items.remove(fromPosition);
        items.add(toPosition, dialog);
        notifyItemMoved(fromPosition, toPosition);
    }

    /** Replaces the dialog that has the same id and redraws its row. */
    public void updateItemById(DIALOG item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(item.getId())) {
                items.set(i, item);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /** The dialog with this id, or null. */
    public DIALOG getItemById(String id) {
        for (DIALOG dialog : items) {
            if (dialog.getId() == null ? id == null : dialog.getId().equals(id)) {
                return dialog;
            }
        }
        return null;
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setDatesFormatter(DateFormatter.Formatter datesFormatter) {
        this.datesFormatter = datesFormatter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DialogViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(DialogViewHolder holder, int position) {
        final DIALOG dialog = items.get(position);
        imageLoader.loadImage(holder.photo, dialog.getDialogPhoto());
        holder.name.setText(dialog.getDialogName());
        IMessage last = dialog.getLastMessage();
        holder.lastMessage.setText(last == null ? null : last.getText());
        if (last == null || last.getCreatedAt() == null) {
            holder.date.setText(null);
        } else if (datesFormatter != null) {
            holder.date.setText(datesFormatter.format(last.getCreatedAt()));
        } else {
            holder.date.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(last.getCreatedAt()));
        }
        holder.unread.setText(String.valueOf(dialog.getUnreadCount()));
        holder.unread.setVisibility(dialog.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDialogClick(dialog);
                }
            }
        });
    }

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    static class DialogViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView lastMessage;
        final TextView date;
        final TextView unread;

        /**
         * The row is built in code with fixed sizes and plain views; ChatKit inflates it from a
         * layout and styles it from the DialogsList's attributes.
         */
        DialogViewHolder(Context context) {
            super(new LinearLayout(context));
            int dp = Math.round(context.getResources().getDisplayMetrics().density);
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
            photo = new ImageView(context);
            row.addView(photo, new LinearLayout.LayoutParams(48 * dp, 48 * dp));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(12 * dp, 0, 12 * dp, 0);
            name = new TextView(context);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            lastMessage = new TextView(context);
            lastMessage.setSingleLine(true);
            texts.addView(name);
            texts.addView(lastMessage);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            date = new TextView(context);
            unread = new TextView(context);
            unread.setTypeface(Typeface.DEFAULT_BOLD);
            side.addView(date);
            side.addView(unread);
            row.addView(side);
        }
    }
}
