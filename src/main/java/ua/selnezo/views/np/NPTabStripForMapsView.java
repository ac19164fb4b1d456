/*
 * Inflates a two-button layout and binds its radio buttons to a TabHost, so checking a button
 * switches to tab 0 or tab 1. setTabStrip must run after construction and before setLeftItem or
 * getCurrentItem, because those read the tabHost field it stores. Each button's tag holds its tab
 * index, which the CustomRadioGroup click callback reads back, while a checked-change listener on
 * each button recolors its text.
 */
package ua.selnezo.views.np;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TabHost;

import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.views.custom.CustomRadioGroup;

public class NPTabStripForMapsView extends FrameLayout {

    private RadioButton radioButton_1, radioButton_2;
    private Context context;
    private TabHost tabHost;

    public NPTabStripForMapsView(Context context) {
        this(context, null);
    }

    public NPTabStripForMapsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPTabStripForMapsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the editor preview nothing is inflated, so both radio button fields stay null there.
        if (!isInEditMode()) {
            View view = null;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                // Inflating with this as root attaches the layout and returns this frame, so the
                // lookups below search its new children.
                view = inflater.inflate(2130903220, this);
            }
            if (view != null) {
                radioButton_1 = (RadioButton) view.findViewById(R.id.radioButton_1);
                radioButton_2 = (RadioButton) view.findViewById(R.id.radioButton_2);
            }
        }
    }

    public void setTabStrip(TabHost tabHost, Context context, String tab_1, String tab_2) {
        this.tabHost = tabHost;
        this.context = context;
        setTabStrip(tab_1, tab_2);
    }

    public void setLeftItem() {
        // Selects the first tab and checks the first button directly, without going through the
        // CustomRadioGroup click callback.
        tabHost.setCurrentTab(0);
        radioButton_1.setChecked(true);
        radioButton_2.setChecked(false);
        // Re-applies tag 0 and the color listener to the first button.
        setListener(radioButton_1, 0);
    }

    public int getCurrentItem() {
        return tabHost.getCurrentTab();
    }

    private void setTabStrip(String tab_1, String tab_2) {
        radioButton_1.setText(tab_1);
        radioButton_2.setText(tab_2);

        // Tags must be set here, because the click callback casts them to Integer and uses them as
        // the tab index.
        setListener(radioButton_1, 0);
        setListener(radioButton_2, 1);

        ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
        radioButtons.add(radioButton_1);
        radioButtons.add(radioButton_2);
        new CustomRadioGroup(radioButtons, context, new CustomRadioGroup.CustomRadioGroupListener() {
            @Override
            public void onClick(View v) {
                if (tabHost != null) {
                    // For example, a click on the second button carries tag 1, so tab 1 becomes
                    // current; with no TabHost set, the click is only logged.
                    tabHost.setCurrentTab(((Integer) v.getTag()));
                }
                Log.d("Tag", "" + v.getTag());
            }
        });
    }

    private void setListener(RadioButton radioButton, final int position) {
        radioButton.setTag(position);

        // A checked button gets the first color resource, an unchecked one gets the second.
        radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setTextColor(getResources().getColor(2131623965));
                } else {
                    buttonView.setTextColor(getResources().getColor(2131624075));
                }
            }
        });
    }
}
