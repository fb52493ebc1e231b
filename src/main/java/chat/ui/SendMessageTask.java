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

        activity.messagesAdapter.addToStart(message, true);

        // Message data is stored under other field names. description is the id, color the text,
        // groupName the date string and timestamp the store time; icon is "1" and archived is true.
        GroupRecord r = new GroupRecord();
        r.description = this.chatId;
        r.color = this.text;
        r.icon = "1";
        r.groupName = this.sentDate.toString();
        r.archived = true;
        r.timestamp = System.currentTimeMillis();

        ChatStore.getInstance().saveMessage(r, true);
    }
}
