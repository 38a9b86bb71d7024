// Stand-in for JDevZone's FillProgressLayout: a layout whose background fills from the left in proportion to its progress (0-100).
package com.devzone.fillprogresslayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FillProgressLayout extends FrameLayout {
    private static final long PROGRESS_DURATION_MS = 1000L;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private int progress;
    private float drawnProgress;

    public FillProgressLayout(Context context) {
        this(context, null);
    }

    public FillProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fill colour is fixed and the XML attributes are ignored here, unlike the library,
        // which reads its colours and other settings from them.
        fillPaint.setColor(0x33FFFFFF);
        setWillNotDraw(false);
    }

    /**
     * Sets the filled share in percent (clamped to 0-100); animated, the fill moves there over one second.
     */
    public void setProgress(int progress, boolean animated) {
        int target = Math.max(0, Math.min(100, progress));
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        this.progress = target;
        if (animated) {
            animator = ValueAnimator.ofFloat(drawnProgress, target);
            animator.setDuration(PROGRESS_DURATION_MS);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    drawnProgress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            drawnProgress = target;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (drawnProgress > 0f) {
            canvas.drawRect(0f, 0f, getWidth() * drawnProgress / 100f, getHeight(), fillPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
