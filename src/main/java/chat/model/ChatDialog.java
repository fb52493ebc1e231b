package chat.model;

import com.stfalcon.chatkit.commons.models.IDialog;

import java.util.ArrayList;
import java.util.Comparator;

public class ChatDialog implements IDialog<ChatEntry> {

    /**
     * Orders newest first, as DialogTimeComparator does.
     */
    public static Comparator<ChatDialog> CREATED_AT_ORDER = new DialogTimeComparator();
    public String id;
    public String dialogName;
    public String dialogPhoto;
    public ArrayList<ChatParticipant> users;
    public ChatEntry lastMessage;
    public int unreadCount;
    public long createdAt;

    /**
     * Defaults are empty strings, null users and lastMessage, and 0 for unreadCount and createdAt.
     * Callers must null-check users and lastMessage.
     */
    public ChatDialog() {
        id = "";
        dialogName = "";
        dialogPhoto = "";
        users = null;
        lastMessage = null;
        unreadCount = 0;
        createdAt = 0;
    }

    public ChatDialog(String id, String dialogName, String dialogPhoto, ArrayList<ChatParticipant> users, ChatEntry lastMessage, int unreadCount, long createdAt) {
        this.id = id;
        this.dialogName = dialogName;
        this.dialogPhoto = dialogPhoto;
        this.users = users;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDialogPhoto() {
        return dialogPhoto;
    }

    @Override
    public String getDialogName() {
        return dialogName;
    }

    @Override
    public ArrayList<ChatParticipant> getUsers() {
        return users;
    }

    @Override
    public ChatEntry getLastMessage() {
        return lastMessage;
    }

    @Override
    public void setLastMessage(ChatEntry message) {
        this.lastMessage = message;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
