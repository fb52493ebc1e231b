// Stands in for SimpleCropView's CropImageView (shows an image under a crop frame; loads, crops and saves it).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loading, cropping and saving run on a background thread; the callbacks run on the main thread.
 * The user moves the crop frame by dragging it.
 */
public class CropImageView extends ImageView {

    /**
     * Only two crop modes exist in this stub; SimpleCropView also has fixed-ratio, fit-image,
     * custom and circle modes.
     */
    public enum CropMode {
        FREE,
        SQUARE
    }

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CropMode cropMode = CropMode.SQUARE;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int compressQuality = 100;
    private int frameColor = Color.WHITE;
    private int handleColor = Color.WHITE;
    private Bitmap image;
    // the crop frame, in fractions of the image's width and height; empty until an image is loaded
    private final RectF frame = new RectF();
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        if (image != null) {
            frame.set(defaultFrame(image.getWidth(), image.getHeight()));
        }
        invalidate();
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setHandleColor(int color) {
        handleColor = color;
        invalidate();
    }

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(this, sourceUri);
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this, sourceUri);
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(this, image);
    }

    /**
     * Shows the image at sourceUri with the crop frame at initialFrameRect (image pixels), or the
     * largest frame the crop mode allows, centred. The whole image is loaded, thumbnail or not.
     */
    public void loadAsync(final Uri sourceUri, boolean useThumbnail, final RectF initialFrameRect, final LoadCallback callback) {
        EXECUTOR.execute(() -> {
            try {
                final Bitmap loaded = decode(sourceUri);
                mainHandler.post(() -> {
                    image = loaded;
                    setImageBitmap(loaded);
                    if (initialFrameRect == null) {
                        frame.set(defaultFrame(loaded.getWidth(), loaded.getHeight()));
                    } else {
                        frame.set(initialFrameRect.left / loaded.getWidth(), initialFrameRect.top / loaded.getHeight(),
                                initialFrameRect.right / loaded.getWidth(), initialFrameRect.bottom / loaded.getHeight());
                    }
                    callback.onSuccess();
                });
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    /** Cuts the crop frame out of the image at sourceUri (or the loaded image when it is null). */
    public void cropAsync(final Uri sourceUri, final CropCallback callback) {
        final RectF cropFrame = new RectF(frame);
        final Bitmap loaded = image;
        EXECUTOR.execute(() -> {
            try {
                Bitmap source = sourceUri == null ? loaded : decode(sourceUri);
                if (source == null) {
                    throw new IllegalStateException("No image to crop");
                }
                RectF part = cropFrame.isEmpty() ? defaultFrame(source.getWidth(), source.getHeight()) : cropFrame;
                int left = Math.round(part.left * source.getWidth());
                int top = Math.round(part.top * source.getHeight());
                int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(part.width() * source.getWidth())));
                int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(part.height() * source.getHeight())));
                final Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
                mainHandler.post(() -> callback.onSuccess(cropped));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    /** Writes the image to saveUri in the compress format and quality set on this view. */
    public void saveAsync(final Uri saveUri, final Bitmap image, final SaveCallback callback) {
        final Bitmap.CompressFormat format = compressFormat;
        final int quality = compressQuality;
        EXECUTOR.execute(() -> {
            try (OutputStream out = "file".equals(saveUri.getScheme())
                    ? new FileOutputStream(saveUri.getPath()) : getContext().getContentResolver().openOutputStream(saveUri)) {
                if (out == null || !image.compress(format, quality, out)) {
                    throw new IOException("Unable to save the image to " + saveUri);
                }
                mainHandler.post(() -> callback.onSuccess(saveUri));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : getContext().getContentResolver().openInputStream(uri)) {
            // Decodes the whole file as stored and ignores any EXIF orientation tag, whereas
            // SimpleCropView reads the tag and shows the image rotated to match it.
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Unable to decode the image at " + uri);
            }
            return bitmap;
        }
    }

    /** The largest frame the crop mode allows in a width x height image, centred, in fractions. */
    private RectF defaultFrame(int width, int height) {
        if (cropMode == CropMode.FREE) {
            return new RectF(0f, 0f, 1f, 1f);
        }
        float side = Math.min(width, height);
        float fx = side / width;
        float fy = side / height;
        return new RectF((1f - fx) / 2f, (1f - fy) / 2f, (1f + fx) / 2f, (1f + fy) / 2f);
    }

    /** Where part of the image (in fractions) shows on this view. */
    private RectF onView(RectF part) {
        RectF rect = new RectF(part.left * image.getWidth(), part.top * image.getHeight(),
                part.right * image.getWidth(), part.bottom * image.getHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null || frame.isEmpty()) {
            return;
        }
        RectF rect = onView(frame);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f * density);
        paint.setColor(frameColor);
        // Only the frame outline and four corner dots are drawn; SimpleCropView also dims the
        // image outside the frame with its overlay colour.
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(handleColor);
        for (float x : new float[] {rect.left, rect.right}) {
            for (float y : new float[] {rect.top, rect.bottom}) {
                canvas.drawCircle(x, y, 7f * density, paint);
            }
        }
    }

    /** Dragging moves the crop frame, keeping it inside the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || frame.isEmpty()) {
            return false;
        }
        // Dragging only moves the frame here; in SimpleCropView, dragging a corner handle also
        // resizes it.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RectF shown = onView(new RectF(0f, 0f, 1f, 1f));
            float dx = (event.getX() - lastX) / Math.max(1f, shown.width());
            float dy = (event.getY() - lastY) / Math.max(1f, shown.height());
            frame.offset(Math.max(-frame.left, Math.min(1f - frame.right, dx)), Math.max(-frame.top, Math.min(1f - frame.bottom, dy)));
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
