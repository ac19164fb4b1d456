/*
 * Shows a card with a barcode of the card number plus name and phone texts, and animates it
 * between its resting place and an enlarged, rotated pose above a separate stub view that fades in
 * behind it. setCard fills the texts and renders a CODE_128 barcode with ZXing. onSizeChanged
 * picks the scale and rotation, snapshots the layout into its own background and, once the parent
 * is measured, computes the vertical offset and builds the pre-API-18 animation sets. Taps reach
 * onClick, which opens or closes the card with ViewPropertyAnimator on API 18 and later and with
 * the prepared AnimationSets before that. setStub must be called before any animation runs, since
 * the listeners and rotation subclasses touch stub; a separate flip entry turns the card in and
 * can later slide it away before finishing the activity.
 */
package ua.selnezo.views.discount_card;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.stanko.image.ImageUtils;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;

import java.util.EnumMap;
import java.util.Map;

import ua.selnezo.R;
import ua.selnezo.app.Constants;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.views.custom.CabinetRelativeLayout;

public class DiscountCardView extends FrameLayout implements View.OnClickListener {
    /**
     * Set when hideSlideAnimation starts and never cleared, so startHideSlideAnimation plays the
     * slide-out at most once per view.
     */
    private boolean isPlayed;
    /**
     * Vertical shift of the opened card, computed in the parent's size callback in onSizeChanged
     * and zero until then.
     */
    private float verticalOffset;
    private float horizontalOffset;
    /**
     * Target rotation in degrees and scale factor of the opened card, chosen in onSizeChanged;
     * startOpenFlipAnimation later overwrites scale with the inverse ratio.
     */
    private int rotate;
    private float scale;

    private View layout, stub;
    private TextView title, number, name, phone;
    private ImageView barcode;

    /**
     * Card size in pixels as last reported by onSizeChanged; the offset and scale formulas read
     * these cached values.
     */
    private float width;
    private float height;

    /**
     * openAnimation and closeAnimation are only built after the parent reports its size,
     * flipAnimation and hideSlideAnimation only inside startOpenFlipAnimation.
     */
    private AnimationSet openAnimation, closeAnimation, flipAnimation, hideSlideAnimation;
    /**
     * Supplies bottomOffset and originalHeight for the offset formula; if it is still null when
     * onSizeChanged runs, the open and close sets are not prepared.
     */
    public CabinetRelativeLayout parentView;

    public DiscountCardView(Context context) {
        this(context, null);
    }

    public DiscountCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscountCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    /**
     * Must be called before the first size change, because onSizeChanged prepares the animations
     * only when this is set; the argument must be a CabinetRelativeLayout or the cast throws
     * ClassCastException.
     */
    public void setParentView(final View parentView) {
        this.parentView = (CabinetRelativeLayout) parentView;
    }

    private void inflateLayout(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View card = null;
        if (inflater != null) {
            // Inflating with this as root attaches the card layout as a child and returns the
            // root, so card is this view whenever the inflater exists.
            card = inflater.inflate(R.layout.discount_card_view, this);
        }

        if (card != null) {
            title = (TextView) findViewById(R.id.dc_title);
            barcode = (ImageView) findViewById(R.id.dc_bar_code);
            number = (TextView) findViewById(R.id.dc_card_number);
            name = (TextView) findViewById(R.id.dc_client_name);
            phone = (TextView) findViewById(R.id.dc_client_phone);

            layout = findViewById(R.id.dc_layout);
            // The whole card acts as one button that opens and closes it, see onClick.
            setOnClickListener(this);

            setDrawingCacheEnabled(true);
            setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;

        // Phone case: a 270-degree turn and a stretch by the width-to-height ratio, e.g. w=1000,
        // h=600 gives scale 1000/600*0.9 = 1.5, so the card's long side, now vertical, spans 1500
        // px.
        rotate = 270;
        scale = width / height * 0.9f;
        // Tablets keep the card unscaled and turn it a full circle, so it spins once and ends
        // upright.
        if (NovaPoshtaApp.isTablet()) {
            scale = 1f;
            rotate = 360;
        }
        // takeScreenshot needs layout's width and height to size its bitmap, so it runs from the
        // size callback.
        ViewSizeHelper.requestViewSize(layout, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(final int viewWidth, final int viewHeight) {
                takeScreenshot(layout);
            }
        });
        if (parentView != null) {
            // Worked offset: with width 1000, height 600, scale 1.5, bottomOffset 0 and
            // originalHeight 1800, the value is -750 - 300 + 0 - (1800 - 1500)/2 = -1200.
            ViewSizeHelper.requestViewSize(parentView, new ViewSizeHelper.IViewSize() {

                @Override
                public void onGotViewSize(int w, int h) {
                    // offset that moves the rotated and scaled card into the parent's free area
                    verticalOffset = -(width / 2 * scale) - height / 2 + parentView.bottomOffset - ((parentView.originalHeight - width * scale) / 2);

                    // Both sets capture scale, rotate and the offsets as they are now, so they
                    // must be rebuilt whenever those values change.
                    prepareOpenAnimation();
                    prepareCloseAnimation();
                }
            });
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * With only the barcode shown, draws the view's background (or white when it has none) and
     * then the view itself into a bitmap of the view's size, sets that bitmap as layout's
     * background, then hides the live barcode and shows the texts again. The passed view must
     * already have a non-zero size.
     */
    public void takeScreenshot(final View view) {
        invisibleItems();
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bg = view.getBackground();
        if (bg != null) {
            bg.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }
        view.draw(c);

        ImageUtils.setBackground(layout, new BitmapDrawable(getResources(), b));
        visibleItems();
    }

    /**
     * Pre-API-18 open path: scale, rotation and translation run together for the same duration
     * around the card's own centre, and setFillAfter keeps the final pose after the set ends.
     */
    public void prepareOpenAnimation() {
        {
            openAnimation = new AnimationSet(false);
            openAnimation.setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION);
            openAnimation.setFillAfter(true);
            openAnimation.setInterpolator(new LinearInterpolator());

            openAnimation.addAnimation(new ScaleAnimation(1, scale, 1, scale, ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
            // OpenRotateAnimation also fades the stub in frame by frame alongside the turn.
            openAnimation.addAnimation(new OpenRotateAnimation(0, rotate, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f));
            openAnimation.addAnimation(new TranslateAnimation(0, horizontalOffset, 0, verticalOffset));
            openAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The card is disabled while the stub is shown; on this path only
                    // closeAnimation's end re-enables it, so the stub's listener from setStub is
                    // what closes the card.
                    stub.setVisibility(View.VISIBLE);
                    stub.setEnabled(false);
                    setEnabled(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The stub becomes enabled only once the card has fully arrived, not during
                    // the motion.
                    stub.setEnabled(true);

                }
            });
        }
    }

    /**
     * Reverse of openAnimation: each part runs from the opened values back to identity, and
     * CloseRotateAnimation fades the stub out.
     */
    public void prepareCloseAnimation() {
        closeAnimation = new AnimationSet(false);
        closeAnimation.setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION);
        closeAnimation.setFillAfter(true);
        closeAnimation.setInterpolator(new LinearInterpolator());

        closeAnimation.addAnimation(new ScaleAnimation(scale, 1, scale, 1, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        closeAnimation.addAnimation(new CloseRotateAnimation(rotate, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f));
        closeAnimation.addAnimation(new TranslateAnimation(horizontalOffset, 0, verticalOffset, 0));

        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                stub.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stub.setVisibility(View.GONE);
                stub.setEnabled(false);
                setEnabled(true);
                // Drops the filled-after transform so the card draws with no animation applied.
                clearAnimation();
            }
        });
    }

    /**
     * On API 18 and later the card's own properties are animated rather than a drawing transform;
     * the stub's alpha animator carries the start and end actions, and both share duration and
     * linear interpolation so they finish together.
     */
    public void startOpenAnimation() {
        if (DeviceInfo.hasAPI18()) {
            ViewCompat.animate(DiscountCardView.this)
                    .setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION)
                    .setInterpolator(new LinearInterpolator())
                    .scaleX(scale)
                    .scaleY(scale)
                    .translationX(horizontalOffset)
                    .translationY (verticalOffset)
                    .rotation(rotate)
                    .withLayer();

            ViewCompat.animate(stub)
                    .setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION)
                    .setInterpolator(new LinearInterpolator())
                    .alpha(1)
                    .withLayer()
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            stub.setVisibility(View.VISIBLE);
                            stub.setEnabled(false);
                            setEnabled(false);
                        }
                    })
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            stub.setEnabled(true);
                            // Unlike the older path, the card is re-enabled here, so a second tap
                            // on the card reaches onClick and closes it.
                            setEnabled(true);
                        }
                    });
        } else {
            startAnimation(openAnimation);
        }
    }

    public void startCloseAnimation() {
        if (DeviceInfo.hasAPI18()) {
            // Animates back to identity: scale 1, no translation, no rotation.
            ViewCompat.animate(DiscountCardView.this)
                    .setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION)
                    .setInterpolator(new LinearInterpolator())
                    .scaleX(1)
                    .scaleY(1)
                    .translationX(0)
                    .translationY(0)
                    .rotation(0)
                    .withLayer();

            ViewCompat.animate(stub)
                    .setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION)
                    .setInterpolator(new LinearInterpolator())
                    .alpha(0)
                    .withLayer()
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            stub.setEnabled(false);
                            setEnabled(false);
                        }
                    })
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            stub.setVisibility(View.GONE);
                            stub.setEnabled(false);
                            setEnabled(true);

                            clearAnimation();
                        }
                    });
        } else {
            startAnimation(closeAnimation);
        }
    }

    /**
     * Rotation used by openAnimation and flipAnimation that also sets the stub's alpha to the
     * interpolated time, e.g. alpha 0.5 halfway through.
     */
    private class OpenRotateAnimation extends RotateAnimation {
        public OpenRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue,
                                   int pivotYType, float pivotYValue) {
            super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            stub.setAlpha(interpolatedTime);
            super.applyTransformation(interpolatedTime, t);
        }
    }

    /**
     * Same idea in reverse: stub alpha runs from 1 down to 0 while the card turns back.
     */
    private class CloseRotateAnimation extends RotateAnimation {
        public CloseRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue,
                                    int pivotYType, float pivotYValue) {
            super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            stub.setAlpha(1 - interpolatedTime);
            super.applyTransformation(interpolatedTime, t);
        }
    }

    /**
     * Hides the card, detaches the stub's click listener, and once the card is measured builds and
     * starts flipAnimation, which holds the card at its opened scale and rotation while
     * FlipAnimation turns it in. It also builds hideSlideAnimation for a later
     * startHideSlideAnimation call; angle matters only by its sign.
     */
    public void startOpenFlipAnimation(final Activity activity, final int angle) {
        setVisibility(View.INVISIBLE);
        stub.setOnClickListener(null);
        ViewSizeHelper.requestViewSize(DiscountCardView.this, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int w, int h) {

                // The ratio is inverted relative to onSizeChanged, e.g. w=600, h=1000 gives
                // 1000/600*0.9 = 1.5; rotate keeps the value set in onSizeChanged, so that must
                // have run first.
                scale = (float) h / (float) w * 0.9f;

                flipAnimation = new AnimationSet(false);
                flipAnimation.setInterpolator(new DecelerateInterpolator());
                flipAnimation.setDuration(300);
                flipAnimation.setFillAfter(true);

                // Equal from and to values hold the card at a fixed scale and rotation for the
                // whole set instead of animating them.
                flipAnimation.addAnimation(new ScaleAnimation(scale, scale, scale, scale, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
                flipAnimation.addAnimation(new OpenRotateAnimation(rotate, rotate, RotateAnimation.RELATIVE_TO_SELF,
                        0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f));
                flipAnimation.addAnimation(new FlipAnimation(angle));

                flipAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }
                });

                hideSlideAnimation = new AnimationSet(false);
                hideSlideAnimation.setDuration(250);
                hideSlideAnimation.setFillAfter(true);
                hideSlideAnimation.addAnimation(new ScaleAnimation(scale, scale, scale, scale, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
                // Positive angles keep the card at rotate; otherwise it is held at 90 degrees
                // while sliding.
                if (angle > 0) {
                    hideSlideAnimation.addAnimation(
                            new RotateAnimation(rotate, rotate, RotateAnimation.RELATIVE_TO_SELF,
                                    0.5f, RotateAnimation.RELATIVE_TO_SELF,
                                    0.5f)
                    );
                } else {
                    hideSlideAnimation.addAnimation(
                            new RotateAnimation(90, 90, RotateAnimation.RELATIVE_TO_SELF,
                                    0.5f, RotateAnimation.RELATIVE_TO_SELF,
                                    0.5f)
                    );
                }
                // Moves the card down by the display height while HideSlideAnimation fades the
                // stub out over the same 250 ms.
                hideSlideAnimation.addAnimation(new HideSlideAnimation(.0f, .0f, .0f, DeviceInfo.displayHeight));

                hideSlideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isPlayed = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        DiscountCardView.this.setVisibility(View.INVISIBLE);
                        // Finishing is tied to the slide-out end, so the card has left the screen
                        // before the activity closes.
                        activity.finish();
                    }
                });

                startAnimation(flipAnimation);
            }
        });
    }

    /**
     * Plays the slide-out at most once; any NullPointerException from starting it is ignored.
     */
    public void startHideSlideAnimation() {
        if (!isPlayed) {
            try {
                startAnimation(hideSlideAnimation);
            } catch (NullPointerException ignored) {
            }
        }
    }

    /**
     * Translation that also sets the stub's alpha to 1 minus the interpolated time as it moves.
     */
    private class HideSlideAnimation extends TranslateAnimation {
        public HideSlideAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
            super(fromXDelta, toXDelta, fromYDelta, toYDelta);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            stub.setAlpha(1 - interpolatedTime);
            super.applyTransformation(interpolatedTime, t);
        }
    }

    /**
     * Turns the card about a vertical axis at x = 0, centred at half the card's height, from
     * edge-on (90 degrees, or -90 when angle is not positive) to flat at the end.
     */
    public class FlipAnimation extends Animation {

        private Camera camera;

        private float y;
        private int width;

        private final float angle;

        public FlipAnimation(float angle) {
            this.angle = angle;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Holds the display width, not the card's; it is used only to shift the image in the
            // non-positive-angle branch.
            this.width = DeviceInfo.displayWidth;
            this.y = height / 2;
            camera = new Camera();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float degrees;
            final Matrix matrix;
            if (angle > 0.f) {
                // E.g. interpolatedTime 0.5 gives 90 - 45 = 45 degrees; at 1 the angle is 0 and
                // the card faces the viewer.
                degrees = 90 + (-90.f * interpolatedTime);
                matrix = t.getMatrix();

                camera.save();
                camera.rotateY(degrees);
                camera.getMatrix(matrix);
                camera.restore();

                // Moving the origin to y before the camera matrix and back after centres the turn
                // vertically; x stays 0, so the axis runs along the left edge.
                matrix.preTranslate(0.f, -y);
                matrix.postTranslate(0, y);
            } else {
                degrees = -90 + (90.f * interpolatedTime);
                matrix = t.getMatrix();

                camera.save();
                camera.rotateY(degrees);
                // With the postTranslate by width below, the in-plane half-turn maps a point (x,
                // y0) at the end of the turn to (width - x, 2y - y0), so the image lands on screen
                // upside down and mirrored.
                camera.rotateZ(180f);
                camera.getMatrix(matrix);
                camera.restore();

                matrix.preTranslate(0.f, -y);
                matrix.postTranslate(width, y);
            }
        }
    }

    /**
     * The barcode is rendered first and any failure is only logged, so the texts are still set. In
     * landscape the dimension resource is applied as a pixel text size to all four text views;
     * otherwise the layout's sizes stay.
     */
    public void setCard(final boolean isLandscape, final String cardNumber, final String name, final String phone) {
        try {
            // 300x150 is the requested size; encodeAsBitmap sizes the bitmap from the matrix the
            // writer returns.
            final Bitmap bitmap = encodeAsBitmap(cardNumber, BarcodeFormat.CODE_128, 300, 150);
            barcode.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.e(e);
        }

        if (isLandscape) {
            final int margin = (int) getResources().getDimension(R.dimen.dc_text_size_landscape);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, margin);
            this.number.setTextSize(TypedValue.COMPLEX_UNIT_PX, margin);
            this.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, margin);
            this.phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, margin);
        }
        this.number.setText(cardNumber);
        this.name.setText(name);
        this.phone.setText(phone);
    }

    /**
     * Returns null for null contents or for contents the writer rejects with
     * IllegalArgumentException; a WriterException goes to the caller.
     */
    Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        final Bitmap bitmap;

        if (contents == null) {
            bitmap = null;
        } else {
            Map<EncodeHintType, Object> hints = null;
            // A character-set hint is sent only when some character is above 0xFF; otherwise hints
            // stays null and the writer uses its default.
            String encoding = guessAppropriateEncoding(contents);
            if (encoding != null) {
                hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, encoding);
            }
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix result;
            try {
                result = writer.encode(contents, format, img_width, img_height, hints);
            } catch (IllegalArgumentException iae) {
                // contents or format can't be encoded
                return null;
            }

            int width = result.getWidth();
            int height = result.getHeight();
            // Row-major buffer: for a 300x150 matrix, pixel (3, 2) sits at index 2*300+3 = 603.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            // ARGB_8888 matches the packed int colours, and a stride of width tells setPixels each
            // row is width entries long.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }

    /**
     * Returns UTF-8 at the first character above 0xFF, and null for empty text or text wholly in
     * 0..0xFF.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * Must be called before the card is tapped or animated. Before API 18 the card stays disabled
     * while open, so the stub's own listener closes it; on newer versions the card toggles itself
     * and the stub gets no listener here.
     */
    public void setStub(final View stub) {
        this.stub = stub;
        if (!DeviceInfo.hasAPI18()) {
            this.stub.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCloseAnimation();
                }
            });
        }
    }

    /**
     * On API 18 and later the stub's visibility is the open or closed state: GONE means closed, so
     * the tap opens the card and sends an analytics click, otherwise it closes. Older versions
     * always open here, since closing goes through the stub.
     */
    @Override
    public void onClick(View v) {
        if (DeviceInfo.hasAPI18()) {
            if (stub.getVisibility() == View.GONE) {
                startOpenAnimation();
                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_cabinet_discount_card));
            } else {
                startCloseAnimation();
            }
        } else {
            startOpenAnimation();
            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_cabinet_discount_card));
        }
    }

    /**
     * After the snapshot: shows the texts and hides the live barcode, whose image is now in the
     * layout's background.
     */
    private void visibleItems() {
        barcode.setVisibility(View.INVISIBLE);
        title.setVisibility(VISIBLE);
        name.setVisibility(VISIBLE);
        phone.setVisibility(VISIBLE);
        number.setVisibility(VISIBLE);
    }

    /**
     * Before the snapshot: only the barcode is shown and the texts are GONE, so the captured
     * bitmap holds the barcode alone.
     */
    private void invisibleItems() {
        barcode.setVisibility(View.VISIBLE);
        title.setVisibility(GONE);
        name.setVisibility(GONE);
        phone.setVisibility(GONE);
        number.setVisibility(GONE);
    }
}
