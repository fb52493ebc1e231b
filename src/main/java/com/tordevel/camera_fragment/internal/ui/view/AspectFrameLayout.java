package com.tordevel.camera_fragment.internal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout with preserve aspect ration functionality.
 */
public class AspectFrameLayout extends FrameLayout {

    // ////////
    // Instance variables
    // ////////

    /**
     * Notation in order to preserve aspect ratio.
     */
    public double aspectRatio = -1.0;

    // ////////
    // Constructor
    // ////////

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ////////
    // API Method
    // ////////

    /** {@inheritDoc} */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero, the -1.0 default and NaN all land here, so measuring falls back to plain
        // FrameLayout behaviour.
        if (!(aspectRatio > 0)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        int paddingHorizontal = getPaddingLeft() + getPaddingRight();
        int paddingVertical = getPaddingTop() + getPaddingBottom();

        // The ratio applies to the content box, so padding is taken off here and added back after
        // the resize.
        int targetWidth = measuredWidth - paddingHorizontal;
        int targetHeight = measuredHeight - paddingVertical;

        /*
            Checking aspect ratio to be changed or not.
         */
        boolean changeAspect = !(Math.abs((aspectRatio / ((double) targetWidth / targetHeight)) - 1) < 0.01);
        // changeAspect is false when the ratios differ by under 1%, e.g. 1.333 against 1.34, and
        // then the incoming specs pass through unchanged.
        if (changeAspect) {
            /*
                Redo the calculation for size that preserve aspect ratio provided.
                Base on widthSize and Target Aspect Ratio.
                resultWidth : resultHeight = aspectRatio : 1

                    resultHeight = resultWidth / aspectRatio

                Base on heightSize and Target Aspect Ratio.
                resultWidth : resultHeight = aspectRatio : 1

                    resultWidth = heightSize * aspectRatio
             */
            if (aspectRatio / ((double) targetWidth / targetHeight) > 1) { // Relatively wider than current ratio.
                // Base on widthSize
                targetHeight = (int) ((double)targetWidth / aspectRatio);
            } else { // Relatively higher than current ratio.
                // Base of heightSize
                targetWidth = (int) ((double)targetHeight * aspectRatio);
            }
            // Both branches only shrink one side. Example: a 1000x1000 content box with ratio 2.0
            // gives height 500; with ratio 0.5 it gives width 500.
            measuredWidth = targetWidth + paddingHorizontal;
            measuredHeight = targetHeight + paddingVertical;
            // EXACTLY makes the children measure inside the reduced box rather than the size the
            // parent offered.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        }
        // Call super using modified size
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // ////////
    // Public API
    // ////////

    /**
     * Set aspect ratio to preserve
     * @param aspectRatio aspect ratio in width : 1 value by double
     *                      which is result width / result height
     */
    public void setAspectRatio(double aspectRatio) {
        // Zero is accepted and turns aspect handling off like the default; negative values are
        // rejected.
        if (aspectRatio < 0) {
            throw new IllegalArgumentException();
        }
        // Layout is requested only when the value really changes.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }
}
