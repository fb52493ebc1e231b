// Stands in for ChatKit 0.3.x's MessagesList: a RecyclerView that shows a MessagesListAdapter's messages, newest at the bottom, and asks for older ones when scrolled to the top.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.stfalcon.chatkit.commons.models.IMessage;

public class MessagesList extends RecyclerView {

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <MESSAGE extends IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter) {
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(layoutManager);
        super.setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            private int page;
            private int askedAtCount = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int count = adapter.getItemCount();
                // The list is reversed: its last position is the oldest message, at the top.
                if (adapter.loadMoreListener != null && count != askedAtCount
                        && layoutManager.findLastVisibleItemPosition() >= count - 1) {
                    askedAtCount = count;
                    adapter.loadMoreListener.onLoadMore(++page, count);
                }
            }
        });
    }
}
