/*
 * Shows a discount card, with the card number drawn as a CODE_128 barcode and title, name and
 * phone as text, and toggles it on click between its resting pose and an "open" pose that is
 * scaled, rotated and shifted over an external stub view. setCard fills the barcode and texts.
 * onSizeChanged derives scale, rotation and vertical offset, snapshots the inner layout into its
 * own background and, once the parent is measured, builds the fallback animation sets.
 * setParentView and setStub must be called before sizing and clicks, because the size handling
 * reads parentView and every animation path dereferences stub. On API 18+ ViewCompat property
 * animators are used; otherwise view AnimationSets run, and the stub's own click closes the card.
 */
package ua.selnezo.views.discount_card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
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

public class NewDiscountCardView extends FrameLayout implements View.OnClickListener {
	/**
	 * Read after its own measurement for bottomOffset and originalHeight; the open and close sets
	 * are only built when this is set.
	 */
	public CabinetRelativeLayout parentView;
	private TextView number;
	private TextView name;
	private TextView phone;
	/**
	 * Shown behind the card while open, with its alpha tied to the animation progress.
	 */
	private View stub;
	private View layout;
	private View dividerRed;
	private float width;
	private float height;
	private float scale;
	private TextView title;
	private ImageView barcode;
	private float horizontalOffset;
	private float verticalOffset;
	private AnimationSet openAnimation;
	private AnimationSet closeAnimation;
	/**
	 * Target rotation in degrees: -90 on phones so the card turns upright, 0 on tablets.
	 */
	private int rotate;

	public NewDiscountCardView(Context context) {
		this(context, null);
	}

	public NewDiscountCardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewDiscountCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	/**
	 * Throws ClassCastException when the view is not a CabinetRelativeLayout.
	 */
	public void setParentView(View fullView) {
		this.parentView = (CabinetRelativeLayout) fullView;
	}

	private void inflateLayout(Context context) {
		LayoutInflater lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View inflatedView = null;
		if (lInflater != null) {
			// Inflating with this as root attaches the layout's children directly, so findViewById
			// below finds them.
			inflatedView = lInflater.inflate(R.layout.view_new_discount_card, this);
		}
		// Children are looked up and the click listener is set only when inflation produced a
		// view.
		if (inflatedView != null) {
			title = (TextView) findViewById(R.id.tvTitle);
			barcode = (ImageView) findViewById(R.id.ivBarcode);
			number = (TextView) findViewById(R.id.tvDiscountNumber);
			name = (TextView) findViewById(R.id.tvUserName);
			phone = (TextView) findViewById(R.id.tvDiscountPhone);
			layout = findViewById(R.id.layout);
			dividerRed = findViewById(R.id.dividerRed);
			setOnClickListener(this);
			setDrawingCacheEnabled(true);
			setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		rotate = -90;
		// Because the card turns 90 degrees, its width ends up vertical, so the ratio fits it into
		// the space; for example a 600x300 card gives 600/300*0.7 = 1.4.
		scale = width / height * 0.7f;
		if (NovaPoshtaApp.isTablet()) {
			scale = 0.9f;
			rotate = 0;
		}

		ViewSizeHelper.requestViewSize(layout, new ViewSizeHelper.IViewSize() {
			@Override
			public void onGotViewSize(int width, int height) {
				// Waits for the inner layout to have a size, since the snapshot bitmap is created
				// at the view's width and height.
				takeScreenshot(layout);
			}
		});

		if (parentView != null) {
			ViewSizeHelper.requestViewSize(parentView, new ViewSizeHelper.IViewSize() {
				@Override
				public void onGotViewSize(int width, int height) {
					// Worked case: width 600, height 300, scale 1.4, bottomOffset 100,
					// originalHeight 1000 gives -420 - 150 + 100 - (1000-840)/2 = -550, so the
					// card moves up 550 px.
					verticalOffset = -(NewDiscountCardView.this.width / 2 * scale) - NewDiscountCardView.this.height / 2 + parentView.bottomOffset
							- (parentView.originalHeight - NewDiscountCardView.this.width * scale) / 2f;
					// Built only here because each set copies scale, rotate and the offsets when
					// it is constructed; building it earlier would freeze the values from before
					// this calculation.
					prepareOpenAnimation();
					prepareCloseAnimation();
				}
			});
		}

		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Captures the layout with only the barcode showing and installs that picture as the layout's
	 * background, so the barcode image is whatever setCard had set at this moment.
	 */
	public void takeScreenshot(View view) {
		invisibleItems();
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);

		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			// Draws the background first, or plain white when there is none, so the bitmap is
			// never left transparent.
			bgDrawable.draw(c);
		} else {
			c.drawColor(Color.WHITE);
		}
		view.draw(c);
		ImageUtils.setBackground(layout, new BitmapDrawable(getResources(), b));
		visibleItems();
	}

	public void prepareOpenAnimation() {
		openAnimation = new AnimationSet(false);
		openAnimation.setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION);
		// Fill-after keeps the open pose once the set ends, until clearAnimation in the close
		// listener drops it.
		openAnimation.setFillAfter(true);
		openAnimation.setInterpolator(new LinearInterpolator());

		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, scale, 1f, scale,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		openAnimation.addAnimation(scaleAnimation);
		// Also fades the stub in, in step with the rotation.
		RotateAnimation rotateAnimation = new OpenRotateAnimation(0f, rotate, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		openAnimation.addAnimation(rotateAnimation);
		TranslateAnimation translateAnimation = new TranslateAnimation(0, horizontalOffset, 0, verticalOffset);
		openAnimation.addAnimation(translateAnimation);

		openAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				stub.setVisibility(VISIBLE);
				dividerRed.setVisibility(GONE);
				stub.setEnabled(false);
				// The card is disabled while open in this path; the stub's click, enabled at the
				// end, is the way to close.
				setEnabled(false);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				stub.setEnabled(true);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	public void prepareCloseAnimation() {
		closeAnimation = new AnimationSet(false);
		closeAnimation.setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION);
		closeAnimation.setFillAfter(true);
		closeAnimation.setInterpolator(new LinearInterpolator());

		closeAnimation.addAnimation(new ScaleAnimation(scale, 1f, scale, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f));
		closeAnimation.addAnimation(new CloseRotateAnimation(rotate, 0f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
		closeAnimation.addAnimation(new TranslateAnimation(horizontalOffset, 0, verticalOffset, 0));

		closeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				stub.setEnabled(false);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				stub.setVisibility(GONE);
				dividerRed.setVisibility(VISIBLE);
				stub.setEnabled(false);
				setEnabled(true);
				// Clears the fill-after transform so the view returns to its plain layout state.
				clearAnimation();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	public void startOpenAnimation() {
		if (DeviceInfo.hasAPI18()) {
			// Scale, translation and rotation run on this view while the stub fades in and the red
			// divider fades out, all with the same duration.
			ViewCompat.animate(this)
					.setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION)
					.setInterpolator(new LinearInterpolator())
					.scaleX(scale)
					.scaleY(scale)
					.translationX(horizontalOffset)
					.translationY(verticalOffset)
					.rotation(rotate)
					.withLayer();
			ViewCompat.animate(stub)
					.setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION)
					.setInterpolator(new LinearInterpolator())
					.alpha(1f)
					.withLayer()
					.withStartAction(new Runnable() {
						@Override
						public void run() {
							stub.setVisibility(VISIBLE);
							stub.setEnabled(false);
							setEnabled(false);
						}
					})
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							stub.setEnabled(true);
							// Both are re-enabled so a second tap on the card reaches onClick,
							// which sees the stub visible and closes.
							setEnabled(true);
						}
					});
			ViewCompat.animate(dividerRed)
					.setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION)
					.setInterpolator(new LinearInterpolator())
					.alpha(0f)
					.withLayer()
					.start();
		} else {
			// Needs openAnimation, which exists only after parentView was set and measured.
			startAnimation(openAnimation);
		}
	}

	public void startCloseAnimation() {
		if (DeviceInfo.hasAPI18()) {
			ViewCompat.animate(this)
					.setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION)
					.setInterpolator(new LinearInterpolator())
					.scaleX(1f)
					.scaleY(1f)
					.translationX(0)
					.translationY(0)
					.rotation(0)
					.withLayer();
			ViewCompat.animate(stub)
					.setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION)
					.setInterpolator(new LinearInterpolator())
					.alpha(0f)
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
							stub.setVisibility(GONE);
							stub.setEnabled(false);
							setEnabled(true);
							// Hiding the stub at the end is what onClick later reads as the closed
							// state.
							clearAnimation();
						}
					});
			ViewCompat.animate(dividerRed)
					.setDuration(Constants.NP_DISCOUNT_CARD_ANIMATION_DURATION)
					.setInterpolator(new LinearInterpolator())
					.alpha(1f)
					.withLayer()
					.start();
		} else {
			// Stub alpha is driven by CloseRotateAnimation inside this set.
			startAnimation(closeAnimation);
		}
	}

	private void visibleItems() {
		// INVISIBLE keeps the barcode's space, so the layout keeps its size while the texts are
		// shown over the snapshot.
		barcode.setVisibility(View.INVISIBLE);
		title.setVisibility(View.VISIBLE);
		name.setVisibility(View.VISIBLE);
		phone.setVisibility(View.VISIBLE);
		number.setVisibility(View.VISIBLE);
	}

	private void invisibleItems() {
		barcode.setVisibility(View.VISIBLE);
		// GONE takes the texts out of the snapshot, leaving only the barcode in the captured
		// picture.
		title.setVisibility(View.GONE);
		name.setVisibility(View.GONE);
		phone.setVisibility(View.GONE);
		number.setVisibility(View.GONE);
	}

	public void setCard(boolean isLandscape, String number, String name, String phone) {
		try {
			// Requests 300x150 pixels; on any failure the error is logged and the barcode view
			// keeps its previous image, and a null number yields a null bitmap, which clears it.
			Bitmap bitmap = encodeAsBitmap(number, com.google.zxing.BarcodeFormat.CODE_128, 300, 150);
			barcode.setImageBitmap(bitmap);
		} catch (Exception e) {
			Log.e(e);
		}
		if (isLandscape) {
			// getDimension returns pixels, hence COMPLEX_UNIT_PX so the size is not scaled a
			// second time.
			int size = (int) getResources().getDimension(R.dimen.card_large_title_text_size);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			this.number.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			this.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			this.phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
		this.number.setText(number);
		this.name.setText(name);
		this.phone.setText(phone);
	}

	/**
	 * Encodes the given {@code contents} parameter into an image of the given {@code format}.
	 * The appropriate {@link com.google.zxing.Writer} is retrieved
	 * for generating images of this format.
	 * The Writer is invoked for the given size.
	 *
	 * @param contents the barcode contents to encode
	 * @param format the image format to encode the barcode contents into
	 * @param img_width image width of the barcode in pixels
	 * @param img_height image height of the barcode in pixels
	 * @return a {@link android.graphics.Bitmap} representation of the barcode
	 * @throws com.google.zxing.WriterException if an error occurs while trying to generate the barcode
	 */
	Bitmap encodeAsBitmap(String contents, com.google.zxing.BarcodeFormat format, int img_width, int img_height) throws WriterException {
		com.google.zxing.common.BitMatrix result;
		// A null content returns null instead of a bitmap.
		if (contents == null) {
			return null;
		}
		Map<EncodeHintType, Object> hints = null;
		String encoding = guessAppropriateEncoding(contents);
		// A character-set hint is passed only when guessAppropriateEncoding finds a character
		// above Latin-1; otherwise hints stay null and the writer uses its default.
		if (encoding != null) {
			hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, encoding);
		}
		try {
			com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
			result = writer.encode(contents, format, img_width, img_height, hints);
		} catch (IllegalArgumentException iae) {
			// Unsupported format
			return null;
		}
		int width = result.getWidth();
		int height = result.getHeight();
		// The matrix is copied row by row; with width 300, module (x=5, y=2) lands at index
		// 2*300+5 = 605 and is black when set, white otherwise.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * Returns "UTF-8" at the first character above 0xFF, for example the Cyrillic letter U+0410,
	 * and null when all characters fit in one byte, including for an empty string.
	 */
	private static String guessAppropriateEncoding(CharSequence contents) {
		// Any character beyond Latin-1 requires UTF-8
		for (int i = 0; i < contents.length(); i++) {
			if (contents.charAt(i) > 0xFF) {
				return "UTF-8";
			}
		}
		return null;
	}

	public void setStub(View stub) {
		this.stub = stub;
		// On API 18+ the card's own onClick toggles both ways, so the stub needs no listener
		// there.
		if (!DeviceInfo.hasAPI18()) {
			this.stub.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startCloseAnimation();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		if (DeviceInfo.hasAPI18()) {
			// A GONE stub means the card is closed, so this opens it and reports the click to
			// analytics; otherwise it closes.
			if (stub.getVisibility() == GONE) {
				startOpenAnimation();
				GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_cabinet_discount_card));
			} else {
				startCloseAnimation();
			}
		} else {
			// Before API 18 a click on the card only opens, because the card is disabled while
			// open and closing is done through the stub.
			startOpenAnimation();
			GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_cabinet_discount_card));
		}
	}

	/**
	 * A view Animation transforms only the view that runs it, so the stub's fade is pushed from
	 * this rotation's progress.
	 */
	private class OpenRotateAnimation extends RotateAnimation {
		public OpenRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
			super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// interpolatedTime goes from 0 to 1, so at 0.25 the stub is a quarter opaque.
			stub.setAlpha(interpolatedTime);
			super.applyTransformation(interpolatedTime, t);
		}
	}

	private class CloseRotateAnimation extends RotateAnimation {
		public CloseRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
			super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// The inverse fade: at 0.25 the stub is still 0.75 opaque.
			stub.setAlpha(1f - interpolatedTime);
			super.applyTransformation(interpolatedTime, t);
		}
	}
}
