/*
 * Help overlay that points out three items on the main screen, each with a text and a guide line
 * running from that text to a pin point. The constructor inflates the content and colours the
 * leading sentences of each label; the pin points are set from outside. On every layout pass the
 * line start points are taken from the text edges and the slide-in animations are rebuilt, but the
 * texts are animated only on the first pass. When the cabinet text's slide ends, its listener
 * starts all three guides, and each draws a vertical line from its text to its pin.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import ua.selnezo.R;

public class MainActivityHelpLayout extends HelpLayout {
	
	private View container;
	private GuideViewPoint cabinetGuide;
	private Point cabinetPinPoint;
	private TextView cabinetText;
	private int cabinetTextTop;
	/**
	 * This point is final and passed by reference to the guide, so later set calls in onLayout
	 * move the start of a line that is already running or drawn.
	 */
	private final Point cabinetLinePoint = new Point();
	
	private GuideViewPoint messagesGuide;
	private Point messagesPinPoint;
	private TextView messagesText;
	private int messagesTextTop;
	private final Point messagesLinePoint = new Point();
	
	private GuideViewPoint aboutGuide;
	private Point aboutPinPoint;
	private TextView aboutText;
	private int aboutTextBottom;
	private final Point aboutLinePoint = new Point();
	
	private final String cabinetLabel = getResources().getString(2131890442);
 	private final String messagesLabel = getResources().getString(2131890073);
	private final String aboutLabel = getResources().getString(R.string.about_help_message);
	
	/**
	 * These animations do nothing until onLayout replaces them with the real slide-ins.
	 */
	private TranslateAnimation cabinetAnimation = new TranslateAnimation(0, 0, 0, 0);
	private TranslateAnimation messagesAnimation = new TranslateAnimation(0, 0, 0, 0);
	private TranslateAnimation aboutAnimation = new TranslateAnimation(0, 0, 0, 0);
	
	private boolean animationStarted;
	
	public MainActivityHelpLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindViews();

	}

	private void bindViews() {
		container = View.inflate(getContext(), 2131558641, null);
		cabinetGuide = (GuideViewPoint) container.findViewById(R.id.cabinetGuide);
		cabinetText = (TextView) container.findViewById(R.id.cabinetText);
		messagesGuide = (GuideViewPoint) container.findViewById(R.id.messagesGuide);
		messagesText = (TextView) container.findViewById(R.id.messagesText);
		aboutGuide = (GuideViewPoint) container.findViewById(R.id.aboutGuide);
		aboutText = (TextView) container.findViewById(R.id.aboutText);
		cabinetText.setText(colorSentence(cabinetLabel));
		messagesText.setText(colorSentence(messagesLabel));
		aboutText.setText(colorSentence(aboutLabel));
		// The inflated tree is attached as the only child of this FrameLayout.
		addView(container);
	}
	
	final Animation.AnimationListener animationEndListener = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {}
		
		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			// false means vertical: each guide moves y toward its pin while x stays at the pin's
			// x.
			cabinetGuide.animatePoints(cabinetLinePoint, cabinetPinPoint, false);
			messagesGuide.animatePoints(messagesLinePoint, messagesPinPoint, false);
			aboutGuide.animatePoints(aboutLinePoint, aboutPinPoint, false);
		}
	};
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		// Line start points are set only once all three pin points are known. Until then they stay
		// at (0, 0). getTop and getBottom are read after the children are laid out.
		if(cabinetPinPoint != null && messagesPinPoint != null && aboutPinPoint != null) {
			cabinetTextTop = cabinetText.getTop();
			messagesTextTop = messagesText.getTop();
			aboutTextBottom = aboutText.getBottom();
			cabinetLinePoint.set(cabinetPinPoint.x, cabinetTextTop);
			messagesLinePoint.set(messagesPinPoint.x, messagesTextTop);
			aboutLinePoint.set(aboutPinPoint.x, aboutTextBottom);
		}
		
		// The cabinet text slides in from the left by its own right edge; a right edge of 300
		// starts it at -300, just outside the left side.
		cabinetAnimation = new TranslateAnimation(-cabinetText.getRight(), 0, 0, 0);
		// Only this animation gets the listener. All three animations share one duration, so the
		// guides start once the texts are in place.
		cabinetAnimation.setAnimationListener(animationEndListener);
		
		// The messages and about texts start shifted to the right by their own right edge.
		messagesAnimation = new TranslateAnimation(messagesText.getRight(), 0, 0, 0);
		
		aboutAnimation = new TranslateAnimation(aboutText.getRight(), 0, 0, 0);
		
		cabinetAnimation.setDuration(500);
		messagesAnimation.setDuration(500);
		aboutAnimation.setDuration(500);
		// The cabinet and messages guides use the inverse branch, while the about guide keeps
		// inverse false.
		cabinetGuide.setInverse(true);
		messagesGuide.setInverse(true);
		
		
		// onLayout runs on every layout pass. This flag makes the text animations start only once,
		// while the animations above are built again each time.
		if(!animationStarted) {
			cabinetText.startAnimation(cabinetAnimation);
			messagesText.startAnimation(messagesAnimation);
			aboutText.startAnimation(aboutAnimation);
			animationStarted = true;
		}
	}
	
	/**
	 * These setters do not request layout; a new point takes effect at the next onLayout.
	 */
	public void setAboutPinPoint(Point point) {
		aboutPinPoint = point;
	}
	
	public void setPrivateCabinetPinPoint(Point point) {
		cabinetPinPoint = point;
	}
	
	public void setPrivateMessagesPinPoint(Point point) {
		messagesPinPoint = point;
	}
}
