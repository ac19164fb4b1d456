/*
 * Lets the user pick a saved address from a two-page pager of recent and favourite entries, with a
 * radio group kept in step with the pages, or open an address-entry screen. onCreateView reads the
 * host's launch extras to choose receiver or sender mode before building the toolbar, views and
 * listeners. The entry screen is started with request code 102 in receiver mode and 101 otherwise,
 * and the OnActivityResultEvent handler matches on those codes. A finished entry arrives as
 * FinishPickAddressFragmentEvent; it stores the city ref for the current mode and closes the host
 * with the chosen address. When the adapter starts empty, entry opens at once and mOnNoItems makes
 * a cancelled entry close the host too.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.input.InputAddressActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.adapters.AddressesAdapter;
import ua.selnezo.api.places.Place;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.event.CityByLocationUpdatedEvent;
import ua.selnezo.event.FinishPickAddressFragmentEvent;
import ua.selnezo.event.LocationUpdatedEvent;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.event.UpdateEnteredAddressesEvent;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.Mode;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.view.np.NPToolBar;

public class PickAddressFragment extends NovaPoshtaFragment {

    final Context mAppContext = NovaPoshtaApp.getAppContext();
    private ViewPager mAddedAddresses;
    private RadioGroup mAddressesGroup;
    private View mAddAddress;
    private NPToolBar toolBar;
    private AddressesAdapter mAddressesAdapter;
    private String mCityRef;
    /**
     * Stays DEFAULT unless the extras carry "receiver_key"; DEFAULT shares request code 101 with
     * SENDER but saves no city ref when an address is finished.
     */
    private Mode mCurrentMode = Mode.DEFAULT;
    private Bundle extras;
    /**
     * Set only when entry was opened automatically for an empty list, so that a result other than
     * OK finishes the host instead of leaving an empty picker.
     */
    private boolean mOnNoItems;
    private View mPlacesWrapper;
    private ListView mPlacesList;
    private final ArrayList<Place> mFoundedPlaces = new ArrayList<Place>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_pick_address, container, false);
        extras = getParentActivity().getIntent().getExtras();
        mAddressesAdapter = new AddressesAdapter(mAppContext);
        // A true value selects RECEIVER and false selects SENDER; extras is dereferenced here, so
        // the host must be launched with extras.
        if (extras.containsKey("receiver_key")) {
            mCurrentMode = extras.getBoolean("receiver_key") ? Mode.RECEIVER : Mode.SENDER;
        }
        // initView must run before setUI, because setUI attaches listeners to those views and may
        // click mAddAddress immediately.
        initToolBar(contentView);
        initView(contentView);
        setUI();
        return contentView;
    }

    private void initToolBar(View view) {
        toolBar = (NPToolBar) view.findViewById(R.id.toolbar);
        toolBar.setTitleResAndBack(getParentActivity(), R.string.address, !NovaPoshtaApp.isTablet());
    }

    private void initView(View view) {
        mAddAddress = view.findViewById(R.id.new_address);
        mAddressesGroup = (RadioGroup) view.findViewById(R.id.pick_address);
        mAddedAddresses = (ViewPager) view.findViewById(R.id.pick_address_adapter);
        mAddedAddresses.setAdapter(mAddressesAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching between the
        // two tabs does not rebuild them.
        mAddedAddresses.setOffscreenPageLimit(2);
        mPlacesWrapper = view.findViewById(R.id.places_wrapper);
        mPlacesList = (ListView) view.findViewById(R.id.places_list);
    }

    private void setUI() {
        mAddAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent addAddress;
                if (NovaPoshtaApp.isTablet()) {
                    addAddress = new Intent(getParentActivity(), PopUpActivity.class);
                    if (extras != null) {
                        extras.remove("pop_up_fragment");
                    }
                    addAddress.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_ADDRESS_FRAGMENT);
                } else {
                    addAddress = new Intent(mAppContext, InputAddressActivity.class);
                }
                addAddress.putExtras(extras);
                // Receiver mode uses 102 and every other mode uses 101; the OnActivityResultEvent
                // handler accepts both.
                startActivityForResult(addAddress, mCurrentMode == Mode.RECEIVER
                        ? 102
                        : 101);
            }
        });
        mAddressesGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps radio buttons to pages: address goes to page 0 and favorites to page 1;
                // other ids are ignored.
                switch (checkedId) {
                    case R.id.address:
                        mAddedAddresses.setCurrentItem(0, true);
                        break;
                    case R.id.favorites:
                        mAddedAddresses.setCurrentItem(1, true);
                        break;
                    default:
                        break;
                }
            }
        });
        mAddedAddresses.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Checking a button fires the radio listener, which asks for the page already
                // shown. Any position except 1 checks address.
                if (position == 1)
                    mAddressesGroup.check(R.id.favorites);
                else
                    mAddressesGroup.check(R.id.address);
                trackByGoogleAnalytics(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // ViewPager does not report its first page through onPageSelected, so page 0 is tracked
        // here by hand.
        trackByGoogleAnalytics(0);

        // With nothing to pick, the entry screen opens straight away and the flag is set for the
        // result handler.
        if (mAddressesAdapter != null && mAddressesAdapter.getItemCount() == 0) {
            mAddAddress.performClick();
            mOnNoItems = true;
        }
    }

    private void trackByGoogleAnalytics(int position) {
        switch (position) {
            case 0:
                GoogleAnalyticsHelper.screenTransitionTrack(ResHelper.getString(R.string.ga_screen_pick_address_recent));
                break;
            case 1:
                GoogleAnalyticsHelper.screenTransitionTrack(ResHelper.getString(R.string.ga_screen_pick_address_favorite));
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEnteredAddressesEvent event) {
        mAddressesAdapter.refreshAdapter();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityByLocationUpdatedEvent event) {
        // The city ref is only stored while isAlive() reports true.
        if (isAlive())
            mCityRef = event.cityRef;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnActivityResultEvent event) {
        // Example: RESULT_OK with code 101 on a tablet copies the result intent to the host and
        // then finishes it. OK with any other code does nothing. Any other case finishes only when
        // the entry was auto-opened.
        if (isAlive() && event.resultCode == Activity.RESULT_OK) {
            switch (event.requestCode) {
                case 102:
                case 101:
                    if (NovaPoshtaApp.isTablet()) {
                        getParentActivity().setResult(Activity.RESULT_OK, event.intent);
                    }
                    getParentActivity().finish();
                    break;
            }
        } else if (mOnNoItems) {
            getParentActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishPickAddressFragmentEvent event) {
        InputAddressHolder inputAddressHolder = event.getInputAddressHolder();
        // A null holder is ignored, so the screen stays open.
        if (inputAddressHolder != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(InputAddressFragment.ADDRESS_RESULT, inputAddressHolder);
            if (mCurrentMode == Mode.RECEIVER) {
                SharedPrefsHelper.saveReceiverCityRef(inputAddressHolder.cityModelRef);
            } else if (mCurrentMode == Mode.SENDER) {
                SharedPrefsHelper.saveSenderCityRef(inputAddressHolder.cityModelRef);
            }

            // A tablet posts the result as an OnActivityResultEvent, which the handler above
            // receives to set the host's result. A phone sets the result directly.
            if (NovaPoshtaApp.isTablet()) {
                EventBus.getDefault().post(new OnActivityResultEvent(mCurrentMode == Mode.RECEIVER
                        ? 102
                        : 101, Activity.RESULT_OK, resultIntent));
            } else {
                getParentActivity().setResult(Activity.RESULT_OK, resultIntent);
            }
            getParentActivity().finish();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationUpdatedEvent event) {
        Log.i("LocationUpdatedEvent: " + event.location);
    }

}
