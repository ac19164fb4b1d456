/*
 * Turns a discount card into a full-screen display when tapped and turns it back on a second tap.
 * While the card is shown, it is enlarged, rotated and moved over a stub backdrop, and the window
 * brightness is raised. The constructor inflates the layout and finds the child views.
 * onSizeChanged derives the scale and rotation, then registers size observers: one re-captures the
 * card snapshot, and one computes translationY from the parent and rebuilds both AnimationSets.
 * expand and collapse use ViewPropertyAnimator on API 18 and up, and the prebuilt sets below that.
 * Callers must call setStub, setParentView and setActivity before the card is laid out or tapped.
 */
package ua.selnezo.view.discount_card;

import ua.selnezo.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.views.custom.CabinetRelativeLayout;

import unnamed.AnalyticsHelper;
import unnamed.DeviceUtils;
import com.stanko.image.ImageUtils;
import unnamed.LayoutChangeListener;
import unnamed.LimitsConfig;
import unnamed.ResourceStrings;
import unnamed.VersionUtils;

/**
 * The view is its own click listener, so a tap anywhere on the card toggles between the collapsed
 * and expanded states.
 */
public class NewDiscountCardView extends FrameLayout implements View.OnClickListener {
    /**
     * Read in the parent size callback for bottomOffset and originalHeight. If it is still null at
     * the first size change, translationY is not computed and neither AnimationSet is built.
     */
    public CabinetRelativeLayout parentView;
    private BaseActivity activity;

    private AnimationSet hideAnimation;
    private AnimationSet showAnimation;
    /**
     * The vertical offset of the expanded card, set only by the parent size callback and baked
     * into both AnimationSets when they are built.
     */
    private float translationY;
    private float translationX;
    /**
     * The backdrop supplied through setStub. Its visibility is the state flag that onClick reads:
     * GONE means collapsed, anything else means expanded.
     */
    private View stub;
    private float width;
    private float height;
    /**
     * Derived in onSizeChanged and shared by the animator path and the AnimationSet path, so the
     * two reach the same end pose.
     */
    private float scale;
    private int rotation;
    private TextView bonusText;
    private View contentView;
    private TextView detailsText;
    private View overlayView;
    private TextView titleText;
    private ImageView logoImage;
    private TextView hintText;
    /**
     * Observed for size changes and also used as the target of the captured bitmap background.
     */
    private View snapshotView;

    /**
     * Fades the stub and the overlay from 1 to 0 on each rotation frame, so the fade stays in step
     * with the rest of the hide set without a separate alpha animation.
     */
    private class FadeOutRotation extends RotateAnimation {
        public FadeOutRotation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
            super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // interpolatedTime runs from 0 to 1, so alpha goes from fully opaque to transparent.
            // For example, halfway through, the alpha is 0.5.
            stub.setAlpha(1.0F - interpolatedTime);
            overlayView.setAlpha(1.0F - interpolatedTime);
            super.applyTransformation(interpolatedTime, transformation);
        }
    }

    /**
     * The mirror of FadeOutRotation, used by the show set to fade the stub and the overlay in
     * while the card rotates.
     */
    private class FadeInRotation extends RotateAnimation {
        public FadeInRotation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
            super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            stub.setAlpha(interpolatedTime);
            overlayView.setAlpha(interpolatedTime);
            super.applyTransformation(interpolatedTime, transformation);
        }
    }

    /**
     * Delegates with a default style attribute of 0, so inflation from XML reaches initViews.
     */
    public NewDiscountCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDiscountCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        // If the inflater or the root view is missing, the method returns early and every child
        // field stays null. Later methods dereference those fields without checks.
        if (inflater == null) return;
        View root = inflater.inflate(2131558777, this);
        if (root == null) return;

        this.titleText = findViewById(R.id.discount_card_title);
        this.logoImage = findViewById(R.id.discount_card_barcode);
        this.bonusText = findViewById(R.id.discount_card_number);
        this.detailsText = findViewById(R.id.discount_card_name);
        this.hintText = findViewById(R.id.discount_card_phone);
        this.snapshotView = findViewById(R.id.discount_card_layout);
        this.contentView = findViewById(R.id.divider_red);
        this.overlayView = findViewById(R.id.iv_close);
        this.setOnClickListener(this);
        // Drawing cache is enabled on the card itself. captureSnapshot draws into its own canvas
        // and does not read this cache.
        this.setDrawingCacheEnabled(true);
        this.setDrawingCacheQuality(1048576);
    }

    /**
     * Called just before the snapshot is drawn, so the bitmap holds the image but none of the text
     * views.
     */
    private void showImageOnly() {
        this.logoImage.setVisibility(View.VISIBLE);
        this.titleText.setVisibility(View.GONE);
        this.detailsText.setVisibility(View.GONE);
        this.hintText.setVisibility(View.GONE);
        this.bonusText.setVisibility(View.GONE);
    }

    private void onStubClick(View view) {
        this.collapse();
    }

    /**
     * The saved brightness lives in the view tag. A null tag means nothing was saved, so a second
     * call does nothing. Clearing the tag makes sure the old value is applied only once.
     */
    private void restoreBrightness() {
        if (this.activity == null) return;
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        if (this.getTag() == null) return;
        attributes.screenBrightness = (Float)this.getTag();
        this.setTag(null);
        this.activity.getWindow().setAttributes(attributes);
    }

    /**
     * Stores the current window screenBrightness in the tag as a Float and then sets full
     * brightness 1.0 while the card is expanded.
     */
    private void maximizeBrightness() {
        if (this.activity == null) return;
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        this.setTag(attributes.screenBrightness);
        attributes.screenBrightness = 1.0F;
        this.activity.getWindow().setAttributes(attributes);
    }

    /**
     * The logo becomes INVISIBLE rather than GONE, so the layout keeps its space. Its pixels stay
     * visible through the captured background while the texts are drawn live on top.
     */
    private void showTexts() {
        this.logoImage.setVisibility(View.INVISIBLE);
        this.titleText.setVisibility(View.VISIBLE);
        this.detailsText.setVisibility(View.VISIBLE);
        this.hintText.setVisibility(View.VISIBLE);
        this.bonusText.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of the show set: it runs from the expanded scale, rotation and translation back
     * to identity. fillAfter keeps the end pose until clearAnimation runs.
     */
    public void buildHideAnimation() {
        this.hideAnimation = new AnimationSet(false);
        this.hideAnimation.setDuration(LimitsConfig.listItemHeight);
        this.hideAnimation.setFillAfter(true);
        this.hideAnimation.setInterpolator(new LinearInterpolator());
        this.hideAnimation.addAnimation(new ScaleAnimation(this.scale, 1.0F, this.scale, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
        this.hideAnimation.addAnimation(new NewDiscountCardView.FadeOutRotation(this.rotation, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
        this.hideAnimation.addAnimation(new TranslateAnimation(this.translationX, 0.0F, this.translationY, 0.0F));
        this.hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The end restores the collapsed state: the stub is hidden, the content is shown,
                // and the card accepts taps again. clearAnimation drops the filled-after
                // transform, and the brightness is restored.
                NewDiscountCardView.this.stub.setVisibility(View.GONE);
                NewDiscountCardView.this.contentView.setVisibility(View.VISIBLE);
                NewDiscountCardView.this.stub.setEnabled(false);
                NewDiscountCardView.this.setEnabled(true);
                NewDiscountCardView.this.clearAnimation();
                NewDiscountCardView.this.restoreBrightness();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // Disables the stub during the animation so that a tap on it cannot start a second
                // collapse midway.
                NewDiscountCardView.this.stub.setEnabled(false);
            }
        });
    }

    /**
     * expand is reached only when the stub is GONE, and only that branch is tracked by
     * AnalyticsHelper. setStub must have been called, or the first tap dereferences null.
     */
    @Override
    public void onClick(View view) {
        if (this.stub.getVisibility() == View.GONE) {
            this.expand();
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887310));
        } else {
            this.collapse();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = (float)w;
        this.height = (float)h;
        this.rotation = -90;
        // On phones, for example, w 300 and h 500 give scale 300 / 500 × 0.7 = 0.42 with a -90
        // degree turn. Tablets use a fixed 0.9 and no rotation.
        this.scale = this.width / this.height * 0.7F;
        if (DeviceUtils.isTablet()) {
            this.scale = 0.9F;
            this.rotation = 0;
        }

        // The snapshot is redrawn whenever the layout view resizes, so the bitmap background
        // always matches its current width and height.
        LayoutChangeListener.observe(this.snapshotView, new LayoutChangeListener.SizeChangeListener() {
            @Override
            public void onSizeChanged(int newWidth, int newHeight) {
                NewDiscountCardView view = NewDiscountCardView.this;
                view.captureSnapshot(view.snapshotView);
            }
        });
        CabinetRelativeLayout layout = this.parentView;
        if (layout != null) {
            // translationY depends on the parent's measured height, so it is computed in the
            // parent's own size callback. Both sets are rebuilt there because they copy scale,
            // rotation and translation when they are constructed.
            LayoutChangeListener.observe(layout, new LayoutChangeListener.SizeChangeListener() {
                @Override
                public void onSizeChanged(int newWidth, int newHeight) {
                    // vertical offset that moves the scaled card into the parent's visible area
                    NewDiscountCardView view = NewDiscountCardView.this;
                    float offset = -(view.width / 2.0F * view.scale);
                    offset -= view.height / 2.0F;
                    CabinetRelativeLayout parent = view.parentView;
                    // Worked example: width 300, height 500 and scale 0.42 give offset -(150 ×
                    // 0.42) - 250 = -313. With bottomOffset 100 and originalHeight 800, translationY =
                    // -313 + 100 - (800 - 126) / 2 = -550. Here width × scale serves as the card's
                    // on-screen height, which matches the quarter turn used on phones.
                    view.translationY = offset + parent.bottomOffset - (parent.originalHeight - view.width * view.scale) / 2.0F;
                    view.buildShowAnimation();
                    view.buildHideAnimation();
                }
            });
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Runs from identity to the expanded pose. It uses the same duration and linear interpolator
     * as the hide set, so the two are exact reverses.
     */
    public void buildShowAnimation() {
        this.showAnimation = new AnimationSet(false);
        this.showAnimation.setDuration(LimitsConfig.listItemHeight);
        this.showAnimation.setFillAfter(true);
        this.showAnimation.setInterpolator(new LinearInterpolator());
        this.showAnimation.addAnimation(new ScaleAnimation(1.0F, this.scale, 1.0F, this.scale, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
        this.showAnimation.addAnimation(new NewDiscountCardView.FadeInRotation(0.0F, this.rotation, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
        this.showAnimation.addAnimation(new TranslateAnimation(0.0F, this.translationX, 0.0F, this.translationY));
        this.showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                NewDiscountCardView.this.stub.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // At the start, the stub appears, the content is hidden, and both views are
                // disabled so taps are ignored mid-animation. The brightness is then raised to
                // full.
                NewDiscountCardView.this.stub.setVisibility(View.VISIBLE);
                NewDiscountCardView.this.contentView.setVisibility(View.GONE);
                NewDiscountCardView.this.stub.setEnabled(false);
                NewDiscountCardView.this.setEnabled(false);
                NewDiscountCardView.this.maximizeBrightness();
            }
        });
    }

    /**
     * On API 18 and up, four animators run together with the same duration. Only the stub's
     * animator carries the start and end actions, so it alone controls input enabling and
     * brightness.
     */
    public void collapse() {
        if (VersionUtils.isAtLeast(18)) {
            ViewCompat.animate(this).setDuration(LimitsConfig.listItemHeight).setInterpolator(new LinearInterpolator()).scaleX(1).scaleY(1).translationX(0).translationY(0.0F).rotation(0.0F).withLayer();
            ViewCompat.animate(this.overlayView).setDuration(LimitsConfig.listItemHeight).setInterpolator(new LinearInterpolator()).alpha(0.0F).withLayer();
            // The start action disables input and restores brightness straight away. The end
            // action hides the stub and re-enables the card. clearAnimation removes any fill-after
            // left by the legacy path.
            ViewCompat.animate(this.stub).setDuration(LimitsConfig.listItemHeight).setInterpolator(new LinearInterpolator()).alpha(0.0F).withLayer().withStartAction(new Runnable() {
                @Override
                public void run() {
                    NewDiscountCardView.this.stub.setEnabled(false);
                    NewDiscountCardView.this.setEnabled(false);
                    NewDiscountCardView.this.restoreBrightness();
                }
            }).withEndAction(new Runnable() {
                @Override
                public void run() {
                    NewDiscountCardView.this.stub.setVisibility(View.GONE);
                    NewDiscountCardView.this.stub.setEnabled(false);
                    NewDiscountCardView.this.setEnabled(true);
                    NewDiscountCardView.this.clearAnimation();
                }
            });
            // The content fades back in while the overlay and the stub fade out, so the card face
            // reappears as the backdrop disappears.
            ViewCompat.animate(this.contentView).setDuration(LimitsConfig.listItemHeight).setInterpolator(new LinearInterpolator()).alpha(1.0F).withLayer().start();
        } else {
            // Below API 18, this depends on hideAnimation having been built by the parent size
            // callback.
            this.startAnimation(this.hideAnimation);
        }

    }

    /**
     * Brightness changes need this activity's window. Until it is set, maximizeBrightness and
     * restoreBrightness return without doing anything.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setParentView(View view) {
        // The cast requires a CabinetRelativeLayout. Any other view type throws ClassCastException
        // here.
        this.parentView = (CabinetRelativeLayout)view;
    }

    public void setStub(View stub) {
        this.stub = stub;
        // A tap on the backdrop always collapses, because the stub is visible only while the card
        // is expanded.
        this.stub.setOnClickListener(view -> this.onStubClick(view));
    }

    public void expand() {
        if (VersionUtils.isAtLeast(18)) {
            // Moves the card to the pose computed in onSizeChanged, for example scale 0.42,
            // rotation -90 and translationY -550 on the phone example.
            ViewCompat.animate(this).setDuration(LimitsConfig.listItemHeight).setInterpolator(new LinearInterpolator()).scaleX(this.scale).scaleY(this.scale).translationX(this.translationX).translationY(this.translationY).rotation((float)this.rotation).withLayer();
            ViewCompat.animate(this.overlayView).setDuration(LimitsConfig.listItemHeight).setInterpolator(new LinearInterpolator()).alpha(1.0F).withLayer();
            ViewCompat.animate(this.stub).setDuration(LimitsConfig.listItemHeight).setInterpolator(new LinearInterpolator()).alpha(1.0F).withLayer().withStartAction(new Runnable() {
                @Override
                public void run() {
                    NewDiscountCardView.this.stub.setVisibility(View.VISIBLE);
                    NewDiscountCardView.this.stub.setEnabled(false);
                    NewDiscountCardView.this.setEnabled(false);
                    NewDiscountCardView.this.maximizeBrightness();
                }
            }).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Unlike the legacy show set, this path re-enables the card too, so a tap on
                    // the card as well as on the stub leads to collapse.
                    NewDiscountCardView.this.stub.setEnabled(true);
                    NewDiscountCardView.this.setEnabled(true);
                }
            });
            ViewCompat.animate(this.contentView).setDuration(LimitsConfig.listItemHeight).setInterpolator(new LinearInterpolator()).alpha(0.0F).withLayer().start();
        } else {
            this.startAnimation(this.showAnimation);
        }

    }

    /**
     * Renders the given view into an ARGB_8888 bitmap of its current size and installs it as the
     * snapshotView background. The texts are hidden while it draws and shown again afterwards.
     */
    public void captureSnapshot(View view) {
        this.showImageOnly();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        // If the view has no background drawable, the canvas is filled with a solid color first,
        // so the bitmap has no transparent areas under the content.
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(-1);
        }

        view.draw(canvas);
        // The background is replaced on each capture, so the bitmap always reflects the latest
        // size and image.
        ImageUtils.setBackground(this.snapshotView, new BitmapDrawable(this.getResources(), bitmap));
        this.showTexts();
    }
}
