package app.chat;

import app.model.GroupRecord;
import app.sync.ChatStore;

import chat.model.ChatMessage;

import java.util.Date;

/**
 * Puts a chat's dialog with its new last image in place, like DialogMessageUpdater. An image for
 * a chat that is not open is stored as unread with its saved file.
 */
public class DialogImageUpdater implements Runnable {
    public final ChatContactsFragment fragment;
    public final ChatMessage dialog;
    public final int index;
    public final boolean isOpen;
    public final String chatId;
    public final Date createdAt;
    public final long created;
    public final String imageUrl;

    public DialogImageUpdater(ChatContactsFragment fragment, ChatMessage dialog, int index, boolean isOpen,
                              String chatId, Date createdAt, long created, String imageUrl) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.index = index;
        this.isOpen = isOpen;
        this.chatId = chatId;
        this.createdAt = createdAt;
        this.created = created;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        DialogMessageUpdater.showDialog(fragment, index, dialog);
        if (!isOpen) {
            GroupRecord record = new GroupRecord();
            record.description = chatId;
            record.color = "Image";
            record.icon = "1";
            record.groupName = createdAt.toString();
            record.archived = false;
            record.timestamp = created;
            record.owner = imageUrl;
            ChatStore.getInstance().saveMessage(record, false);
        }
    }
}
