/*
 * Two-tab strip that moves a ViewPager. init stores the pager, and setupTabs then tags the buttons
 * 0 and 1, installs text-color listeners and passes the buttons, with onTabClicked, to a
 * ButtonGroupController. A click scrolls the pager to the tapped button's tag with animation. From
 * setup on, the second tab's checked state is mirrored onto a separate indicator view.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ua.selnezo.R;
import unnamed.ButtonGroupController;

public class NPTabStripView extends FrameLayout {

    private RadioButton firstTab, secondTab;
    private View indicator;
    private Context context;
    private ViewPager viewPager;


    /**
     * Without init there is no pager and the click is ignored; otherwise the pager smooth-scrolls
     * to page 0 or 1.
     */
    private void onTabClicked(View view) {
        if (viewPager != null) {
            viewPager.setCurrentItem((Integer) view.getTag(), true);
        }
    }

    private void bindTab(RadioButton tab, int index) {
        tab.setTag(index);
        tab.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    compoundButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    compoundButton.setTextColor(getResources().getColor(R.color.black_font_color));
                }

                // Only the second tab drives the indicator: checking tab1 selects it, and
                // unchecking tab1 clears it.
                if (compoundButton == secondTab) {
                    indicator.setSelected(checked);
                }
            }
        });
    }

    public void init(ViewPager viewPager,
                     Context context,
                     String tab0Title,
                     String tab1Title) {
        // The pager must be stored before setupTabs registers onTabClicked, which reads it.
        this.viewPager = viewPager;
        this.context = context;
        setupTabs(tab0Title, tab1Title);
    }

    private void setupTabs(String tab0Title, String tab1Title) {
        firstTab.setText(tab0Title);
        secondTab.setText(tab1Title);
        bindTab(firstTab, 0);
        bindTab(secondTab, 1);
        ArrayList<RadioButton> buttons = new ArrayList<>();
        buttons.add(firstTab);
        buttons.add(secondTab);
        new ButtonGroupController(buttons, context, this::onTabClicked);
    }

    /**
     * Requires init; reads the pager's page rather than the checked tab.
     */
    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public NPTabStripView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPTabStripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) return;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.np_tab_strip_view, this);
        }
        if (view == null) return;
        firstTab = view.findViewById(R.id.tab0);
        secondTab = view.findViewById(R.id.tab1);
        // tabindicator must exist in np_tab_strip_view, since the second tab's listener calls
        // setSelected on it.
        indicator = view.findViewById(R.id.tabindicator);
    }
}
