package com.tordevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import app.fordo.ui.CameraCaptureDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileGroupsTest {

    /** Crop loads, crops and saves on a background thread and posts back: wait for condition. */
    static void idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void cameraDialogTakesAPhotoCropsItSquareAndHandsItsUriBack() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Uri[] result = new Uri[1];
        CameraCaptureDialog dialog = new CameraCaptureDialog();
        dialog.listener = uri -> result[0] = uri;
        dialog.show(activity.getSupportFragmentManager(), "CaptureImageDialog");
        shadowOf(getMainLooper()).idle();

        dialog.rootView.findViewById(R.id.record_button).performClick();
        shadowOf(getMainLooper()).idle();
        idleUntil(() -> dialog.captureControls.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.cameraLayout.getVisibility());
        File capture = new File(dialog.imagePath);
        assertTrue(capture.getName().matches("Fordo_\\d{8}_\\d{6}_\\.jpg"));
        assertTrue(capture.exists());

        dialog.rootView.findViewById(R.id.btnDoneImageCropAndCapture).performClick();
        idleUntil(() -> result[0] != null);
        assertNotNull(result[0]);
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        jpeg.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result[0].getPath(), jpeg);
        assertTrue(jpeg.outWidth > 0);
        assertEquals(jpeg.outWidth, jpeg.outHeight);
        assertFalse(capture.exists());
        assertFalse(dialog.isAdded());
    }
}
