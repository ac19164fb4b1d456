/*
 * Two-tab strip that drives a ViewFlipper. Each of the two radio buttons carries its page index as
 * a tag, and clicks reach onTabClicked through the ButtonGroupController built in setupTabs. A
 * click on a tab whose page is not shown calls selectFirstTab or selectSecondTab. Those methods
 * show the flipper child, set both checked states so the text colors follow, and rebind the chosen
 * tab, which also reports the index to the PageChangedListener. The constructor inflates the tabs,
 * and init must then supply the flipper before a tab is selected or getCurrentItem is read.
 */
package ua.selnezo.view.np;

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
import unnamed.ButtonGroupController;

public class NPTabStripFlipperView extends FrameLayout {

    /**
     * Both stay null when the constructor returns early in edit mode or without an inflater, so
     * the select and setup methods need a normal inflation.
     */
    private RadioButton firstTab, secondTab;
    private Context context;
    private ViewFlipper flipper;
    /**
     * May be null; bindTab then skips the page report.
     */
    private PageChangedListener listener;

    public void selectFirstTab() {
        // setDisplayedChild selects the child by index, whichever child is shown now; onTabClicked
        // still checks that the index differs to skip a redundant switch.
        flipper.setDisplayedChild(0);
        // Checking the first tab and unchecking the second runs the color listener that bindTab
        // set on each button, whenever the state actually changes.
        firstTab.setChecked(true);
        secondTab.setChecked(false);
        bindTab(firstTab, 0);
    }

    public void selectSecondTab() {
        flipper.setDisplayedChild(1);
        firstTab.setChecked(false);
        secondTab.setChecked(true);
        bindTab(secondTab, 1);
    }

    /**
     * Tags the button with its page index, which onTabClicked reads back, and replaces its
     * checked-change listener so that checked text turns black_font_color and unchecked text turns
     * white. It also reports the index on every call, so setupTabs reports 0 then 1 when a
     * listener is already set, and each select call reports the new page.
     */
    private void bindTab(RadioButton tab, int index) {
        tab.setTag(index);
        tab.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    compoundButton.setTextColor(getResources().getColor(R.color.black_font_color));
                } else {
                    compoundButton.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        if (listener != null) {
            listener.onPageChanged(index);
        }
    }

    public void init(ViewFlipper flipper, Context context, String tab0Title,
                     String tab1Title) {
        this.flipper = flipper;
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
        // The controller gets the buttons in page order with onTabClicked as its callback, and it
        // is not kept in a field.
        new ButtonGroupController(buttons, context, this::onTabClicked);
    }

    private void onTabClicked(View view) {
        if (flipper != null) {
            // The tag is the Integer set by bindTab and is unboxed here; a view without a tag
            // would throw.
            int index = (int) view.getTag();
            // A click on the tab already shown does nothing, so the listener is not told again.
            if (index != flipper.getDisplayedChild()) {
                if (index == 0) {
                    selectFirstTab();
                } else {
                    selectSecondTab();
                }
            }
        }
    }

    /**
     * Requires init to have set the flipper; returns the flipper's displayed child index.
     */
    public int getCurrentItem() {
        return flipper.getDisplayedChild();
    }

    public void setOnPageChangedListener(PageChangedListener listener) {
        this.listener = listener;
    }

    public interface PageChangedListener {
        void onPageChanged(int index);
    }

    public NPTabStripFlipperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPTabStripFlipperView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor nothing is inflated, and the tab fields stay null.
        if (isInEditMode()) return;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            // Inflating with this as root attaches the layout and returns this view, so the
            // lookups below search inside it.
            view = inflater.inflate(R.layout.np_flip_tab_strip_view, this);
        }
        if (view == null) return;
        firstTab = view.findViewById(R.id.tab0);
        secondTab = view.findViewById(R.id.tab1);
    }
}
