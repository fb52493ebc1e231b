/*
 * Maps progress t in [0,1] to 1 + (t−1)^5, fast then slow; 0.5 gives 0.96875.
 */
package app.widget.view;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        input = input - 1.0f;

        return (1.0f + (input * input * input * input * input));
    }

}
