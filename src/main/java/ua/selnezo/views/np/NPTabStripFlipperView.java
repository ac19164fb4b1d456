/*
 * Two-tab header that drives a two-page ViewFlipper, with tab 1 mapped to child 0 and tab 2 to
 * child 1. The inflated layout supplies the two radio buttons. The public setTabStrip has to be
 * called before the item methods, because it stores the flipper and context and then sets the
 * titles, tags, colour listeners and a CustomRadioGroup click callback. A click reads the tapped
 * button's tag as the page index and calls setLeftItem or setRightItem, which flip the page if
 * needed and set the checked state of both buttons.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.views.custom.CustomRadioGroup;

/**
 *  Use: setTabStrip(ViewFlipper viewFlipper, context, "Left tab", "Right tab");
 *
 *  TAB STRIP (HEADER)
 *          n|------------|||------------|j
 *             Left tab         Right tab
 */
public class NPTabStripFlipperView extends FrameLayout {

    private ViewFlipper viewFlipper;
    private OnPageChangedListener mOnPageChangedListener;

    private RadioButton radioButton_1;
    private RadioButton radioButton_2;

    /**
     * Kept only so it can be passed to CustomRadioGroup.
     */
    private Context context;


    public NPTabStripFlipperView(Context context) {
        this(context, null);
    }

    public NPTabStripFlipperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPTabStripFlipperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout preview nothing is inflated and both buttons stay null.
        if (!isInEditMode()) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = null;
            if (inflater != null) {
                view = inflater.inflate(R.layout.view_tab_strip, this);
            }

            if (view != null) {
                radioButton_1 = (RadioButton) view.findViewById(R.id.tab_1);
                radioButton_2 = (RadioButton) view.findViewById(R.id.tab_2);
            }
        }
    }

    /**
     * Use: setTabStrip(ViewFlipper viewFlipper, context, "Left tab", "Right tab");
     * @param viewFlipper - ViewFlipper.
     * @param context - Context.
     * @param tab_1 -  Left tab title.
     * @param tab_2 - Right tab title.
     */
    public void setTabStrip(ViewFlipper viewFlipper, Context context, String tab_1, String tab_2) {
        this.viewFlipper = viewFlipper;
        this.context = context;
        setTabStrip(tab_1, tab_2);
    }

    public void setLeftItem() {
        // ViewFlipper wraps around, so with two pages showPrevious and showNext each reach the
        // other page, so each flips only when the target page differs from the current one.
        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.showPrevious();
        }
        // Both buttons are set explicitly. Their colour listeners recolour them only if their
        // checked state actually changes.
        radioButton_1.setChecked(true);
        radioButton_2.setChecked(false);
        // Reinstalls the colour listener and reports page 0 to the page listener, whether or not
        // the page changed.
        setListener(radioButton_1, 0);
    }

    public void setRightItem() {
        if (viewFlipper.getDisplayedChild() != 1) {
            viewFlipper.showNext();
        }
        radioButton_1.setChecked(false);
        radioButton_2.setChecked(true);
        setListener(radioButton_2, 1);
    }

    public int getCurrentItem() {
        // The index of the page shown, 0 or 1.
        return viewFlipper.getDisplayedChild();
    }


    /*
     *    =============================== INTERFACE ===============================    *
     */
    public interface OnPageChangedListener {
        void onPageChanged(int position);
    }


    /*
     *    ============================ INIT ============================    *
     */
    private void setTabStrip(String tab_1, String tab_2) {
        radioButton_1.setText(tab_1);
        radioButton_2.setText(tab_2);

        // If a page listener is already set, these two calls report page 0 and then page 1 during
        // setup.
        setListener(radioButton_1, 0);
        setListener(radioButton_2, 1);

        ArrayList<RadioButton> radioButtons = new ArrayList<>();
        radioButtons.add(radioButton_1);
        radioButtons.add(radioButton_2);
        new CustomRadioGroup(radioButtons, context, new CustomRadioGroup.CustomRadioGroupListener() {
            @Override
            public void onClick(View v) {
                if (viewFlipper != null) {
                    // The tag holds the Integer position written by setListener and is unboxed
                    // here.
                    int position = (int) v.getTag();
                    // A click on the tab that is already showing does nothing.
                    if (position != viewFlipper.getDisplayedChild()) {
                        if (position == 0) {
                            setLeftItem();
                        } else {
                            setRightItem();
                        }
                    }
                }
            }
        });
    }


    private void setListener(RadioButton radioButton, int position) {
        // The tag is how the click callback learns which page a button stands for.
        radioButton.setTag(position);
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // A checked tab's text turns black and an unchecked tab's text turns blue. The
                    // colour is set only when the state changes.
                    buttonView.setTextColor(getResources().getColor(R.color.black));
                } else {
                    buttonView.setTextColor(getResources().getColor(R.color.blue_solid));
                }
            }
        });

        // Reports the given position on every call, not only when the page actually flips.
        if (mOnPageChangedListener != null) {
            mOnPageChangedListener.onPageChanged(position);
        }

    }

    public void setOnPageChangedListener(OnPageChangedListener mOnPageChangedListener) {
        this.mOnPageChangedListener = mOnPageChangedListener;
    }
}
