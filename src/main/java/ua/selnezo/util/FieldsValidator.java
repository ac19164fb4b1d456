/*
 * Enables or disables a submit button from the contents of a form's fields. In live mode,
 * setTargetButtonAndFields adds watchers that recheck every text view and the first non-empty
 * group of radio buttons, lists or recycler views after each edit. Each recheck switches the
 * button's enabled state, click listener and colour together. In shake mode,
 * setTargetButtonAndFieldsWithShake leaves the button always enabled and checks the fields on
 * click, shaking each invalid one and scrolling its ScrollView up. Views tagged "emailTag" or
 * "phoneTag" get format checks, and every other text view only needs to be non-empty.
 */
package ua.selnezo.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.stanko.tools.EMailHelper;
import com.stanko.tools.ResHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.adapters.AddTtnAdapter;

public class FieldsValidator {
    /**
     * The real submit listener is attached to this button only while every check passes.
     */
    View mBtnSubmit;
    View.OnClickListener mBtnSubmitListener;
    ArrayList<TextView> mTextViews = new ArrayList<>();
    ArrayList<RadioButton> mRadioButtons = new ArrayList<>();
    ArrayList<ListView> mLists = new ArrayList<>();
    /**
     * Only setTargetButtonAndFields creates this list, which is why checkWidgets null-checks it.
     */
    ArrayList<RecyclerView> mRecyclerViews;
    /**
     * One watcher instance serves all phone fields, so the callback set by the latest
     * attachPhoneListener call applies to every one of them.
     */
    PhoneNumberTextWatcher mPhoneNumberTextWatcher = new PhoneNumberTextWatcher();
    /**
     * Every non-phone text view shares this watcher. Any edit re-evaluates all fields and widget
     * groups, not only the edited one.
     */
    final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // ignore it
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // ignore it
        }

        @Override
        public void afterTextChanged(Editable s) {
            activateButtonIfAllowed(mBtnSubmit, mBtnSubmitListener, checkWidgets(), checkTextViews(mTextViews));
        }
    };
    /**
     * Handed to the phone watcher so that phone edits can trigger the same full recheck.
     */
    final Validate mOnValidateCallBack = new Validate() {
        @Override
        public void onValidate() {
            activateButtonIfAllowed(mBtnSubmit, mBtnSubmitListener, checkWidgets(), checkTextViews(mTextViews));
        }
    };

    /**
     * Static, so all instances share it. The scroll search sets it to true, and each
     * checkTextViews run resets it to false.
     */
    private static boolean isScrolledToTop = false;

    /**
     * Shifts the view sideways by the small padding dimension.
     */
    private final Animation mShakeItBabyAnimation = new TranslateAnimation(0, ResHelper.getDimensPx(R.dimen.sanko_default_small_padding), 0, 0);

    public FieldsValidator() {
        // CycleInterpolator(3) swings the translation back and forth three times within the 500
        // ms.
        mShakeItBabyAnimation.setInterpolator(new CycleInterpolator(3));
        mShakeItBabyAnimation.setDuration(500);
    }

    /**
     * In shake mode, or when there is no list to validate, the callback is removed so phone edits
     * do not toggle the button. Otherwise phone edits recheck the form. Losing focus with a
     * non-empty, invalid number shakes the field.
     */
    private void attachPhoneListener(TextView et, ArrayList<TextView> tvList, boolean isCheckAndShakeMode) {
        if (isCheckAndShakeMode || tvList == null || tvList.isEmpty()) {
            mPhoneNumberTextWatcher.removeCallBack();
        } else {
            mPhoneNumberTextWatcher.setCallback(mOnValidateCallBack);
        }
        et.addTextChangedListener(mPhoneNumberTextWatcher);
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView etForSet = (TextView) v;
                CharSequence cs = etForSet.getText();
                String csString = String.valueOf(cs);
                if (!hasFocus && !isPhoneNumberValid(cs, csString) && !TextUtils.isEmpty(etForSet.getText())) {
                    shakeItBaby(etForSet);
                }
            }
        });
        // Setting the existing text again runs the newly added watcher over text that was already
        // present.
        CharSequence holdingText = et.getText();
        if (!TextUtils.isEmpty(holdingText)) {
            et.setText(holdingText);
        }
    }

    /**
     * Detaches both watchers from the tracked text views and releases the button, listener and
     * view lists.
     */
    public void clear() {
        for (TextView tv : mTextViews) {
            tv.removeTextChangedListener(mPhoneNumberTextWatcher);
            tv.removeTextChangedListener(mTextWatcher);
        }
        mBtnSubmit = null;
        mBtnSubmitListener = null;
        mTextViews.clear();
        mTextViews = null;
        mRadioButtons.clear();
        mRadioButtons = null;
        mLists.clear();
        mLists = null;
        mPhoneNumberTextWatcher = null;
    }

    /**
     * Varargs entry point that wraps the views in a list for the live-mode setup.
     */
    public void setTargetButtonAndFields(final View btnSubmit, final View.OnClickListener btnSubmitListener, View... ets) {
        setTargetButtonAndFields(btnSubmit, btnSubmitListener, Arrays.asList(ets));
    }

    /**
     * Sorts views by type before attaching watchers. RadioButton is tested first because it is
     * also a TextView and would otherwise land in mTextViews. Null views are skipped, and any
     * other view is cast to TextView.
     */
    private void setTargetButtonAndFields(final View btnSubmit, final View.OnClickListener btnSubmitListener, List<View> ets) {

        mBtnSubmit = btnSubmit;
        mBtnSubmitListener = btnSubmitListener;
        mTextViews = new ArrayList<>();
        mRadioButtons = new ArrayList<>();
        mLists = new ArrayList<>();
        mRecyclerViews = new ArrayList<>();

        for (View view : ets) {
            if (view instanceof RadioButton) {
                mRadioButtons.add((RadioButton) view);
            } else if (view instanceof ListView) {
                mLists.add((ListView) view);
            } else if (view instanceof RecyclerView) {
                mRecyclerViews.add((RecyclerView) view);
            } else if (view != null) {
                mTextViews.add((TextView) view);
            }
        }


        if (mTextViews.size() != 0) {
            for (TextView tv : mTextViews) {
                if (tv != null) {
                    // Phone fields get the phone watcher instead of the plain one, so they are
                    // validated through the callback.
                    if ("phoneTag".equals(String.valueOf(tv.getTag()))) {
                        attachPhoneListener(tv, mTextViews, false);
                    } else {
                        tv.addTextChangedListener(mTextWatcher);
                    }
                }
            }
        }
        // Only the first non-empty group of radio buttons, lists or recycler views is checked, and
        // again on each later text edit together with the text fields.
        if (checkTextViews(mTextViews)) {
            if (mRadioButtons.size() > 0) {
                activateButtonIfAllowed(btnSubmit, btnSubmitListener, checkRadioButtons(mRadioButtons), true);
            } else if (mLists.size() > 0) {
                activateButtonIfAllowed(btnSubmit, btnSubmitListener, checkListViews(mLists), true);
            } else if (mRecyclerViews.size() > 0) {
                activateButtonIfAllowed(btnSubmit, btnSubmitListener, checkRecyclerViews(mRecyclerViews), true);
            } else {
                // With no widget groups, the text fields alone decide.
                activateButtonIfAllowed(btnSubmit, btnSubmitListener, true);
            }
        } else {
            // Only the click listener is removed here; the enabled state and colour stay as they
            // were.
            btnSubmit.setOnClickListener(null);
        }
    }

    /**
     * Shake mode: only phone-tagged fields get a watcher, with no callback, so the button never
     * toggles while typing. The other view lists are left untouched.
     */
    public void setTargetButtonAndFieldsWithShake(final View btnSubmit, final View.OnClickListener btnSubmitListener, TextView... tvs) {
        mTextViews = new ArrayList<>();
        for (TextView et : tvs) {
            if (et != null) {
                mTextViews.add(et);
                if ("phoneTag".equals(String.valueOf(et.getTag()))) {
                    attachPhoneListener(et, null,true);
                }
            }
        }

        final View.OnClickListener oclM = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the click only when every field passes; the real listener receives the
                // submit button as its view.
                if (checkTextViews(mTextViews, true)) {
                    btnSubmitListener.onClick(btnSubmit);
                }
            }
        };

        btnSubmit.setBackgroundColor(ResHelper.getColor(R.color.sanko_orange));
        btnSubmit.setOnClickListener(oclM);
        btnSubmit.setEnabled(true);

    }

    protected boolean checkTextViews(ArrayList<TextView> tvs) {
        return checkTextViews(tvs, false);
    }

    /**
     * Does not stop at the first failure, so in shake mode every invalid field shakes. A view with
     * no tag gives "null" from String.valueOf, so it falls to the non-empty rule.
     */
    protected boolean checkTextViews(ArrayList<TextView> tvs, boolean isShakeCheckOnSubmitMode ) {
        boolean ret = true;
        for (TextView tv : tvs) {
            String tag = String.valueOf(tv.getTag());
            CharSequence cs = tv.getText();
            String csString = String.valueOf(cs);
            String hint = String.valueOf(tv.getHint());
            boolean isValid = true;
            if ("emailTag".equals(tag)) {
                if (TextUtils.isEmpty(cs) || !EMailHelper.isValidEmail(csString)) {
                    isValid = false;
                }
            } else if ("phoneTag".equals(tag)) {
                if (!isPhoneNumberValid(cs, csString)) {
                    isValid = false;
                }
            } else if (TextUtils.isEmpty(cs)) {
                isValid = false;
            }
            if (!isValid) {
                if (isShakeCheckOnSubmitMode) {
                    shakeItBaby(tv);
                }
                ret = false;
            }
        }
        isScrolledToTop = false;
        return ret;
    }

    /**
     * The field text must be exactly 12 characters long, and "+38" followed by that text must pass
     * PhoneNumberHelper.
     */
    private static boolean isPhoneNumberValid(CharSequence cs, String csString) {
        return !TextUtils.isEmpty(cs) && cs.length() == 12
                && PhoneNumberHelper.isPhoneNumberValid("+38".concat(csString));
    }

    /**
     * The group passes when any one button is checked.
     */
    private static boolean checkRadioButtons(ArrayList<RadioButton> radioButtons) {
        for (RadioButton rb : radioButtons) {
            if (rb.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each adapter is cast to AddTtnAdapter. The group passes as soon as one adapter reports more
     * than zero items.
     */
    private static boolean checkRecyclerViews(ArrayList<RecyclerView> recyclerViews) {
        for (RecyclerView rv : recyclerViews) {
            AddTtnAdapter adapter = (AddTtnAdapter) rv.getAdapter();
            if (adapter.getCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The group passes as soon as one list is non-empty.
     */
    private static boolean checkListViews(ArrayList<ListView> listViews) {
        for (ListView lv : listViews) {
            // A list counts when it has items.
            if (lv.getCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same priority as the initial setup: only the first non-empty group is checked,
     * and with no groups the result is true.
     */
    private boolean checkWidgets() {
        if (mRadioButtons.size() > 0) {
            return checkRadioButtons(mRadioButtons);
        } else if (mLists.size() > 0) {
            return checkListViews(mLists);
        } else if (mRecyclerViews != null && mRecyclerViews.size() > 0) {
            return checkRecyclerViews(mRecyclerViews);
        }
        return true;
    }

    /**
     * The button is allowed only when both the widget check and the text check pass.
     */
    protected static void activateButtonIfAllowed(View btnSubmit, View.OnClickListener btnSubmitListener, boolean areWidgetsOk, boolean areTextViewsOk) {
        activateButtonIfAllowed(btnSubmit, btnSubmitListener, areWidgetsOk && areTextViewsOk);
    }

    /**
     * A null button is ignored. Enabled state, click listener and colour change together, so a
     * grey button also has no click listener.
     */
    protected static void activateButtonIfAllowed(View btnSubmit, View.OnClickListener btnSubmitListener, boolean isAllOk) {
        if (btnSubmit != null) {
            btnSubmit.setEnabled(isAllOk);
            if (isAllOk) {
                btnSubmit.setOnClickListener(btnSubmitListener);
                btnSubmit.setBackgroundColor(ResHelper.getColor(R.color.sanko_orange));
            } else {
                btnSubmit.setOnClickListener(null);
                btnSubmit.setBackgroundColor(ResHelper.getColor(R.color.sanko_light_grey));
            }
        }
    }

    /**
     * Shakes the field, then looks for an enclosing ScrollView starting from its parent.
     */
    private void shakeItBaby(TextView tv) {
        if (tv != null) {
            tv.startAnimation(mShakeItBabyAnimation);
            final View parent = (View) tv.getParent();
            findScrollViewAndScroll(parent, tv);
        }
    }

    /**
     * Walks up the parent chain to the first ScrollView. getLocalVisibleRect overwrites
     * scrollBounds and returns false when the field is fully hidden. In that case the view scrolls
     * to the top, not to the field. When no ScrollView is found, nothing scrolls.
     */
    private static void findScrollViewAndScroll(View parent, TextView tv) {
        if (parent != null) {
            if (parent instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) parent;
                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);
                if (scrollView.getScrollY() != 0 && !tv.getLocalVisibleRect(scrollBounds)) {
                    scrollView.smoothScrollTo(0, 0);
                }
                isScrolledToTop = true;
            } else {
                if (parent.getParent() instanceof View) {
                    findScrollViewAndScroll((View) parent.getParent(), tv);
                }
            }
        }
    }

    /**
     * Callback the phone watcher uses to ask for a full recheck.
     */
    public interface Validate {
        void onValidate();
    }

}
