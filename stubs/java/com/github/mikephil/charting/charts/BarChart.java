// Stands in for MPAndroidChart 3.1.0's BarChart (series drawn as vertical bars).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each entry as a filled bar between two pixel corners and widens the x range by half a bar
 * on each side so the end bars fit.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXRangeExtra() {
        return mData.getBarWidth() / 2f;
    }

    /** One rect per entry, barWidth wide around its x, from zero to its value, with its value text. */
    @Override
    protected void drawEntries(Canvas canvas) {
        float halfWidth = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] corner = getPixelForValues(e.getX() - halfWidth, 0f);
                float[] opposite = getPixelForValues(e.getX() + halfWidth, e.getY() * mPhaseY);
                RectF bar = new RectF(Math.min(corner[0], opposite[0]), Math.min(corner[1], opposite[1]),
                        Math.max(corner[0], opposite[0]), Math.max(corner[1], opposite[1]));
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextSize(set.getValueTextSize() * mDensity);
                    drawValueText(canvas, formatValue(set, e.getY()), bar);
                }
            }
        }
    }

    /** Draws a bar's value text just past the bar's end. */
    protected void drawValueText(Canvas canvas, String text, RectF bar) {
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The text always goes above bar.top, even for a negative value, unlike the library, which
        // puts it below a bar that reaches under zero.
        canvas.drawText(text, bar.centerX(), bar.top - 4f * mDensity, mPaint);
    }
}
