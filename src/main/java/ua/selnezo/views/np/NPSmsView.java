/*
 * Shows an SMS code as a row of separate character cells, backed by one hidden, zero-width input
 * field that holds the real text. The constructors build the row and then attach a text watcher to
 * the hidden field. addView rebuilds the whole row for the current count, creating one cell and
 * one scale-in/scale-out animation pair per position. Typing goes into the hidden field, and its
 * watcher copies each changed character into the matching cell with a grow animation, or shrinks
 * and then blanks cells that now lie past the text. A tap on the row or on any cell focuses the
 * hidden field and opens the soft keyboard, and getSmsCode reads the hidden field.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.stanko.tools.ResHelper;

import ua.selnezo.R;

public class NPSmsView extends FrameLayout implements View.OnClickListener {

    /**
     * Field initializers run after the FrameLayout constructor has finished, so getContext and
     * getResources already return values here.
     */
    private final Context context = getContext();
    private final Resources resources = getResources();

    private final int paddingTop = (int) resources.getDimension(R.dimen.append_small);
    private final int paddingBottom = (int) resources.getDimension(R.dimen.append_small);
    private final int paddingLeftRight = (int) resources.getDimension(R.dimen.append_small);
    /**
     * Every cell wrapper gets weight 1, so the cells share the row's width equally.
     */
    private final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
    /**
     * Width 0 with no weight, so the hidden field takes no space in the row but can still hold
     * focus and text.
     */
    private final LinearLayout.LayoutParams fakeLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
    private final LinearLayout.LayoutParams mainContainerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    private final LinearLayout mainContainer = new LinearLayout(context);
    private final NPSmsField fakeEditText = new NPSmsField(context);
    /**
     * Duration in milliseconds for both the grow and the shrink of a cell.
     */
    private final long SCALE_DURATION = 300L;
    /**
     * Only halved to give the scale pivot, so each cell grows from and shrinks toward its centre.
     */
    private final float itemWidth = ResHelper.getDimension(R.dimen.sms_field_size);
    private final float itemHeight = ResHelper.getDimension(R.dimen.sms_field_size_div_diff);

    /**
     * Snapshot of the hidden text taken just before each change, compared character by character
     * with the new text in onTextChanged.
     */
    private String beforeChange;
    /**
     * Number of cells; it sizes the field and animation arrays and is passed to the hidden field.
     * The default is 6.
     */
    private int count = 6;

    private ScaleAnimation[] scaleIn;
    private ScaleAnimation[] scaleOut;

    private NPSmsField[] fields;


    public NPSmsView(Context context) {
        super(context);
        // The argument is ignored; the call builds the row for the current count.
        addView(null);
        attachEditMode();
    }

    public NPSmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(null);
        attachEditMode();

    }

    public NPSmsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(null);
        attachEditMode();
    }

    /*
     *    ============================ MAIN VIEWS ============================    *
     */
    @Override
    public void addView(View child) {
        // New arrays on every rebuild, so the cells and animations of an earlier count are
        // dropped.
        fields = new NPSmsField[count];
        scaleIn = new ScaleAnimation[count];
        scaleOut = new ScaleAnimation[count];

        // Both containers are emptied first so that a rebuild after setCount replaces the row
        // instead of appending a second one.
        if (mainContainer != null && mainContainer.getChildCount() > 0) {
            mainContainer.removeAllViews();
        }
        if (getChildCount() > 0) {
            removeAllViews();
        }

        // Taps anywhere on this view reach onClick, which opens the keyboard.
        setClickable(true);
        setOnClickListener(this);

        fakeEditText.setLength(count);
        fakeEditText.setLayoutParams(fakeLayoutParams);

        mainContainer.setClickable(false);
        mainContainer.setPadding(paddingLeftRight, paddingTop, paddingLeftRight, paddingBottom);
        // The hidden field is always the first child of the row, ahead of the cells.
        mainContainer.addView(fakeEditText);
        mainContainer.setLayoutParams(mainContainerLayoutParams);
        mainContainer.setOrientation(LinearLayout.HORIZONTAL);

        addEditFields();
        // The row is attached through the FrameLayout method because the overridden addView here
        // rebuilds instead of adding.
        super.addView(mainContainer);
    }

    private void addEditFields() {
        for (int i = 0; i < count; i++) {
            // Each cell is nested three deep: a weighted wrapper that centres a background
            // wrapper, which in turn centres the field.
            LinearLayout temp = new LinearLayout(context);
            LinearLayout backgroundWrapper = new LinearLayout(context);
            NPSmsField editField = new NPSmsField(context);

            temp.setLayoutParams(layoutParams);
            temp.setGravity(Gravity.CENTER);
            backgroundWrapper.setBackgroundResource(R.drawable.sms_field_fon);
            backgroundWrapper.setGravity(Gravity.CENTER);

            backgroundWrapper.addView(editField);
            temp.addView(backgroundWrapper);

            editField.setClickable(true);
            editField.setOnClickListener(this);

            fields[i] = editField;
            // The animations are built for the same index, so scaleIn[i] and scaleOut[i] always
            // belong to fields[i].
            makeListeners(i, fields[i]);
            mainContainer.addView(temp);
        }
    }

    public void setCount(int count) {
        // Clearing first fires the watcher while the old arrays still exist, so the old cells
        // shrink before the row is rebuilt for the new count.
        if (!TextUtils.isEmpty(fakeEditText.getText())) {
            fakeEditText.setText("");
        }
        this.count = count;
        addView(null);
        invalidate();
    }

    public void showKeyBoard() {
        // Focus and the keyboard request run 77 ms later on the hidden field's queue rather than
        // inside the click.
        fakeEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field is made focusable before requestFocus, because showSoftInput acts on
                // the view that has focus.
                fakeEditText.setFocusable(true);
                fakeEditText.setFocusableInTouchMode(true);
                fakeEditText.setCursorVisible(true);
                fakeEditText.requestFocus();
                // Show keyboard
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fakeEditText, 0);
            }
        }, 77l);
    }


    private void attachEditMode() {
        fakeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stored for onTextChanged, which needs the old text to tell which cells changed.
                beforeChange = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cells past the new text shrink, and ScaleOutAnimationListener clears them when the
                // shrink ends. Every changed cell is updated: "12" -> "123" puts "3" into cell 2.
                for (int i = 0; i < Math.max(s.length(), beforeChange.length()); i++) {
                    if (i >= s.length()) {
                        fields[i].startAnimation(scaleOut[i]);
                    } else if (i >= beforeChange.length() || s.charAt(i) != beforeChange.charAt(i)) {
                        fields[i].setText(String.valueOf(s.charAt(i)));
                        fields[i].startAnimation(scaleIn[i]);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Returns the live array, which is replaced whenever the row is rebuilt.
     */
    public NPSmsField[] getFields() {
        return fields;
    }

    @Override
    public void onClick(View v) {
        // Any click, on the row or on a cell, goes the same way.
        showKeyBoard();
    }

    /**
     * Null or empty text changes nothing. Cells past the text are left as they are. The cursor is
     * then placed after the last filled cell.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Setting the hidden text fires the watcher, which already fills and animates the
            // cells; the loop below then writes the same characters directly.
            fakeEditText.setText(text);
            for (int i = 0; i < fields.length && i < text.length(); i++) {
                fields[i].setText(String.valueOf(text.charAt(i)));
            }
            // The cursor position is capped at the cell count: "123" puts it at 3, and an
            // eight-character text with six cells puts it at 6.
            fakeEditText.setSelection(Math.min(text.length(), fields.length));
        }
    }

    private class ScaleInAnimationListener implements Animation.AnimationListener {
        private final NPSmsField npSmsField;

        public ScaleInAnimationListener(NPSmsField npSmsField) {
            this.npSmsField = npSmsField;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }


    private class ScaleOutAnimationListener implements Animation.AnimationListener {
        private final NPSmsField npSmsField;

        public ScaleOutAnimationListener(NPSmsField npSmsField) {
            this.npSmsField = npSmsField;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The cell is blanked only when the shrink ends, so its character stays visible while
            // it shrinks.
            npSmsField.setText("");
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    private void makeListeners(int index, NPSmsField smsField) {

        // The pivot is given in pixels relative to the field, at half the field size, so both
        // animations scale around the cell's centre, from 0 to full size for scaleIn and the
        // reverse for scaleOut.
        scaleIn[index] = new ScaleAnimation(0, 1, 0, 1, itemWidth / 2, itemHeight / 2);
        scaleOut[index] = new ScaleAnimation(1, 0, 1, 0, itemWidth / 2, itemHeight / 2);
        scaleIn[index].setAnimationListener(new ScaleInAnimationListener(smsField));
        scaleOut[index].setAnimationListener(new ScaleOutAnimationListener(smsField));
        scaleIn[index].setDuration(SCALE_DURATION);
        scaleOut[index].setDuration(SCALE_DURATION);
    }

    public String getSmsCode() {
        // An empty hidden field gives "", otherwise its full text.
        return !TextUtils.isEmpty(fakeEditText.getText()) ? fakeEditText.getText().toString() : "";
    }
}
