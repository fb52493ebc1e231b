/*
 * Abstract hooks to lock or unlock the controls, show the media action switch, and allow or block
 * recording and camera switching.
 */
package app.camera.callbacks;

public abstract class RecorderControl {

    public abstract void lockControls();

    public abstract void unlockControls();

    public abstract void setMediaActionSwitchVisible(boolean visible);

    public abstract void allowRecord(boolean allowed);

    public abstract void allowCameraSwitching(boolean allowed);

}
