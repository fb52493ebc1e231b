package app.shop.camera.engine.utils;

/**
 * One entry of the settings dialog's quality list: it shows as its size and carries the media
 * quality (10 auto, 11 low, 12 medium, 13 high, 14 highest, 15 lowest) that choosing it applies.
 */
public class QualityOption implements CharSequence {

    public final int mediaQuality;
    public final String label;

    public QualityOption(int mediaQuality, ImageSize size) {
        this.mediaQuality = mediaQuality;
        this.label = size.width + " x " + size.height;
    }

    @Override
    public int length() {
        return label.length();
    }

    @Override
    public char charAt(int index) {
        return label.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return label.subSequence(start, end);
    }

    @Override
    public String toString() {
        return label;
    }
}
