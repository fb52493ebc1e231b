/*
 * Receives text and visibility updates for the recording size and duration readouts; size updates
 * also pass the raw long value.
 */
package app.camera.callbacks;

public abstract class ProgressCallback {

    public abstract void setRecordSizeText(long size, String text);

    public abstract void setRecordDurationText(String text);

    public abstract void setRecordSizeTextVisible(boolean visible);

    public abstract void setRecordDurationTextVisible(boolean visible);

}
