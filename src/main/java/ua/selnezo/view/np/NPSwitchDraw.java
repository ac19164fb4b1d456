/*
 * Draws a switch face from two slanted, labelled panels, each painted into its own offscreen
 * bitmap and then drawn onto the view canvas. The left panel has a slanted right edge and the
 * right panel a slanted left edge, with the same slant so the two edges are parallel.
 * setAnimationOffset moves both bitmaps horizontally and requests a redraw. At offset 0 the left
 * panel sits at the left edge and the right panel just past the right edge; at offset 1 the left
 * panel is fully out on the left and the right panel is flush with the right edge.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import ua.selnezo.R;

public class NPSwitchDraw extends View {

    private final Paint textPaint;
    private final Paint leftPaint;
    private final Paint rightPaint;
    private final Path leftPath;
    private final Path rightPath;
    private final Paint bitmapPaint;

    private final String leftText;
    private final String rightText;

    private Bitmap leftBitmap;
    private Bitmap rightBitmap;

    private Canvas leftCanvas;
    private Canvas rightCanvas;

    private float animationOffset;

    final Rect rightTextBounds = new Rect();
    final Rect leftTextBounds = new Rect();


    {
        // Instance initializers run after the View super constructor, so getResources() already
        // works here.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
            {
                setDither(true);
                setTextSize(getResources().getDimension(R.dimen.switch_text_size));
                setColor(getResources().getColor(R.color.white));
            }
        };

        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
            {
                setDither(true);
                setStyle(Paint.Style.FILL);
                setColor(getResources().getColor(R.color.availableColor));
            }
        };

        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
            {
                setDither(true);
                setStyle(Paint.Style.FILL);
                setColor(getResources().getColor(R.color.disabledColor));
            }
        };

        rightPath = new Path();
        leftPath = new Path();
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        leftText = getResources().getString(R.string.np_on);
        rightText = getResources().getString(R.string.np_off);
    }

    public NPSwitchDraw(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPSwitchDraw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bitmap creation throws for zero width or height, so drawing waits for a laid-out size.
        if (getWidth() < 1 || getHeight() < 1) return;

        // Bitmaps are sized from the first non-empty size and made again when the size changes. A
        // 100 px wide switch gets a 75 px left bitmap and a 60 px right bitmap.
        if (leftBitmap == null || rightBitmap == null
                || leftBitmap.getHeight() != getHeight()
                || leftBitmap.getWidth() != (int) (getWidth() * 0.75f)
                || rightBitmap.getWidth() != (int) (getWidth() * 0.6f)) {
            leftBitmap = Bitmap.createBitmap((int) (getWidth() * 0.75f), getHeight(), Bitmap.Config.ARGB_8888);
            rightBitmap = Bitmap.createBitmap((int) (getWidth() * 0.6f), getHeight(), Bitmap.Config.ARGB_8888);
            leftCanvas = new Canvas(leftBitmap);
            rightCanvas = new Canvas(rightBitmap);
        } else {
            leftCanvas.setBitmap(leftBitmap);
            rightCanvas.setBitmap(rightBitmap);
        }

        // Horizontal run of each slanted edge: the height times the tangent of a fixed angle in
        // radians. A height of 40 px gives about 16.6 px.
        float offset = (float) (getHeight() * Math.tan(0.39269909262657166));

        // LEFT
        int lHeight = leftBitmap.getHeight();
        int lWidth = leftBitmap.getWidth();

        leftPath.reset();

        leftPath.moveTo(0, 0);
        // The top edge stops offset short of the right while the bottom reaches full width, which
        // slants the right edge.
        leftPath.lineTo(lWidth - offset, 0);
        leftPath.lineTo(lWidth, lHeight);
        leftPath.lineTo(0, lHeight);
        leftPath.close();

        leftCanvas.drawPath(leftPath, leftPaint);

        textPaint.getTextBounds(leftText, 0, leftText.length(), leftTextBounds);

        // Subtracting the bounds' left and bottom centres the glyph box itself rather than the
        // drawing origin of the text.
        float xPos = (lWidth / 2f) - (leftTextBounds.width() / 2f) - leftTextBounds.left;
        float yPos = (lHeight / 2f) + (leftTextBounds.height() / 2f) - leftTextBounds.bottom;

        leftCanvas.drawText(leftText, xPos, yPos, textPaint);

        // Slides left by offset times its width; with a 75 px bitmap at offset 0.5 it is drawn at
        // x = -37.5.
        canvas.drawBitmap(leftBitmap, -(animationOffset * lWidth), 0, bitmapPaint);

        // RIGHT
        int rWidth = rightBitmap.getWidth();

        rightPath.reset();

        rightPath.moveTo(0, 0);
        rightPath.lineTo(rWidth, 0);
        // Uses the left bitmap's height, which is valid because both bitmaps are created with the
        // view height.
        rightPath.lineTo(rWidth, lHeight);
        rightPath.lineTo(offset, lHeight);
        rightPath.close();

        rightCanvas.drawPath(rightPath, rightPaint);

        textPaint.getTextBounds(rightText, 0, rightText.length(), rightTextBounds);

        xPos = (rWidth / 2f) - (rightTextBounds.width() / 2f) - rightTextBounds.left;
        yPos = (lHeight / 2f) + (rightTextBounds.height() / 2f) - rightTextBounds.bottom;

        rightCanvas.drawText(rightText, xPos, yPos, textPaint);

        // Enters from the right edge; with a 100 px clip and a 60 px bitmap at offset 0.5 it is
        // drawn at x = 70.
        canvas.drawBitmap(rightBitmap, canvas.getClipBounds().width() - (animationOffset * rWidth), 0, bitmapPaint);
    }

    public void setAnimationOffset(float animationPercents) {
        this.animationOffset = animationPercents;
        // postInvalidate schedules the redraw and may be called from any thread.
        postInvalidate();
    }
}
