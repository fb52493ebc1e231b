package app.fordo.ui;

import d.h.a.b.b_2;
import d.h.a.b.d_2;

public class NoOpFailureHandler implements b_2 {
    public final CameraCaptureDialog owner;
    public final d_2 fallback;

    public NoOpFailureHandler(CameraCaptureDialog owner, d_2 retryOnError) {
        this.owner = owner;
        fallback = retryOnError;
    }

    @Override
    public void a(Throwable throwable) {
        // no-op
    }
}
