/*
 * Shows packaging options taken from the host activity's intent extras and hands the chosen list
 * back to the caller. onCreateView reads the extras, sets up the toolbar, then the list. The
 * adapter and item click listener are attached only once the footer's size is known, after a blank
 * filler of that height plus padding is added so the last row can scroll clear of the footer. In
 * packaging mode, tapping a row marks that item as the only one with a count and returns the list.
 * The list is kept across recreation through saved state.
 */
package unnamed;

import java.util.Objects;


import ua.selnezo.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import ua.selnezo.data.AdditionalPackaging;
import ua.selnezo.view.np.NPToolBar;

public class AdditionalPackagingFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private PackagingAdapter packagingAdapter;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged is enough for the rows
     * to show new counts; stays null unless the extras hold the "additional_packaging" key.
     */
    private ArrayList packagingList;
    /**
     * The activity's intent extras; most methods below call containsKey on it directly, so the
     * intent is expected to carry extras.
     */
    private Bundle inputArguments;
    /**
     * Height of the footer container plus padding_big, used as the height of the list's filler
     * footer.
     */
    private int footerHeight;
    private View rootView;
    private ListView listView;
    private View submitButton;
    /**
     * Recomputed by updateHasSelection right before it is read in onClick.
     */
    private boolean hasSelection;

    public static abstract class SerializableBase implements Serializable {
    }

    /**
     * Holds the title, subtitle and number-picker value views looked up once from a row view.
     */
    public static class ViewHolder {

        public final TextView titleView;
        public final TextView subtitleView;
        public final TextView valueView;

        public ViewHolder(View rootView) {
            titleView = rootView.findViewById(R.id.tv_title);
            subtitleView = rootView.findViewById(R.id.tv_subtitle);
            valueView = rootView.findViewById(R.id.number_picker_value);
        }
    }

    public AdditionalPackagingFragment() {
    }

    /**
     * True only in packaging mode when at least one item has a nonzero count; the loop stops at
     * the first such item.
     */
    private void updateHasSelection() {
        hasSelection = false;
        if (inputArguments.containsKey("additional_packaging")) {
            for (int i = 0; i < packagingList.size(); i++) {
                if (((AdditionalPackaging) packagingList.get(i)).getCount() != 0) {
                    hasSelection = true;
                    break;
                }
            }
        }
    }

    /**
     * Zeroes every item's count and refreshes the adapter; does nothing outside packaging mode.
     */
    private void resetPackagingCounts() {

        AdditionalPackaging additionalPackaging;

        if (inputArguments.containsKey("additional_packaging")) {
            for (int i = 0; i < packagingList.size(); i++) {
                additionalPackaging = (AdditionalPackaging) packagingList.get(i);
                additionalPackaging.setCount(0);
                packagingList.set(i, additionalPackaging);
            }

            packagingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list and adapter are created only when the "additional_packaging" key is present;
     * otherwise both stay null.
     */
    private void readInputArguments() {

        Bundle args = getParentActivity2().getIntent().getExtras();
        inputArguments = args;
        if (args != null) {
            if (inputArguments.containsKey("additional_packaging")) {
                packagingList = inputArguments.getParcelableArrayList("additional_packaging_list");
                packagingAdapter = new PackagingAdapter(getParentActivity2(), packagingList);
            }
        }
    }

    /**
     * In packaging mode the footer button is hidden and a row tap makes the selection; otherwise
     * the footer button submits.
     */
    private void setupListView() {
        submitButton = rootView.findViewById(R.id.footerContainer);
        if (!inputArguments.containsKey("additional_packaging")) {
            submitButton.setOnClickListener(this);
        } else {
            submitButton.setVisibility(View.GONE);
        }
        listView = rootView.findViewById(R.id.list_packaging);
        listView.setBackgroundColor(ResourceStrings.getColor(R.color.colorListBackground));
        LayoutChangeListener.observe(submitButton, new LayoutChangeListener.SizeChangeListener() {
            @Override
            public void onSizeChanged(int nextHeight, int prevHeight) {
                // The size callback can arrive after the fragment is detached, when
                // getParentActivity2 cannot supply a context.
                if (!isAttached()) {
                    return;
                }
                // For example, a 120 px footer with padding_big resolving to 24 px gives a 144 px
                // filler.
                footerHeight = nextHeight + ResourceStrings.getDimensionPixelSize(R.dimen.padding_big);
                View footerViewFiller = new View(getParentActivity2());
                footerViewFiller.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight));
                // Passing false makes the filler unselectable, so taps on it are not treated as
                // item clicks.
                listView.addFooterView(footerViewFiller, null, false);
                if (inputArguments.containsKey("additional_packaging")) {
                    listView.setAdapter(packagingAdapter);
                }
                listView.setOnItemClickListener(AdditionalPackagingFragment.this);
            }
        });
    }

    private void onResetClicked(View view) {
        resetPackagingCounts();
    }

    /**
     * Copies the saved items into the existing list instead of replacing it, so the adapter keeps
     * pointing at the same object; a missing saved list leaves the current items unchanged.
     */
    private void restoreState(Bundle inState) {
        if (inState == null) {
            return;
        }
        if (inputArguments.containsKey("additional_packaging")) {
            ArrayList restored = inState.getParcelableArrayList("sis_input_packages");
            if (restored != null && packagingList != null) {
                packagingList.clear();
                packagingList.addAll(restored);
            }
            packagingAdapter.notifyDataSetChanged();
        }
    }

    private void returnSelection() {
        Intent res = new Intent();
        if (inputArguments.containsKey("additional_packaging")) {
            // The whole list goes back with each item's count, not just the chosen item.
            res.putExtra("selected_additional_packaging", packagingList);
            // Tablets get the result through EventBus2 with code 205; phones get it as the
            // activity result.
            if (DeviceUtils.isTablet()) {
                EventBus2.getDefault().post(new ActivityResultEvent(205, Activity.RESULT_OK, res));
            } else {
                getParentActivity2().setResult(Activity.RESULT_OK, res);
            }
        }
    }

    private void setupToolbar() {
        NPToolBar toolBar = this.rootView.findViewById(R.id.tool_bar_view);
        int resId = 0;

        // The first key found decides the title; if none matches, resId stays 0.
        if (inputArguments.containsKey("additional_packaging")) {
            resId = R.string.additional_packaging_title;
        } else if (inputArguments.containsKey("rims_type")) {
            resId = R.string.input_rims;
        } else if (inputArguments.containsKey("pallets_type")) {
            resId = R.string.input_pallets;
        }

        toolBar.setTitleResAndBack(getParentActivity2(), resId, true);

        if (!inputArguments.containsKey("additional_packaging")) {
            toolBar.setRightButtonWithDescription(R.drawable.ic_reload,
                    R.string.ecom_additional_packaging_reset_btn_desc,
                    this::onResetClicked);
        }

        // The toolbar container is hidden when the fragment's own arguments carry POP_UP_ACTIVITY
        // and the SDK is at least KITKAT.
        if (getArguments() != null &&
                getArguments().containsKey("POP_UP_ACTIVITY") &&
                ScreenUtils.isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            toolBar.hideToolBarContainer();
        }
    }

    /**
     * State is restored here because onCreateView, which builds the list and adapter, has already
     * run.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    public void onClick(View v) {
        if (!isAttached()) {
            return;
        }
        // Only the footer container is handled; if no item has a count, a prompt is shown and
        // nothing is returned.
        if (v.getId() == R.id.footerContainer) {
            updateHasSelection();
            if (hasSelection) {
                returnSelection();
            } else {
                ToastHelper.showMessage(R.string.prompt_choose_one_packaging);
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_additional_packaging, container, false);
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run before the toolbar and list setup, since both read inputArguments.
        readInputArguments();
        setupToolbar();
        setupListView();
        return rootView;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (!inputArguments.containsKey("additional_packaging")) {
            Objects.requireNonNull(v.getTag());
            throw null;
        }
        AdditionalPackaging pack;
        // Single choice: tapping position 2 in a four-item list sets the counts to 0, 0, 1, 0.
        for (int i = 0; i < packagingList.size(); i++) {
            pack = (AdditionalPackaging) packagingList.get(i);
            if (i == position) {
                pack.setCount(1);
            } else {
                pack.setCount(0);
            }
            packagingList.set(i, pack);
        }
        returnSelection();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (inputArguments.containsKey("additional_packaging") && packagingList != null) {
            // Saved under the same key restoreState reads back.
            outState.putSerializable("sis_input_packages", packagingList);
        }
        super.onSaveInstanceState(outState);
    }

}
