package app.camera.callbacks;

public abstract class ProgressCallback {

    public abstract void onProgress(long time, String str);

    public abstract void onFileSaved(String filepath);

    public abstract void setEnabled(boolean enable);

    public abstract void setSelected(boolean selected);

}
