/*
 * Inflates a two-button layout and binds its radio buttons to a ViewPager, so checking a button
 * scrolls to page 0 or page 1. setTabStrip must run after construction and before getCurrentItem,
 * which reads the stored pager. Each button's tag holds its page index, which the CustomRadioGroup
 * click callback reads back, while a checked-change listener recolors the button's text.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.views.custom.CustomRadioGroup;

public class NPTabStripView extends FrameLayout {

    private RadioButton radioButton_1, radioButton_2;
    private Context context;
    private ViewPager viewPager;

    public NPTabStripView(Context context) {
        this(context, null);
    }

    public NPTabStripView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPTabStripView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the editor preview nothing is inflated, so both button fields stay null.
        if (!isInEditMode()) {
            View view = null;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                // Inflating with this as root attaches the layout and returns this frame, so the
                // lookups below find its children.
                view = inflater.inflate(2130903220, this);
            }
            if (view != null) {
                radioButton_1 = (RadioButton) view.findViewById(R.id.radioButton_1);
                radioButton_2 = (RadioButton) view.findViewById(R.id.radioButton_2);
            }
        }
    }

    public void setTabStrip(ViewPager viewPager, Context context, String tab_1, String tab_2) {
        this.viewPager = viewPager;
        this.context = context;
        setTabStrip(tab_1, tab_2);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    private void setTabStrip(String tab_1, String tab_2) {
        radioButton_1.setText(tab_1);
        radioButton_2.setText(tab_2);

        // These tags are the page indexes that the click callback casts to Integer.
        setListener(radioButton_1, 0);
        setListener(radioButton_2, 1);

        ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
        radioButtons.add(radioButton_1);
        radioButtons.add(radioButton_2);
        new CustomRadioGroup(radioButtons, context, new CustomRadioGroup.CustomRadioGroupListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // The second argument makes the pager scroll smoothly, so a click on the
                    // second button (tag 1) animates to page 1.
                    viewPager.setCurrentItem(((Integer) v.getTag()), true);
                }
            }
        });
    }

    private void setListener(RadioButton radioButton, final int position) {
        radioButton.setTag(position);

        radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked text uses the first color resource, unchecked text the second.
                if (isChecked) {
                    buttonView.setTextColor(getResources().getColor(2131623965));
                } else {
                    buttonView.setTextColor(getResources().getColor(2131624075));
                }
            }
        });
    }
}
