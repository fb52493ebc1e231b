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
 * Needs API 21 for Camera2. session is created only in restoreState, so restoreState must run
 * before any other method that uses session.
 */
@TargetApi(21)
public class Camera2Controller implements CameraController<String>,
	     SessionCallback, CaptureListener, PreviewListener, SessionStateListener {

    public final Context context;
    public CameraDeviceRef deviceHolder;
    public String cameraId;
    public CameraSettings settings;
    public File outputFile;
    public CameraSession<String, SurfaceTextureListener> session; 

    public Camera2Controller(Context context, CameraDeviceRef deviceHolder, CameraSettings settings) {
        this.context = context;
		this.deviceHolder = deviceHolder;
		this.settings = settings;
    }

	@Override
    public void restoreState(Bundle state) {
		session = new Camera2Session();
		session.initialize(settings, this.context);
		// The first camera chosen is the external one, or the front one when there is none.
		String cameraId = ((SessionState<String, SurfaceTextureListener>)session).externalCameraId;
		if (cameraId == null) {
			cameraId = ((SessionState<String, SurfaceTextureListener>)session).backCameraId;
		}
		setCameraId(cameraId);
    }

	@Override
	public void switchCamera(int facing) {
		String front = ((SessionState<String,SurfaceTextureListener>)session).currentCameraId;
		String back = ((SessionState<String,SurfaceTextureListener>)session).backCameraId;
		String external = ((SessionState<String,SurfaceTextureListener>)session).externalCameraId;
		
		// facing 7 switches to the external camera when there is one
		boolean isExternal = facing == 7;
		// Without an external camera, facing 7 falls back to the back camera. With no back camera
		// the method returns and nothing is closed.
		if (isExternal && external != null) {
			cameraId = external;
			((SessionState<String,SurfaceTextureListener>)session).currentCameraId = cameraId;
		} else if (back == null) {
			return;
		} else {
			cameraId = back;
			((SessionState<String,SurfaceTextureListener>)session).currentCameraId = cameraId;
        }
        
		// cameraId is set before closing, so a later openCamera from onSessionReady or reconnect
		// opens the new camera.
		session.closeCamera(this);
	}

	@Override
	public void stopVideoRecord(FileCallback callback) {
		session.setCallback(callback);
	}

	@Override
	public void setZoom(int percent) {
		session.setZoom(percent);
	}
	
	@Override
	public void startPreview() {
		session.closeCamera(this);
	}

	@Override
	public void reconnect() {
		session.openCamera(cameraId, this);
	}

	@Override
	public void close() {
		// The null callback means closing reports back to nothing here. The preview surface is
		// released afterwards.
		session.closeCamera(null);
		((CameraDevice)deviceHolder).releasePreview();
	}

	@Override
	public void onDestroy() {
		session.release();
	}

	@Override
	public void takePhoto(FileCallback callback, String location, String fileName) {
		// outputFile is replaced on each capture, so getOutputFile returns the latest file.
		this.outputFile = CameraFiles.createMediaFile(context, 101, location, fileName);
		this.session.recordVideo(outputFile, this, callback);
	}

	@Override
	public void startVideoRecord(String location, String fileName) {
		this.outputFile = CameraFiles.createMediaFile(context, 100, location, fileName);
		this.session.takePhoto(outputFile, (PreviewListener) this);
	}
	
	@Override
    public void onFileSaved(File file, FileCallback callback) {
		((CameraDevice)deviceHolder).onVideoRecorded(callback);
    }

    @Override
	public void onSessionReady(Object o) {
		String cameraId = (String)o;
		((CameraDevice)deviceHolder).releasePreview();
		// The earlier preview is released before opening. The field cameraId, not the argument,
		// decides which camera opens.
		this.session.openCamera(this.cameraId, this);
	}
	
	@Override
	public void configurePreview(Object cameraId, ImageSize imageSize, Object data) {
		String size = (String)cameraId;
		SurfaceTextureListener surfaceTextureListener = (SurfaceTextureListener) data;
		((CameraDevice)deviceHolder).setMediaAction(102);
		((CameraDevice)deviceHolder).setupPreview(imageSize, new PreviewSurface(context, surfaceTextureListener));
		// Rotation is read from the session after the preview is set up, then applied to the
		// device.
		int rotation = ((SessionState<String, SurfaceTextureListener>)this.session).getRotation();
		((CameraDevice)deviceHolder).setRotation(rotation);
	}

	@Override
	public void prepareCapture(ImageSize imageSize) {
		int width = imageSize.width;
		int height = imageSize.height;
		CameraDevice device = (CameraDevice) deviceHolder;
		File file = CameraProvider.from(device.host).getOutputFile();
		device.host.setPhotoFile(file);
	}

	@Override
	public void onBytesSaved(byte[] bytes, File file, FileCallback callback) {
		((CameraDevice)deviceHolder).onPhotoTaken(bytes, callback);
	}

	@Override
	public CharSequence[] getEntries() {
		return session.getEntries();
	}

	@Override
	public CharSequence[] getEntryValues() {
		return session.getEntryValues();
	}
	
	@Override
	public File getOutputFile() {
		return outputFile;
	}
	
	/**
	 * Keeps the field and the session's currentCameraId equal. The method is final so subclasses
	 * cannot break that.
	 */
	public final void setCameraId(String cameraId) {
		this.cameraId = cameraId;
		((SessionState<String, SurfaceTextureListener>)session).currentCameraId = cameraId;
	}

	@Override
	public void onPreviewStopped() {
	}

	@Override
	public void reportOpenError() {
        // Open errors are only logged, and nothing retries the open.
        Log.e("Camera2Controller","onCameraOpenError");
	}
}
