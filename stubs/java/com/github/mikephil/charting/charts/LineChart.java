// Stands in for MPAndroidChart 3.1.0's LineChart (series drawn as lines through their points).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Unlike the library's value rendering, which also checks a draw-circles switch and a
 * visible-count limit, this stub draws circles whenever the radius is above zero and values
 * whenever the set allows them.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Each set as a line (straight, or smoothed for HORIZONTAL_BEZIER), with fill, circles and values. */
    @Override
    protected void drawEntries(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            // an x animation reveals the points from left to right
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            if (count == 0) {
                continue;
            }
            Path line = new Path();
            float[] previous = null;
            for (int i = 0; i < count; i++) {
                float[] p = getPixelForValues(set.getEntryForIndex(i).getX(), set.getEntryForIndex(i).getY() * mPhaseY);
                if (previous == null) {
                    line.moveTo(p[0], p[1]);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float half = (p[0] - previous[0]) / 2f;
                    line.cubicTo(previous[0] + half, previous[1], p[0] - half, p[1], p[0], p[1]);
                } else {
                    line.lineTo(p[0], p[1]);
                }
                previous = p;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                float[] first = getPixelForValues(set.getEntryForIndex(0).getX(), mYLow);
                fill.lineTo(previous[0], first[1]);
                fill.lineTo(first[0], first[1]);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(0));
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = getPixelForValues(e.getX(), e.getY() * mPhaseY);
                if (set.getCircleRadius() > 0f) {
                    mPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(p[0], p[1], set.getCircleRadius() * mDensity, mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(p[0], p[1], set.getCircleRadius() * mDensity / 2f, mPaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextSize(set.getValueTextSize() * mDensity);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(set, e.getY()), p[0], p[1] - 4f * mDensity, mPaint);
                }
            }
        }
    }
}
