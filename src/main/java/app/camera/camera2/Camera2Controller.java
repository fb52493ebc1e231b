/*
 * Runs a Camera2-based session on behalf of a camera view. onCreate builds a Camera2Session,
 * initializes it with the settings and context, and picks the starting camera id. The controller
 * passes itself to the session as listener, and results come back through its callbacks. Switching
 * camera or quality only closes the camera; onCameraClosed then releases the preview and reopens
 * with the stored cameraId, so cameraId and the session's currentCameraId are kept equal. Each
 * call to the view first casts cameraView to CameraDevice, so the reference passed in must be one.
 */
package app.camera.camera2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.TextureView.SurfaceTextureListener;

import app.camera.callbacks.FileCallback;
import app.camera.view.CameraController;
import app.shop.camera.engine.controller.view.CameraDeviceRef;
import app.shop.camera.engine.device.CameraDevice;
import app.shop.camera.engine.device.CameraProvider;
import app.shop.camera.engine.device.preview.PreviewSurface;
import app.shop.camera.engine.session.CameraSession;
import app.shop.camera.engine.session.camera2.Camera2Session;
import app.shop.camera.engine.session.camera2.SessionState;
import app.shop.camera.engine.session.listeners.CaptureListener;
import app.shop.camera.engine.session.listeners.PreviewListener;
import app.shop.camera.engine.session.listeners.SessionCallback;
import app.shop.camera.engine.session.listeners.SessionStateListener;
import app.shop.camera.engine.utils.CameraFiles;
import app.shop.camera.engine.utils.ImageSize;
import app.camera.settings.CameraSettings;

import java.io.File;

/**
 * Needs API 21 for Camera2. session is created only in onCreate, so onCreate must run
 * before any other method that uses session.
 */
@TargetApi(21)
public class Camera2Controller implements CameraController<String>,
	     SessionCallback, CaptureListener, PreviewListener, SessionStateListener {

    public final Context context;
    /**
     * Cast to CameraDevice at every use, so it has to be a CameraDevice even though its declared
     * type is CameraDeviceRef.
     */
    public CameraDeviceRef cameraView;
    /**
     * Camera to open. setCameraId and switchCamera change it, and reconnect and onCameraClosed
     * reopen with it.
     */
    public String cameraId;
    public CameraSettings settings;
    /**
     * Replaced by each takePhoto or startVideoRecord before the session call, so getOutputFile
     * returns the latest one, or null before either has run.
     */
    public File outputFile;
    /**
     * Null until onCreate. It is cast to SessionState wherever camera ids are read or written.
     */
    public CameraSession<String, SurfaceTextureListener> session; 

    public Camera2Controller(Context context, CameraDeviceRef cameraView, CameraSettings settings) {
        this.context = context;
		this.cameraView = cameraView;
		this.settings = settings;
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
		session = new Camera2Session();
		session.initialize(settings, this.context);
		// The first camera chosen is the rear one, or the front one when there is none.
		String cameraId = ((SessionState<String, SurfaceTextureListener>)session).rearCameraId;
		if (cameraId == null) {
			cameraId = ((SessionState<String, SurfaceTextureListener>)session).frontCameraId;
		}
		// The local cameraId hides the field. setCameraId stores it both in the field and in the
		// session, and it stays null when the session reports neither camera.
		setCameraId(cameraId);
    }

	@Override
	public void switchCamera(int facing) {
		String front = ((SessionState<String,SurfaceTextureListener>)session).frontCameraId;
		String rear = ((SessionState<String,SurfaceTextureListener>)session).rearCameraId;
		
		// facing 7 switches to the rear camera when there is one
		boolean isRear = facing == 7;
		// Without a rear camera, facing 7 falls back to the front camera. With no front camera
		// the method returns and nothing is closed.
		if (isRear && rear != null) {
			cameraId = rear;
			((SessionState<String,SurfaceTextureListener>)session).currentCameraId = cameraId;
		} else if (front == null) {
			return;
		} else {
			cameraId = front;
			((SessionState<String,SurfaceTextureListener>)session).currentCameraId = cameraId;
        }
        
		// cameraId is set before closing, so a later openCamera from onCameraClosed or reconnect
		// opens the new camera.
		session.closeCamera(this);
	}

	@Override
	public void stopVideoRecord(FileCallback callback) {
		session.stopVideoRecord(callback);
	}

	@Override
	public void setFlashMode(int flashMode) {
		session.setFlashMode(flashMode);
	}
	
	@Override
	public void switchQuality() {
		// Reopening comes from onCameraClosed with the same cameraId, so the session's quality
		// setting is applied on that reopen.
		session.closeCamera(this);
	}

	@Override
	public void reconnect() {
		// Opens cameraId as it stands, which is null if onCreate found no camera.
		session.openCamera(cameraId, this);
	}

	@Override
	public void close() {
		// Passes null rather than this, so this controller's onCameraClosed, which would reopen
		// the camera, is not the listener. The preview is released here instead.
		session.closeCamera(null);
		((CameraDevice)cameraView).releasePreview();
	}

	@Override
	public void onDestroy() {
		session.release();
	}

	@Override
	public void takePhoto(FileCallback callback, String location, String fileName) {
		// The new file replaces outputFile before the session writes to it, so getOutputFile
		// reports the photo in progress.
		this.outputFile = CameraFiles.createMediaFile(context, 101, location, fileName);
		this.session.takePhoto(outputFile, this, callback);
	}

	@Override
	public void startVideoRecord(String location, String fileName) {
		// As with takePhoto, outputFile points at the new video file before recording starts.
		this.outputFile = CameraFiles.createMediaFile(context, 100, location, fileName);
		this.session.startVideoRecord(outputFile, this);
	}
	
	@Override
    public void onVideoRecordStopped(File file, FileCallback callback) {
		((CameraDevice)cameraView).onVideoRecorded(callback);
    }

    @Override
	public void onCameraClosed(Object cameraId) {
		((CameraDevice)cameraView).releasePreview();
		// Reopens the field this.cameraId, not the closed id passed in. This is how switchCamera
		// and switchQuality take effect.
		this.session.openCamera(this.cameraId, this);
	}
	
	@Override
	public void onCameraOpened(Object cameraId, ImageSize imageSize, Object data) {
		// The session must pass a SurfaceTextureListener as data, or this cast throws.
		SurfaceTextureListener surfaceTextureListener = (SurfaceTextureListener) data;
		((CameraDevice)cameraView).showMediaAction(102);
		((CameraDevice)cameraView).setupPreview(imageSize, new PreviewSurface(context, surfaceTextureListener));
		// The number of cameras is read from the session after the preview is set up, then shown
		// on the camera switcher.
		int numberOfCameras = ((SessionState<String, SurfaceTextureListener>)this.session).getNumberOfCameras();
		((CameraDevice)cameraView).updateCameraSwitcher(numberOfCameras);
	}

	@Override
	public void onVideoRecordStarted(ImageSize imageSize) {
		CameraDevice fragmentView = (CameraDevice) cameraView;
		// The file comes from the CameraProvider for the view's host, not from this.outputFile.
		File file = CameraProvider.from(fragmentView.host).getOutputFile();
		fragmentView.host.onVideoRecordStarted(file);
	}

	@Override
	public void onPhotoTaken(byte[] bytes, File file, FileCallback callback) {
		((CameraDevice)cameraView).onPhotoTaken(bytes, callback);
	}

	@Override
	public CharSequence[] getVideoQualityOptions() {
		return session.getVideoQualityOptions();
	}

	@Override
	public CharSequence[] getPhotoQualityOptions() {
		return session.getPhotoQualityOptions();
	}
	
	@Override
	public File getOutputFile() {
		return outputFile;
	}
	
	/**
	 * Needs session to exist, since it writes the session's currentCameraId, so it can only run
	 * after onCreate.
	 */
	public final void setCameraId(String cameraId) {
		this.cameraId = cameraId;
		((SessionState<String, SurfaceTextureListener>)session).currentCameraId = cameraId;
	}

	@Override
	public void onPhotoTakeError() {
	}

	@Override
	public void onCameraOpenError() {
        Log.e("Camera2Controller","onCameraOpenError");
	}
}
