package app.camera.settings;

import java.io.Serializable;

/**
 * A camera set-up as its opener chooses it, taken over by CameraSettings.mergeFrom. The fields
 * carry the same meaning as in CameraSettings; -1 leaves a setting as it is.
 */
public class CameraOptions implements Serializable {

    public int outputFormat = -1;
    public int thumbnailSize = -1;
    public int focusMode = -1;
    public int sceneMode = -1;
    public long exposureTime = -1;
    public int sensorMode = -1;
    public int meteringMode = -1;
}
