package app.ui.scrim;

import a.b.k.j.F;
import a.b.k.j.ViewCompat;
import a.b.k.j.m;

import android.graphics.Rect;
import android.view.View;

import com.mikepenz.materialize.view.ScrimInsetsFrameLayout;

public class ScrimInsetsFrameListener implements m {

    public final ScrimInsetsFrameLayout layout;

    public ScrimInsetsFrameListener(ScrimInsetsFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public F a(View view, F insets) {
        // The rect is created only once; later calls overwrite the same object instead of
        // allocating a new one.
        if (ScrimInsetsFrameLayout.a(layout) == null) {
            ScrimInsetsFrameLayout.a(layout, new Rect());
        }
        ScrimInsetsFrameLayout.a(layout).set(insets.c(), insets.e(), insets.d(), insets.b());
        // Drawing stays disabled while ScrimInsetsFrameLayout.b(layout) is null, and this is
        // checked again on every insets change.
        layout.setWillNotDraw(ScrimInsetsFrameLayout.b(layout) == null);
        ViewCompat.E(layout);
        ScrimInsetsFrameLayout.c(layout);
        return insets.a();
    }
}
