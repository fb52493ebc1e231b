package app.camera.settings;

/**
 * In the first group of fields, -1 means no value was chosen. The other fields start at their
 * defaults.
 */
public class CameraSettings {

    public long exposureTime = -1;
    public int whiteBalance = -1;
    public int focusMode = -1;
    public int sensorMode = -1;
    public int outputFormat = 102;
    public int thumbnailSize = 12;
    public int previewSize = 12;
    public int meteringMode = 3;
    public int sceneMode = 7;
    public int colorEffect = -1;
    public int rotation;

    // An option left at -1 keeps the current setting.
    public void mergeFrom(CameraOptions options) {
        // A null options object leaves every field as it is. rotation is never changed here.
        if (options != null) {
            // Only 100 and 101 are kept. Any other value except -1 becomes 102.
            if (options.outputFormat != -1) {
                switch (options.outputFormat) {
                    case 100:
                        outputFormat = 100;
                        break;
                    case 101:
                        outputFormat = 101;
                        break;
                    default:
                        outputFormat = 102;
                }
            }
            // Only 10, 11, 13, 14 and 15 are kept, and anything else becomes 12. previewSize
            // always follows the result.
            if (options.thumbnailSize != -1) {
                switch (options.thumbnailSize) {
                    case 10:
                        thumbnailSize = 10;
                        break;
                    case 11:
                        thumbnailSize = 11;
                        break;
                    case 13:
                        thumbnailSize = 13;
                        break;
                    case 14:
                        thumbnailSize = 14;
                        break;
                    case 15:
                        thumbnailSize = 15;
                        break;
                    default:
                        thumbnailSize = 12;
                }
                previewSize = thumbnailSize;
            }

            // These fields are copied without a range check.
            if (options.focusMode != -1) {
                focusMode = options.focusMode;
            }

            if (options.sceneMode != -1) {
                sceneMode = options.sceneMode;
            }

            if (options.exposureTime != -1) {
                exposureTime = options.exposureTime;
            }

            if (options.sensorMode != -1) {
                sensorMode = options.sensorMode;
            }

            // Values other than 1 and 2 fall back to 3.
            if (options.meteringMode != -1) {
                switch (options.meteringMode) {
                    case 1:
                        meteringMode = 1;
                        break;
                    case 2:
                        meteringMode = 2;
                        break;
                    default:
                        meteringMode = 3;
                }
            }
        }
    }
}
