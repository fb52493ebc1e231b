// Stands in for MPAndroidChart 3.1.0's ColorTemplate (ready-made colour sets for data sets).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {
            Color.rgb(67, 160, 71), Color.rgb(251, 192, 45), Color.rgb(229, 57, 53), Color.rgb(30, 136, 229)
    };
}
