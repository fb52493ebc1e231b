// Stands in for ChatKit 0.3.x's DateFormatter: the app formats the dates the lists show.
package com.stfalcon.chatkit.utils;

import java.util.Date;

public final class DateFormatter {

    public interface Formatter {
        String format(Date date);
    }
}
