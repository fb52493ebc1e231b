// Stands in for MPAndroidChart 3.1.0's Easing (the easing curves of chart animations).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    /** Slow start, fast middle, slow end. */
    public static final EasingFunction EaseInOutCubic = input -> {
        if (input < 0.5f) {
            return 4f * input * input * input;
        }
        float rest = 2f - 2f * input;
        return 1f - rest * rest * rest / 2f;
    };
}
