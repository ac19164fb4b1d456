/*
 * A custom toolbar view that inflates its layout into itself and drives one of three title modes:
 * a plain title, a two-line title, or a search field. Each mode's setter hides the other two.
 * Left, right and refresh buttons are each a wrapper view with an inner icon. When accessibility
 * is enabled the listener goes on the icon, and otherwise on the wrapper, with the other view's
 * listener cleared. Search input is debounced through a Handler and a runnable that holds the
 * latest query. The constructor builds the views before it reads the XML attributes, because
 * applying an attribute title needs those views to exist.
 */
package ua.selnezo.view.np;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.R;

import com.andexert.library.RippleView;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.view.museo.TextViewMuseo300;

import unnamed.BaseFragment;
import unnamed.DebugLogger;
import unnamed.ErrorLogger;
import unnamed.MuseoSansTypefaces;
import unnamed.ResourceStrings;
import unnamed.SearchQueryListener;
import unnamed.VersionUtils;
import unnamed.ViewConsumer;
import unnamed.DeviceUtils;

/**
 * Implements ViewSwitcher.ViewFactory so that titleSwitcher builds its two child TextViews through
 * makeView, and therefore through createTitleView.
 */
@SuppressWarnings("unused")
public class NPToolBar extends RelativeLayout implements ViewSwitcher.ViewFactory {

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the view, normally the UI thread. Only setTitleDelayed posts to it; search
     * debouncing uses its own per-call Handler.
     */
    private final Handler handler = new Handler();
    /**
     * Two-layer cross-fade drawables for the news icon. setNewsIcon compares the icon's current
     * drawable with these exact instances so that it does not restart a transition that is already
     * shown.
     */
    private TransitionDrawable newsDrawableOn;
    private TransitionDrawable newsDrawableOff;
    /**
     * Duration in milliseconds passed to startTransition, read from an integer resource in
     * initTransitionDrawables.
     */
    private int transitionDuration;
    /**
     * Kept so that a later startSearch can detach the previous watcher first. Without that, every
     * earlier watcher would stay attached and keep posting to its own old listener.
     */
    private TextWatcher searchWatcher;

    public View actionContainer;
    public ImageView leftButtonIcon;
    public View leftButton;
    public TextView titleText;
    public View doubleTitleContainer;
    public TextView doubleTitleView;
    public TextView doubleSubtitleView;
    public ImageView rightButtonIcon;
    public View rightButton;
    private View boxykContainer;
    private View boxykButton;
    public TextView boxykAmountText;
    private View boxykIndicator;
    public View toolBarContainer;
    public TextView notificationText;
    public EditText searchEditText;
    public View searchLayout;
    public TextSwitcher titleSwitcher;
    private Animation notificationAnimation;
    /**
     * Titles that showNextTab and showPreviousTab step through. While it is null or empty, both
     * methods and setTitleFromList do nothing.
     */
    private String[] switcherTexts;
    /**
     * Index of the title currently shown from switcherTexts. It starts at 0 and is kept in range
     * by modulo arithmetic in the tab methods.
     */
    private int switcherPosition;
    public View refreshButton;
    public ImageView refreshIcon;

    private void initNotificationAnimation() {
        // Rocks the icon between -15 and +15 degrees, pivoting on its own centre (0.5 of its width
        // and height).
        notificationAnimation = new RotateAnimation(-15, 15, Animation.RELATIVE_TO_SELF,
                                                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // 50 ms per pass. Three repeats in REVERSE mode give four passes, so one wobble is
        // back-and-forth twice over about 200 ms.
        notificationAnimation.setDuration(50);
        notificationAnimation.setRepeatCount(3);
        notificationAnimation.setRepeatMode(Animation.REVERSE);

        notificationAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After each wobble ends, waits 3000 ms and wobbles again only while
                // notificationText holds non-empty text other than "0". The loop therefore repeats
                // about every 3.2 s while a count is shown, and stops on its own once the text is
                // cleared or reads "0".
                rightButtonIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(notificationText.getText()) && !notificationText.getText()
                                .equals("0")) {
                            NPToolBar.this.rightButtonIcon.startAnimation(notificationAnimation);
                        }
                    }
                }, 3000);
            }
        });
    }

    private void initTransitionDrawables() {
        Resources res = getResources();

        Drawable[] layersOn = new Drawable[2];
        layersOn[0] = res.getDrawable(ua.selnezo.R.drawable.btn_read_all_news);
        layersOn[1] = res.getDrawable(ua.selnezo.R.drawable.btn_read_all_news);

        Drawable[] layersOff = new Drawable[2];
        // layersOff is layersOn in reverse order, so the two transitions cross-fade in opposite
        // directions.
        layersOff[0] = layersOn[1];
        layersOff[1] = layersOn[0];

        newsDrawableOn = new TransitionDrawable(layersOn);
        newsDrawableOn.setCrossFadeEnabled(true);

        newsDrawableOff = new TransitionDrawable(layersOff);
        newsDrawableOff.setCrossFadeEnabled(true);

        // Integer resource giving the cross-fade length used by setNewsIcon.
        transitionDuration = res.getInteger(2131427412);
    }

    /**
     * Decides, for every button setter, whether the listener goes on the inner icon (accessibility
     * on, so the icon is the focusable target) or on the wrapper.
     */
    private boolean isAccessibilityEnabled() {
        AccessibilityManager manager =
                (AccessibilityManager)this.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager.isEnabled();
    }

    /**
     * Emptying the field fires the search watcher. That hides the right button, because the length
     * is 0, and posts an empty query after the 300 ms debounce.
     */
    private void clearSearchText(View v) {
        searchEditText.setText("");
    }

    /**
     * Any failure from onBackPressed is logged and swallowed, so a back tap cannot crash through
     * the click handler.
     */
    private static void navigateBack(Activity activity, View v) {
        try {
            activity.onBackPressed();
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Empties every given field, then drops any tag on the right icon.
     */
    private void clearViews(TextView[] views, View v) {
        for (TextView view : views) {
            view.setText(null);
        }
        rightButtonIcon.setTag(null);
    }

    private static void navigateBackOnClick(Activity activity, View v) {
        try {
            activity.onBackPressed();
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    // Carries the latest search query until the debounced task runs
    abstract class SearchTask implements Runnable {
        /**
         * Written by the watcher just before each post; the runnable reads it when it runs.
         */
        public String query = "";
    }

    /**
     * Only the XML-inflation constructor exists. initViews must run first, because readAttributes
     * may call setTitleAndBack, which touches the inflated views.
     */
    public NPToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
        readAttributes(attrs);
    }

    //------------UI INITIALIZATION AND SETUP METHODS------------------//

    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, ua.selnezo.R.styleable.NPToolBar);
        // The back button defaults to shown when the attribute is absent.
        boolean showBackButton = ta.getBoolean(ua.selnezo.R.styleable.NPToolBar_withBackButton, true);
        String title = ta.getString(ua.selnezo.R.styleable.NPToolBar_title);

        if (!TextUtils.isEmpty(title)) {
            // Runs only when a non-empty title attribute is given. In that case the view's context
            // must be a BaseActivity, otherwise the cast throws.
            setTitleAndBack((BaseActivity)this.getContext(), title, showBackButton);
        }

        // The TypedArray is recycled only after both values have been read from it.
        ta.recycle();
    }

    /**
     * Builds each TextSwitcher child. On tablets the child fills the width and is centred. On
     * phones it wraps its content and sits left-aligned, vertically centred. It is single-line
     * with middle ellipsis and right padding, so a long title keeps both its start and its end.
     */
    private TextView createTitleView() {
        boolean isTablet = DeviceUtils.isTablet();

        TextViewMuseo300 titleTextView = new TextViewMuseo300(getContext());

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        isTablet
                        ? LayoutParams.MATCH_PARENT
                        : LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT);
        titleTextView.setLayoutParams(params);

        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                  ResourceStrings.getDimension(2131166284));

        titleTextView.setGravity(isTablet
                                 ? Gravity.CENTER
                                 : Gravity.CENTER_VERTICAL | Gravity.LEFT);
        titleTextView.setFocusable(true);
        titleTextView.setHorizontallyScrolling(true);
        titleTextView.setSingleLine(true);
        titleTextView.setPadding(0,
                                 0,
                                 ResourceStrings.getDimension(2131166186),
                                 0);
        titleTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        return titleTextView;
    }

    private void initViews(Context context) {
        final LayoutInflater inflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as the attached root, so the returned view is this toolbar.
        // Without an inflater every view field stays null and none of the later setup runs.
        final View view =
                inflater != null ? inflater.inflate(2131558809, this) : null;

        if (view == null) {
            return;
        }

        titleSwitcher = (TextSwitcher)view.findViewById(2131364152);

        leftButton = view.findViewById(ua.selnezo.R.id.button_left_wrapper);
        leftButtonIcon = (ImageView)view.findViewById(ua.selnezo.R.id.button_left);

        rightButton = view.findViewById(ua.selnezo.R.id.button_right_wrapper);
        rightButtonIcon = (ImageView)view.findViewById(ua.selnezo.R.id.button_right);

        notificationText = (TextView)view.findViewById(2131364538);
        titleText = (TextView)view.findViewById(2131364101);
        titleText.setSingleLine(true);

        doubleTitleContainer = view.findViewById(ua.selnezo.R.id.double_title_bar_wrapper);
        doubleTitleView = (TextView)view.findViewById(ua.selnezo.R.id.double_title_bar);
        doubleTitleView.setSingleLine(true);
        doubleSubtitleView = (TextView)view.findViewById(ua.selnezo.R.id.double_sub_title_bar);

        searchEditText = (EditText)view.findViewById(R.id.search_bar);
        searchLayout = view.findViewById(2131363865);

        actionContainer = view.findViewById(2131364120);
        toolBarContainer = view.findViewById(2131364006);

        refreshButton = view.findViewById(ua.selnezo.R.id.button_refresh_wrapper);
        // The refresh icon and the boxyk children are looked up inside their own wrappers rather
        // than across the whole toolbar.
        refreshIcon = (ImageView)refreshButton.findViewById(ua.selnezo.R.id.button_refresh);

        boxykContainer = view.findViewById(ua.selnezo.R.id.boxyk_wrapper);
        boxykButton = boxykContainer.findViewById(ua.selnezo.R.id.button_boxyk_wrapper);
        boxykAmountText = (TextView)boxykContainer.findViewById(2131364526);
        boxykIndicator = boxykContainer.findViewById(2131363459);

        // Builds the wobble animation and news drawables, then hides and disables the right
        // button. The right-button setters re-enable it explicitly because of this.
        initNotificationAnimation();
        initTransitionDrawables();
        hideRightButton();

        // setFactory immediately calls makeView to create the switcher's children, so
        // createTitleView must be usable by this point.
        titleSwitcher.setFactory(this);
    }

    public void hideToolBarContainer() {
        toolBarContainer.setVisibility(GONE);
    }

    /**
     * Applied when there is no back button: centres the single title and sets the ripple colour on
     * the left wrapper. It casts that wrapper to RippleView, so the layout must use that type
     * there.
     */
    private void setupTitleStyle() {
        titleText.setGravity(Gravity.CENTER);

        ((RippleView)leftButton)
                .setRippleColor(2131100346);
    }

    /**
     * Called on every attach. It resizes the container to the height VersionUtils reports and does
     * nothing if the container was not found.
     */
    private void adjustContainerHeight() {

        if (toolBarContainer != null) {
            ViewGroup.LayoutParams layoutParams = toolBarContainer.getLayoutParams();
            layoutParams.height = VersionUtils.getContainerHeight();
            toolBarContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns the value in pixels. setRightButtonText uses the same dimension as the fixed width
     * of the icon slot.
     */
    public float getToolBarHeight() {
        return getContext().getResources().getDimension(2131166303);
    }

    //----------GETTER METHODS -------------------------------------//

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        setLeftButton(l);
    }

    public TextView getTitleBar() {
        return titleText;
    }

    /**
     * Both point helpers pass 0 and the caller's offset to the app's view-centre helper, for the
     * wrapper rather than the icon.
     */
    public Point getLeftButtonPoint(int offset) {
        return NovaPoshtaApp.getViewCenter(leftButton, 0, offset);
    }

    public Point getRightButtonPoint(int offset) {
        return NovaPoshtaApp.getViewCenter(rightButton, 0, offset);
    }

    //----------ACTION METHODS-------------------------------------//

    public void startSearch(final SearchQueryListener callback, @StringRes int hint, boolean changeKeyboard) {
        // Switches to search mode: shows the field, removes the double title, and hides the plain
        // title with INVISIBLE so it still takes up layout space.
        if (searchLayout.getVisibility() == View.GONE) {
            searchLayout.setVisibility(View.VISIBLE);
        }

        if (doubleTitleContainer.getVisibility() == View.VISIBLE) {
            doubleTitleContainer.setVisibility(View.GONE);
        }

        if (titleText.getVisibility() == View.VISIBLE) {
            titleText.setVisibility(View.INVISIBLE);
        }

        // A fresh Handler and task are made on each call, so a callback still pending from an
        // earlier search session is not cancelled by the new watcher.
        final Handler handler = new Handler();
        final NPToolBar.SearchTask task = new NPToolBar.SearchRunnable(callback);

        if (searchWatcher != null) {
            searchEditText.removeTextChangedListener(searchWatcher);
        }

        // The text is cleared while no watcher is attached, so entering search mode does not
        // trigger a search.
        searchEditText.setText("");
        searchEditText.setHint(hint);
        searchEditText.setText(searchEditText.getText().toString().trim());

        // true hides the keyboard and drops focus; false focuses the field instead.
        if (changeKeyboard) {
            hideKeyboard(searchEditText);
        } else {
            searchEditText.requestFocus();
        }

        searchWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancels the pending search on every edit, before afterTextChanged reposts it.
                // That gives debouncing: typing "abc" quickly leaves one post, which runs 300 ms
                // after the "c".
                handler.removeCallbacks(task);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Appending "" turns the Editable into a String snapshot, so later edits cannot
                // change the query that is already queued.
                task.query = s + "";
                handler.postDelayed(task, 300);

                // The right button here is the clear icon installed by showSearch. It is shown
                // only while there is text to clear.
                rightButton.setVisibility(s.length() > 0
                                          ? View.VISIBLE
                                          : View.INVISIBLE);
            }
        };
        searchEditText.addTextChangedListener(searchWatcher);

        // Starts hidden because the field was just emptied.
        rightButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Defaults to hiding the keyboard on entry.
     */
    public void showSearch(BaseFragment fragment, BaseActivity activity, @StringRes int hint) {
        showSearch(fragment, activity, hint, true);
    }

    /**
     * The fragment must implement SearchQueryListener, otherwise the cast throws. startSearch runs
     * last, so it hides the clear icon that setRightButtonIcon has just made visible.
     */
    public void showSearch(BaseFragment fragment, BaseActivity activity,
                           @StringRes int hint, boolean changeKeyboard) {
        setBackButton(activity);

        setRightButtonIcon(ua.selnezo.R.drawable.btn_clear_edit,
                           new OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   // Clearing the text goes through the search watcher, which
                                   // hides this button again.
                                   clearSearchText(v);
                               }
                           });
        startSearch((SearchQueryListener)fragment, hint, changeKeyboard);
    }

    //------------CLICK METHODS-------------------------------//

    public void clickLeftButton() {
        // Clicks whichever view of the pair currently holds the listener. callOnClick runs the
        // listener without the click sound or accessibility event that performClick adds.
        if (isAccessibilityEnabled()) {
            leftButtonIcon.callOnClick();
        } else {
            leftButton.callOnClick();
        }
    }

    /**
     * The TRUE tag is how the listener from setClearButtonWithCallback tells this programmatic
     * click from a user tap; that listener resets the tag to null.
     */
    public void clickRightButtonTagged() {
        rightButton.setTag(true);
        rightButton.performClick();
    }

    public void clickRightButton() {
        if (isAccessibilityEnabled()) {
            rightButtonIcon.callOnClick();
        } else {
            rightButton.callOnClick();
        }
    }

    //---------RIGHT AND LEFT BUTTON METHODS-----------------------------//

    public void setLeftButtonWithDescription(@DrawableRes int resId, @StringRes int descriptionResId,
                                             View.OnClickListener listener) {
        setLeftButtonIcon(resId, listener);
        // The description goes on the icon, the view that receives focus when accessibility is on.
        leftButtonIcon.setContentDescription(getContext().getString(descriptionResId));
    }

    public void setLeftButtonIcon(int resId, View.OnClickListener listener) {
        // Only INVISIBLE is undone here; a wrapper hidden with GONE by setLeftButtonVisible(false)
        // stays gone.
        if (leftButtonIcon.getVisibility() == View.INVISIBLE) {
            leftButtonIcon.setVisibility(View.VISIBLE);
        }
        if (leftButton.getVisibility() == View.INVISIBLE) {
            leftButton.setVisibility(View.VISIBLE);
        }

        leftButtonIcon.setEnabled(true);
        leftButtonIcon.setVisibility(View.VISIBLE);
        leftButtonIcon.setImageResource(resId);
        if (isAccessibilityEnabled()) {
            leftButtonIcon.setClickable(true);
            leftButtonIcon.setFocusable(true);
            leftButtonIcon.setOnClickListener(listener);

            leftButton.setClickable(false);
            leftButton.setFocusable(false);
            leftButton.setOnClickListener(null);
        } else {
            leftButtonIcon.setOnClickListener(null);

            leftButton.setClickable(true);
            leftButton.setOnClickListener(listener);
        }
    }

    public void setRightButtonWithDescription(@DrawableRes int resId, @StringRes int descriptionResId,
                                              View.OnClickListener listener) {
        setRightButtonIcon(resId, listener);
        rightButtonIcon.setContentDescription(getContext().getString(descriptionResId));
    }

    public void setRightButtonIcon(@DrawableRes int resId, View.OnClickListener listener) {
        // A resId of 0 or less hides the wrapper with INVISIBLE, so its slot keeps its space. The
        // icon is still made visible and given resId, which for 0 clears its image.
        if (resId > 0) {
            if (rightButton.getVisibility() != View.VISIBLE) {
                rightButton.setVisibility(View.VISIBLE);
            }
            rightButton.setEnabled(true); // hideRightButton, at init, disabled it
        } else if (rightButton.getVisibility() == View.VISIBLE) {
            rightButton.setVisibility(View.INVISIBLE);
        }

        // The icon and the notification text share the right slot, so showing an icon hides the
        // text.
        notificationText.setVisibility(View.GONE);

        rightButtonIcon.setEnabled(true);
        rightButtonIcon.setVisibility(View.VISIBLE);
        rightButtonIcon.setImageResource(resId);

        if (isAccessibilityEnabled()) {
            rightButtonIcon.setOnClickListener(listener);
            rightButtonIcon.setClickable(true);
            rightButtonIcon.setFocusable(true);

            rightButton.setOnClickListener(null);
            rightButton.setClickable(false);
            rightButton.setFocusable(false);
        } else {
            rightButtonIcon.setOnClickListener(null);

            rightButton.setClickable(true);
            rightButton.setOnClickListener(listener);
        }
    }

    public void setRightButtonWithLongClick(@DrawableRes int resId, View.OnClickListener listener,
                                            View.OnLongClickListener longListener) {
        setRightButtonIcon(resId, listener);

        // The long-click listener always goes on the wrapper, even when accessibility moves the
        // click listener to the icon.
        rightButtonIcon.setOnLongClickListener(null);
        rightButton.setOnLongClickListener(longListener);
    }

    public void setRightButtonText(String text, View.OnClickListener listener) {
        // Non-null text shows and re-enables the wrapper with the text in place of the icon. Null
        // text hides the wrapper only if the text was showing, which leaves an icon-mode button
        // untouched.
        if (text != null) {
            if (rightButton.getVisibility() != View.VISIBLE) {
                rightButton.setVisibility(View.VISIBLE);
            }
            rightButton.setEnabled(true); // hideRightButton, at init, disabled it

            notificationText.setVisibility(View.VISIBLE);
        } else if (notificationText.getVisibility() == View.VISIBLE) {
            if (rightButton.getVisibility() == View.VISIBLE) {
                rightButton.setVisibility(View.INVISIBLE);
            }

            notificationText.setVisibility(View.GONE);
        }

        if (text != null) {
            rightButtonIcon.setEnabled(false);
            rightButtonIcon.setVisibility(View.GONE);
            rightButtonIcon.setOnClickListener(null);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);

        // In text mode the wrapper is as wide as the text and pinned to the right/end. Otherwise
        // it gets the fixed toolbar-height width, giving a square icon slot.
        if (text != null) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        } else {
            layoutParams.width =
                    getResources().getDimensionPixelOffset(2131166303);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        }

        rightButton.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        notificationText.setLayoutParams(lp);
        notificationText.setPadding(0,
                                    0,
                                    (int)ResourceStrings.getDimensionFloat(2131166186),
                                    0);
        notificationText.setText(text);

        // Same split as the icon setters, except that with accessibility on the text view itself
        // becomes the click target.
        if (isAccessibilityEnabled()) {
            notificationText.setOnClickListener(listener);
            notificationText.setClickable(true);
            notificationText.setFocusable(true);

            rightButton.setOnClickListener(null);
            rightButton.setClickable(false);
            rightButton.setFocusable(false);
        } else {
            notificationText.setOnClickListener(null);

            rightButton.setClickable(true);
            rightButton.setOnClickListener(listener);
        }
    }

    //-------------ENABLE METHODS--------------------------------//

    public void setLeftButtonVisible(boolean visible) {
        // GONE gives the left slot's space to the title; compare setLeftButtonInvisible, which
        // keeps that space.
        if (visible) {
            leftButton.setVisibility(VISIBLE);
        } else {
            leftButton.setVisibility(GONE);
        }
    }

    public void setRightButtonAlpha(float value) {
        rightButton.setAlpha(value);
    }

    public void setLeftButtonAlpha(float value) {
        leftButton.setAlpha(value);
    }

    public void showLeftButton() {
        // The show/hide-left pair toggle the icon only, while the show/hide-right pair act on the
        // wrapper.
        leftButtonIcon.setVisibility(View.VISIBLE);
        leftButtonIcon.setEnabled(true);
    }

    public void hideLeftButton() {
        leftButtonIcon.setVisibility(View.INVISIBLE);
        leftButtonIcon.setEnabled(false);
    }

    public void showRightButton() {
        rightButton.setVisibility(VISIBLE);
        rightButton.setEnabled(true);
    }

    public void hideRightButton() {
        rightButton.setVisibility(View.INVISIBLE);
        rightButton.setEnabled(false);
    }

    public void setLeftButtonInvisible(boolean invisible) {
        if (invisible) {
            leftButton.setVisibility(View.INVISIBLE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftButtonTag(int tag) {
        // The tag is put on both views, so it is available whichever view of the pair holds the
        // listener.
        leftButton.setTag(tag);
        leftButtonIcon.setTag(tag);
    }

    //---------------TITLE METHODS---------------------------------//

    public void selectTitle() {
        // setTitle(int) calls this; setTitle(CharSequence) does not.
        titleText.setSelected(true);
    }

    @SuppressWarnings("WeakerAccess")
    public void setTitleFromList(int position, int inAnimation, int outAnimation) {
        // Rejects out-of-range positions. With three titles, valid positions are 0 to 2, so 3 or
        // -1 returns without any change.
        if (switcherTexts == null || switcherTexts.length == 0
            || position < 0 || position > switcherTexts.length - 1) {
            return;
        }

        titleSwitcher.setInAnimation(getContext(), inAnimation);
        titleSwitcher.setOutAnimation(getContext(), outAnimation);
        titleSwitcher.setText(switcherTexts[position]);
    }

    /**
     * Steps the title switcher through its list of titles, wrapping around at either end.
     */
    public void showNextTab() {
        if (switcherTexts != null && switcherTexts.length > 0) {
            // Wraps forward: with three titles, position 2 goes to 0.
            switcherPosition = (switcherPosition + 1) % switcherTexts.length;
            setTitleFromList(switcherPosition, ua.selnezo.R.anim.slide_in_right, ua.selnezo.R.anim.slide_out_left);
        }
    }

    public void showPreviousTab() {
        if (switcherTexts != null && switcherTexts.length > 0) {
            // Adding the length before subtracting keeps the value non-negative: with three
            // titles, 0 becomes (0 + 3 - 1) % 3 = 2.
            switcherPosition = (switcherPosition + switcherTexts.length - 1) % switcherTexts.length;
            setTitleFromList(switcherPosition, ua.selnezo.R.anim.slide_in_left, ua.selnezo.R.anim.slide_out_right);
        }
    }

    public void setTitleDelayed(final String title, final int inAnim, final int outAnim) {
        if (title == null) {
            return;
        }

        // A null title is ignored. Other titles are applied 16 ms later, about one frame, on the
        // field handler. A post that is already pending is not cancelled by a later call.
        handler.postDelayed(() -> setTitleWithAnimation(inAnim, outAnim, title), 16);
    }

    /**
     * Sets both animations before the text, because TextSwitcher uses the animations in place when
     * setText swaps its children.
     */
    private void setTitleWithAnimation(int inAnim, int outAnim, String title) {
        titleSwitcher.setInAnimation(getContext(), inAnim);
        titleSwitcher.setOutAnimation(getContext(), outAnim);
        titleSwitcher.setText(title);
    }

    public void setTitleVisible(boolean show) {
        if (show) {
            titleText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(INVISIBLE);
        }
    }

    //---------------BOXYK METHODS----------------//

    public void setBoxykAmountWithListener(int amount, View.OnClickListener listener) {
        setBoxykAmount(amount);
        boxykContainer.setVisibility(View.VISIBLE);
        boxykButton.setOnClickListener(listener);
    }

    public void setBoxykAmount(int amount) {
        // Amounts of 10000 and above are capped: 9999 shows "9999" and 12000 shows "10k+".
        // Negative values are shown unchanged.
        CharSequence boxykAmount = amount < 10000
                                   ? String.valueOf(amount)
                                   : "10k+";

        boxykAmountText.setText(boxykAmount);
        hideBoxykDot();
    }

    public void showBoxykDot() {
        // The dot replaces the number; setBoxykAmount hides the dot again.
        boxykAmountText.setText(null);
        boxykIndicator.setVisibility(View.VISIBLE);
    }

    public void hideBoxykBadge() {
        // Also drops the listener, so a hidden badge holds no reference to the caller's handler.
        boxykContainer.setVisibility(View.GONE);
        boxykButton.setOnClickListener(null);
    }

    public void resetBoxykBadge() {
        // Leaves the badge visible but empty, with no dot.
        boxykAmountText.setText("");
        boxykContainer.setVisibility(View.VISIBLE);
        hideBoxykDot();
    }

    public void hideBoxykDot() {
        boxykIndicator.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The height is reapplied on each attach, after the superclass has run.
        adjustContainerHeight();
    }

    protected void hideKeyboard(View view) {
        // Focus is dropped before the soft keyboard is dismissed through this view's window token.
        view.clearFocus();
        view.requestLayout();

        InputMethodManager imm = (InputMethodManager)getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void hideSearchKeyboard() {
        hideKeyboard(searchEditText);
    }

    //----------VIEW FACTORY METHODS---------------------//

    @Override
    public View makeView() {
        // Called by the TextSwitcher for each of its two children.
        return createTitleView();
    }

    public void setBackButton(final Activity activity) {
        // Sets only the icon. The wrapper's visibility is left as it is, so a wrapper hidden
        // earlier stays hidden.
        if (leftButtonIcon.getVisibility() == View.INVISIBLE) {
            leftButtonIcon.setVisibility(View.VISIBLE);
        }

        leftButtonIcon.setImageResource(ua.selnezo.R.drawable.btn_back_normal);

        if (isAccessibilityEnabled()) {
            // Both branches call onBackPressed on the given activity. They differ only in which
            // view carries the listener.
            leftButtonIcon.setOnClickListener(v -> navigateBack(activity, v));

            leftButtonIcon.setClickable(true);
            leftButtonIcon.setFocusable(true);

            leftButton.setOnClickListener(null);
            leftButton.setClickable(false);
            leftButton.setFocusable(false);
        } else {
            leftButtonIcon.setOnClickListener(null);

            leftButton.setClickable(true);
            leftButton.setOnClickListener(v -> navigateBackOnClick(activity, v));
        }
    }

    public void setBoldTitle(@StringRes int titleRes) {
        // Uses setTitle(int), so search and double-title modes are hidden first, then the
        // 500-weight face is applied.
        setTitle(titleRes);
        MuseoSansTypefaces.setMuseoSans500(this.titleText);
    }

    /**
     * Clears all given fields on tap. The listener passes through setRightButtonIcon, so it
     * follows the accessibility split.
     */
    public void setClearButton(final TextView... textViews) {
        setRightButtonWithDescription(ua.selnezo.R.drawable.btn_clear_data,
                                      ua.selnezo.R.string.bcd_button_clear_form,
                                      v -> clearViews(textViews, v));
    }

    public void setClearButtonWithCallback(final ViewConsumer callback, final TextView... textViews) {
        setRightButtonWithDescription(ua.selnezo.R.drawable.btn_clear_data,
                                      ua.selnezo.R.string.bcd_button_clear_form,
                                      new OnClickListener() {
                                          @Override
                                          public synchronized void onClick(View v) {
                                              for (TextView view : textViews) {
                                                  view.setText(null);
                                                  view.clearFocus();
                                              }

                                              Object tag = v.getTag();
                                              DebugLogger.log("tagObject: " + tag);
                                              v.setTag(null);

                                              // a TRUE tag marks a programmatic click
                                              if (tag instanceof Boolean && (Boolean)tag) {
                                                  callback.accept(v);
                                              } else {
                                                  callback.accept(null);
                                              }
                                          }
                                      });
    }

    public void setDoubleTitleClickListener(OnClickListener listener) {
        doubleTitleContainer.setOnClickListener(listener);
    }

    public void setDoubleTitleResources(int doubleTitleStringResId, int doubleSubtitleStringResId) {
        setDoubleTitleText(getResources().getString(doubleTitleStringResId),
                           getResources().getString(doubleSubtitleStringResId));
    }

    public void setDoubleTitle(int doubleTitleStringResId, String doubleSubtitle) {
        setDoubleTitleText(getResources().getString(doubleTitleStringResId),
                           doubleSubtitle);
    }

    public void setDoubleTitleText(CharSequence doubleTitle, CharSequence doubleSubtitle) {
        // Switches to double-title mode. The plain title is hidden with INVISIBLE, and the
        // container is shown only when it was GONE, so a container left INVISIBLE stays hidden.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
        }

        if (titleText.getVisibility() == View.VISIBLE) {
            titleText.setVisibility(View.INVISIBLE);
        }

        if (doubleTitleContainer.getVisibility() == View.GONE) {
            setToolBarDoubleTitleVisibility(View.VISIBLE);
        }

        doubleTitleView.setText(doubleTitle);
        // Puts the title in the selected state and keeps it to one line.
        doubleTitleView.setSelected(true);
        doubleTitleView.setSingleLine(true);
        doubleSubtitleView.setText(doubleSubtitle);
    }

    /**
     * Same visibility and listener split as setLeftButtonIcon, but the current image is kept.
     */
    public void setLeftButton(OnClickListener listener) {
        if (leftButton.getVisibility() == View.INVISIBLE) {
            leftButton.setVisibility(View.VISIBLE);
        }

        leftButtonIcon.setEnabled(true);
        leftButtonIcon.setVisibility(View.VISIBLE);
        if (isAccessibilityEnabled()) {
            leftButtonIcon.setClickable(true);
            leftButtonIcon.setFocusable(true);
            leftButtonIcon.setOnClickListener(listener);

            leftButton.setClickable(false);
            leftButton.setFocusable(false);
            leftButton.setOnClickListener(null);
        } else {
            leftButtonIcon.setOnClickListener(null);

            leftButton.setClickable(true);
            leftButton.setOnClickListener(listener);
        }
    }

    public void setNewsIcon(boolean news) {
        // Each branch swaps drawables and starts a cross-fade only when its drawable is not
        // already showing, so repeated calls with the same value do nothing.
        if (news) {
            final Drawable currentDrawable = rightButtonIcon.getDrawable();
            if (currentDrawable != newsDrawableOn) {
                rightButtonIcon.setImageDrawable(newsDrawableOn);
                newsDrawableOn.startTransition(transitionDuration);
            }
        } else {
            final Drawable currentDrawable = rightButtonIcon.getDrawable();
            if (currentDrawable != newsDrawableOff) {
                rightButtonIcon.setImageDrawable(newsDrawableOff);
                newsDrawableOff.startTransition(transitionDuration);
            }
        }
    }

    /**
     * Text is cleared in both branches. Since the animation listener restarts the wobble only
     * while this text holds a count other than "0", an unread call wobbles once and does not loop.
     */
    public void setNotificationUnread(boolean unread) {
        notificationText.setVisibility(View.VISIBLE);
        if (!unread) {
            // Clearing the animation stops a wobble in progress before the outline icon is set.
            rightButtonIcon.setAnimation(null);
            rightButtonIcon.clearAnimation();
            rightButtonIcon.setImageResource(ua.selnezo.R.drawable.btn_messages_normal);
            notificationText
                    .setText(null, TextView.BufferType.NORMAL);
        } else {
            rightButtonIcon.setImageResource(ua.selnezo.R.drawable.btn_messages_filled_normal);
            rightButtonIcon.startAnimation(notificationAnimation);
            notificationText.setText(null, TextView.BufferType.NORMAL);
        }
    }

    public void setRefreshButton(View.OnClickListener listener) {
        // A null listener hides the wrapper with INVISIBLE, keeping its slot; a wrapper that is
        // already hidden is left alone.
        if (listener != null) {
            if (refreshButton.getVisibility() != View.VISIBLE) {
                refreshButton.setVisibility(View.VISIBLE);
            }
        } else if (refreshButton.getVisibility() == View.VISIBLE) {
            refreshButton.setVisibility(View.INVISIBLE);
        }

        if (isAccessibilityEnabled()) {
            refreshIcon.setOnClickListener(listener);
            refreshIcon.setClickable(true);
            refreshIcon.setFocusable(true);

            refreshButton.setOnClickListener(null);
            refreshButton.setClickable(false);
            refreshButton.setFocusable(false);
        } else {
            refreshIcon.setOnClickListener(null);

            refreshButton.setClickable(true);
            refreshButton.setOnClickListener(listener);
        }
    }

    /**
     * Unlike the other setters, the listener always goes on the wrapper and the icon's listener is
     * cleared, whatever the accessibility state. A null listener hides the wrapper.
     */
    public void setRightButton(View.OnClickListener listener) {
        if (listener != null) {
            if (rightButton.getVisibility() != View.VISIBLE) {
                rightButton.setVisibility(View.VISIBLE);
            }
            rightButton.setEnabled(true); // hideRightButton, at init, disabled it
        } else if (rightButton.getVisibility() == View.VISIBLE) {
            rightButton.setVisibility(View.INVISIBLE);
        }

        rightButtonIcon.setEnabled(true);
        rightButtonIcon.setVisibility(View.VISIBLE);
        rightButtonIcon.setOnClickListener(null);
        rightButton.setOnClickListener(listener);
    }

    /**
     * Switches to single-title mode. The title is shown again only if it was INVISIBLE, so a title
     * set to GONE by showTitleSwitcher stays gone.
     */
    public void setTitle(@StringRes int resId) {
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
        }

        if (doubleTitleContainer.getVisibility() == View.VISIBLE) {
            doubleTitleContainer.setVisibility(View.GONE);
        }

        if (titleText.getVisibility() == View.INVISIBLE) {
            titleText.setVisibility(View.VISIBLE);
        }

        selectTitle();
        titleText.setText(this.getResources().getString(resId));
    }

    /**
     * Same mode switch as the resource version, but it does not set the selected state.
     */
    public void setTitle(CharSequence title) {
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
        }

        if (doubleTitleContainer.getVisibility() == View.VISIBLE) {
            doubleTitleContainer.setVisibility(View.GONE);
        }

        if (titleText.getVisibility() == View.INVISIBLE) {
            titleText.setVisibility(View.VISIBLE);
        }

        titleText.setText(title);
    }

    /**
     * Without a back button, the left wrapper is hidden with INVISIBLE and the centred, rippled
     * title style is applied.
     */
    public void setTitleResAndBack(Activity activity, int titleResId, boolean back) {
        setTitle(titleResId);

        if (back) {
            setBackButton(activity);
        } else {
            this.leftButton.setVisibility(View.INVISIBLE);
            setupTitleStyle();
        }
    }

    public void setTitleAndBack(Activity activity, String title, boolean back) {
        setTitle(title);

        if (back) {
            setBackButton(activity);
        } else {
            this.leftButton.setVisibility(View.INVISIBLE);
            setupTitleStyle();
        }
    }

    public void setDoubleTitleAndBack(Activity activity, int doubleTitleResId,
                                      String doubleSubtitle) {
        // The back button is set before the double title; each touches different views, so the
        // order does not change the result.
        setBackButton(activity);
        setDoubleTitle(doubleTitleResId, doubleSubtitle);
    }

    public void setDoubleTitleAndBackCentered(Activity activity, int doubleTitleResId,
                                              String doubleTitleText, boolean center) {
        setBackButton(activity);
        setDoubleTitle(doubleTitleResId, doubleTitleText);

        // Gravity is only ever set to centre here; a false value leaves whatever gravity the views
        // already had.
        if (center) {
            doubleTitleView.setGravity(Gravity.CENTER);
            doubleSubtitleView.setGravity(Gravity.CENTER);
        }
    }

    public void setTitleCentered(CharSequence title) {
        // Switches to single-title mode, then applies the 500-weight face and centres the text.
        setTitle(title);
        MuseoSansTypefaces.setMuseoSans500(this.titleText);
        titleText.setGravity(Gravity.CENTER);
    }

    public void setTitleClickListener(OnClickListener listener) {
        titleText.setOnClickListener(listener);
    }

    public void setToolBarDoubleTitleVisibility(int visibility) {
        // Applies one value to the container and to both of its text views.
        doubleSubtitleView.setVisibility(visibility);
        doubleTitleView.setVisibility(visibility);
        doubleTitleContainer.setVisibility(visibility);
    }

    public void showTitleSwitcher(Activity activity, int hintRes, boolean showBackButton) {
        // The plain title is GONE rather than INVISIBLE, so setTitle will not bring it back; the
        // switcher then starts on the hint text.
        this.titleText.setVisibility(View.GONE);
        this.titleSwitcher.setVisibility(View.VISIBLE);
        this.titleSwitcher.setText(ResourceStrings.getString(hintRes));

        if (showBackButton) {
            setBackButton(activity);
        } else {
            this.leftButton.setVisibility(View.INVISIBLE);
            setupTitleStyle();
        }
    }

    /**
     * Created once per startSearch. It runs on that call's Handler thread and passes the stored
     * query to the listener, skipping the call when no listener was given.
     */
    class SearchRunnable extends NPToolBar.SearchTask {

        private final SearchQueryListener callback;

        SearchRunnable(SearchQueryListener callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.search(query);
            }
        }
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status-bar dimension by name. An id of 0 means it was not found,
        // and the toolbar's own dimension is used instead.
        @SuppressLint("InternalInsetResource") final int id =
                getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0
               ? getResources().getDimensionPixelSize(id)
               : getResources().getDimensionPixelOffset(2131166262);
    }
}
