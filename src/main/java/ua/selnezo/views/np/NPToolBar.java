/*
 * Custom toolbar that switches its centre area between a single title, a two-line title, an
 * animated TextSwitcher title and a search field, and sets up the left and right buttons for each
 * screen. Construction inflates the np_toolbar layout into this view and caches its children in
 * public fields. In edit mode those fields stay null, so the other methods depend on a real
 * inflation. The title and search modes hide each other's views, and search mode shows or hides
 * the right button from a TextWatcher. The right button also serves as a notification bell whose
 * shake animation re-arms itself while a count is shown.
 */
package ua.selnezo.views.np;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.andexert.library.RippleView;
import com.crashlytics.android.Crashlytics;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.interfaces.Cleanable;
import ua.selnezo.interfaces.Searchable;
import ua.selnezo.views.museo.TextViewMuseo300;

/**
 * Toolbar for changing fast all titles, toolbar navigation buttons and search field for different fragments
 * <p/>
 */
public class NPToolBar extends RelativeLayout implements
        ViewSwitcher.ViewFactory {
    /**
     * Posts the delayed TextSwitcher updates from switchTitle on the thread that created this
     * view.
     */
    private final Handler mPostDelayer = new Handler();
    /**
     * Click listeners go on the wrappers; the ImageButtons inside them show the icon, and each
     * setter clears any listener set on the button itself.
     */
    public View leftButtonWrapper;
    public View rightButtonWrapper;
    public ImageButton leftButton;
    public ImageButton rightButton;
    public TextView titleBar;
    public View doubleTitleBarWrapper;
    public TextView doubleTitleBar;
    public TextView doubleSubTitleBar;
    public View searchBarWrapper;
    public EditText searchBar;
    public View toolbar;
    public View statusBar;
    public TextSwitcher mTitles;
    /**
     * Badge text beside the right button; its content also decides whether the bell animation
     * keeps repeating.
     */
    public TextView txtRightButton;
    /**
     * Cross-fade drawables that setNewsIcon swaps into the right button; the unchecked one holds
     * the same two layers in reverse order.
     */
    private TransitionDrawable newsIconTransitionChecked;
    private TransitionDrawable newsIconTransitionUnchecked;
    private int newsIconTransitionDuration;

    /**
     * Bell shake for the right button, built once and restarted by its own end listener.
     */
    private Animation notificationBellAnimation;

    /**
     * Assigned only by setAnimatedTitleMode, and only with a non-empty array.
     */
    private String[] mMultiTitles;

    /**
     * Watcher currently attached to searchBar, kept so setSearchBar can detach it before adding a
     * new one.
     */
    private TextWatcher mSearchWatcher;


    public NPToolBar(Context context) {
        super(context);
        inflateLayout(context);
    }

    public NPToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public NPToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public TextView getTitleBar() {
        return titleBar;
    }

    /**
     * Inflating with this view as root attaches the layout's children here and returns this view,
     * so the lookups search this toolbar. The helper calls need the fields, so they run after the
     * lookups. The right button starts hidden and disabled, and setFactory makes the TextSwitcher
     * build its title views through makeView.
     */
    private void inflateLayout(Context context) {
        if (!isInEditMode()) {
            LayoutInflater layoutInflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View actionBar = null;
            if (layoutInflater != null) {
                actionBar = layoutInflater.inflate(R.layout.np_toolbar, this);
            }
            if (actionBar != null) {
                mTitles = (TextSwitcher) actionBar.findViewById(R.id.titles);
                leftButtonWrapper = actionBar.findViewById(R.id.btnLeftWrapper);
                leftButton = (ImageButton) actionBar.findViewById(R.id.btnLeft);
                rightButtonWrapper = actionBar.findViewById(R.id.btnRightWrapper);
                rightButton = (ImageButton) actionBar.findViewById(R.id.btnRight);
                txtRightButton = (TextView) actionBar.findViewById(R.id.txtNotification);
                titleBar = (TextView) actionBar.findViewById(R.id.titleBar);
                doubleTitleBarWrapper = actionBar.findViewById(R.id.doubleTitleBarWrapper);
                doubleTitleBar = (TextView) actionBar.findViewById(R.id.doubleTitleBar);
                doubleSubTitleBar = (TextView) actionBar.findViewById(R.id.doubleSubTitleBar);
                // The search field id comes from the com.rey.material library's R class rather
                // than this app's.
                searchBar = (EditText) actionBar.findViewById(com.rey.material.R.id.search_bar);
                searchBarWrapper = actionBar.findViewById(R.id.search_bar_layout);
                toolbar = actionBar.findViewById(R.id.toolbarLayout);
                statusBar = actionBar.findViewById(R.id.statusBarOffset);
                initNotificationCallAnimation();
                initTransitionDrawable();
                disableRightButton();
                mTitles.setFactory(this);
            }
        }

    }

    /**
     * Rotates the icon from -15 to 15 degrees around its centre at 50 ms per pass; repeat count 3
     * with REVERSE gives four passes, about 200 ms of swinging back and forth.
     */
    private void initNotificationCallAnimation() {
        notificationBellAnimation = new RotateAnimation(-15, 15, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
        notificationBellAnimation.setDuration(50);
        notificationBellAnimation.setRepeatCount(3);
        notificationBellAnimation.setRepeatMode(Animation.REVERSE);
        notificationBellAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Three seconds after each shake the animation starts again, but only while the
                // badge text is non-empty and not "0". setNotificationCallCount(0) clears the
                // text, which ends this loop.
                rightButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!TextUtils.isEmpty(txtRightButton.getText()) && !txtRightButton.getText().equals("0"))
                        rightButton.startAnimation(notificationBellAnimation);
                    }
                }, 3000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds both cross-fades from two copies of the same selector, with the unchecked transition
     * listing the layers in reverse order; the fade length comes from an integer resource.
     */
    private void initTransitionDrawable() {
        Drawable[] layersChecked = new Drawable[2];
        Drawable[] layersUnchecked = new Drawable[2];
        Resources resources = getResources();
        layersChecked[0] = resources.getDrawable(R.drawable.button_empty_selector);
        layersChecked[1] = resources.getDrawable(R.drawable.button_empty_selector);

        layersUnchecked[0] = layersChecked[1];
        layersUnchecked[1] = layersChecked[0];

        newsIconTransitionChecked = new TransitionDrawable(layersChecked);
        newsIconTransitionChecked.setCrossFadeEnabled(true);

        newsIconTransitionUnchecked = new TransitionDrawable(layersUnchecked);
        newsIconTransitionUnchecked.setCrossFadeEnabled(true);

        newsIconTransitionDuration = resources.getInteger(R.integer.drawable_transition_duration);
    }

    /**
     * Shows the left button only if it was INVISIBLE, so a GONE button stays GONE. Wrapper taps
     * call the activity's onBackPressed, and any Throwable from it is logged to Crashlytics
     * instead of leaving the click handler.
     */
    public void setBackButton(final Activity activity) {
        if (leftButton.getVisibility() == INVISIBLE) {
            leftButton.setVisibility(VISIBLE);
        }
        leftButton.setImageResource(R.drawable.button_back_selector);
        leftButton.setOnClickListener(null);
        leftButtonWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    activity.onBackPressed();
                } catch (Throwable e) {
                    Crashlytics.logException(e);
                }
            }
        });
    }

    /**
     * Shows the right wrapper only if it was INVISIBLE, enables both the button and its wrapper,
     * sets the icon and installs the listener on the wrapper, replacing the one an earlier call
     * set.
     */
    public void setRightButton(int btnResId, OnClickListener clickListener) {
        if (rightButtonWrapper.getVisibility() == INVISIBLE) {
            rightButtonWrapper.setVisibility(VISIBLE);
        }
        rightButton.setEnabled(true);
        rightButtonWrapper.setEnabled(true);
        rightButton.setOnClickListener(null);
        rightButton.setImageResource(btnResId);
        rightButtonWrapper.setOnClickListener(clickListener);
    }

    /**
     * Same as the icon variant but leaves the current image untouched.
     */
    public void setRightButton(OnClickListener clickListener) {
        if (rightButtonWrapper.getVisibility() == INVISIBLE) {
            rightButtonWrapper.setVisibility(VISIBLE);
        }
        rightButton.setEnabled(true);
        rightButtonWrapper.setEnabled(true);
        rightButton.setOnClickListener(null);
        rightButtonWrapper.setOnClickListener(clickListener);
    }

    /**
     * The identity checks skip a call that asks for the state already shown, so repeated calls do
     * not restart the fade. Changing state swaps in the other TransitionDrawable and plays it from
     * its first layer.
     */
    public void setNewsIcon(boolean isReaded) {

        if (isReaded) {
            if (rightButton.getDrawable() != newsIconTransitionChecked) {
                rightButton.setImageDrawable(newsIconTransitionChecked);
                newsIconTransitionChecked.startTransition(newsIconTransitionDuration);
            }
        } else {
            if (rightButton.getDrawable() != newsIconTransitionUnchecked) {
                rightButton.setImageDrawable(newsIconTransitionUnchecked);
                newsIconTransitionUnchecked.startTransition(newsIconTransitionDuration);
            }
        }
    }

    /**
     * Unlike setLeftButton(OnClickListener), this checks the button's own visibility rather than
     * the wrapper's, and it does not re-enable the button.
     */
    public void setLeftButton(int btnResId, OnClickListener clickListener) {
        if (leftButton.getVisibility() == INVISIBLE) {
            leftButton.setVisibility(VISIBLE);
        }
        leftButton.setOnClickListener(null);
        leftButton.setImageResource(btnResId);
        leftButtonWrapper.setOnClickListener(clickListener);
    }

    /**
     * Shows the wrapper only if it was INVISIBLE and re-enables the button, keeping the current
     * icon.
     */
    public void setLeftButton(OnClickListener clickListener) {
        if (leftButtonWrapper.getVisibility() == INVISIBLE) {
            leftButtonWrapper.setVisibility(VISIBLE);
        }
        leftButton.setEnabled(true);
        leftButton.setOnClickListener(null);
        leftButtonWrapper.setOnClickListener(clickListener);
    }

    /**
     * The right pair acts on the wrapper while the left pair acts on the button alone, so the left
     * methods leave the left wrapper and its listener untouched.
     */
    public void enableRightButton() {
        rightButtonWrapper.setVisibility(VISIBLE);
        rightButtonWrapper.setEnabled(true);
    }

    public void enableLeftButton() {
        leftButton.setVisibility(VISIBLE);
        leftButton.setEnabled(true);
    }

    public void disableRightButton() {
        rightButtonWrapper.setVisibility(INVISIBLE);
        rightButtonWrapper.setEnabled(false);
    }

    public void disableLeftButton() {
        leftButton.setVisibility(INVISIBLE);
        leftButton.setEnabled(false);
    }

    /**
     * Switches to single-title mode: the search field and the two-line block go GONE, titleBar is
     * shown if it was INVISIBLE, and startTextAnimate selects it before the text is set. The id
     * must name a string resource.
     */
    public void setTitle(int title) {
        if (searchBarWrapper.getVisibility() == VISIBLE) {
            searchBarWrapper.setVisibility(GONE);
        }
        if (doubleTitleBarWrapper.getVisibility() == VISIBLE) {
            doubleTitleBarWrapper.setVisibility(GONE);
        }
        if (titleBar.getVisibility() == INVISIBLE) {
            titleBar.setVisibility(VISIBLE);
        }

        startTextAnimate();

        titleBar.setText(getResources().getString(title));
    }

    /**
     * Same mode switch as the resource variant, but titleBar is not selected here, so it keeps
     * whatever selected state it had.
     */
    public void setTitle(CharSequence title) {
        if (searchBarWrapper.getVisibility() == VISIBLE) {
            searchBarWrapper.setVisibility(GONE);
        }
        if (doubleTitleBarWrapper.getVisibility() == VISIBLE) {
            doubleTitleBarWrapper.setVisibility(GONE);
        }
        if (titleBar.getVisibility() == INVISIBLE) {
            titleBar.setVisibility(VISIBLE);
        }
        titleBar.setText(title);
    }

    /**
     * Resolves the title id to a string and delegates to setDoubleTitle(String, String).
     */
    public void setDoubleTitle(int title, String subTitle) {
        setDoubleTitle(getResources().getString(title), subTitle);
    }

    public void setDoubleTitle(int title, int subTitle) {
        setDoubleTitle(getResources().getString(title),
                getResources().getString(subTitle));
    }

    /**
     * Switches to two-line mode. titleBar becomes INVISIBLE rather than GONE, so it keeps its
     * layout space. The two-line block is shown only when it is GONE, so a block that is INVISIBLE
     * stays hidden while its text changes.
     */
    public void setDoubleTitle(String title, String subTitle) {
        if (searchBarWrapper.getVisibility() == VISIBLE) {
            searchBarWrapper.setVisibility(GONE);
        }
        if (titleBar.getVisibility() == VISIBLE) {
            titleBar.setVisibility(INVISIBLE);
        }
        if (doubleTitleBarWrapper.getVisibility() == GONE) {
            setToolBarDoubleTitleVisibility(VISIBLE);
        }
        doubleTitleBar.setText(title);
        doubleSubTitleBar.setText(subTitle);
    }

    /**
     * Makes the right button empty every given field; with no fields, a tap only clears the right
     * button's tag.
     */
    public void setClearButton(final TextView... fields) {
        setRightButton(R.drawable.button_clean_selector, new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TextView field : fields) {
                    field.setText(null);
                }
                rightButton.setTag(null);
            }
        });
    }

    /**
     * Clear action that also notifies the Cleanable. The clicked view v is the right wrapper, and
     * its tag separates a programmatic clean from a user tap. performCleanForm sets the tag to
     * TRUE, so the callback receives v; a plain tap leaves it null, so the callback receives null.
     * The tag is reset before the callback, so the next tap counts as a user tap again.
     */
    public void setClearButton(final Cleanable activity, final TextView... fields) {
        setRightButton(R.drawable.button_clean_selector, new OnClickListener() {
            @Override
            synchronized public void onClick(View v) {
                for (TextView field : fields) {
                    field.setText(null);
                    field.clearFocus();
                }
                Object tagObject = v.getTag();
                Log.i("tagObject: " + tagObject);
                v.setTag(null);
                if (tagObject != null
                        && tagObject instanceof Boolean
                        && (Boolean) tagObject) {
                    activity.onCleanFormDataClick(v);
                } else {
                    activity.onCleanFormDataClick(null);
                }
            }
        });
    }

    /**
     * The tag must be set before the click, because performClick runs the wrapper's listener at
     * once and that listener reads the tag.
     */
    public void performCleanForm() {
        rightButtonWrapper.setTag(Boolean.TRUE);
        rightButtonWrapper.performClick();
    }

    /**
     * Switches to search mode, the reverse of the title modes: the search field shows, titleBar
     * becomes INVISIBLE and the two-line block goes GONE. The field is emptied, given its hint,
     * unfocused and the keyboard hidden, all before the new watcher is attached. After that, each
     * edit passes the full text to the Searchable and shows the right button only while the field
     * is non-empty.
     */
    public void setSearchBar(final Searchable activity, int searchHint) {
        if (searchBarWrapper.getVisibility() == GONE) {
            searchBarWrapper.setVisibility(VISIBLE);
        }
        if (doubleTitleBarWrapper.getVisibility() == VISIBLE) {
            doubleTitleBarWrapper.setVisibility(GONE);
        }
        if (titleBar.getVisibility() == VISIBLE) {
            titleBar.setVisibility(INVISIBLE);
        }

        // The text is reset before this watcher is added, so the reset does not trigger this
        // activity's search. Each call replaces the watcher added by the previous call.
        if (mSearchWatcher != null) {
            searchBar.removeTextChangedListener(mSearchWatcher);
        }
        searchBar.setText("");
        searchBar.setHint(searchHint);
        hideKeyboard(searchBar);
        searchBar.setText(searchBar.getText().toString().trim());
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs for every edit, so clearing the field also searches with an empty string.
                activity.performSearch(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
                rightButtonWrapper.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
            }
        };
        searchBar.addTextChangedListener(mSearchWatcher);
        // it is necessary to show this button after first typed letter

        rightButtonWrapper.setVisibility(INVISIBLE);
    }

    /**
     * Colour 0 is fully transparent in ARGB.
     */
    public void setBackgroundTransparent() {
        toolbar.setBackgroundColor(0);
    }

    /**
     * The hidden state uses INVISIBLE, so the title keeps its layout space.
     */
    public void toolBarTitleVisibility(boolean isVisible) {
        if (isVisible)
            titleBar.setVisibility(VISIBLE);
        else
            titleBar.setVisibility(INVISIBLE);
    }

    /**
     * Applies one visibility to both text views and their wrapper so the three stay in step.
     */
    public void setToolBarDoubleTitleVisibility(int visibility) {
        doubleSubTitleBar.setVisibility(visibility);
        doubleTitleBar.setVisibility(visibility);
        doubleTitleBarWrapper.setVisibility(visibility);
    }

    /**
     * Hides the two-line block with GONE and drops its click listener.
     */
    public void turnOffToolBarDoubleTitle() {
        setToolBarDoubleTitleVisibility(GONE);
        doubleTitleBarWrapper.setOnClickListener(null);
    }

    /**
     * Zero stops any running shake and empties the badge, which also ends the repeat loop in the
     * bell listener. Any other count shows the bell, starts the shake and writes the count capped
     * at two digits: 7 shows "7" and 150 shows "99". A negative count takes the non-zero branch
     * and is shown as it is.
     */
    public void setNotificationCallCount(int notificationCallCount) {
            txtRightButton.setVisibility(VISIBLE);
            if (notificationCallCount == 0) {
                rightButton.setAnimation(null);
                rightButton.clearAnimation();
                rightButton.setImageResource(R.drawable.ic_notification_new);
                txtRightButton.setText(null, TextView.BufferType.NORMAL);
            } else {
                rightButton.setImageResource(R.drawable.ic_notification_bell);
                rightButton.startAnimation(notificationBellAnimation);
                if (notificationCallCount > 99) { // show at most two digits
                    txtRightButton.setText(String.valueOf(99),
                            TextView.BufferType.NORMAL);
                } else {
                    txtRightButton.setText(String.valueOf(notificationCallCount),
                            TextView.BufferType.NORMAL);
                }
            }

    }

    /**
     * Returned in pixels, because getDimension converts the dimen resource.
     */
    public float getToolBarHeight() {
        return getContext().getResources().getDimension(R.dimen.prefer_toolbar_height);
    }

    /**
     * GONE also gives up the offset view's layout space.
     */
    public void hideStatusBarOffsetView() {
        statusBar.setVisibility(GONE);
    }

    /**
     * Sets the title plus either a back button, or a hidden left wrapper with the styling from
     * setForTablet.
     */
    public void initDefault(Activity activity, String resource, boolean isBackButtonNeeded) {
        setTitle(resource);
        if (isBackButtonNeeded) {
            setBackButton(activity);
        } else {
            leftButtonWrapper.setVisibility(INVISIBLE);
            setForTablet();
        }
    }

    public void initDefault(Activity activity, int resource, boolean isBackButtonNeeded) {
        setTitle(resource);
        if (isBackButtonNeeded) {
            setBackButton(activity);
        } else {
            leftButtonWrapper.setVisibility(INVISIBLE);
            setForTablet();
        }
    }

    /**
     * Uses the TextSwitcher instead of titleBar: titleBar goes GONE and the switcher shows the
     * resolved string, without the search and two-line hiding that setTitle does.
     */
    public void initAnimateTitleDefault(Activity activity, int resource, boolean isBackButtonNeeded) {
        titleBar.setVisibility(GONE);
        mTitles.setVisibility(VISIBLE);
        mTitles.setText(ResHelper.getString(resource));
        if (isBackButtonNeeded) {
            setBackButton(activity);
        } else {
            leftButtonWrapper.setVisibility(INVISIBLE);
            setForTablet();
        }
    }

    /**
     * Centres titleBar and recolours the left ripple; leftButtonWrapper must be a RippleView or
     * the cast throws ClassCastException.
     */
    private void setForTablet() {
        titleBar.setGravity(Gravity.CENTER);
        ((RippleView) leftButtonWrapper).setRippleColor(getContext().getResources().getColor(R.color.orange));
    }

    public void initDoubleTitleBar(Activity activity, int title, String subTitle) {
        setBackButton(activity);
        setDoubleTitle(title, subTitle);
    }

    public void initDoubleTitleBar(Activity activity, String title, String subTitle) {
        setBackButton(activity);
        setDoubleTitle(title, subTitle);
    }

    /**
     * With gravityLeft, both text views get FILL_HORIZONTAL | CLIP_HORIZONTAL gravity; without it,
     * their gravity is left as it was.
     */
    public void initDoubleTitleBar(Activity activity, int title, String subTitle, boolean gravityLeft) {
        setBackButton(activity);
        setDoubleTitle(title, subTitle);
        if (gravityLeft) {
            doubleTitleBar.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CLIP_HORIZONTAL);
            doubleSubTitleBar.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CLIP_HORIZONTAL);
        }
    }

    /**
     * The fragment must implement Searchable or the cast throws. setSearchBar runs last, so it can
     * hide the right button that setRightButton just showed. A tap on that button empties the
     * field, which runs the watcher: it searches with an empty string and hides the button again.
     */
    public void initSearch(NovaPoshtaFragment fragment, NovaPoshtaActivity activity, int searchTitleId) {
        setBackButton(activity);
        setRightButton(R.drawable.button_search_clean_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBar.setText("");
            }
        });
        setSearchBar((Searchable) fragment, searchTitleId);
    }

    public void hideSearchKeyboard() {
        hideKeyboard(searchBar);
    }

    /**
     * Clears focus first, then asks the input method to hide the keyboard for this toolbar's
     * window, whichever view holds input.
     */
    protected void hideKeyboard(View foo) {
        foo.clearFocus();
        foo.requestLayout();
        InputMethodManager inputManager = (InputMethodManager) getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Looks up the platform's status_bar_height dimen by name; returns 0 when the lookup finds no
     * resource.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Selecting a TextView is what lets marquee scrolling run when the view's ellipsize mode is
     * marquee.
     */
    public void startTextAnimate() {
        titleBar.setSelected(true);
    }

    /**
     * Resolves each id to a string and stores the result; a null or empty array leaves the stored
     * titles unchanged.
     */
    public void setAnimatedTitleMode(int[] animatedTitles) {
        if (animatedTitles == null || animatedTitles.length == 0) {
            return;
        }
        String[] multiTitles = new String[animatedTitles.length];
        for (int i = 0; i < animatedTitles.length; i++) {
            multiTitles[i] = ResHelper.getString(animatedTitles[i]);
        }
        setAnimatedTitleMode(multiTitles);
    }

    public void setAnimatedTitleMode(String[] multiTitles) {
        if (multiTitles == null || multiTitles.length == 0) {
            return;
        }

        mMultiTitles = multiTitles;
    }

    /**
     * Posts the change 16 ms later through mPostDelayer. The in and out animations are set before
     * setText so this change uses them. A null title does nothing.
     */
    public void switchTitle(final String title, final int enterAnimation, final int exitAnimation) {
        if (title != null) {
            mPostDelayer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTitles.setInAnimation(getContext(), enterAnimation);
                    mTitles.setOutAnimation(getContext(), exitAnimation);
                    mTitles.setText(title);
                }
            }, 16);
        }
    }

    /**
     * ViewFactory callback: the TextSwitcher calls it for each child view it needs.
     */
    @Override
    public View makeView() {
        return generateTitleView();
    }

    /**
     * Builds one switcher child: full width and centred on tablets, wrap-content and left-aligned
     * on phones, on a single line with the middle ellipsized when too long. The text size dimen is
     * read in pixels, hence COMPLEX_UNIT_PX.
     */
    private TextView generateTitleView() {
        boolean isTablet = NovaPoshtaApp.isTablet();
        TextViewMuseo300 textView = new TextViewMuseo300(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(isTablet ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimensPx(R.dimen.toolbar_title_text_size));

        textView.setTextColor(ResHelper.getColor(R.color.toolbar_text_color));
        textView.setGravity(isTablet ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setHorizontallyScrolling(true);
        textView.setSingleLine(true);
        textView.setPadding(0, 0, ResHelper.getDimensPx(R.dimen.small_padding_m), 0);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        return textView;
    }
}
