// Stands in for ChatKit 0.3.x's MessageContentType: marks messages with content other than text.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType {

    /** A message that shows a picture; a null url shows the text instead. */
    interface Image extends IMessage {
        String getImageUrl();
    }
}
