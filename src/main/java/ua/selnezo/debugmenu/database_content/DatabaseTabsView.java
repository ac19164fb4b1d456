/*
 * A strip of four radio-button tabs inflated from a layout. The constructor only inflates the
 * layout and finds the buttons. setup() must then be called to label each tab, tag it with its
 * index 0 to 3, and tie its text color to its checked state. setup() also groups the tabs so that
 * a click reports the clicked tab's index to the listener. setup() depends on the inflation having
 * succeeded, because otherwise the tab fields stay null.
 */
package ua.selnezo.debugmenu.database_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

import ua.selnezo.R;

import unnamed.RadioButtonGroup;

public class DatabaseTabsView extends FrameLayout {

    private RadioButton firstTab;
    private RadioButton secondTab;
    private RadioButton thirdTab;
    private RadioButton fourthTab;

    private Context context;
    private TabSelectListener listener;

    public DatabaseTabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatabaseTabsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = layoutInflater != null ? layoutInflater.inflate(2131558752, this) : null;
        // Without an inflater nothing is inflated, and all four tab fields stay null.
        if (root == null) return;

        firstTab = root.findViewById(R.id.menu_trading_network_wh);
        secondTab = root.findViewById(R.id.menu_trading_network_post);
        thirdTab = root.findViewById(R.id.menu_trading_network_term);
        fourthTab = root.findViewById(R.id.menu_trading_network_cash);
    }

    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * Labels are applied in order, so label1 goes to index 0 and label4 to index 3.
     */
    public void setup(TabSelectListener listener, Context context,
                      String label1,
                      String label2,
                      String label3,
                      String label4) {
        this.listener = listener;
        this.context = context;
        firstTab.setText(label1);
        secondTab.setText(label2);
        thirdTab.setText(label3);
        fourthTab.setText(label4);
        setupTab(firstTab, 0);
        setupTab(secondTab, 1);
        setupTab(thirdTab, 2);
        setupTab(fourthTab, 3);
        ArrayList<RadioButton> radioButtons = new ArrayList<>();
        radioButtons.add(firstTab);
        radioButtons.add(secondTab);
        radioButtons.add(thirdTab);
        radioButtons.add(fourthTab);
        // The group object is not kept here. Its callback forwards the clicked view to
        // dispatchTabClick, which reads the index tag that setupTab set.
        new RadioButtonGroup(radioButtons, context, v -> dispatchTabClick(listener, v));
    }

    private static void dispatchTabClick(TabSelectListener listener, View v) {
        if (listener != null) {
            // This relies on the Integer tag set in setupTab: a click on the third tab reports 2.
            listener.onTabSelected((Integer) v.getTag());
        }
    }

    /**
     * Chooses one of two color resources by checked state, so only the checked tab shows the first
     * color.
     */
    private void applyTextColor(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setTextColor(getResources().getColor(2131100350));
        } else {
            buttonView.setTextColor(getResources().getColor(2131099702));
        }
    }

    private void setupTab(RadioButton tab, int i) {
        // The tag carries the position that dispatchTabClick later reports to the listener.
        tab.setTag(i);

        tab.setOnCheckedChangeListener((compoundButton, checked) -> {
            applyTextColor(compoundButton, checked);
        });
    }
}
