package app.camera.callbacks;

public abstract class RecorderControl {

    public abstract void onCameraSwitchStarted();

    public abstract void onCameraSwitched();

    public abstract void onRecordStopped(boolean visible);

    public abstract void onRecordingChanged(boolean paused);

    public abstract void setMuted(boolean muted);

}
