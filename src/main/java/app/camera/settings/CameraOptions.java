package app.camera.settings;

import java.io.Serializable;

/**
 * A camera set-up as its opener chooses it, taken over by CameraSettings.mergeFrom. The fields
 * carry the same meaning as in CameraSettings; -1 leaves a setting as it is.
 */
public class CameraOptions implements Serializable {

    public int mediaAction = -1;
    public int mediaQuality = -1;
    public int focusMode = -1;
    public int cameraFace = -1;
    public long maxFileSize = -1;
    public int minimumVideoDuration = -1;
    public int flashMode = -1;
}
