package app.shop.camera.engine.device;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.camera.CameraCallback;
import app.camera.callbacks.CameraStateCallback;
import app.camera.callbacks.FileCallback;
import app.camera.callbacks.ProgressCallback;
import app.camera.callbacks.RecorderControl;
import app.camera.camera2.Camera2Controller;
import app.camera.settings.CameraOptions;
import app.camera.settings.CameraSettings;
import app.camera.view.CameraController;

import com.tordevel.camera_fragment.internal.ui.view.AspectFrameLayout;

import java.io.File;

/**
 * The camera fragment: it shows the camera preview, keeps the state the opener's controls show
 * and tells the opener's listeners when that state changes. Its set-up comes from the
 * CameraOptions given with applyConfiguration.
 */
public class CameraProvider extends Fragment implements CameraCallback {

    public CameraStateCallback controlsListener;
    public RecorderControl stateListener;
    public ProgressCallback viewListener;
    public FileCallback resultCallback;

    /** 0 photo, 1 video. */
    public int mediaAction;
    /** 0 flash on, 1 off, 2 auto. */
    public int flashMode;
    /** 0 front camera, 1 rear camera. */
    public int cameraFace;
    /** 0 taking photos, 1 ready to record, 2 recording. */
    public int recordState;

    public CameraSettings settings;
    public CameraController cameraController;
    public AspectFrameLayout previewContainer;

    public CharSequence[] videoQualities;
    public CharSequence[] photoQualities;
    public AlertDialog settingsDialog;
    /** The quality picked in the settings dialog; OK applies it. */
    public int newQuality;

    public FileObserver fileObserver;
    public RecordingTimer recordingTask;

    public static void applyConfiguration(CameraProvider fragment, CameraOptions configuration) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("configuration", configuration);
        fragment.setArguments(arguments);
    }

    public static CameraController from(CameraProvider fragment) {
        return fragment.cameraController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new CameraSettings();
        settings.mergeFrom((CameraOptions) getArguments().getSerializable("configuration"));
        mediaAction = settings.mediaAction == 100 ? 1 : 0;
        recordState = mediaAction;
        flashMode = settings.flashMode == 1 ? 0 : settings.flashMode == 2 ? 1 : 2;
        cameraFace = settings.cameraFace == 6 ? 0 : 1;
        cameraController = new Camera2Controller(getContext(), new CameraDevice(this), settings);
        cameraController.onCreate(savedInstanceState);
        // The controller starts on the back camera.
        if (cameraFace == 0) {
            cameraController.switchCamera(6);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        previewContainer = new AspectFrameLayout(getContext());
        return previewContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyFlashMode();
        showCameraFace();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraController.reconnect();
    }

    @Override
    public void onPause() {
        cameraController.close();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        cameraController.onDestroy();
        super.onDestroy();
    }

    /** Sets flashMode on the camera (whose modes are 1 on, 2 off, 3 auto) and on the controls. */
    public void applyFlashMode() {
        cameraController.setFlashMode(flashMode + 1);
        if (controlsListener != null) {
            if (flashMode == 0) {
                controlsListener.onFlashOn();
            } else if (flashMode == 1) {
                controlsListener.onFlashOff();
            } else {
                controlsListener.onFlashAuto();
            }
        }
    }

    /** Shows cameraFace on the controls. */
    public void showCameraFace() {
        if (controlsListener != null) {
            if (cameraFace == 0) {
                controlsListener.onFrontCamera();
            } else {
                controlsListener.onBackCamera();
            }
        }
    }

    /** A video recording into file has started: its duration counts up on the controls. */
    public void onVideoRecordStarted(File file) {
        if (recordingTask == null) {
            recordingTask = new RecordingTimer();
        }
        recordingTask.start();
        if (controlsListener != null) {
            controlsListener.onVideoRecordStarted(file);
        }
    }

    /** Shows the running time of a recording as mm:ss, once a second, until stop. */
    public class RecordingTimer implements Runnable {

        public final Handler handler = new Handler();
        public long startTime;

        public void start() {
            startTime = SystemClock.elapsedRealtime();
            if (viewListener != null) {
                viewListener.setRecordDurationTextVisible(true);
            }
            run();
        }

        public void stop() {
            handler.removeCallbacks(this);
            if (viewListener != null) {
                viewListener.setRecordDurationTextVisible(false);
            }
        }

        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            if (viewListener != null) {
                viewListener.setRecordDurationText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            }
            handler.postDelayed(this, 1000);
        }
    }
}
