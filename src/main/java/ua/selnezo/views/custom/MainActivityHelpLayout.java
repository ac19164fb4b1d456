/*
 * Shows a help overlay for three main-screen entries. Construction inflates the layout, finds
 * three captions and three GuideViewPoint pins, and colours each caption with formatString. The
 * three pin setters must be called before layout. Each layout pass then recomputes the caption
 * start points and rebuilds the slide-in animations, and only the first pass starts them. When the
 * cabinet caption's slide ends, its listener has every pin draw a vertical line from its caption
 * to its target.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import ua.selnezo.R;

public class MainActivityHelpLayout extends HelpLayout {

    /**
     * Targets stay null until their setters run, and the setters keep the caller's object rather
     * than a copy.
     */
    private Point privateCabinetPinPoint;
    private Point messagesPinPoint;
    private Point aboutPinPoint;
    private int privateCabinetTopPosition;
    private int messagesTopPosition;
    private int aboutBotttomPosition;
    private GuideViewPoint privateCabinetPin;
    private GuideViewPoint messagesPin;
    private GuideViewPoint aboutPin;
    /**
     * These are final and updated with set(), because the pins keep the reference passed to
     * drawLineFromTo.
     */
    private final Point privateCabinetTextPoint = new Point();
    private final Point messagesTextPoint = new Point();
    private final Point aboutTextPoint = new Point();
    private View view;

    private TextView privateCabinet;
    private TextView messages;
    private TextView about;

    /**
     * Field initializers run before the constructor body, so these strings are ready when initView
     * formats them.
     */
    private final String privateCabinetText = getResources().getString(R.string.private_cabinet_help_message);
    private final String messagesText = getResources().getString(R.string.messages_help_message);
    private final String aboutText = getResources().getString(R.string.about_help_message);

    private TranslateAnimation cabinetAnimation = new TranslateAnimation(0, 0, 0, 0);
    private TranslateAnimation messagesAnimation = new TranslateAnimation(0, 0, 0, 0);
    private TranslateAnimation aboutAnimation = new TranslateAnimation(0, 0, 0, 0);

    /**
     * Set once the slide-ins start on the first layout pass; nothing here clears it.
     */
    private boolean isShowing;

    public MainActivityHelpLayout(Context context) {
        super(context);
        initView();
    }

    public MainActivityHelpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainActivityHelpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setPrivateCabinetPinPoint(Point pinPoint) {
        this.privateCabinetPinPoint = pinPoint;
    }

    public void setPrivateMessagesPinPoint(Point pinPoint) {
        this.messagesPinPoint = pinPoint;
    }

    public void setAboutPinPoint(Point aboutPinPoint) {
        this.aboutPinPoint = aboutPinPoint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Start points are refreshed only when all three targets are set. Until then they keep
        // their last values, which start at 0,0.
        if (privateCabinetPinPoint != null && messagesPinPoint != null && aboutPinPoint != null) {
            // The cabinet and messages lines start at their captions' top edges and the about line
            // at its caption's bottom edge. The x comes from the pin, so every line is vertical.
            privateCabinetTopPosition = privateCabinet.getTop();
            messagesTopPosition = messages.getTop();
            aboutBotttomPosition = about.getBottom();

            privateCabinetTextPoint.set(privateCabinetPinPoint.x, privateCabinetTopPosition);
            messagesTextPoint.set(messagesPinPoint.x, messagesTopPosition);
            aboutTextPoint.set(aboutPinPoint.x, aboutBotttomPosition);
        }
        // The cabinet caption starts its own right edge to the left, so it enters from the left
        // side. Messages and about start that far to the right. Example: about.getRight() of 600
        // starts it 600 px right of its final place.
        cabinetAnimation = new TranslateAnimation(-privateCabinet.getRight(), 0, 0, 0);
        // Only this animation has a listener. All three last 500 ms and start together, so the
        // lines appear once the group has settled.
        cabinetAnimation.setAnimationListener(cabinetAnimationListener);

        messagesAnimation = new TranslateAnimation(messages.getRight(), 0, 0, 0);
        aboutAnimation = new TranslateAnimation(about.getRight(), 0, 0, 0);

        cabinetAnimation.setDuration(500);
        messagesAnimation.setDuration(500);
        aboutAnimation.setDuration(500);

        privateCabinetPin.setInverse(true);
        messagesPin.setInverse(true);

        // Animations are rebuilt on every pass but started only on the first.
        if (!isShowing) {
            privateCabinet.startAnimation(cabinetAnimation);
            messages.startAnimation(messagesAnimation);
            about.startAnimation(aboutAnimation);
            isShowing = true;
        }
    }

    private void initView() {
        // The layout is inflated without a parent and then added as a child, so the view lookups
        // run on the inflated tree.
        view = inflate(getContext(), R.layout.main_activity_help_layout, null);

        privateCabinetPin = (GuideViewPoint) view.findViewById(R.id.privateCabinet_pin);
        privateCabinet = (TextView) view.findViewById(R.id.privateCabinet_text);

        messagesPin = (GuideViewPoint) view.findViewById(R.id.privateMessages_pin);
        messages = (TextView) view.findViewById(R.id.privateMessages_text);

        aboutPin = (GuideViewPoint) view.findViewById(R.id.about_pin);
        about = (TextView) view.findViewById(R.id.about_text);

        privateCabinet.setText(formatString(privateCabinetText));
        messages.setText(formatString(messagesText));
        about.setText(formatString(aboutText));

        addView(view);
    }

    final Animation.AnimationListener cabinetAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            privateCabinetPin.drawLineFromTo(
                    privateCabinetTextPoint,
                    privateCabinetPinPoint, false);

            messagesPin.drawLineFromTo(
                    messagesTextPoint,
                    messagesPinPoint, false);

            aboutPin.drawLineFromTo(
                    aboutTextPoint,
                    aboutPinPoint, false);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
}
