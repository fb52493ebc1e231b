package app.fordo.ui;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

public class NoOpFailureHandler implements CropCallback {
    public final CameraCaptureDialog owner;
    public final SaveCallback fallback;

    public NoOpFailureHandler(CameraCaptureDialog owner, SaveCallback retryOnError) {
        this.owner = owner;
        fallback = retryOnError;
    }

    @Override
    public void onError(Throwable throwable) {
        // no-op
    }
}
