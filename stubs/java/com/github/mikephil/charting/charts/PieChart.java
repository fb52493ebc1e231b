// Stands in for MPAndroidChart 3.1.0's PieChart (one data set drawn as slices around a centre text).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {

    // Turning the pie by drag is not done by this stand-in; taps select slices.
    private boolean rotationEnabled = true;
    // where the first slice starts, in degrees clockwise from 3 o'clock
    private float rotationAngle = 270f;
    // in percent of the radius
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private CharSequence centerText = "";
    // in dp
    private float centerTextSize = 12f;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** One legend row per slice, then one for the data set's label. */
    @Override
    protected void addLegendEntries(IDataSet<? extends Entry> set, List<LegendEntry> entries) {
        // The library's legend adds the data set's label row only when that label is not null;
        // this stub always appends it, so a null label yields a transparent row with a null label.
        IPieDataSet slices = (IPieDataSet) set;
        for (int i = 0; i < slices.getEntryCount(); i++) {
            LegendEntry entry = new LegendEntry();
            entry.label = slices.getEntryForIndex(i).getLabel();
            entry.formColor = slices.getColor(i);
            entries.add(entry);
        }
        LegendEntry title = new LegendEntry();
        title.label = set.getLabel();
        title.formColor = Color.TRANSPARENT;
        entries.add(title);
    }

    private float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f - 8f * mDensity;
    }

    private float getTotal(IPieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        return total;
    }

    /** The slice under the point, found from its angle around the centre. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = mData == null ? null : mData.getDataSetByIndex(0);
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        if (set == null || Math.hypot(dx, dy) > getRadius() || getTotal(set) == 0f) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += Math.abs(set.getEntryForIndex(i).getValue()) / getTotal(set) * 360f;
            if (angle < start) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
        }
        return null;
    }

    /** Slices as arcs (opened by a y animation), the hole, entry labels, values and the centre text. */
    @Override
    protected void drawData(Canvas canvas) {
        IPieDataSet set = mData.getDataSetByIndex(0);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = getRadius();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = set == null ? 0f : getTotal(set);
        float start = rotationAngle;
        float gap = set == null ? 0f : (float) Math.toDegrees(set.getSliceSpace() * mDensity / Math.max(1f, radius));
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; set != null && total > 0f && i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * mPhaseY;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, start + gap / 2f, Math.max(0f, sweep - gap), true, mPaint);
            double middle = Math.toRadians(start + sweep / 2f);
            float labelRadius = radius * (1f + holeRadius / 100f) / 2f;
            float lx = cx + (float) Math.cos(middle) * labelRadius;
            float ly = cy + (float) Math.sin(middle) * labelRadius;
            mPaint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(set.getValueTextSize() * mDensity);
                canvas.drawText(formatValue(set, e.getValue()), lx, ly, mPaint);
            }
            if (drawEntryLabels && e.getLabel() != null) {
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(10f * mDensity);
                canvas.drawText(e.getLabel(), lx, ly + mPaint.getTextSize(), mPaint);
            }
            start += sweep;
        }
        mPaint.setColor(Color.argb(100, 255, 255, 255));
        canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * holeRadius / 100f, mPaint);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(centerTextSize * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        String[] lines = centerText.toString().split("\n", -1);
        float lineHeight = mPaint.getTextSize() * 1.2f;
        float top = cy - lineHeight * (lines.length - 1) / 2f + mPaint.getTextSize() / 3f;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], cx, top + i * lineHeight, mPaint);
        }
    }
}
