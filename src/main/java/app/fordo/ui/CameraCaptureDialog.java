/*
 * Hosts a camera fragment for taking a photo or recording a video, then shows retake, cancel and
 * crop-and-done controls. onCreateView binds the views and calls openCamera. When camera
 * permission is granted, openCamera puts a DefaultCamera into the cameraContent container under
 * the tag "CameraCaptureFragment" and points its listeners back at this dialog. onClick looks that
 * fragment up by tag and drives its flash, camera face, quality settings and record state directly
 * through its fields and cameraController. The captured file's path is kept in imagePath: retake
 * and cancel delete that file, and the done button hands it to cropView. The static methods at the
 * end let other code that holds a dialog reference read and write its fields.
 */
package app.fordo.ui;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;


import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.net.ApiClient;
import app.camera.CameraCallback;
import app.camera.DefaultCamera;
import app.camera.callbacks.FileCallback;
import app.shop.camera.engine.device.CameraProvider;
import app.fordo.camera.internal.ui.PhotoQualityClickListener;
import app.fordo.camera.internal.ui.SettingsCancelListener;
import app.fordo.camera.internal.ui.SettingsOkListener;
import app.fordo.camera.internal.ui.VideoQualityClickListener;
import app.camera.settings.CameraOptions;
import app.camera.settings.CameraSettings;

import com.isseiaoki.simplecropview.CropImageView;
import com.tordevel.R;
import com.tordevel.camera_fragment.widgets.CameraSettingsView;
import com.tordevel.camera_fragment.widgets.CameraSwitchView;
import com.tordevel.camera_fragment.widgets.FlashSwitchView;
import com.tordevel.camera_fragment.widgets.MediaActionSwitchView;
import com.tordevel.camera_fragment.widgets.RecordButton;

import com.isseiaoki.simplecropview.CropRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraCaptureDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Must name the same folder that onCreate creates. Photos and videos are written here.
     */
    public final String picturesPath = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/Fordo";

    /**
     * Path of the last captured file, written through setImagePath. An empty string means there is
     * no file, and deleteImageFile then does nothing.
     */
    public String imagePath = "";

    public View rootView;
    public View cameraLayout;
    /**
     * Row of controls shown after a capture (retake, cancel, done). openCamera hides it and shows
     * cameraLayout, and cancel hides both.
     */
    public View captureControls;
    public AppCompatImageView retakeButton;
    public AppCompatImageView cancelButton;
    public AppCompatImageView doneButton;
    public CameraSettingsView settingsView;
    public FlashSwitchView flashSwitch;
    public CameraSwitchView cameraSwitch;
    public RecordButton recordButton;
    public MediaActionSwitchView mediaActionSwitch;
    public AppCompatTextView durationText;
    public AppCompatTextView sizeText;
    /**
     * onCreateView does not look this up. It is assigned through setCropView and must be set
     * before the done button is pressed, because that click calls cropView.crop.
     */
    public CropImageView cropView;

    /**
     * Target for the finished image Uri. clearListener nulls it, and other code reads it through
     * getListener.
     */
    public ImageCaptureListener listener;
    public Uri savedUri;

    /**
     * Callback that receives the Uri of the finished image.
     */
    public interface ImageCaptureListener {
        void onImageCaptured(Uri uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the same folder that picturesPath points to, before any capture writes into it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFolder = new File(pictures, "Fordo");
        if (!imageFolder.exists()) {
            if (!imageFolder.mkdirs()) {
                // A failed mkdirs is only logged, so a later photo or video write into
                // picturesPath can still fail.
                Log.e("TravellerLog :: ", "Problem creating Image folder");
            }
        }
        // setStyle has to run before the dialog is built in onCreateDialog, so it is called here
        // in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.cameraDialogTheme);
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before any content is added to the window; onCreateDialog
        // returns before the dialog's content view is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_capture_image, container, false);
        settingsView = rootView.findViewById(R.id.settings_view);
        flashSwitch = rootView.findViewById(R.id.flash_switch_view);
        cameraSwitch = rootView.findViewById(R.id.front_back_camera_switcher);
        recordButton = rootView.findViewById(R.id.record_button);
        mediaActionSwitch = rootView.findViewById(R.id.photo_video_camera_switcher);
        durationText = rootView.findViewById(R.id.record_duration_text);
        sizeText = rootView.findViewById(R.id.record_size_mb_text);
        retakeButton = rootView.findViewById(R.id.btnRetakeImage);
        cancelButton = rootView.findViewById(R.id.btnCancelImageCapture);
        doneButton = rootView.findViewById(R.id.btnDoneImageCropAndCapture);
        cameraLayout = rootView.findViewById(R.id.cameraLayout);
        captureControls = rootView.findViewById(R.id.postImageCaptureControls);
        rootView.findViewById(R.id.frameCameraCaptureFragment);

        // Every wired control sends its click to this class's onClick, which branches on the view
        // id. mediaActionSwitch, durationText and sizeText are bound but get no listener here.
        settingsView.setOnClickListener(this);
        flashSwitch.setOnClickListener(this);
        cameraSwitch.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        retakeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        // Runs after the views are bound, because openCamera changes the visibility of
        // cameraLayout and captureControls.
        openCamera();

        return rootView;
    }

    /**
     * Also reused by retake, so each call resets the visibility to camera shown and controls
     * hidden before it replaces the camera fragment. If CAMERA permission is not granted, no
     * fragment is added and no permission request is made here.
     */
    public final void openCamera() {
        setControlsVisible(false);
        setCameraVisible(true);
        setCameraVisible(true);
        final int permissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            CameraOptions configuration = new CameraOptions();
            // Fixed starting face, flash and quality values. CameraProvider.applyConfiguration
            // copies them into the new fragment.
            configuration.cameraFace = 6;
            configuration.flashMode = 2;
            configuration.mediaQuality = 12;
            // quality 10 is the auto quality
            if ((configuration.mediaQuality == 10) && (configuration.minimumVideoDuration < 0)) {
                throw new IllegalStateException("Please provide minimum video duration in milliseconds to use auto quality.");
            }
            CameraProvider fragment = new DefaultCamera();
            CameraProvider.applyConfiguration(fragment, configuration);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace, rather than add, swaps out any earlier camera fragment on retake, so the
            // tag that findRecorderFragment looks up stays unique.
            transaction.replace(R.id.cameraContent, fragment, "CameraCaptureFragment");
            transaction.commit();
            // Setting callbacks
            fragment.controlsListener = new CameraControlsCallback(this);
            fragment.stateListener = new ControlStateCallback(this);
            fragment.viewListener = new ViewBindingCallback(this);
        }
    }

    /**
     * Skips an empty path. The boolean from File.delete is ignored, so a file that is already gone
     * causes no error.
     */
    public final void deleteImageFile(String imagePath) {
        if (!imagePath.isEmpty()) {
            File file = new File(imagePath);
            file.delete();
        }
    }

    /**
     * Decodes the image at path, rotates it to match its EXIF orientation, and returns it
     * re-encoded as JPEG bytes. The path must name a decodable image. For example, an EXIF value
     * of ORIENTATION_ROTATE_90 gives a 90-degree rotated bitmap, while ORIENTATION_NORMAL returns
     * the decoded bitmap re-compressed as it is.
     */
    public byte[] rotateJpeg(String path) {
        Bitmap rotatedBitmap;
        final Bitmap bitmap = BitmapFactory.decodeFile(path);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        int orientation = 0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
            // Defaults to ORIENTATION_NORMAL when the tag is missing. If the ExifInterface
            // constructor throws, orientation stays 0 and exifInterface stays null.
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (final IOException e) {
            e.printStackTrace();
        }

        int rotationDegree = 0;
        // Only the three pure rotations are mapped. Any other EXIF value, mirrored ones included,
        // leaves rotationDegree at 0.
        if (exifInterface != null) {
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotationDegree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotationDegree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotationDegree = 270;
            }
        }
        if (rotationDegree != 0) {
            Matrix matrix = new Matrix();
            matrix.preRotate(rotationDegree);

            // The final true turns on filtering while the rotation matrix is applied. Width and
            // height swap for 90 and 270 degrees.
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else {
            // no matrix transformation needed
            rotatedBitmap = bitmap;
        }

        // Quality 100 is the highest JPEG setting, so this step re-encodes the image with as
        // little extra loss as the format allows.
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * Returns null when no fragment has this tag, for example when permission was denied. Every
     * onClick branch that uses it checks for null first. The cast fails if the tag names some
     * other fragment type.
     */
    public final CameraCallback findRecorderFragment() {
        return (CameraCallback) getChildFragmentManager().findFragmentByTag("CameraCaptureFragment");
    }

    /**
     * Builds "Fordo_" + yyyyMMdd_HHmmss + "_" from the current time in the default time zone. Two
     * calls within the same second give the same prefix.
     */
    public final String createFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return "Fordo_" + timeStamp + "_";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_view: {
                CameraCallback callback = findRecorderFragment();
                if (callback != null) {
                    CameraProvider fragment = (CameraProvider) callback;
                    Context context = fragment.getContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // list position of the current quality
                    int selectedIndex = 3;
                    // Video mode maps quality 10→0, 13→1, 12→2 and 11→3, and any other value to
                    // -1.
                    if (fragment.mediaAction == 1) {
                        CameraSettings settings = fragment.settings;
                        int quality = settings.mediaQuality;
                        if (quality == 10) {
                            selectedIndex = 0;
                        } else if (quality == 13) {
                            selectedIndex = 1;
                        } else if (quality == 12) {
                            selectedIndex = 2;
                        } else if (quality != 11) {
                            selectedIndex = -1;
                        }
                        // When the initial quality is not 10, the list starts one entry later, so
                        // each index is shifted down by one. For example, quality 12 gives
                        // position 2, and 1 is passed.
                        builder.setSingleChoiceItems(fragment.videoQualities,
                                settings.initialMediaQuality != 10 ? selectedIndex - 1 : selectedIndex,
                                new VideoQualityClickListener(fragment));
                        // Integer division turns bytes into whole MB. For example, 5242880 gives
                        // "(Max 5 MB)" and 1500000 gives "(Max 1 MB)". A limit of 0 or less fills
                        // the title's placeholder with an empty string.
                        builder.setTitle(fragment.settings.maxFileSize > 0L
                                ? String.format(fragment.getString(R.string.settings_video_quality_title),
                                "(Max " + fragment.settings.maxFileSize / 1048576L + " MB)")
                                : String.format(fragment.getString(R.string.settings_video_quality_title), ""));
                    } else {
                        // Photo mode maps quality 14→0, 13→1, 12→2 and 15→3, and any other value
                        // to -1.
                        int quality = fragment.settings.mediaQuality;
                        if (quality == 14) {
                            selectedIndex = 0;
                        } else if (quality == 13) {
                            selectedIndex = 1;
                        } else if (quality == 12) {
                            selectedIndex = 2;
                        } else if (quality != 15) {
                            selectedIndex = -1;
                        }
                        builder.setSingleChoiceItems(fragment.photoQualities, selectedIndex,
                                new PhotoQualityClickListener(fragment));
                        builder.setTitle(R.string.settings_photo_quality_title);
                    }
                    builder.setPositiveButton(R.string.ok_label, new SettingsOkListener(fragment));
                    builder.setNegativeButton(R.string.cancel_label, new SettingsCancelListener(fragment));
                    // The dialog is stored on the fragment, so the OK and cancel listeners built
                    // from that fragment can reach it.
                    fragment.settingsDialog = builder.create();
                    fragment.settingsDialog.show();
                    // The size is set after show(), once the window is laid out, by copying its
                    // current attributes and overriding only the width and height.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(fragment.settingsDialog.getWindow().getAttributes());
                    params.width = ApiClient.dpToPx(context, 350);
                    params.height = ApiClient.dpToPx(context, 350);
                    fragment.settingsDialog.getWindow().setAttributes(params);
                }
                break;
            }
            case R.id.flash_switch_view: {
                CameraCallback callback = findRecorderFragment();
                if (callback != null) {
                    CameraProvider fragment = (CameraProvider) callback;
                    // Cycles the flash mode 0→2→1→0. Any other value is left unchanged but is
                    // still applied.
                    int flashMode = fragment.flashMode;
                    if (flashMode == 0) {
                        fragment.flashMode = 2;
                    } else if (flashMode == 1) {
                        fragment.flashMode = 0;
                    } else if (flashMode == 2) {
                        fragment.flashMode = 1;
                    }
                    fragment.applyFlashMode();
                }
                break;
            }
            case R.id.front_back_camera_switcher: {
                CameraCallback callback = findRecorderFragment();
                if (callback != null) {
                    CameraProvider fragment = (CameraProvider) callback;
                    // Controls stay locked and recording is disallowed while the camera switches,
                    // and unlocking follows the switch. allowRecord is not turned back on in this
                    // branch.
                    if (fragment.stateListener != null) {
                        fragment.stateListener.lockControls();
                        fragment.stateListener.allowRecord(false);
                    }
                    int cameraFace = fragment.cameraFace;
                    // Face 0 becomes 1 and switches with 7, and face 1 becomes 0 and switches with
                    // 6. Any other face value is kept and the switch still uses 7.
                    int switchTo = 7;
                    if (cameraFace == 0) {
                        fragment.cameraFace = 1;
                    } else if (cameraFace == 1) {
                        fragment.cameraFace = 0;
                        switchTo = 6;
                    }
                    fragment.showCameraFace();
                    fragment.cameraController.switchCamera(switchTo);
                    if (fragment.stateListener != null) {
                        fragment.stateListener.unlockControls();
                    }
                }
                break;
            }
            case R.id.record_button: {
                CameraCallback callback = findRecorderFragment();
                if (callback != null) {
                    // A single PhotoCaptureCallback serves both branches. It receives the photo
                    // through takePhoto and the video path through onVideoRecorded.
                    FileCallback fileCallback = new PhotoCaptureCallback(this);
                    String directory = picturesPath;
                    String fileName = createFileName();
                    CameraProvider fragment = (CameraProvider) callback;
                    int mediaAction = fragment.mediaAction;
                    // Photo mode plays the shutter sound, takes the photo into picturesPath with a
                    // timestamped name prefix, and then notifies controlsListener.
                    if (mediaAction == 0) {
                        new MediaActionSound().play(MediaActionSound.SHUTTER_CLICK);
                        fragment.recordState = 0;
                        fragment.cameraController.takePhoto(fileCallback, directory, fileName);
                        if (fragment.controlsListener != null) {
                            fragment.controlsListener.onTakePhoto();
                        }
                    } else if (mediaAction == 1) {
                        // In video mode the button toggles: any recordState other than 2 starts
                        // recording and sets it to 2, and a second press with state 2 stops it.
                        if (fragment.recordState != 2) {
                            new MediaActionSound().play(MediaActionSound.START_VIDEO_RECORDING);
                            fragment.recordState = 2;
                            fragment.cameraController.startVideoRecord(directory, fileName);
                            if (fragment.controlsListener != null) {
                                fragment.controlsListener.onStartVideoRecord();
                            }
                        } else {
                            new MediaActionSound().play(MediaActionSound.STOP_VIDEO_RECORDING);
                            fragment.recordState = 1;
                            // stopVideoRecord gets the file callback, while the recorded path is
                            // also handed out below through resultCallback and fileCallback.
                            fragment.cameraController.stopVideoRecord(fileCallback);
                            if (fragment.stateListener != null) {
                                fragment.stateListener.allowRecord(false);
                            }
                            if (fragment.controlsListener != null) {
                                fragment.controlsListener.onStopVideoRecord();
                            }
                            fragment.recordState = 1;
                            if (fragment.fileObserver != null) {
                                fragment.fileObserver.stopWatching();
                            }
                            if (fragment.recordingTask != null) {
                                fragment.recordingTask.stop();
                            }
                            // The photo/video switch is shown again only when the fragment's
                            // settings media action is 102.
                            int mode = fragment.settings.mediaAction;
                            if (fragment.stateListener != null) {
                                fragment.stateListener.setMediaActionSwitchVisible(mode == 102);
                            }
                            // Reads the output file from the controller after stopping, so the
                            // path is the one just recorded.
                            String outputPath = fragment.cameraController.getOutputFile().toString();
                            if (fragment.resultCallback != null) {
                                fragment.resultCallback.onVideoRecorded(outputPath);
                            }
                            fileCallback.onVideoRecorded(outputPath);
                            if (fragment.controlsListener != null) {
                                fragment.controlsListener.onVideoRecordFinished();
                            }
                        }
                    }
                }
                break;
            }
            case R.id.btnRetakeImage: {
                // Deletes the previous capture and restarts the camera, which hides the
                // post-capture controls again.
                deleteImageFile(imagePath);
                openCamera();
                break;
            }
            case R.id.btnCancelImageCapture: {
                // imagePath is cleared after the delete so that the file is not deleted a second
                // time later.
                deleteImageFile(imagePath);
                imagePath = "";
                setControlsVisible(false);
                setCameraVisible(false);
                dismiss();
                break;
            }
            case R.id.btnDoneImageCropAndCapture: {
                // The save callback is wrapped by the crop callback, so any save happens after the
                // crop finishes. Cropping reads the file at imagePath.
                RetryOnErrorCallback saveCallback = new RetryOnErrorCallback(this);
                NoOpFailureHandler cropCallback = new NoOpFailureHandler(this, saveCallback);
                CropRequest request = cropView.crop(Uri.fromFile(new File(imagePath)));
                request.execute(cropCallback);
                break;

            }
        }
    }

    public final void setCameraVisible(boolean isVisible) {
        cameraLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void setControlsVisible(boolean isVisible) {
        captureControls.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void deleteFileByPath(String path) {
        File delFile = new File(path);
        if (delFile.exists()) {
            delFile.delete();
        }
    }

    public final void onImageSaved(String imagePath) {

    }

    /**
     * Commits the add itself and catches the IllegalStateException that commit throws once the
     * activity state is saved, logging it instead of crashing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // adds this dialog to the transaction
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Static pass-throughs that read or write this dialog's fields or call its methods. Each one
     * takes the target dialog as its first argument.
     */
    public static void setImagePath(CameraCaptureDialog dialog, String imagePath) {
        dialog.imagePath = imagePath;
    }

    /**
     * Returns the Uri it stores, so a caller can assign and use it in one expression.
     */
    public static Uri setSavedUri(CameraCaptureDialog dialog, Uri savedUri) {
        dialog.savedUri = savedUri;
        return savedUri;
    }

    public static CropImageView setCropView(CameraCaptureDialog dialog, CropImageView cropView) {
        dialog.cropView = cropView;
        return cropView;
    }

    public static CameraSwitchView getCameraSwitch(CameraCaptureDialog dialog) {
        return dialog.cameraSwitch;
    }

    public static void notifyImageSaved(CameraCaptureDialog dialog, String path) {
        dialog.onImageSaved(path);
    }

    public static void showCamera(CameraCaptureDialog dialog, boolean isVisible) {
        dialog.setCameraVisible(isVisible);
    }

    public static FlashSwitchView getFlashSwitch(CameraCaptureDialog dialog) {
        return dialog.flashSwitch;
    }

    public static void showControls(CameraCaptureDialog dialog, boolean isVisible) {
        dialog.setControlsVisible(isVisible);
    }

    public static ImageCaptureListener getListener(CameraCaptureDialog dialog) {
        return dialog.listener;
    }

    /**
     * Returns path unchanged; the dialog argument is not used.
     */
    public static String resolvePath(CameraCaptureDialog dialog, String path) {
        return path;
    }

    public static Uri getSavedUri(CameraCaptureDialog dialog) {
        return dialog.savedUri;
    }

    public static void removeFile(CameraCaptureDialog dialog, String path) {
        dialog.deleteFileByPath(path);
    }

    public static String newFileName(CameraCaptureDialog dialog) {
        return dialog.createFileName();
    }

    public static String getPicturesPath(CameraCaptureDialog dialog) {
        return dialog.picturesPath;
    }

    public static String getImagePath(CameraCaptureDialog dialog) {
        return dialog.imagePath;
    }

    public static MediaActionSwitchView getMediaActionSwitch(CameraCaptureDialog dialog) {
        return dialog.mediaActionSwitch;
    }

    public static RecordButton getRecordButton(CameraCaptureDialog dialog) {
        return dialog.recordButton;
    }

    public static AppCompatTextView getDurationText(CameraCaptureDialog dialog) {
        return dialog.durationText;
    }

    public static AppCompatTextView getSizeText(CameraCaptureDialog dialog) {
        return dialog.sizeText;
    }

    public static CameraSettingsView getSettingsView(CameraCaptureDialog dialog) {
        return dialog.settingsView;
    }

    public static CropImageView getCropView(CameraCaptureDialog dialog) {
        return dialog.cropView;
    }

    public static View getRootView(CameraCaptureDialog dialog) {
        return dialog.rootView;
    }

}
