package app.shop.camera.engine.device.preview;

import android.content.Context;
import android.view.TextureView;

/**
 * The view the camera session draws its preview into; the listener hears when its surface is
 * ready.
 */
public class PreviewSurface extends TextureView {

    public PreviewSurface(Context context, SurfaceTextureListener listener) {
        super(context);
        setSurfaceTextureListener(listener);
    }
}
