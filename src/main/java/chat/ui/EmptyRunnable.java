/*
 * Runnable whose run does nothing; the activity passed in is not kept.
 */
package chat.ui;

import com.tordevel.fordo_chat.activities.DefaultMessagesActivity;

public class EmptyRunnable implements Runnable {
    public EmptyRunnable(DefaultMessagesActivity activity) {}

    @Override
    public void run() {

    }
}
