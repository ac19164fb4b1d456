/*
 * Slider for picking one of a fixed list of titled steps, in CARGO or DOCUMENTS mode. Setup builds
 * a row of labeled items over a SeekBar, one per title in the mode's string array, and sets the
 * SeekBar's max and side padding to match them. Each progress change rewrites the weight texts,
 * renders a separate point view into the thumb bitmap, hides the label under the thumb and reports
 * the step to OnSliderState. setMode rebuilds everything and returns to step 0.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.stanko.tools.ResHelper;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;

public class NPSliderView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    private SliderMode                     mSliderMode                 = SliderMode.CARGO;
    private LayoutInflater                 mLayoutInflater;

    private LinearLayout                   mItemWrapper;
    private SeekBar                        mSliderView;
    private TextView                       mCargoWeight;
    private TextView                       mSliderPointText;
    private View                           mSliderPoint;

    private String []                      mTitles;

    private final String                   KG_TAG                      = " " + ResHelper.getString(R.string.kg_tag);
    private final String                   FOR_TAG                     = ResHelper.getString(R.string._for_lower_case) + " ";
    private final int                      mItemHeight                 = ResHelper.getDimensPx(2131296599);
    private final int                      mAdditionalPadding          = ResHelper.getDimensPx(2131296583);
    private final int                      mDocumentsWidth             = ResHelper.getDimensPx(2131296301);

    private int                            mSeekBarPadding;
    /**
     * It starts at 2 only so the first setup passes the guard below. After that it holds the
     * length of the loaded title array.
     */
    private int                            mItemCount                  = 2;
    private final List<View>               mSliderTextViews            = new ArrayList<View>();

    private OnSliderState                  mOnSliderState;

    public NPSliderView(Context context) {

        super(context);
        inflateSliderView(context);
    }

    public NPSliderView(Context context, AttributeSet attrs) {

        super(context, attrs);
        inflateSliderView(context);
    }

    public NPSliderView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        inflateSliderView(context);
    }

    private void inflateSliderView(Context context) {

        mLayoutInflater = LayoutInflater.from(context);
        final View rootView = mLayoutInflater.inflate(2130903217, this);
        // Inflated with no parent, so it never joins the layout. It is measured and cached by hand
        // only to produce the thumb bitmap.
        mSliderPoint = mLayoutInflater.inflate(2130903254, null);

        mItemWrapper = (LinearLayout) rootView.findViewById(R.id.slider_items_wrapper);
        mSliderView = (SeekBar) rootView.findViewById(R.id.seek_bar_slider);
        mCargoWeight = (TextView) rootView.findViewById(R.id.cargo_weight);

        mSliderPointText = (TextView) mSliderPoint.findViewById(R.id.slide_text);
        addAndConfigItems();
    }

    private void addAndConfigItems() {

        // Rebuilding must start from an empty row, or setMode would append a second set of items
        // and labels.
        if (mItemWrapper.getChildCount() > 0) {
            mItemWrapper.removeAllViews();
            mSliderTextViews.clear();
            mSeekBarPadding = 0;
        }

        // If the last load gave fewer than two titles, setup stops here and leaves the row empty.
        if (mItemCount < 2) {
            return;
        }

        mTitles = ResHelper.getStringArray(mSliderMode == SliderMode.CARGO ? 2131492867 : 2131492868);
        mItemCount = mTitles.length;

        for (int i = 0; i < mItemCount; i++) {
            final View item = mLayoutInflater.inflate(2130903216, null);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, mItemHeight, 1);
            item.setLayoutParams(layoutParams);
            if (i == 0)
                item.findViewById(R.id.cargo_dash_top).setVisibility(INVISIBLE);

            final TextView itemWeight = ((TextView) item.findViewById(2131690685));
            itemWeight.setText(mTitles[i]);
            mSliderTextViews.add(itemWeight);

            mItemWrapper.addView(item);

            if (i == mItemCount - 1) {
                item.findViewById(R.id.cargo_dash_bottom).setVisibility(INVISIBLE);

                if (mSliderMode == SliderMode.CARGO) {
                    item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                    // In CARGO mode the last item is measured unconstrained. Half its natural
                    // width plus the extra padding is set on both ends of the SeekBar.
                    mSeekBarPadding = item.getMeasuredWidth() / 2 + mAdditionalPadding;
                    mSliderView.setPadding(mSeekBarPadding, 0, mSeekBarPadding, 0);
                }
                else {
                    // In DOCUMENTS mode the padding is half of one equal share of mDocumentsWidth
                    // plus the extra padding. With 600 px and 3 items: 600 / 3 / 2 = 100, in
                    // integer math.
                    mSeekBarPadding = mDocumentsWidth / mItemCount / 2 + mAdditionalPadding;
                    mSliderView.setPadding(mSeekBarPadding, 0, mSeekBarPadding, 0);
                }
            }
        }
        mSliderView.setMax(mItemCount - 1);
        mSliderView.setOnSeekBarChangeListener(this);
        // SeekBar does not call its listener when progress is unchanged, so the handler is called
        // directly to fill the texts and thumb for step 0.
        mSliderView.setProgress(0);
        onProgressChanged(mSliderView, 0, false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Order matters: the point's text is set first, then the point is measured and cached, and
        // only then is the cache turned into the thumb.
        updateSliderWeight(progress);
        updateSliderPoint();
        updateSliderThumb();
        updateSliderTextViews(progress);

        if (mOnSliderState != null)
            mOnSliderState.onState(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    private void updateSliderPoint() {

        mSliderPoint.setDrawingCacheEnabled(true);
        // The point view has no parent, so here it is measured unconstrained and laid out at its
        // own size, which gives the drawing cache a size to render at.
        mSliderPoint.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mSliderPoint.layout(0, 0, mSliderPoint.getMeasuredWidth(), mSliderPoint.getMeasuredHeight());
        mSliderPoint.buildDrawingCache(true);
    }

    public void updateSliderWeight(final int progress) {

        mSliderPointText.setText(mTitles[progress] + KG_TAG);
        final String weight;

        // The last CARGO step uses a separate string resource instead of FOR_TAG plus the title.
        // DOCUMENTS steps always use the FOR_TAG form.
        if (progress == mTitles.length - 1 && mSliderMode == SliderMode.CARGO)
            weight = ResHelper.getString(R.string.more_than_30_kg) + KG_TAG;
        else
            weight = FOR_TAG + mTitles[progress] + KG_TAG;

        mCargoWeight.setText(weight);
    }

    public void updateSliderThumb() {

        mSliderPoint.requestLayout();
        final Bitmap bitmap = Bitmap.createBitmap(mSliderPoint.getDrawingCache());
        // The point is forced into a filtered square of mItemHeight by mItemHeight, whatever its
        // measured aspect ratio.
        final Drawable slidePointDrawable = new BitmapDrawable(
            getResources(),
            Bitmap.createScaledBitmap(
                bitmap,
                mItemHeight,
                mItemHeight,
                true
            )
        );
        mSliderView.setThumb(slidePointDrawable);
        mSliderPoint.setDrawingCacheEnabled(false);
    }

    public void updateSliderTextViews(int position) {

        // The label at the selected step is hidden because the thumb already shows that title. All
        // other labels are shown.
        for (int i = 0; i < mSliderTextViews.size(); i++)
            if (i == position)
                mSliderTextViews.get(i).setVisibility(View.INVISIBLE);
            else
                mSliderTextViews.get(i).setVisibility(View.VISIBLE);
    }

    public void setOnSliderState(final OnSliderState onSliderState) {

        this.mOnSliderState = onSliderState;
    }

    public void setMode(SliderMode slidingMode) {

        mSliderMode = slidingMode;
        addAndConfigItems();
    }

    public void setProgress(int progress) {

        // Values past the last step are clamped to it. The handler is then called directly because
        // setProgress does not notify when the value is unchanged.
        if (progress >= mTitles.length)
            progress = mTitles.length - 1;
        mSliderView.setProgress(progress);
        onProgressChanged(mSliderView, progress, false);
    }

    public enum SliderMode {

        DOCUMENTS,
        CARGO
    }

    public interface OnSliderState {

        void onState(final int state);
    }

    public void enableDisableSlide(final boolean enable) {

        // Returning true consumes every touch so the SeekBar cannot be dragged. Each call replaces
        // the previous listener, and setProgress still works from code.
        mSliderView.setOnTouchListener(new OnTouchListener() {

            @Override public boolean onTouch(View v, MotionEvent event) {

                return !enable;
            }
        });
    }
}
