/*
 * Draws the image and then a semi-transparent white gradient band over it, moved by a looping
 * linear animator that sweeps it across every three seconds. The animator writes progress and
 * invalidates; onDraw rotates and shifts the gradient's local matrix from progress, the angle
 * offset and the translation. The gradient is built in onSizeChanged, so nothing shines before the
 * view has a size. resume must be called to start the sweep; pause halts it and detaching cancels
 * it.
 */
package ua.selnezo.view.discount_card;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The card's logo with a light band sweeping over it. The band runs at the angle offset (the card
 * may be shown rotated) and follows the card's tilt through applyTranslation.
 */
public class LiveLogoView extends AppCompatImageView {

    private static final long SHINE_PERIOD_MS = 3000L;

    private final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shineMatrix = new Matrix();
    /**
     * Progress runs from -1 to 2 view widths, so the band starts left of the view and ends past
     * its right edge; at 0.5 on a 200 px wide view the band is shifted 100 px.
     */
    private final ValueAnimator shineAnimator = ValueAnimator.ofFloat(-1f, 2f);
    private float angleOffset;
    private float translationX;
    private float translationY;
    private float progress = -1f;

    public LiveLogoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        shineAnimator.setDuration(SHINE_PERIOD_MS);
        shineAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shineAnimator.setInterpolator(new LinearInterpolator());
        shineAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void resume() {
        // The first call starts the loop; after pause, resume continues from the paused point
        // instead of restarting at -1.
        if (!shineAnimator.isStarted()) {
            shineAnimator.start();
        } else {
            shineAnimator.resume();
        }
    }

    public void pause() {
        shineAnimator.pause();
    }

    /** Degrees added to the band's direction. */
    public void setAngleOffset(float angleOffset) {
        this.angleOffset = angleOffset;
        invalidate();
    }

    /** Moves the band by {x, y} pixels. */
    public void applyTranslation(float[] translation) {
        translationX = translation[0];
        translationY = translation[1];
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band is a quarter of the longer side: a 400 by 240 view gets a 100 px band,
        // transparent at both ends and brightest in the middle.
        float band = Math.max(w, h) / 4f;
        shinePaint.setShader(new LinearGradient(0, 0, band, 0,
                new int[]{Color.TRANSPARENT, Color.argb(96, 255, 255, 255), Color.TRANSPARENT},
                null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shinePaint.getShader() == null || getWidth() == 0) {
            return;
        }
        shineMatrix.reset();
        shineMatrix.setRotate(45f + angleOffset);
        shineMatrix.postTranslate(progress * getWidth() + translationX, translationY);
        shinePaint.getShader().setLocalMatrix(shineMatrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shinePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        shineAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
