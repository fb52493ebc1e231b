package app.sync;

import app.data.sync.ChatLoadCallback;
import app.data.tasks.BulkInsertTask;
import app.data.tasks.CountByNameTask;
import app.data.tasks.InsertEntryTask;
import app.data.tasks.LoadRecentItemsTask;
import app.model.GroupRecord;
import chat.model.ChatImage;
import chat.model.ChatUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Process-wide store of chat messages plus per-receiver observers and listeners. `messages` stays
 * null until refreshMessages runs, so every read method below needs that call first.
 */
public class ChatStore {


    /**
     * `instance` is already created when the class loads, so the null branch runs only if the
     * field was later set to null.
     */
    public static ChatStore getInstance() {
        if (ChatStore.instance == null) {
            synchronized (ChatStore.class) {
                ChatStore.instance = new ChatStore();
            }
        }
        return ChatStore.instance;
    }

    /**
     * An observer, if present, gets the message with consumed=true. A listener then gets it with
     * consumed telling whether an observer was also present. `image` routes to onImageMessage
     * instead of onMessage.
     */
    public void onMessage(String receiverJid, String body, boolean image) {

        boolean consumed = false;
        boolean notificationRequired = true;

        if ( observers.get(receiverJid) != null ) {
            consumed = true;
            notificationRequired = false;
            if ( image ) {
                observers.get(receiverJid).onImageMessage(receiverJid, body, true);
            }
            else {
                observers.get(receiverJid).onMessage(receiverJid, body, true);
            }
        }

        if ( listeners.get(receiverJid) != null ) {
            notificationRequired = false;
            if ( image ) {
                listeners.get(receiverJid).onImageMessage(receiverJid, body, consumed);
            }
            else {
                listeners.get(receiverJid).onMessage(receiverJid, body, consumed);
            }
        }

        // Only stored when no observer or listener is registered for this receiver
        if ( notificationRequired ) {
            // Both branches set icon "1" and a Date.toString() groupName. An image keeps the body
            // in `owner` with a null color. Text keeps it in `color` with a null owner.
            GroupRecord entry;
            if ( image ) {
                Date today = Calendar.getInstance().getTime();
                entry = new GroupRecord();
                entry.description = receiverJid;
                entry.color = null;
                entry.icon = "1";
                // getMessages parses this label back with a Locale.US pattern that matches
                // Date.toString() output.
                entry.groupName = today.toString();
                entry.owner = body;
            }
            else {
                Date today = Calendar.getInstance().getTime();
                entry = new GroupRecord();
                entry.description = receiverJid;
                entry.color = body;
                entry.icon = "1";
                entry.groupName = today.toString();
                entry.owner = null;
            }
            saveMessage(entry,false);
        }

    }

    /**
     * Walks from the end, so the result runs from the last stored entry to the first. An entry
     * with a null key throws here.
     */
    public ArrayList<GroupRecord> getMessagesFor(String jid) {
        ArrayList<GroupRecord> messages = new ArrayList<>();
        for (int i = this.messages.size() - 1; i >= 0; i--) {
            if (this.messages.get(i).description.equals(jid)) {
                messages.add(this.messages.get(i));
            }
        }
        return messages;
    }

    /**
     * The receiver's entries not read yet, last stored first.
     */
    public ArrayList<GroupRecord> getUnreadMessages(String jid) {
        ArrayList<GroupRecord> messages = new ArrayList<>();
        for (GroupRecord message : getMessagesFor(jid)) {
            if (!message.archived) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * Builds one ChatUser per matching entry, last stored first. The online flag is always false.
     */
    public ArrayList<ChatUser> getMessages(String jid) {
        ArrayList<ChatUser> messages = new ArrayList<>();
        for (int i = this.messages.size() - 1; i >= 0; i--) {
            if (this.messages.get(i).description.equals(jid)) {
                boolean online = false;
                ChatImage friendImage = new ChatImage(this.messages.get(i).icon , jid, "http://i.imgur.com/pv1tBmT.png", online);
                String timestamp = this.messages.get(i).groupName;
                Date tst = null;
                if (timestamp != null ) {
                    // If the label does not parse, the stack trace is printed and the timestamp
                    // stays null. The entry is still added.
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.US);
                    try {
                        tst = sdf.parse(timestamp);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                ChatUser chatUser = new ChatUser(jid, friendImage, this.messages.get(i).color, tst);
                chatUser.image = new ChatUser.Avatar(this.messages.get(i).owner);
                messages.add(chatUser);
            }
        }
        return messages;
    }


    public GroupRecord findLatestMessage(String jid) {
        for (int i = this.messages.size() - 1; i >= 0; i--) {
            if (this.messages.get(i).description.equals(jid)) {
                return this.messages.get(i);
            }
        }
        return null;
    }

    /**
     * Counts entries for this receiver whose archived (read) flag is false.
     */
    public int countUnread(String jid) {
        int counter = 0;
        for (int i = this.messages.size() - 1; i >= 0; i--) {
            if (this.messages.get(i).description.equals(jid)) {
                if (!this.messages.get(i).archived) {
                    counter++;
                }

            }
        }
        return counter;
    }

    /**
     * Starts an asynchronous delete of the receiver's stored messages. The deleted count goes to
     * the receiver's listener, not back to the caller.
     */
    public void deleteMessages(String jid) {

        CountByNameTask task = new CountByNameTask(jid, new ItemNameCallback(ChatStore.this, jid));
        task.execute();
    }

    public void refreshMessages() {
        // Empties the list before the load starts, so readers see no messages until the delegate
        // fills it.
        this.messages = new ArrayList<>();
        LoadRecentItemsTask loadRecentItemsTask = new LoadRecentItemsTask(new ChatLoadCallback(ChatStore.this));
        loadRecentItemsTask.execute();
    }


    public void updateMessages(ArrayList<GroupRecord> messages) {
        BulkInsertTask bulkInsertTask = new BulkInsertTask(messages, new ItemListCallback(ChatStore.this, messages));
        bulkInsertTask.execute();
    }

    public void saveMessage(GroupRecord entry, boolean fromUser) {
        InsertEntryTask insertEntryTask = new InsertEntryTask(entry, new ItemUpdateCallback(ChatStore.this, entry, fromUser));
        insertEntryTask.execute();
    }

    /**
     * Returns the live list, not a copy.
     */
    public static ArrayList<GroupRecord> getMessages(ChatStore store) {
        return store.messages;
    }

    public static Map<String, ChatListener> getListeners(ChatStore store) {
        return store.listeners;
    }




    public static ChatStore instance = new ChatStore();
    public ArrayList<GroupRecord> messages;
    public Map<String, ChatListener> listeners = new HashMap<>();
    public Map<String, ChatListener> observers = new HashMap<>();


    public interface ChatListener {
        void onMessagesRead(String jid);

        void onMessage(String jid, String message, boolean consumed);

        void onMessagesDeleted(int count);

        void onImageMessage(String receiverJid, String message, boolean consumed);
    }


}
