package app.ui.scrim;

import a.b.k.j.F;
import a.b.k.j.ViewCompat;
import a.b.k.j.m;

import android.graphics.Rect;
import android.view.View;

import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

public class ScrimInsetsRelativeListener implements m
{
    public final ScrimInsetsRelativeLayout layout;

    public ScrimInsetsRelativeListener(ScrimInsetsRelativeLayout layout) {

        this.layout = layout;
    }

    @Override
    public F a(View view, F insets) {

        // The rect is allocated only on the first call; after that it is reused and overwritten in
        // place.
        if (ScrimInsetsRelativeLayout.a(layout) == null)
            ScrimInsetsRelativeLayout.a(layout, new Rect());

        ScrimInsetsRelativeLayout.a(layout).set(insets.c(), insets.e(), insets.d(), insets.b());
        // This is checked again on every call, so drawing turns on once
        // ScrimInsetsRelativeLayout.b(layout) is no longer null.
        layout.setWillNotDraw(ScrimInsetsRelativeLayout.b(layout) == null);
        ViewCompat.E(layout);

        ScrimInsetsRelativeLayout.c(layout);

        return insets.a();
    }    
}
