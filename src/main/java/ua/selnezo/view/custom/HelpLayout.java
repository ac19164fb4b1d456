/*
 * Base for overlay help screens that fade in and out and colour part of their text. show acts only
 * from INVISIBLE and hide only from VISIBLE. Each posts the start of its loaded animation to the
 * view's queue and leaves the final visibility and clickability to the end listeners.
 * colorSentence and colorPrefix build spans in one shared colour resource, over a computed range
 * or a given one.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ua.selnezo.app.NovaPoshtaApp;

import unnamed.Logger3;

public abstract class HelpLayout extends FrameLayout {
	
	/**
	 * Both animations are loaded from the application context when each instance is created, so
	 * every instance holds its own animation objects.
	 */
	protected final Animation hideAnimation = AnimationUtils.loadAnimation(NovaPoshtaApp.getAppContext(), 2130772004);
	protected final Animation showAnimation = AnimationUtils.loadAnimation(NovaPoshtaApp.getAppContext(), 2130772003);
	
	public HelpLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	final Animation.AnimationListener showEndListener = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {}
		
		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			// The view is enabled again only after the show animation has finished, which matches
			// hide disabling it before its animation starts.
			setEnabled(true);
			setClickable(true);
			setVisibility(View.VISIBLE);
		}
	};
	
	final Animation.AnimationListener hideEndListener = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {}
		
		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			setClickable(false);
			// INVISIBLE keeps the layout's space and lets show run again later, since show checks
			// for INVISIBLE.
			setVisibility(View.INVISIBLE);
		}
	};
	
	public Spannable colorSentence(String text){
		final int[] sentenceRange = findSentenceRange(text);
		final Spannable sencenceSpan = new SpannableString(text);
		// The span runs from sentenceRange[0] to sentenceRange[1]; with {0, 0} the span is empty.
		sencenceSpan.setSpan(new ForegroundColorSpan(getResources().getColor(2131100346)), sentenceRange[0], sentenceRange[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return sencenceSpan;
	}
	
	public Spannable colorPrefix(String text, int stopIndex){
		final Spannable sencenceSpan = new SpannableString(text);
		// stopIndex must lie between 0 and the text length, or setSpan throws
		// IndexOutOfBoundsException.
		sencenceSpan.setSpan(new ForegroundColorSpan(getResources().getColor(2131100346)), 0, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sencenceSpan;
	}
	
	/**
	 * Returns {0, end of the last match}. The greedy pattern runs to the last period on a line;
	 * for example, "A. B. C" gives {0, 5}. Text with no period gives {0, 0}, so nothing is
	 * coloured.
	 */
	public int[] findSentenceRange(String text) {
		int sentenceStartIndex = 0;
		int sentenceEndIndex = 0;
		
		final Pattern pattern = Pattern.compile("(.)+\\s?\\.", Pattern.UNICODE_CASE);
		final Matcher matcher = pattern.matcher(text);
		// Each find resumes after the previous match, and "." stops at line breaks, so the last
		// line that contains a period sets the end. For example, "A.\nB." gives {0, 5}.
		while(matcher.find()){
			sentenceEndIndex = matcher.end();
		}
		
		return new int[]{sentenceStartIndex, sentenceEndIndex};
	}

	public void hide() {
		Logger3.log(this, "" + getVisibility());
		// A view that is already INVISIBLE or GONE is left as it is.
		if(getVisibility() == View.VISIBLE) {
			setEnabled(false);
			hideAnimation.setAnimationListener(hideEndListener);
			post(new Runnable() {
				
				@Override
				public void run() {
					startAnimation(hideAnimation);
				}
			});
		}
	}

	public void show() {
		Logger3.log(this, "" + getVisibility());
		if (getVisibility() == View.INVISIBLE) {
			showAnimation.setAnimationListener(showEndListener);		
			post(new Runnable() {
				
				@Override
				public void run() {
					startAnimation(showAnimation);
				}
			});
		}
	}
}
