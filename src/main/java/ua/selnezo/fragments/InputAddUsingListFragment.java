/*
 * A list screen whose mode comes from keys in the host activity's intent extras:
 * additional_packaging, rims_type or pallets_type. Only the additional-packaging mode builds data,
 * a serializable list of AdditionalPackageItem read from the extras and shown through
 * AdditionalPackagingListAdapter. Tapping a row there gives it count 1, zeroes the others and
 * reports the list back, as an EventBus event on tablets or as the activity result on phones.
 * onCreateView reads the extras before setting up the toolbar and list, and the list is saved and
 * restored when the fragment is recreated.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.stanko.tools.DeviceInfo;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.adapters.AdditionalPackagingListAdapter;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.view.np.NPToolBar;

public class InputAddUsingListFragment extends NovaPoshtaFragment implements View.OnClickListener, AdapterView.OnItemClickListener {


    private View rootView;
    private ListView listView;
    /**
     * The host activity's extras, read once in getTransaction and checked throughout to choose the
     * mode.
     */
    private Bundle mBundle;

    private ArrayList<AdditionalPackageItem> additionalPackageItems;
    private AdditionalPackagingListAdapter additionalPackagingListAdapter;

    private View add;
    private int bottomMargin;
    /**
     * Set by checkInputs: true only when at least one item has a non-zero count.
     */
    private boolean isAdded;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_input_add_using_list, container, false);
        // ADJUST_PAN makes the window pan instead of resizing when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run first: initToolBar and initUI read mBundle, which is null until this call.
        getTransaction();
        initToolBar();
        initUI();
        return rootView;
    }


    private void getTransaction() {
        mBundle = getParentActivity().getIntent().getExtras();
        // The presence key additional_packaging and the data key additional_packaging_list are
        // separate extras. In other modes the list and adapter stay null.
        if (mBundle.containsKey("additional_packaging")) {
            additionalPackageItems = (ArrayList<AdditionalPackageItem>) mBundle.getSerializable("additional_packaging_list");
            additionalPackagingListAdapter = new AdditionalPackagingListAdapter(mRealm, getParentActivity(), additionalPackageItems);
        }
    }


    private void initToolBar() {
        NPToolBar toolBar = (NPToolBar) rootView.findViewById(R.id.toolbar);
        // The title stays 0 when none of the three mode keys is present.
        int title = 0;
        if (mBundle.containsKey("additional_packaging")) {
            title = R.string.additional_package_title;
        } else if (mBundle.containsKey("rims_type")) {
            title = R.string.rims_type_title;
        } else if (mBundle.containsKey("pallets_type")) {
            title = R.string.pallet_type_title;
        }
        toolBar.setTitleResAndBack(getParentActivity(), title, true);
        if (!mBundle.containsKey("additional_packaging")) {
            // The refresh button is added only outside packaging mode, yet clearInputs acts only
            // in packaging mode.
            toolBar.setRightButtonIcon(R.drawable.ic_refresh, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearInputs();
                }
            });
        }
    }


    private void initUI() {
        add = rootView.findViewById(R.id.button_add);
        // In packaging mode the add button is hidden, because a row tap in that mode calls
        // setAddResult itself.
        if (!mBundle.containsKey("additional_packaging")) {
            add.setOnClickListener(this);
        } else {
            add.setVisibility(View.GONE);
        }
        listView = (ListView) rootView.findViewById(R.id.list_view);
        listView.setBackgroundColor(ResHelper.getColor(R.color.background));
        // The footer, adapter and item listener are set up only after the add button has been
        // measured, because the footer height depends on its size.
        ViewSizeHelper.requestViewSize(add, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int viewWidth, int viewHeight) {
                if (isAlive()) {
                    // The footer height is the button's width plus spacing_normal, so a 56 px
                    // button with 16 px spacing gives a 72 px footer. The footer is added as not
                    // selectable, and before setAdapter, which older ListView versions require.
                    bottomMargin = (int) (viewWidth + ResHelper.getDimension(R.dimen.spacing_normal));
                    // пустой футер, чтобы кнопка не перекрывала последний элемент списка
                    View view = new View(getParentActivity());
                    view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, bottomMargin));
                    listView.addFooterView(view, null, false);

                    if (mBundle.containsKey("additional_packaging")) {
                        listView.setAdapter(additionalPackagingListAdapter);
                    }
                    listView.setOnItemClickListener(InputAddUsingListFragment.this);
                }
            }
        });

    }


    /**
     * Holds a row's title and input views. onItemClick expects one as the tag of each row in
     * non-packaging modes.
     */
    public static class ItemViewHolder {

        public final TextView title;
        public final EditText input;

        public ItemViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title);
            input = (EditText) view.findViewById(R.id.input);
        }
    }


    /**
     * One package option: ref identifies it and count is how many are chosen. It is Serializable
     * so the list can go into Intent extras and the saved-state Bundle.
     */
    public static class AdditionalPackageItem implements Serializable {
        private String ref;
        private int count;

        public AdditionalPackageItem(String ref, int count) {
            this.ref = ref;
            this.count = count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getRef() {
            return ref;
        }

        public int getCount() {
            return count;
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.button_add:
                checkInputs();
                if (isAdded) {
                    setAddResult();
                } else {
                    NovaPoshtaApp.showToast(R.string.add_result_text);
                }
                break;
        }

    }


    /**
     * An empty list leaves isAdded false; the loop stops at the first non-zero count.
     */
    private void checkInputs() {
        isAdded = false;
        if (mBundle.containsKey("additional_packaging")) {
            for (int i = 0; i < additionalPackageItems.size(); i++) {
                if (additionalPackageItems.get(i).getCount() != 0) {
                    isAdded = true;
                    break;
                }
            }
        }
    }


    /**
     * Sets every count to 0 in place and refreshes the adapter. Outside packaging mode it does
     * nothing.
     */
    private void clearInputs() {
        if (mBundle.containsKey("additional_packaging")) {

            for (int i = 0; i < additionalPackageItems.size(); i++) {
                AdditionalPackageItem additionalPackageItem = additionalPackageItems.get(i);
                additionalPackageItem.setCount(0);
                additionalPackageItems.set(i, additionalPackageItem);
            }

            additionalPackagingListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Only packaging mode produces a result, and the extra carries the whole list with its counts.
     * On tablets it is posted as an OnActivityResultEvent with request code 205 on the default
     * EventBus. On phones it becomes the host activity's RESULT_OK result.
     */
    private void setAddResult() {
        Intent intent = new Intent();
        if (mBundle.containsKey("additional_packaging")) {
            intent.putExtra("selected_additional_packaging", additionalPackageItems);

            if (NovaPoshtaApp.isTablet()) {
                EventBus.getDefault().post(new OnActivityResultEvent(205, Activity.RESULT_OK, intent));
            } else {
                getParentActivity().setResult(Activity.RESULT_OK, intent);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // In the other modes a tap only opens the keyboard on the row's input.
        if (!mBundle.containsKey("additional_packaging")) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) view.getTag();
            NovaPoshtaApp.showKeyboard(itemViewHolder.input); // показать клавиатуру
        } else {
            // Single choice: with four items and position 2, the counts become 0, 0, 1, 0, and the
            // result is sent at once.
            for (int i = 0; i < additionalPackageItems.size(); i++) {
                AdditionalPackageItem additionalPackageItem = additionalPackageItems.get(i);
                if (i == position) {
                    additionalPackageItem.setCount(1);
                } else {
                    additionalPackageItem.setCount(0);
                }
                additionalPackageItems.set(i, additionalPackageItem);
            }
            setAddResult();
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under sis_input_packages only in packaging mode and only when the list exists.
        if (mBundle.containsKey("additional_packaging")) {
            if (additionalPackageItems != null)
                outState.putSerializable("sis_input_packages", additionalPackageItems);
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so mBundle, the list and the adapter already
        // exist when restoreData runs.
        if (savedInstanceState != null) {
            restoreData(savedInstanceState);
        }
    }


    private void restoreData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (mBundle.containsKey("additional_packaging")) {
                ArrayList<AdditionalPackageItem> restoredItems = (ArrayList<AdditionalPackageItem>) savedInstanceState.getSerializable("sis_input_packages");
                // Items are copied into the existing list rather than replacing it, which keeps
                // the list instance given to the adapter. The identity check stops clear() from
                // emptying the source when both references point to the same list.
                if (restoredItems != null && restoredItems != additionalPackageItems) {
                    additionalPackageItems.clear();
                    additionalPackageItems.addAll(restoredItems);
                }
                additionalPackagingListAdapter.notifyDataSetChanged();
            }
        }
    }

}
