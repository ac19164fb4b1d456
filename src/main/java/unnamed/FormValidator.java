/*
 * Ties a submit button to a set of input views and decides when it may act. bindViews and
 * bindTextViews keep the button enabled and validate only on click, shaking the fields that fail.
 * setupWithList, reached through bindDefault, bindWithColor and bindWithFlag, re-checks the form
 * on every text, radio or phone change and enables, recolors and wires the button through
 * updateButtonState. The instance fields hold the current binding, so reset runs before each
 * rebind to detach watchers from the previous views. Text fields are checked by tag: emailTag,
 * phoneTag, or otherwise just non-empty.
 */
package unnamed;


import ua.selnezo.R;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * Binds input views to a submit button and only lets it act while the inputs are valid.
 *
 */

public class FormValidator {


    /**
     * One static animation shared by every view: a horizontal move by the bigger_margin dimension,
     * repeated three times by CycleInterpolator(3) over 500 ms; it is built once, when the class
     * loads.
     */
    private static final Animation shakeAnimation = new TranslateAnimation(0, ResourceStrings.getDimension(R.dimen.bigger_margin), 0, 0);
    static {
        shakeAnimation.setInterpolator(new CycleInterpolator(3));
        shakeAnimation.setDuration(500);
    }

    /**
     * A single watcher shared by every phone field; each bindPhoneField call overwrites its
     * callback.
     */
    PhoneNumberFormatter errorWatcher = new PhoneNumberFormatter();
    ArrayList<TextView> textViews = new ArrayList<>();
    ArrayList<RadioButton> radioButtons = new ArrayList<>();
    ArrayList<ListView> listViews = new ArrayList<>();
    ArrayList<RecyclerView> recyclerViews;
    View rootView;
    View.OnClickListener clickListener;
    /**
     * -1 means no custom color, so the button falls back to the text_orange color.
     */
    int backgroundColor = -1;
    /**
     * Passed as clickNow from validationWatcher, so when set, any text change that leaves the form
     * valid also clicks the button.
     */
    boolean enableOnValid = false;

    private void shakeAndReveal(TextView view) {
        if(view == null) return;
        view.startAnimation(shakeAnimation);
        // The search for a ScrollView starts at the field's parent and climbs from there.
        scrollToVisible((View)view.getParent(), view);
    }

    public static void shakeViews(View... views) {
        for(View v : views) if(v != null) v.startAnimation(shakeAnimation);
    }

    /**
     * Bind a button with the default background color
     * @param root root view
     * @param onValid the click listener
     * @param isValid the condition
     */
    public static void bindButton(View root, View.OnClickListener onValid, boolean isValid) {
        setButtonState(root, onValid, -1, isValid);
    }

    /**
     * Bind a button and color
     * @param root the root view
     * @param onValid the click listener
     * @param backgroundColor the color
     * @param isValid the condition
     */
    protected static void setButtonState(View root, View.OnClickListener onValid, int backgroundColor, boolean isValid) {
        updateButtonState(root, onValid, backgroundColor, isValid, false);
    }

    /**
     * setButtonState but also accepts whether to "click" the button immediately
     * @param root the root view
     * @param onValid the click listener
     * @param backgroundColor the color
     * @param isValid the condition
     * @param clickNow whether to click it immediately
     */
    protected static void updateButtonState(View root, View.OnClickListener onValid, int backgroundColor, boolean isValid, boolean clickNow) {
        // Valid: enable, attach onValid and color the button (custom or orange). Invalid: disable,
        // detach the listener and gray it out.
        if(root == null) return;
        root.setEnabled(isValid);

        if(isValid) {
            root.setOnClickListener(onValid);
            root.setBackgroundColor(backgroundColor != -1 ?
                backgroundColor : ResourceStrings.getColor(R.color.text_orange));

            // A listener that throws during this immediate click is only logged, so the enable and
            // color changes above still stand.
            if(clickNow) try {
                root.callOnClick();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        else {
            root.setOnClickListener(null);
            root.setBackgroundColor(ResourceStrings.getColor(R.color.button_gray));
        }
    }

    /**
     * Bind a button with the default background color, valid only when both conditions hold
     * @param root the root view
     * @param onValid the click listener
     * @param setValid the first condition
     * @param checkValid the second condition
     */
    protected static void bindButtonWithFlags(View root, View.OnClickListener onValid, boolean setValid, boolean checkValid) {
        setButtonState(root, onValid, -1, setValid && checkValid);
    }

    private void bindPhoneField(TextView view, ArrayList<TextView> allValidations, boolean immediate) {

        // The watcher reports back to the form only for a non-immediate bind with a non-empty
        // list; otherwise it runs without a callback.
        if(immediate || allValidations == null || allValidations.isEmpty()) errorWatcher.clearCallback();
        else errorWatcher.setCallback(updateCallback);

        view.addTextChangedListener(errorWatcher);
        view.setOnFocusChangeListener((v,hasFocus) -> {
            onFocusChanged(v, hasFocus);
        });

        CharSequence phone = view.getText();
        // Setting the same text again fires the newly added watcher on text already in the field.
        if(!TextUtils.isEmpty(phone)) view.setText(phone);
    }

    private static boolean anyListHasSelection(ArrayList<?> listViews) {
        for(ListView lv : (ArrayList<ListView>)listViews) {
            if(lv.getCount() > 0 && lv.getSelectedItem() != null) {
                return true;
            }
        }
        return false;
    }

    private static boolean anyRadioChecked(ArrayList<?> radioButtons) {
        for(RadioButton rb : (ArrayList<RadioButton>)radioButtons) {
            if(rb.isChecked()) return true;
        }
        return false;
    }

    private static boolean anyAdapterHasItems(ArrayList<?> recyclerViews) {
        for(RecyclerView rv : (ArrayList<RecyclerView>)recyclerViews) {
            // Each RecyclerView must have a RemovableStringAdapter or no adapter; any other
            // adapter type makes this cast throw.
            RemovableStringAdapter adapter = (RemovableStringAdapter)rv.getAdapter();
            if(adapter != null && adapter.getDataCount() > 0) {
                return true;
            }
        }
        return false;
    }

    public static TextWatcher limitNumberRange(final EditText edit, final int min, final int max, TextWatcher addTo) {
        if(edit == null) return null;
        TextWatcher clamper = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text with any non-digit, such as a minus sign, is left unchanged.
                if(!TextUtils.isDigitsOnly(s)) return;

                // Empty text falls back to min and a number too big for int to max. With min 1
                // and max 10: "" becomes "1", "25" becomes "10", "99999999999" becomes "10".
                int value = min;
                try {
                    value = Integer.parseInt(s.toString());
                }
                catch(NumberFormatException e) {
                    e.printStackTrace();
                    if (s.length() > 0) value = max;
                }

                // Replacing the text fires afterTextChanged again; that second pass finds the
                // clamped text equal and stops.
                String clamped = String.valueOf(MathUtils.clamp(value, min, max));
                if(!s.toString().equals(clamped)) {
                    s.replace(0, s.length(), clamped);
                    edit.selectAll();
                }
            }
        };

        // Removing the previous clamper keeps repeated calls from stacking watchers, so callers
        // pass back the watcher this method returned last time.
        if(addTo != null) edit.removeTextChangedListener(addTo);
        edit.addTextChangedListener(clamper);
        // Re-setting the current text runs the clamp at once on what is already typed.
        edit.setText(String.valueOf(edit.getText()));
        return clamper;
    }

    public static void scrollToVisible(View root, TextView toReveal) {
        if(root == null) return;
        // Climbs parent views until it reaches a ScrollView and scrolls it to the top only if it
        // is scrolled and no part of toReveal is visible.
        if(root instanceof ScrollView) {
            ScrollView sv = (ScrollView)root;
            Rect pointlessHitBoxRect = new Rect();
            sv.getHitRect(pointlessHitBoxRect);
            if(sv.getScrollY() != 0 &&
                    !toReveal.getLocalVisibleRect(pointlessHitBoxRect)) {
                sv.smoothScrollTo(0, 0);
            }
        }
        else if(root.getParent() instanceof View) {
            scrollToVisible((View)root.getParent(), toReveal);
        }
    }

    /**
     * The button stays enabled and is only colored when applyBackground is set; validation, with
     * shaking, runs only when it is clicked.
     */
    public void bindViews(View root, boolean shake, boolean applyBackground, View.OnClickListener onValid, TextView... editTexts) {
        reset();
        textViews = new ArrayList<>();
        rootView = root;
        final View finalRoot = root;
        final View.OnClickListener finalOnValid = onValid;
        clickListener = finalOnValid;

        for(TextView tv : editTexts) {
            if(tv == null) continue;
            textViews.add(tv);
            // Phone fields are bound with no callback, since this mode never re-checks while
            // typing.
            if("phoneTag".equals(String.valueOf(tv.getTag()))) bindPhoneField(tv, null, true);
        }

        View.OnClickListener validateListener = v -> {
            validateAndClickOnly(shake, finalOnValid, finalRoot, v);
        };

        if(finalRoot != null) {
            if(applyBackground) finalRoot.setBackgroundColor(ResourceStrings.getColor(R.color.text_orange));
            finalRoot.setOnClickListener(validateListener);
            finalRoot.setEnabled(true);
        }
    }

    private static boolean isValidPhone(CharSequence s, String text) {
        // Only the text is checked, with "+38" put in front of it.
        return PhoneUtils2.isValidNumber("+38" + text);
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        TextView tv = (TextView)v;
        CharSequence s = tv.getText();
        String text = String.valueOf(s);
        // The error shows only once focus leaves a field whose text is non-empty and fails the
        // phone check.
        boolean show = !hasFocus &&
                !isValidPhone(s, text) &&
                !TextUtils.isEmpty(tv.getText());

        if(show) shakeAndReveal(tv);
    }

    private void validateAndClickOnly(boolean shake, View.OnClickListener onValid, View root, View v) {
        if(checkValid(textViews, true, shake)) {
            onValid.onClick(root);
        }
    }

    protected boolean allValid(ArrayList<TextView> textViews) {
        return checkValid(textViews, false, false);
    }

    /**
     * Text fields must pass first; then only the first non-empty group among radios, lists and
     * recyclers decides. For example, if radios are bound, the list and recycler state is ignored.
     */
    private boolean formValid() {
        if(!allValid(textViews)) return false;
        if(radioButtons.size() > 0) return anyRadioChecked(radioButtons);
        if(listViews.size() > 0) return anyListHasSelection(listViews);
        if(recyclerViews != null && recyclerViews.size() > 0) return anyAdapterHasItems(recyclerViews);
        return true;
    }

    protected boolean checkValid(ArrayList<TextView> textViews, boolean makeErrorVisible, boolean shake) {
        boolean allValid = true;
        // No early exit: every invalid field is flagged, so all errors show at once.
        for(TextView tv : textViews) {

            String tag = String.valueOf(tv.getTag());
            CharSequence s = tv.getText();
            String text = String.valueOf(s);
            boolean isValid = true;

            if("emailTag".equals(tag)) {
                isValid = !TextUtils.isEmpty(s) && EmailValidator.isValidEmail(text);
            }
            else if("phoneTag".equals(tag)) {
                isValid = isValidPhone(s, text);
            }
            else isValid = !TextUtils.isEmpty(s);

            if(!isValid) {
                if(makeErrorVisible) {
                    // With shake set, the field's parent shakes; otherwise the field shakes and
                    // its scroll container may scroll to the top.
                    if(shake) shakeViews((View)tv.getParent());
                    else shakeAndReveal(tv);
                }
                allValid = false;
            }
        }
        return allValid;
    }

    /**
     * Both watchers are removed from the old text views before the lists are emptied, so those
     * views stop driving this form's button.
     */
    public void reset() {
        for(TextView tv : textViews) {
            tv.removeTextChangedListener(errorWatcher);
            tv.removeTextChangedListener(validationWatcher);
        }
        rootView = null;
        clickListener = null;
        textViews.clear();
        radioButtons.clear();
        listViews.clear();
        backgroundColor = -1;
        enableOnValid = false;
    }

    final TextWatcher validationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluates text fields together with radio, list and recycler state.
            updateButtonState(rootView, clickListener,
                    backgroundColor, formValid(), enableOnValid);
        }
    };

    /**
     * Given to the shared phone watcher so phone edits re-check the whole form with the default
     * color and no click.
     */
    final UpdateCallback updateCallback = new UpdateCallback() {
        public void update() {
            bindButton(rootView, clickListener, formValid());
        }
    };

    /**
     * All four view lists are replaced before the views are sorted into them by type.
     */
    private void setupWithList(View root, View.OnClickListener onValid, int backgroundColor, List<View> views, boolean enableOnValidFlag) {
        reset();
        textViews = new ArrayList<>();
        radioButtons = new ArrayList<>();
        listViews = new ArrayList<>();
        recyclerViews = new ArrayList<>();

        rootView = root;
        clickListener = onValid;
        this.backgroundColor = backgroundColor;
        enableOnValid = enableOnValidFlag;

        for(View v : views) {
            if(v instanceof RadioButton) {
                // Each radio change re-checks the whole form with the stored color, and never
                // clicks.
                radioButtons.add((RadioButton)v);
                ((RadioButton)v).setOnCheckedChangeListener((b, checked) ->
                        updateButtonState(rootView, clickListener, this.backgroundColor, formValid(), false));
            }
            else if(v instanceof ListView) {
                listViews.add((ListView)v);
            }
            else if(v instanceof RecyclerView) {
                recyclerViews.add((RecyclerView)v);
            }
            else if(v != null) textViews.add((TextView)v);
        }

        if(textViews.size() != 0) for(final TextView tv : textViews) {
            if(tv == null) continue;
            if("phoneTag".equals(String.valueOf(tv.getTag()))) {
                // Phone fields report through errorWatcher and updateCallback; every other text
                // field gets validationWatcher.
                bindPhoneField(tv, textViews, false);
            }
            else tv.addTextChangedListener(validationWatcher);
        }

        // Sets the button's first state before any input changes, following the same group order
        // as formValid.
        if(allValid(textViews)) {
            if(radioButtons.size() > 0) {
                bindButtonWithFlags(root, onValid, anyRadioChecked(radioButtons), true);
            }
            else if(listViews.size() > 0) {
                bindButtonWithFlags(root, onValid, anyListHasSelection(listViews), true);
            }
            else if(recyclerViews.size() > 0) {
                bindButtonWithFlags(root, onValid, anyAdapterHasItems(recyclerViews), true);
            }
            else bindButton(root, onValid, true);
        }
        else {
            // Only the listener is cleared here; the button's enabled state and color stay as they
            // were until a watcher updates them.
            root.setOnClickListener(null);
        }
    }

    public void bindWithColor(View root, View.OnClickListener onValid, int backgroundColor, View... views) {
        setupWithList(root, onValid, backgroundColor, Arrays.asList(views), false);
    }

    public void bindWithFlag(View root, View.OnClickListener onValid, boolean enableOnValid, View... views) {
        setupWithList(root, onValid, -1, Arrays.asList(views), enableOnValid);
    }

    public void bindDefault(View root, View.OnClickListener onValid, View... views) {
        setupWithList(root, onValid, -1, Arrays.asList(views), false);
    }

    public void bindTextViews(View root, View.OnClickListener onValid, TextView... editTexts) {
        bindTextViewsWithFlag(root, false, onValid, editTexts);
    }

    /**
     * Same as bindViews but always colors the button orange, and uses validateAndClick on each
     * click.
     */
    public void bindTextViewsWithFlag(View root, boolean shake, View.OnClickListener onValid, TextView... editTexts) {
        reset();
        textViews = new ArrayList<>();
        rootView = root;
        clickListener = onValid;
        final View finalRoot = root;
        final View.OnClickListener finalOnValid = onValid;

        for(TextView tv : editTexts) {
            if(tv == null) continue;
            textViews.add(tv);
            if("phoneTag".equals(String.valueOf(tv.getTag()))) bindPhoneField(tv, null, true);
        }

        View.OnClickListener validateListener = v -> {
            validateAndClick(shake, finalOnValid, finalRoot, v);
        };

        if(rootView != null) {
            finalRoot.setBackgroundColor(ResourceStrings.getColor(R.color.text_orange));
            root.setOnClickListener(validateListener);
            root.setEnabled(true);
        }
    }

    private void validateAndClick(boolean shake, View.OnClickListener onValid, View root, View v) {
        if(checkValid(textViews, true, shake)) {
            onValid.onClick(root);
        }
    }

    public interface UpdateCallback {
        public void update();
    }
}
