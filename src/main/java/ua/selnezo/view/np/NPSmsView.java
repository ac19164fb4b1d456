/*
 * Shows an SMS code as a row of single-character boxes that all take their text from one input one
 * pixel wide. Each keystroke in that input goes to a text watcher. The watcher compares the text
 * with a snapshot taken just before the change, then writes and scale-animates only the boxes
 * whose character changed. The overridden addView rebuilds the whole layout for the current count
 * and size, and configure and setCount trigger that rebuild. A click on the frame or on any box
 * raises the soft keyboard for the input.
 */
package ua.selnezo.view.np;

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

import ua.selnezo.R;
import unnamed.ResourceStrings;

public class NPSmsView extends FrameLayout implements View.OnClickListener {

    private final Context context;
    private final Resources resources;
    /**
     * Duration in milliseconds shared by the show and hide scale animations of every box.
     */
    private final long animationDuration = 300;

    /**
     * The only view that takes typing; its text is the code, and it is created once, so it and its
     * watcher outlive every rebuild.
     */
    private NPSmsField input;
    /**
     * These three arrays are reallocated to count on each rebuild; index i holds the box, grow
     * animation and shrink animation for the i-th character.
     */
    private NPSmsField[] fields;
    private ScaleAnimation[] showAnimations;
    private ScaleAnimation[] hideAnimations;

    private LinearLayout container;
    private LinearLayout.LayoutParams fieldParams;
    private LinearLayout.LayoutParams inputParams;
    private LinearLayout.LayoutParams containerParams;

    private boolean useLargeSize;
    private final int paddingTop;
    private final int paddingBottom;
    private final int paddingSide;
    private int count = 6;
    /**
     * Snapshot of the input text taken in beforeTextChanged so onTextChanged can compare old and
     * new text character by character.
     */
    private String code;

    public NPSmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = getContext();
        this.resources = getResources();
        this.paddingTop = (int) resources.getDimension(R.dimen.padding_fifteen);
        this.paddingBottom = (int) resources.getDimension(R.dimen.padding_fifteen);
        this.paddingSide = (int) resources.getDimension(R.dimen.padding_fifteen);
        this.fieldParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        // One pixel wide, so the input takes almost no width in the frame.
        this.inputParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        this.containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.container = new LinearLayout(context);
        this.input = new NPSmsField(context);

        // Calls the overridden addView, which ignores its argument and builds the layout; it must
        // run after container and input are assigned because it uses both.
        addView(null);
        attachTextWatcher();
    }

    /**
     * Builds count boxes, each an equal-weight wrapper holding a bordered container holding the
     * field. It expects fields and the animation arrays to be already sized to count, which
     * addView does just before calling it.
     */
    private void createFields() {
        for (int i = 0; i < count; i++) {
            LinearLayout borderedFieldView = new LinearLayout(context);
            LinearLayout borderContainer = new LinearLayout(context);
            NPSmsField currentField = new NPSmsField(context);
            currentField.setDimensions(useLargeSize);
            borderedFieldView.setLayoutParams(fieldParams);
            borderedFieldView.setGravity(Gravity.CENTER);
            // The border drawable and the box dimensions both follow useLargeSize, so it must be
            // set before the rebuild.
            borderContainer.setBackgroundResource(useLargeSize ? R.drawable.border_container_common : R.drawable.border_container_small);
            borderContainer.setGravity(Gravity.CENTER);
            borderContainer.addView(currentField);
            borderedFieldView.addView(borderContainer);
            currentField.setClickable(true);
            // Tapping a box routes to onClick, which opens the keyboard for the shared input.
            currentField.setOnClickListener(this);
            fields[i] = currentField;
            setupAnimations(i, currentField);
            container.addView(borderedFieldView);
        }
    }

    private void attachTextWatcher() {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                code = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates every position whose character changed, so a paste of "12" sets and
                // animates both fields. Text longer than count would index past the arrays.
                int newLength = s.length();
                // Example: old "123", new "12" gives a loop over i = 0..2 in which only i = 2 is
                // at or past the new length, so box 2 shrinks and boxes 0 and 1 stay untouched.
                int oldLength = code.length();
                for (int i = 0; i < Math.max(newLength, oldLength); i++) {
                    if (i >= newLength) {
                        fields[i].startAnimation(hideAnimations[i]);
                    } else if (i >= oldLength || s.charAt(i) != code.charAt(i)) {
                        // The character is set before the grow animation starts, so the box grows
                        // with its new text already in place.
                        fields[i].setText(String.valueOf(s.charAt(i)));
                        fields[i].startAnimation(showAnimations[i]);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Pivot is the box centre in pixels, read from the dimension for the current size, so each box
     * grows and shrinks about its middle.
     */
    private void setupAnimations(int index, NPSmsField currentField) {
        float fieldWidth = ResourceStrings.getDimension(useLargeSize ? R.dimen.sms_field_common_width : R.dimen.sms_field_small_width);
        float fieldHeight = ResourceStrings.getDimension(useLargeSize ? R.dimen.sms_field_common_height : R.dimen.sms_field_small_height);

        showAnimations[index] = new ScaleAnimation(0f, 1f, 0f, 1f, fieldWidth / 2, fieldHeight / 2);
        hideAnimations[index] = new ScaleAnimation(1f, 0f, 1f, 0f, fieldWidth / 2, fieldHeight / 2);

        showAnimations[index].setAnimationListener(new ShowAnimationListener(currentField));
        // The hide listener empties the box only when shrinking ends, so the old character stays
        // visible while it shrinks.
        hideAnimations[index].setAnimationListener(new HideAnimationListener(currentField));

        showAnimations[index].setDuration(animationDuration);
        hideAnimations[index].setDuration(animationDuration);
    }

    /**
     * Treats any addView call as a rebuild: the child argument is never added, the arrays are
     * resized to count, old views are dropped, and the input and then the container are added
     * again.
     */
    @Override
    public void addView(View child) {
        fields = new NPSmsField[count];
        showAnimations = new ScaleAnimation[count];
        hideAnimations = new ScaleAnimation[count];

        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }

        // Removes the input and container from this frame so they can be re-added; adding a view
        // that still has a parent throws.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        setClickable(true);
        setOnClickListener(this);
        input.setLength(count);
        input.setLayoutParams(inputParams);
        container.setClickable(false);
        container.setPadding(paddingSide, paddingTop, paddingSide, paddingBottom);
        container.setLayoutParams(containerParams);
        container.setOrientation(LinearLayout.HORIZONTAL);
        createFields();
        // Later children of a FrameLayout are drawn on top, so the box row lies over the input.
        super.addView(input);
        super.addView(container);
    }

    public NPSmsField[] getFields() {
        return fields;
    }

    public String getSmsCode() {
        // Returns an empty string rather than null when nothing has been typed.
        return !TextUtils.isEmpty(input.getText()) ? input.getText().toString() : "";
    }

    public void configure(int fieldsCount, boolean useLargeSize) {
        // Clearing runs while the old arrays still exist, so the watcher hides the old boxes with
        // arrays of the matching size before they are replaced.
        if (!TextUtils.isEmpty(input.getText())) {
            input.setText("");
        }
        this.count = fieldsCount;
        this.useLargeSize = useLargeSize;
        addView(null);
        invalidate();
    }

    public void showKeyboard() {
        // Waits 77 ms, then makes the input focusable, focuses it and asks InputMethodManager to
        // show the keyboard.
        input.postDelayed(new Runnable() {
            @Override
            public void run() {
                input.setFocusable(true);
                input.setFocusableInTouchMode(true);
                input.setCursorVisible(true);
                input.requestFocus();

                InputMethodManager imm = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(input, 0);
            }
        }, 77);
    }

    @Override
    public void onClick(View v) {
        showKeyboard();
    }

    public void setCount(int fieldsCount) {
        // Always falls back to the small box size.
        configure(fieldsCount, false);
    }

    /**
     * Null or empty text is ignored. Otherwise setting the input runs the watcher, and the loop
     * then writes at most fields.length characters directly.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) return;

        input.setText(text);

        for (int i = 0; i < fields.length && i < text.length(); i++) {
            fields[i].setText(String.valueOf(text.charAt(i)));
        }

        // Caret capped at the box count: "1234567" with 6 boxes puts it at 6.
        input.setSelection(Math.min(text.length(), fields.length));
    }

    /**
     * Walks the boxes from last to first, writing a character only where it differs and clearing
     * each box past the text; with 6 boxes and "12", boxes 5 to 2 are cleared and boxes 1 and 0
     * get '2' and '1'.
     */
    public void setTextForHide(String text) {
        if (TextUtils.isEmpty(text)) return;

        input.setText(text);

        for (int i = fields.length - 1; i >= 0; i--) {
            if (text.length() > i) {
                String character = String.valueOf(text.charAt(i));
                if (!character.equals(fields[i].getText().toString())) {
                    fields[i].setText(character);
                }
            } else {
                fields[i].setText(null);
            }
        }
    }

    private class ShowAnimationListener implements Animation.AnimationListener {

        private final NPSmsField field;

        public ShowAnimationListener(NPSmsField field) {
            this.field = field;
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

    private class HideAnimationListener implements Animation.AnimationListener {

        private final NPSmsField field;

        public HideAnimationListener(NPSmsField field) {
            this.field = field;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Runs after the shrink finishes, leaving the box empty once it is no longer visible.
            field.setText("");
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
