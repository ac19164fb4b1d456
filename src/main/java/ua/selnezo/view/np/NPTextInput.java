/*
 * Outlined text field built on a vertical LinearLayout that inflates a layout with a hint label
 * and a container; an EditText given to attachEditText becomes the container's only child. Each
 * draw fills backgroundColor, then strokes a rounded rectangle in boxBackgroundColor. That
 * rectangle's top edge is inset by half the hint height and leaves a gap as wide as the hint
 * label. The children are drawn on top. The outline path is cached and rebuilt only when the view
 * size or the hint label width changes.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import ua.selnezo.R;
import unnamed.DimenUtils;

public class NPTextInput extends LinearLayout {

    private int boxBackgroundMode;

    private int boxBackgroundColor;
    private int backgroundColor;

    /**
     * Pixel sizes set once in init from dp values: cornerRadius is the arc radius, and
     * defaultOffset is the top inset used while the hint has no height.
     */
    private int cornerRadius;
    private int strokeWidth;
    private int defaultOffset;

    private final Paint paint = new Paint();
    /**
     * Reused for every rebuild; buildBoxPath resets it first.
     */
    private final Path path = new Path();

    private FrameLayout boxContainer;
    private TextView hintView;
    private EditText editText;
    /**
     * Hint label width that the cached path was built for; -1 forces a rebuild.
     */
    int lastWidth;


    private String hint;


    /**
     * Builds the outline as separate pieces. Each corner arc uses forceMoveTo, so it starts its
     * own contour, and the top edge stops at startPoint and restarts at startPoint + labelWidth.
     * For example, with cornerRadius 10 px the diameter is 20, so the top-left arc's rect is
     * (boxLeft, boxTop, boxLeft+20, boxTop+20); it sweeps from 180° to 270° and ends at boxLeft+10
     * on the top edge, where the first line begins.
     */
    private void buildBoxPath(int boxLeft, int boxTop, int boxRight, int boxBottom, int startPoint, int labelWidth) {

        path.reset();
        int diameter = 2 * cornerRadius;

        path.moveTo(boxLeft,  boxTop + diameter);

        RectF arc = new RectF(
                boxLeft,
                boxTop,
                boxLeft + diameter,
                boxTop+diameter);
        path.arcTo(arc, 180, 90, true);
        path.moveTo(boxLeft + diameter/2f, boxTop);

        path.lineTo(startPoint, boxTop);
        // Moving instead of drawing leaves the top edge open from startPoint to startPoint +
        // labelWidth for the label.
        path.moveTo(startPoint + labelWidth, boxTop);

        path.lineTo(boxRight - diameter/2f, boxTop);

        path.moveTo(boxRight - diameter, boxTop);

        arc = new RectF(boxRight - diameter, boxTop, boxRight, boxTop + diameter);
        path.arcTo(arc, 270, 90, true);
        path.moveTo(boxRight, boxTop + diameter / 2f);

        path.lineTo(boxRight, boxBottom - diameter/2f);
        path.moveTo(boxRight, boxBottom - diameter);

        arc = new RectF(boxRight - diameter, boxBottom-diameter, boxRight, boxBottom);
        path.arcTo(arc, 0, 90, true);
        path.moveTo(boxRight - diameter /2f, boxBottom);

        path.lineTo(boxLeft + cornerRadius, boxBottom);
        path.moveTo(boxLeft, boxBottom - diameter);

        arc = new RectF(boxLeft, boxBottom-diameter, boxLeft + diameter,boxBottom);
        path.arcTo(arc, 90, 90, true);
        path.moveTo(boxLeft, boxBottom - diameter /2f);

        path.lineTo(boxLeft, boxTop+ diameter /2f);
        // Closes only the last contour, the left edge, back to its own start on that same edge.
        path.close();
    }


    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //noinspection ConstantConditions
        inflater.inflate(R.layout.np_np_textinput_view, this);

        setOrientation(VERTICAL);

        backgroundColor = Color.TRANSPARENT;
        boxContainer = findViewById(R.id.box_container);
        hintView = findViewById(R.id.hint_label);

        paint.setAntiAlias(true);
        cornerRadius = DimenUtils.dpToPx(5);
        boxBackgroundColor = Color.BLACK;

        strokeWidth = DimenUtils.dpToPx(2);
        defaultOffset = DimenUtils.dpToPx(8);

    }



    public void attachEditText(EditText editText) {
        // Clearing first keeps a single edit text in the container when attachEditText is called
        // again.
        boxContainer.removeAllViews();

        // This is addView(View, int): the -1 of MATCH_PARENT is taken as the child index, which
        // appends the view; the layout params are the edit text's own or the container's defaults.
        boxContainer.addView(editText, LayoutParams.MATCH_PARENT);
        this.editText = editText;
    }

    public void setBoxPadding(float left, float top, float right, float bottom) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Force the outline to be rebuilt for the new view size.
        lastWidth = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The fill comes first so the outline and children are drawn over it; setBackgroundColor
        // stores into this field instead of the view's own background.
        canvas.drawColor(backgroundColor);

        //Rebuild path in case label text would be changed
        if (path == null || lastWidth != hintView.getWidth()) {
            lastWidth = hintView.getWidth();
            int[] labelPosition = new int[2];
            hintView.getLocationOnScreen(labelPosition);

            int labelOffset = DimenUtils.dpToPx(8);
            // Half the label height puts the top edge through the label's vertical middle; for
            // example, a 40 px label gives offset 20.
            int offset = hintView.getHeight() / 2;

            // Before the label is laid out its height is 0, so the 8 dp default keeps the top edge
            // off the view border.
            if(offset == 0) offset = defaultOffset;

            // Paint color, style and width are set only on a rebuild, so a new box color shows at
            // the next rebuild.
            paint.setColor(boxBackgroundColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);

            // Insetting by half the stroke keeps the whole stroke inside the view; for example, a
            // 4 px stroke gives a 2 px inset on each side, plus offset at the top and bottom.
            int halfStrokeWidth = strokeWidth / 2;
            buildBoxPath(
                    halfStrokeWidth,
                    offset + halfStrokeWidth,
                    getWidth() - halfStrokeWidth,
                    getHeight() - offset - halfStrokeWidth,
                    labelOffset,
                    lastWidth);
        }

        canvas.drawPath(path, paint);

        // Children are drawn after the outline, so the hint label and edit text cover it.
        super.dispatchDraw(canvas);
    }

    @ColorInt
    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    @ColorInt
    public int getBoxBackgroundColor() {
        return boxBackgroundColor;
    }

    public int getBoxBackgroundMode() {
        return boxBackgroundMode;
    }

    public EditText getEditText() {
        return this.editText;
    }

    /**
     * Returns the value last passed to setHint, not the label's current text.
     */
    public String getHint() {
        return hint;
    }


    @Override
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBoxBackgroundColor(@ColorInt int boxBackgroundColor) {
        this.boxBackgroundColor = boxBackgroundColor;
    }

    public void setBoxBackgroundMode(int boxBackgroundMode) {
        this.boxBackgroundMode = boxBackgroundMode;
    }

    public void setEditText(EditText editText) {
        attachEditText(editText);
    }

    public void setHint(String hint) {
        this.hint = hint;
        hintView.setText(hint);
    }

    public NPTextInput(Context context) {
        this(context, null);
    }

    public NPTextInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path ends here, so init always inflates the layout, in the layout editor
     * as well.
     */
    public NPTextInput(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        init(context);
    }

}
