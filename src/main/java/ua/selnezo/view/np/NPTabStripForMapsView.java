/*
 * Two-tab strip that switches a TabHost. init stores the TabHost and context, and setupTabs then
 * tags the buttons 0 and 1, installs their text-color listeners and hands them, with onTabClicked,
 * to a ButtonGroupController. A click passes the tapped button's tag to TabHost.setCurrentTab, and
 * getCurrentItem reads the current tab back. selectFirstTab moves the TabHost to tab 0 and sets
 * both checked states without going through the click path.
 */
package ua.selnezo.view.np;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TabHost;

import java.util.ArrayList;

import ua.selnezo.R;
import unnamed.ButtonGroupController;

public class NPTabStripForMapsView extends FrameLayout {

    private RadioButton firstTab, secondTab;
    private Context context;
    private TabHost tabHost;


    /**
     * Works before init too: with no TabHost, only the button states change.
     */
    public void selectFirstTab() {
        if (tabHost != null) {
            tabHost.setCurrentTab(0);
        }
        firstTab.setChecked(true);
        secondTab.setChecked(false);
        // Re-tags the first button and installs a fresh color listener; the setChecked calls above
        // already ran any listener set earlier.
        bindTab(firstTab, 0);
    }


    /**
     * Checked text is white and unchecked text is black_font_color; the tag is what onTabClicked
     * passes to the TabHost.
     */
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
            }
        });

    }

    public void init(TabHost tabHost, Context context, String tab0Title,
                     String tab1Title) {
        this.tabHost = tabHost;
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

    private void onTabClicked(View view) {
        // Both fields come from init, so clicks before init do nothing.
        if (tabHost != null && context != null) {
            try {
                // The tag is the Integer set by bindTab, so tab 0 or 1 is selected.
                tabHost.setCurrentTab((Integer) view.getTag());
            } catch (NullPointerException e) {
                //app crashes dont delete
            }
        }
        new StringBuilder().append("").append(view.getTag());
    }

    public int getCurrentItem() {
        // -1 means init has not supplied a TabHost.
        return tabHost != null ? tabHost.getCurrentTab() : -1;
    }


    public NPTabStripForMapsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPTabStripForMapsView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) return;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            // Uses the same layout as NPTabStripView, read here only for tab0 and tab1.
            view = inflater.inflate(R.layout.np_tab_strip_view, this);
        }
        if (view == null) return;
        firstTab = view.findViewById(R.id.tab0);
        secondTab = view.findViewById(R.id.tab1);
    }
}
