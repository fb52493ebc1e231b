// Stands in for ChatKit 0.3.x's MessagesListAdapter: one row per message (own ones at the right, others with their avatar), pictures through the ImageLoader, selection by long press, copy and delete of the selected messages.
package com.stfalcon.chatkit.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.tordevel.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MessagesListAdapter<MESSAGE extends IMessage>
        extends RecyclerView.Adapter<MessagesListAdapter.MessageViewHolder> {

    private final String senderId;
    private final ImageLoader imageLoader;
    // Position 0 is the newest message, shown at the bottom.
    private final List<MESSAGE> items = new ArrayList<>();
    private final List<MESSAGE> selected = new ArrayList<>();
    private final SparseArray<OnMessageViewClickListener<MESSAGE>> viewClickListeners = new SparseArray<>();
    private SelectionListener selectionListener;
    OnLoadMoreListener loadMoreListener;
    private RecyclerView list;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    /** Adds a new message at the bottom. */
    public void addToStart(MESSAGE message, boolean scroll) {
        // No date header row is added; ChatKit puts a header above the first message of each day,
        // so its positions count those headers as well.
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && list != null) {
            list.scrollToPosition(0);
        }
    }

    /** Adds older messages at the top; with reverse the list comes oldest first. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(older);
        }
        int start = items.size();
        items.addAll(older);
        notifyItemRangeInserted(start, older.size());
    }

    public void enableSelectionMode(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /** The listener gets clicks on the view with this id inside each message row. */
    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> listener) {
        viewClickListeners.put(viewId, listener);
    }

    public void unselectAllItems() {
        selected.clear();
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    /** Puts the selected messages' texts, one paragraph each, on the clipboard. */
    public void copySelectedMessagesText(Context context, Formatter<MESSAGE> formatter, boolean deselect) {
        StringBuilder text = new StringBuilder();
        for (MESSAGE message : selected) {
            if (text.length() > 0) {
                text.append("\n\n");
            }
            text.append(formatter == null ? message.getText() : formatter.format(message));
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("messages", text.toString()));
        if (deselect) {
            unselectAllItems();
        }
    }

    public void deleteSelectedMessages() {
        items.removeAll(selected);
        unselectAllItems();
    }

    private void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selected.size());
        }
    }

    private void toggleSelection(MESSAGE message, int position) {
        if (!selected.remove(message)) {
            selected.add(message);
        }
        notifyItemChanged(position);
        notifySelectionChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        list = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, int position) {
        final MESSAGE message = items.get(position);
        boolean own = message.getUser() != null && senderId.equals(message.getUser().getId());
        ((LinearLayout) holder.itemView).setGravity(own ? Gravity.END : Gravity.START);
        holder.itemView.setBackgroundColor(selected.contains(message) ? Color.LTGRAY : Color.TRANSPARENT);
        holder.avatar.setVisibility(own ? View.GONE : View.VISIBLE);
        if (!own) {
            imageLoader.loadImage(holder.avatar, message.getUser() == null ? null : message.getUser().getAvatar());
        }
        String imageUrl = message instanceof MessageContentType.Image
                ? ((MessageContentType.Image) message).getImageUrl() : null;
        holder.image.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE);
        holder.text.setVisibility(imageUrl == null ? View.VISIBLE : View.GONE);
        if (imageUrl != null) {
            imageLoader.loadImage(holder.image, imageUrl);
        }
        holder.text.setText(message.getText());
        holder.time.setText(message.getCreatedAt() == null ? null
                : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.getCreatedAt()));

        // Without a selection listener the long press does nothing here; ChatKit also offers
        // message click and long-click listeners, which this stub has no way to set.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (selectionListener == null) {
                    return false;
                }
                toggleSelection(message, holder.getAdapterPosition());
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectionListener != null && !selected.isEmpty()) {
                    toggleSelection(message, holder.getAdapterPosition());
                }
            }
        });
        for (int i = 0; i < viewClickListeners.size(); i++) {
            final OnMessageViewClickListener<MESSAGE> listener = viewClickListeners.valueAt(i);
            View view = holder.itemView.findViewById(viewClickListeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        listener.onMessageViewClick(clicked, message);
                    }
                });
            }
        }
    }

    public interface Formatter<MESSAGE> {
        String format(MESSAGE message);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView text;
        final ImageView image;
        final TextView time;

        /**
         * One row type serves both sides, built in code; ChatKit inflates separate incoming and
         * outgoing layouts, with their own image-message variants, styled from the MessagesList's
         * attributes.
         */
        MessageViewHolder(Context context) {
            super(new LinearLayout(context));
            int dp = Math.round(context.getResources().getDisplayMetrics().density);
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(8 * dp, 4 * dp, 8 * dp, 4 * dp);
            avatar = new ImageView(context);
            avatar.setId(R.id.messageUserAvatar);
            row.addView(avatar, new LinearLayout.LayoutParams(36 * dp, 36 * dp));
            LinearLayout bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(8 * dp, 4 * dp, 8 * dp, 4 * dp);
            text = new TextView(context);
            image = new ImageView(context);
            time = new TextView(context);
            bubble.addView(text);
            bubble.addView(image, new LinearLayout.LayoutParams(200 * dp, 150 * dp));
            bubble.addView(time);
            row.addView(bubble);
        }
    }
}
