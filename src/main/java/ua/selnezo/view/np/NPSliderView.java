/*
 * A labelled step slider. A row of equal-width labels, taken from a mode-specific string array,
 * sits under a SeekBar whose maximum is the last label index. The thumb is a bitmap rendered from
 * a separate value view. Each progress change rewrites the value and hint texts, re-renders that
 * view into the thumb, hides the label under the thumb and notifies the listener. setMode rebuilds
 * the labels and resets progress to 0.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import unnamed.ResourceStrings;

public class NPSliderView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    private final String suffix = " " + ResourceStrings.getString(R.string.kg);
    private final String prefix = ResourceStrings.getString(R.string.from_p) + " ";
    private final int thumbSize = ResourceStrings.getDimensionPixelSize(R.dimen.circle_size3);
    private final int labelPadding = ResourceStrings.getDimensionPixelSize(R.dimen.padding7);
    private final int thumbWidth = ResourceStrings.getDimensionPixelSize(R.dimen.bar_padding);
    /**
     * Holds each label's TextView in order, so an index here matches seek bar progress.
     */
    private final List labelViews = new ArrayList();
    private Mode mode = Mode.CARGO;
    private TextView valueText;
    private TextView hintText;
    private LayoutInflater inflater;
    /**
     * Starts at 2 so the first build proceeds. Afterwards it holds the last array's length, and a
     * length below 2 makes later rebuilds stop right after clearing.
     */
    private int labelCount = 2;
    private LinearLayout labelContainer;
    private TextView titleText;
    private SliderStateListener listener;
    private SeekBar seekBar;
    private int sidePadding;
    /**
     * Inflated without a parent and never added to the layout; it exists only to be drawn into the
     * thumb bitmap.
     */
    private View measureView;
    private String[] labels;

    // /////////////////////////////////////////////////////////////////////////
    // lifecycle
    // /////////////////////////////////////////////////////////////////////////

    public NPSliderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    // /////////////////////////////////////////////////////////////////////////
    // init
    // /////////////////////////////////////////////////////////////////////////

    private void rebuildLabels() {
        // Clears the previous set before building, so setMode does not append to the old labels.
        if (labelContainer.getChildCount() > 0) {
            labelContainer.removeAllViews();
            labelViews.clear();
            sidePadding = 0;
        }

        if (mode == Mode.SCORE) {
            titleText.setText(ResourceStrings.getString(R.string.score));
        }

        if (labelCount < 2) {
            return;
        }

        switch (mode) {
            case CARGO:
                labels = ResourceStrings.getStringArray(R.array.default_size_list);
                break;
            case SCORE:
                labels = ResourceStrings.getStringArray(R.array.auth_score_list);
                break;
            case POSTOMAT:
                labels = ResourceStrings.getStringArray(R.array.pst_size_list);
                break;
            case DOCUMENTS:
                labels = ResourceStrings.getStringArray(R.array.docs_size_list);
                break;
        }

        labelCount = labels.length;

        for (int i = 0; i < labelCount; i++) {
            final View labelView = inflater.inflate(R.layout.view_size_selector_label, null);
            // Zero width with weight 1 gives every label an equal share of the row.
            labelView.setLayoutParams(new LinearLayout.LayoutParams(0, thumbSize, 1f));

            if (i == 0) {
                labelView.findViewById(R.id.sizeLabelLeftDivider).setVisibility(View.INVISIBLE);
            }

            final TextView labelText = (TextView) labelView.findViewById(R.id.sizeText);
            labelText.setText(labels[i]);
            labelViews.add(labelText);
            labelContainer.addView(labelView);

            if (i == labelCount - 1) {
                labelView.findViewById(R.id.sizeLabelRightDivider).setVisibility(View.INVISIBLE);
                if (mode == Mode.CARGO || mode == Mode.SCORE) {
                    // measure(0, 0) passes unspecified specs, so the label reports its natural
                    // width.
                    labelView.measure(0, 0);
                    // Pads the bar by half the last label's width plus labelPadding, so the ends
                    // of the track line up with the centres of the outer labels.
                    sidePadding = labelPadding + labelView.getMeasuredWidth() / 2;
                    seekBar.setPadding(sidePadding, 0, sidePadding, 0);
                } else {
                    // For example, thumbWidth 300 with 4 labels gives 300 / 4 / 2 = 37 under
                    // integer division, plus labelPadding.
                    sidePadding = labelPadding + (thumbWidth / labelCount) / 2;
                    seekBar.setPadding(sidePadding, 0, sidePadding, 0);
                }
            }
        }

        // One step per label, so progress is a label index.
        seekBar.setMax(labels.length - 1);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress(0);
        // Called directly because setProgress notifies only when the value changes. The texts and
        // thumb must still refresh when progress was already 0.
        onProgressChanged(seekBar, 0, false);
    }

    private void initViews(final Context context) {
        inflater = LayoutInflater.from(context);
        final View v = inflater.inflate(R.layout.view_size_selector, this);
        measureView = inflater.inflate(R.layout.view_seekbar_label, null);

        labelContainer = (LinearLayout) v.findViewById(R.id.sizeLabels);
        seekBar = (SeekBar) v.findViewById(R.id.sizeBar);
        titleText = (TextView) v.findViewById(R.id.sizeTitle);
        hintText = (TextView) v.findViewById(R.id.sizeHintText);
        valueText = (TextView) measureView.findViewById(R.id.sizeSelectorValue);

        // Builds the labels for the default CARGO mode.
        rebuildLabels();
    }

    // /////////////////////////////////////////////////////////////////////////
    // methods
    // /////////////////////////////////////////////////////////////////////////

    private void cacheMeasureView() {
        // Measure and layout are needed because the view is not attached; without them it has no
        // size and the cache holds nothing.
        measureView.setDrawingCacheEnabled(true);
        measureView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        measureView.layout(0, 0, measureView.getMeasuredWidth(), measureView.getMeasuredHeight());
        measureView.buildDrawingCache(true);
    }

    public void highlightLabel(final int pos) {
        for (int i = 0; i < labelViews.size(); i++) {
            if (i == pos) {
                ((View) labelViews.get(i)).setVisibility(View.INVISIBLE);
            } else {
                ((View) labelViews.get(i)).setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateThumb() {
        measureView.requestLayout();
        // Copies the cache bitmap and scales it to a thumbSize square. cacheMeasureView must run
        // first each time, because the cache is turned off at the end of this method.
        final Bitmap b = Bitmap.createBitmap(measureView.getDrawingCache());
        final BitmapDrawable thumb = new BitmapDrawable(getResources(),
                Bitmap.createScaledBitmap(b, thumbSize, thumbSize, true));
        seekBar.setThumb(thumb);
        measureView.setDrawingCacheEnabled(false);
    }

    public void updateTexts(final int progress) {
        if (mode == Mode.SCORE) {
            // SCORE shows the bare label and clears the hint.
            valueText.setText(labels[progress]);
            hintText.setText("");
        } else {
            valueText.setText(labels[progress] + suffix);
            final String hint;
            // Only CARGO's last step uses the "more than" text. Every other step shows the prefix,
            // the label and the suffix.
            if (progress == labels.length - 1 && mode == Mode.CARGO) {
                hint = ResourceStrings.getString(R.string.more_than) + suffix;
            } else {
                hint = prefix + labels[progress] + suffix;
            }
            hintText.setText(hint);
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // OnSeekBarChangeListener
    // /////////////////////////////////////////////////////////////////////////

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int newProgress, final boolean fromUser) {
        updateTexts(newProgress);
        cacheMeasureView();
        updateThumb();
        highlightLabel(newProgress);

        if (listener != null) {
            // Fires for user drags and programmatic changes alike, including the reset in
            // rebuildLabels.
            listener.onSliderStateChanged(newProgress);
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }

    // /////////////////////////////////////////////////////////////////////////
    // interface
    // /////////////////////////////////////////////////////////////////////////

    public void setMode(final Mode mode) {
        this.mode = mode;
        rebuildLabels();
    }

    public void setOnSliderState(final SliderStateListener listener) {
        this.listener = listener;
    }

    /**
     * With false the slider ignores touches (the legacy document form locks it that way).
     */
    public void enableDisableSlide(final boolean enable) {
        // Each call replaces the previous touch listener, so the last call wins. setProgress still
        // moves the bar while touches are blocked.
        seekBar.setOnTouchListener((v, event) -> !enable);
    }

    public void setProgress(final int progress) {
        // Only values past the end are clamped; for example, 7 with 5 labels becomes 4.
        final int destProgress = progress >= labels.length ? labels.length - 1 : progress;
        seekBar.setProgress(destProgress);
        // Called directly for the same reason as in rebuildLabels.
        onProgressChanged(seekBar, destProgress, false);
    }

    // /////////////////////////////////////////////////////////////////////////
    // custom things
    // /////////////////////////////////////////////////////////////////////////

    public enum Mode {DOCUMENTS, CARGO, SCORE, POSTOMAT}

    public interface SliderStateListener {
        /**
         * Receives the selected label index.
         */
        void onSliderStateChanged(int progress);
    }
}
