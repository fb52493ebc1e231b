/*
 * Drives the camera fragment inside a Robolectric activity and checks the photo it takes. Options
 * are applied to the fragment before it is attached, and the main looper is idled so the preview
 * is built. A photo is then taken into the activity's cache directory. The test compares the
 * callback's bytes and path with the written file, checks the JPEG header and width, and reads the
 * Camera2 session's camera id and flash mode.
 */
package com.tordevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;

import app.camera.DefaultCamera;
import app.camera.callbacks.FileCallback;
import app.camera.camera2.Camera2Controller;
import app.camera.settings.CameraOptions;
import app.shop.camera.engine.device.CameraProvider;
import app.shop.camera.engine.session.camera2.Camera2Session;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Test
    public void cameraFragmentTakesAJpegWithTheFrontCameraAndFlashOff() throws Exception {
        // setup() takes the activity through create, start and resume, so the fragment added below
        // gets a running host.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the profile photo set-up: front camera, flash off, medium quality
        CameraOptions options = new CameraOptions();
        options.cameraFace = 6;
        options.flashMode = 2;
        options.mediaQuality = 12;
        CameraProvider fragment = new DefaultCamera();
        // Configuration goes in while the fragment is still detached, before the transaction below
        // is even built.
        CameraProvider.applyConfiguration(fragment, options);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "CameraCaptureFragment").commit();
        // commit() only queues the transaction; idling the main looper runs it, so the preview
        // container has its child before the assert.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, fragment.previewContainer.getChildCount());

        // A two-slot array lets the anonymous callback hand back the bytes in slot 0 and the path
        // in slot 1, since it cannot assign the test's local variables.
        final Object[] photo = new Object[2];
        File dir = new File(activity.getCacheDir(), "Fordo");
        fragment.cameraController.takePhoto(new FileCallback() {
            @Override
            public void onPhotoTaken(byte[] data, String filePath) {
                photo[0] = data;
                photo[1] = filePath;
            }

            @Override
            public void onVideoRecorded(String path) {
            }
        }, dir.getPath(), "Fordo_20260101_120000_");
        // Idling here lets the queued capture work and its callback run before the file and the
        // photo array are read.
        shadowOf(getMainLooper()).idle();

        // The expected file is the prefix passed to takePhoto plus ".jpg", inside the directory
        // passed with it.
        File file = new File(dir, "Fordo_20260101_120000_.jpg");
        assertEquals(file.getPath(), photo[1]);
        byte[] saved = Files.readAllBytes(file.toPath());
        // The callback's bytes must equal the stored file byte for byte.
        assertArrayEquals((byte[]) photo[0], saved);
        // a JPEG starts with its SOI marker
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, new byte[] {saved[0], saved[1]});
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image size into outWidth and outHeight without
        // decoding pixels.
        jpeg.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), jpeg);
        assertEquals(320, jpeg.outWidth);
        // The casts reach through the Camera2 controller to its session; the flash mode read there
        // is compared with the value 2 given in the options.
        Camera2Session session = (Camera2Session) ((Camera2Controller) fragment.cameraController).session;
        // the photo was taken with the front camera
        assertEquals(session.frontCameraId, session.currentCameraId);
        assertEquals(2, session.flashMode);
    }
}
