// Stands in for MPAndroidChart 3.1.0's HorizontalBarChart (bars lying along the width, x values down the side).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Leaves room on the left for the x labels instead of below. */
    @Override
    protected void calcContent() {
        super.calcContent();
        float pad = 8f * mDensity;
        float labels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? (3f * mXAxis.getTextSize() + mXAxis.getXOffset()) * mDensity : 0f;
        mContent.set(pad + labels, pad, getWidth() - pad, getHeight() - pad);
    }

    /** x values run from the bottom up, values from the left to the right. */
    @Override
    protected float[] getPixelForValues(float x, float y) {
        return new float[] {
                mContent.left + (y - mYLow) / (mYHigh - mYLow) * mContent.width(),
                mContent.bottom - (x - mXLow) / (mXHigh - mXLow) * mContent.height()
        };
    }

    @Override
    protected void drawXLabel(Canvas canvas, String label, float[] point) {
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(label, point[0] - mXAxis.getXOffset() * mDensity, point[1] + mPaint.getTextSize() / 3f, mPaint);
    }

    @Override
    protected void drawValueText(Canvas canvas, String text, RectF bar) {
        mPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, bar.right + 4f * mDensity, bar.centerY() + mPaint.getTextSize() / 3f, mPaint);
    }
}
