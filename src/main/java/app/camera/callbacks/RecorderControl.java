package app.camera.callbacks;

public abstract class RecorderControl {

    public abstract void startRecording();

    public abstract void stopRecording();

    public abstract void setVisible(boolean visible);

    public abstract void setPaused(boolean paused);

    public abstract void setMuted(boolean muted);

}
