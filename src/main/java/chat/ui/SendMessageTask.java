/*
 * Runnable that shows a sent message at the top of the activity's message list and saves a
 * matching record through ChatStore. All values are captured at construction. run changes the list
 * adapter, so it must run on the UI thread.
 */
package chat.ui;

import app.model.GroupRecord;
import app.sync.ChatStore;

import chat.model.ChatUser;

import com.tordevel.fordo_chat.activities.DefaultMessagesActivity;

import java.util.Date;

public class SendMessageTask implements Runnable {

    public final ChatUser message;
    public final String chatId;
    public final String text;
    public final Date sentDate;
    public final DefaultMessagesActivity activity;

    public SendMessageTask(DefaultMessagesActivity activity, ChatUser message, String chatId, String text, Date sentDate) {
        this.activity = activity;

        this.message = message;
        this.chatId = chatId;
        this.text = text;
        this.sentDate = sentDate;
    }

    @Override
    public void run() {

        // true makes the list scroll to the new message.
        activity.messagesAdapter.addToStart(message, true);

        // chatWith is the chat id, msg the text, msgTime the date string and timestamp the store
        // time; isSender is "1" and read is true.
        GroupRecord r = new GroupRecord();
        r.chatWith = this.chatId;
        r.msg = this.text;
        r.isSender = "1";
        // Date.toString gives a readable date in the device time zone, not a number, and timestamp
        // may differ from sentDate because it is taken at save time.
        r.msgTime = this.sentDate.toString();
        r.read = true;
        r.timestamp = System.currentTimeMillis();

        ChatStore.getInstance().saveMessage(r, true);
    }
}
