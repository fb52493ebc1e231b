/*
 * Holds camera capture settings with their defaults. mergeFrom overlays a CameraOptions on top of
 * them, treating -1 in an option as unset.
 */
package app.camera.settings;

public class CameraSettings {

    /**
     * The -1 defaults here and below mean no value is set. mergeFrom never changes whiteBalance,
     * colorEffect or rotation.
     */
    public long maxFileSize = -1;
    public int whiteBalance = -1;
    public int focusMode = -1;
    public int minimumVideoDuration = -1;
    public int mediaAction = 102;
    public int mediaQuality = 12;
    /**
     * mergeFrom copies mediaQuality into it whenever it sets a quality, so both start at 12 and
     * move together.
     */
    public int initialMediaQuality = 12;
    public int flashMode = 3;
    public int cameraFace = 7;
    public int colorEffect = -1;
    public int rotation;

    // An option left at -1 keeps the current setting.
    public void mergeFrom(CameraOptions options) {
        // A null options object leaves every setting unchanged.
        if (options != null) {
            if (options.mediaAction != -1) {
                // Only 100 and 101 are kept, and any other value becomes 102. For example, 5 gives
                // 102.
                switch (options.mediaAction) {
                    case 100:
                        mediaAction = 100;
                        break;
                    case 101:
                        mediaAction = 101;
                        break;
                    default:
                        mediaAction = 102;
                }
            }
            // Only 10, 11, 13, 14 and 15 are kept, and anything else becomes 12. initialMediaQuality
            // always follows the result.
            if (options.mediaQuality != -1) {
                switch (options.mediaQuality) {
                    case 10:
                        mediaQuality = 10;
                        break;
                    case 11:
                        mediaQuality = 11;
                        break;
                    case 13:
                        mediaQuality = 13;
                        break;
                    case 14:
                        mediaQuality = 14;
                        break;
                    case 15:
                        mediaQuality = 15;
                        break;
                    default:
                        mediaQuality = 12;
                }
                initialMediaQuality = mediaQuality;
            }

            if (options.focusMode != -1) {
                // focusMode, cameraFace, maxFileSize and minimumVideoDuration are copied without
                // any range check, so 0 or a negative value other than -1 is kept as given.
                focusMode = options.focusMode;
            }

            if (options.cameraFace != -1) {
                cameraFace = options.cameraFace;
            }

            if (options.maxFileSize != -1) {
                maxFileSize = options.maxFileSize;
            }

            if (options.minimumVideoDuration != -1) {
                minimumVideoDuration = options.minimumVideoDuration;
            }

            if (options.flashMode != -1) {
                // Only 1 and 2 are kept, and anything else becomes 3. For example, 0 gives 3.
                switch (options.flashMode) {
                    case 1:
                        flashMode = 1;
                        break;
                    case 2:
                        flashMode = 2;
                        break;
                    default:
                        flashMode = 3;
                }
            }
        }
    }
}
