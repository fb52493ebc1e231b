package app.chat;

import app.model.GroupRecord;
import app.sync.ChatStore;

import chat.model.ChatMessage;

import java.util.Collections;
import java.util.Date;

/**
 * Puts a chat's dialog with its new last message in place, newest first. A message for a chat
 * that is not open is stored here as unread, since the chat store leaves it to its listener.
 */
public class DialogMessageUpdater implements Runnable {
    public final ChatContactsFragment fragment;
    public final int index;
    public final ChatMessage dialog;
    public final boolean isOpen;
    public final String chatId;
    public final String message;
    public final Date createdAt;
    public final long created;

    public DialogMessageUpdater(ChatContactsFragment fragment, int index, ChatMessage dialog, boolean isOpen,
                                String chatId, String message, Date createdAt, long created) {
        this.fragment = fragment;
        this.index = index;
        this.dialog = dialog;
        this.isOpen = isOpen;
        this.chatId = chatId;
        this.message = message;
        this.createdAt = createdAt;
        this.created = created;
    }

    @Override
    public void run() {
        showDialog(fragment, index, dialog);
        if (!isOpen) {
            GroupRecord record = new GroupRecord();
            record.description = chatId;
            record.color = message;
            record.icon = "1";
            record.groupName = createdAt.toString();
            record.archived = false;
            record.timestamp = created;
            ChatStore.getInstance().saveMessage(record, false);
        }
    }

    /**
     * While a search is shown, the dialog is also kept for the next search pass, which puts it
     * back in place of the full list's copy.
     */
    public static void showDialog(ChatContactsFragment fragment, int index, ChatMessage dialog) {
        fragment.filteredDialogs.set(index, dialog);
        if (fragment.searchPasses > 0) {
            fragment.pendingDialogs.add(dialog);
            fragment.needsReorder = true;
        }
        Collections.sort(fragment.filteredDialogs, ChatMessage.CREATED_AT_ORDER);
        fragment.dialogsAdapter.setItems(fragment.filteredDialogs);
    }
}
