package app.shop.camera.engine.utils;

import android.content.Context;

import java.io.File;

public class CameraFiles {

    /**
     * Media action 100 is a video and gets ".mp4"; any other action is a photo and gets ".jpg".
     * The directory is created when it is missing.
     */
    public static File createMediaFile(Context context, int mediaAction, String directory, String fileName) {
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName + (mediaAction == 100 ? ".mp4" : ".jpg"));
    }
}
