/*
 * Base for full-screen help overlays. It fades an overlay in and out and colours the lead-in of a
 * help caption. showHelpLayout and hideHelpLayout act only when the view is in the opposite
 * visibility state, and they post the fade. The fade listeners set the final visibility and
 * clickability when each fade ends. formatString finds the coloured range with getColorInterval or
 * takes an explicit end.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.text.Spanned;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.stanko.tools.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;

public abstract class HelpLayout extends FrameLayout {


    /**
     * Loaded from the application context when the overlay is constructed, one pair per overlay,
     * and reused on every show and hide.
     */
    protected final Animation fadeOut = AnimationUtils.loadAnimation(NovaPoshtaApp.getAppContext(), R.anim.faded_out);
    protected final Animation fadeIn = AnimationUtils.loadAnimation(NovaPoshtaApp.getAppContext(), R.anim.faded_in);

    final Animation.AnimationListener fadeInAnimation = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Visibility and clickability change only when the fade-in ends; the fade-out listener
            // reverses them when its fade ends.
            setEnabled(true);
            setClickable(true);
            setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    final Animation.AnimationListener fadeOutAnimation = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setClickable(false);
            setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public HelpLayout(Context context) {
        super(context);
    }

    public HelpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The colour runs from index 0 to the end of the last regex match. For example, "Tap here.
     * More" matches "Tap here." (length 9), so characters 0–8 are coloured. With no match the
     * interval stays 0,0.
     */
    public Spannable formatString(String resource){
        int[] interval = getColorInterval(resource);
        Spannable str = new SpannableString(resource);
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_help_text)),
                interval[0],interval[1],
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * Colours characters 0 to end-1. An end beyond the string's length makes setSpan throw
     * IndexOutOfBoundsException.
     */
    public Spannable formatString(String resource,int end){
        Spannable str = new SpannableString(resource);
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_help_text)),
                0,end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public int[] getColorInterval(String resource) {
        int[] interval = new int[]{0, 0};
        // `.` does not match line breaks, so each line yields its own match. Only the end of the
        // last one is kept.
        Pattern pattern = Pattern.compile("(.)+\\s?\\.", Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(resource);

        // Greedy matching runs each match to the last period on its line. In "A. B. C" the match
        // is "A. B.", so the interval becomes {0, 5}.
        while (matcher.find())
            interval[1] = matcher.end();
        return interval;
    }

    public void showHelpLayout() {
        Log.d(this, "" + getVisibility());
        // Only an INVISIBLE overlay fades in; a VISIBLE or GONE one is left unchanged. The start
        // is posted, so it runs from the message queue rather than inside this call.
        if (getVisibility() == View.INVISIBLE) {
            setEnabled(true);
            fadeIn.setAnimationListener(fadeInAnimation);
            post(new Runnable() {
                @Override
                public void run() {
                    startAnimation(fadeIn);
                }
            });
        }
    }

    public void hideHelpLayout() {
        Log.d(this, "" + getVisibility());
        if (getVisibility() == View.VISIBLE) {
            // Disabled at once, so the overlay stops reacting for the length of the fade-out.
            setEnabled(false);
            fadeOut.setAnimationListener(fadeOutAnimation);
            post(new Runnable() {
                @Override
                public void run() {
                    startAnimation(fadeOut);
                }
            });
        }
    }

}
