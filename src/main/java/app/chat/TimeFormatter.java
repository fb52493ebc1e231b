package app.chat;

import com.stfalcon.chatkit.utils.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a dialog's last message time. The chat page only keeps the current day's messages, so
 * the time of day is enough.
 */
public class TimeFormatter implements DateFormatter.Formatter {

    public TimeFormatter(ChatContactsFragment fragment) {
    }

    @Override
    public String format(Date date) {
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date);
    }
}
