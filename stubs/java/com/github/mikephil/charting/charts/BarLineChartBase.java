// Stands in for MPAndroidChart 3.1.0's BarLineChartBase (x/y charts: axes, grid and value positions).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    // The stand-in always shows the whole data range: it neither drags nor zooms.
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    // the drawing area and the value range it shows
    protected final RectF mContent = new RectF();
    protected float mXLow, mXHigh, mYLow, mYHigh;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Centres the view on a value; the whole range is always in view here, so it only redraws. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        invalidate();
    }

    /** How far the x range reaches past the first and last x value (half a bar for bar charts). */
    protected float getXRangeExtra() {
        return 0f;
    }

    /** Works out the drawing area and the value range, leaving room for the x labels. */
    protected void calcContent() {
        float pad = 8f * mDensity;
        float labels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? (mXAxis.getTextSize() + mXAxis.getXOffset()) * mDensity : 0f;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mContent.set(pad, pad + (top ? labels : 0f), getWidth() - pad, getHeight() - pad - (top ? 0f : labels));
        // without entries the range is 0 to 1
        boolean empty = mData.getXMin() > mData.getXMax();
        mXLow = empty ? 0f : mData.getXMin() - getXRangeExtra();
        mXHigh = empty ? 1f : mData.getXMax() + getXRangeExtra();
        if (mXHigh <= mXLow) {
            mXHigh = mXLow + 1f;
        }
        mYLow = empty ? 0f : Math.min(0f, mData.getYMin());
        float high = empty ? 1f : Math.max(mData.getYMax(), mYLow + 1f);
        mYHigh = high + (high - mYLow) * 0.1f;
    }

    /** The view point {x, y} of a value. */
    protected float[] getPixelForValues(float x, float y) {
        return new float[] {
                mContent.left + (x - mXLow) / (mXHigh - mXLow) * mContent.width(),
                mContent.bottom - (y - mYLow) / (mYHigh - mYLow) * mContent.height()
        };
    }

    /** The entry nearest to the touch along the x axis, over all data sets. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || getWidth() == 0) {
            return null;
        }
        calcContent();
        Highlight nearest = null;
        double best = Double.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] base = getPixelForValues(e.getX(), mYLow);
                double distance = Math.hypot(base[0] - x, base[1] - y);
                if (distance < best) {
                    best = distance;
                    nearest = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return nearest;
    }

    @Override
    protected void drawData(Canvas canvas) {
        calcContent();
        if (drawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, axisLeft, mXLow);
        drawYAxis(canvas, axisRight, mXHigh);
        drawXAxis(canvas);
        drawEntries(canvas);
    }

    /** Grid lines, axis line and labels at the x values of the first data set's entries. */
    private void drawXAxis(Canvas canvas) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(0);
        if (!mXAxis.isEnabled() || set == null) {
            return;
        }
        mPaint.setStrokeWidth(1f);
        int step = Math.max(1, (int) Math.ceil(set.getEntryCount() / (double) Math.max(1, mXAxis.getLabelCount())));
        float lastLabelled = -Float.MAX_VALUE;
        for (int i = 0; i < set.getEntryCount(); i += step) {
            float x = set.getEntryForIndex(i).getX();
            if (x - lastLabelled < mXAxis.getGranularity()) {
                continue;
            }
            lastLabelled = x;
            float[] from = getPixelForValues(x, mYLow);
            float[] to = getPixelForValues(x, mYHigh);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(from[0], from[1], to[0], to[1], mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
                drawXLabel(canvas, axisLabel(mXAxis, x), from);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            float[] from = getPixelForValues(mXLow, mYLow);
            float[] to = getPixelForValues(mXHigh, mYLow);
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(from[0], from[1], to[0], to[1], mPaint);
        }
    }

    /** The label for an axis value, through the axis' formatter when one is set. */
    private static String axisLabel(AxisBase axis, float value) {
        return axis.getValueFormatter() == null ? String.valueOf(value) : axis.getValueFormatter().getFormattedValue(value);
    }

    /** Draws an x label beside the axis point {x, y} it belongs to. */
    protected void drawXLabel(Canvas canvas, String label, float[] point) {
        mPaint.setTextAlign(Paint.Align.CENTER);
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float gap = mXAxis.getXOffset() * mDensity;
        canvas.drawText(label, point[0], top ? mContent.top - gap : mContent.bottom + gap + mPaint.getTextSize(), mPaint);
    }

    /** Grid lines, the zero line and min/max labels of a y axis standing at x value atX. */
    private void drawYAxis(Canvas canvas, YAxis axis, float atX) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(axis.getGridColor());
        for (int i = 0; axis.isDrawGridLinesEnabled() && i <= 4; i++) {
            float y = mYLow + (mYHigh - mYLow) * i / 4f;
            float[] from = getPixelForValues(mXLow, y);
            float[] to = getPixelForValues(mXHigh, y);
            canvas.drawLine(from[0], from[1], to[0], to[1], mPaint);
        }
        if (axis.isDrawZeroLineEnabled()) {
            float[] from = getPixelForValues(mXLow, 0f);
            float[] to = getPixelForValues(mXHigh, 0f);
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(from[0], from[1], to[0], to[1], mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            float[] from = getPixelForValues(atX, mYLow);
            float[] to = getPixelForValues(atX, mYHigh);
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(from[0], from[1], to[0], to[1], mPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextSize(axis.getTextSize() * mDensity);
            boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            mPaint.setTextAlign(left == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            for (float y : new float[] {mYLow, mYHigh}) {
                float[] point = getPixelForValues(atX, y);
                canvas.drawText(axisLabel(axis, y), point[0], point[1], mPaint);
            }
        }
    }

    /** Draws the data sets' entries (bars or lines) and their value texts. */
    protected abstract void drawEntries(Canvas canvas);
}
