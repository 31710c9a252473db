/*
 * Shows a drawable through a matrix made of two parts: baseMatrix fits and centres the image in
 * the padded view, and userMatrix holds zoom and pan from gestures. apply multiplies them into
 * drawMatrix, shifts the image back to centred or edge to edge, and sets the result. A
 * ScaleGestureDetector handles pinch and a GestureDetector handles taps and drags. The base is
 * rebuilt when the drawable, size or scale type changes.
 */
package com.valtelin.mylibrary.imagescan;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that shows its image whole and lets a person zoom it with two fingers or a double
 * tap and move it around when zoomed. A single tap is a click.
 */
public class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 8f;
    private static final float DOUBLE_TAP_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    /**
     * When true, the fitting scale is capped at 1, so smaller images keep their own size.
     */
    private boolean shrinkOnly;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If the layout gave a scale type, ImageView's constructor already called the override
        // below, which set shrinkOnly and made the type MATRIX. Otherwise the type is still
        // ImageView's default, and small images are not enlarged.
        if (getScaleType() != ScaleType.MATRIX) {
            shrinkOnly = true;
        }
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, a double tap returns to the fitted image; otherwise it zooms
                // three times around the tap. The 1.01 threshold leaves room for rounding.
                if (getUserScale() > 1.01f) {
                    userMatrix.reset();
                    apply();
                } else {
                    zoom(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getUserScale() > 1.01f) {
                    // distanceX and distanceY are the previous position minus the current one, so
                    // negating them moves the image with the finger.
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }
        });
    }

    /**
     * CENTER_INSIDE shows small images at their size; any other type fits the image to the view.
     * The view itself always draws through its own matrix.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        shrinkOnly = scaleType == ScaleType.CENTER_INSIDE;
        super.setScaleType(ScaleType.MATRIX);
        updateBaseMatrix();
    }

    /**
     * Back to the whole image, unzoomed.
     */
    public void reset() {
        userMatrix.reset();
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can set a drawable from the layout before this class's fields
        // are assigned, so userMatrix may still be null here; updateBaseMatrix checks baseMatrix
        // for the same reason.
        if (userMatrix != null) {
            userMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        if (baseMatrix == null) {
            return;
        }
        baseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0) {
            // The smaller of the two ratios fits the whole image. For example, a 2000×1000 image
            // in a 1000×1000 area gets 0.5 and is moved down by 250 to centre it.
            float scale = Math.min(vw / (float) d.getIntrinsicWidth(), vh / (float) d.getIntrinsicHeight());
            if (shrinkOnly) {
                scale = Math.min(scale, 1f);
            }
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((vw - d.getIntrinsicWidth() * scale) / 2f, (vh - d.getIntrinsicHeight() * scale) / 2f);
        }
        apply();
    }

    private float getUserScale() {
        float[] v = new float[9];
        userMatrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float focusX, float focusY) {
        float scale = getUserScale();
        // The total zoom is clamped to between 1 and MAX_SCALE, and the step is reduced to reach
        // it: at zoom 6, a factor of 2 becomes 8/6, about 1.33.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        userMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /**
     * Keeps the image over the view: centred where it is smaller, edge to edge where larger.
     */
    private void apply() {
        Drawable d = getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float vw = getWidth() - getPaddingLeft() - getPaddingRight();
            float vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            if (rect.width() <= vw) {
                // A rect narrower than the area is centred, so one 600 wide at left 100 in a
                // 1000-wide area moves by 200 − 100 = 100. A wider rect has any gap at an edge
                // closed.
                dx = (vw - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            if (dx != 0 || dy != 0) {
                // The shift also goes into userMatrix, so the next gesture starts from the
                // corrected position.
                userMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(drawMatrix);
    }

    /**
     * While zoomed, a pager around this view lets it move the image first.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        Drawable d = getDrawable();
        if (d == null || getUserScale() <= 1.01f) {
            return false;
        }
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        // Uses drawMatrix from the last apply: image lying beyond the left edge (direction < 0) or
        // past the right edge lets the view scroll, and half a pixel of slack absorbs rounding.
        return direction < 0 ? rect.left < -0.5f : rect.right > getWidth() + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // With two or more fingers down, the parent is told not to intercept, so a pinch is not
        // taken over as a page swipe.
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
