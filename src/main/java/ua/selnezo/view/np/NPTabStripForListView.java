/*
 * Three-tab strip that reports tab clicks by page index to a PageChangedListener. init stores the
 * listener, and setupTabs then tags each radio button with its index from 0 to 2, installs a
 * text-color listener and hands the buttons, with onTabClicked, to a ButtonGroupController.
 * selectSecondTab and selectThirdTab check a tab and then invoke its click listener, if any. The
 * constructor must have inflated the layout before init is called.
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

public class NPTabStripForListView extends FrameLayout {

    private RadioButton firstTab, secondTab, thirdTab;
    private Context context;
    private PageChangedListener listener;
    private TabHost tabHost;


    public void selectSecondTab() {
        secondTab.setChecked(true);
        // setChecked alone only changes the state and text color; callOnClick runs the button's
        // OnClickListener, if one is set, without the sound or accessibility event that a tap
        // gives.
        secondTab.callOnClick();
    }

    public void selectThirdTab() {
        thirdTab.setChecked(true);
        thirdTab.callOnClick();
    }

    /**
     * This binding only sets the tag and the colors (checked text white, unchecked text
     * black_font_color); the listener is told only from onTabClicked.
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

    public void init(PageChangedListener listener, Context context, String tab0Title,
                     String tab1Title,
                     String tab2Title) {
        // The listener is stored before setupTabs, so it is in place for the first click.
        this.listener = listener;
        this.context = context;
        setupTabs(tab0Title, tab1Title, tab2Title);
    }

    private void setupTabs(String tab0Title, String tab1Title, String tab2Title) {
        firstTab.setText(tab0Title);
        secondTab.setText(tab1Title);
        thirdTab.setText(tab2Title);
        bindTab(firstTab, 0);
        bindTab(secondTab, 1);
        bindTab(thirdTab, 2);
        ArrayList<RadioButton> buttons = new ArrayList<>();
        buttons.add(firstTab);
        buttons.add(secondTab);
        buttons.add(thirdTab);
        new ButtonGroupController(buttons, context, this::onTabClicked);
    }

    private void onTabClicked(View view) {
        if (listener != null) {
            // Reports the tag set by bindTab (0, 1 or 2); no check against the previously selected
            // tab is made here.
            listener.onPageChanged((int) view.getTag());
        }
        if (tabHost != null && context != null) {
            try {
                tabHost.setCurrentTab((Integer) view.getTag());
            } catch (NullPointerException e) {
                //app crash dont delete
            }
        }
        new StringBuilder().append("").append(view.getTag());
    }

    public interface PageChangedListener {
        void onPageChanged(int index);
    }

    public NPTabStripForListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPTabStripForListView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor nothing is inflated, and the tab fields stay null.
        if (isInEditMode()) return;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.np_listview_tab_strip_view, this);
        }
        // Without an inflater the tab fields stay null, and init would then fail on setText.
        if (view == null) return;
        firstTab = view.findViewById(R.id.tab0);
        secondTab = view.findViewById(R.id.tab1);
        thirdTab = view.findViewById(R.id.tab2);
    }
}
