/*
 * Compound view of four radio-button tabs inflated from a layout. The constructor finds the tabs,
 * and bind then sets their labels and tags each with its index, 0 to 3. It also hooks a check
 * listener that turns the checked tab's text white and the rest black. The tabs are grouped in a
 * ButtonGroupController, whose click callback reads the clicked view's tag and passes it on as the
 * tab index. bind must run only after inflation succeeded, since the tab fields stay null
 * otherwise.
 */
package ua.selnezo.feature.debugmenu.database_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

import ua.selnezo.R;

import unnamed.ButtonGroupController;

public class DatabaseTabsView extends FrameLayout {
    private RadioButton firstTab;
    private RadioButton secondTab;
    private RadioButton thirdTab;
    private RadioButton fourthTab;

    public DatabaseTabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The parameters secondTab, thirdTab and fourthTab shadow the fields, so the fields are
     * reached through this; the strings are only labels.
     */
    public void bind(final TabClickListener tabClickListener, Context context,
                     String firstText, String secondTab, String thirdTab, String fourthTab) {
        this.firstTab.setText(firstText);
        this.secondTab.setText(secondTab);
        this.thirdTab.setText(thirdTab);
        this.fourthTab.setText(fourthTab);

        bindTabIndex(this.firstTab, 0);
        bindTabIndex(this.secondTab, 1);
        bindTabIndex(this.thirdTab, 2);
        bindTabIndex(this.fourthTab, 3);

        ArrayList<RadioButton> tabs = new ArrayList<>();
        tabs.add(this.firstTab);
        tabs.add(this.secondTab);
        tabs.add(this.thirdTab);
        tabs.add(this.fourthTab);

        new ButtonGroupController(tabs, context, (View v) -> notifyTabClick(tabClickListener, v));
    }

    private void bindTabIndex(RadioButton tab, int index) {
        // This Integer tag is what notifyTabClick casts back, so a click on the third tab reaches
        // onTabClick(2).
        tab.setTag(index);
        tab.setOnCheckedChangeListener((CompoundButton button, boolean isActive) -> updateTabTextColor(button, isActive));
    }

    private static void notifyTabClick(final TabClickListener tabClick, View view) {
        // With a null listener, a click does nothing.
        if (tabClick != null) {
            tabClick.onTabClick((Integer) view.getTag());
        }
    }

    private void updateTabTextColor(CompoundButton button, boolean isActive) {
        if (isActive)
            button.setTextColor(getResources().getColor(R.color.white));
        else button.setTextColor(getResources().getColor(R.color.black));
    }

    public DatabaseTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.view_database_tabs, this);
        }
        // Without an inflater the view stays empty and every tab field stays null.
        if (view == null) {
            return;
        }
        firstTab = (RadioButton) view.findViewById(R.id.tab1);
        secondTab = (RadioButton) view.findViewById(R.id.tab2);
        thirdTab = (RadioButton) view.findViewById(R.id.tab3);
        fourthTab = (RadioButton) view.findViewById(R.id.tab4);
    }

    public interface TabClickListener {
        void onTabClick(int tabIndex);
    }
}
