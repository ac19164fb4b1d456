/*
 * Shows nearby offices as an expandable list of three distance bands (up to 1000, up to 3000 and
 * up to 10000), refilled from a distance-keyed map of warehouses. Data arrives through EventBus
 * events: a distance update stores the map, and both it and a filter change rebuild the three
 * bands through updateDistances and then open the nearest non-empty band. Each office is kept only
 * if its warehouse type passes the marker filter type read from the shared tab-host fragment, and
 * each band is sorted nearest first. The view is built once and reused, so the adapter, header,
 * footer and click handling are set up a single time.
 */
package ua.selnezo.fragments.maps;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ua.selnezo.R;
import ua.selnezo.adapters.OfficesListAdapter;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.event.AllOfficeOpenedEvent;
import ua.selnezo.event.FilterOfficesListEvent;
import ua.selnezo.event.WareHousesDistanceUpdatedEvent;
import ua.selnezo.firebase.FireBaseStorageHelper;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.items.OfficeGroupItem;
import ua.selnezo.items.OfficeItem;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.views.custom.AnimatedExpandableListView;

public class FindOfficeListFragment extends NovaPoshtaFragment  {

    /**
     * Shared tab-host fragment obtained from getInstance; supplies the iBeacon and promo flags for
     * the adapter and the marker filter type used by checkFilter.
     */
    private FindOfficeTabHostFragment mFindOfficeFragment;

    private AnimatedExpandableListView mListView;
    private OfficesListAdapter officesListAdapter;
    /**
     * Warehouses keyed by their distance; stays null until the first
     * WareHousesDistanceUpdatedEvent arrives.
     */
    private HashMap<Double, WareHouse> nearestOffices;

    /**
     * Band code of the last group opened by expandFirstNotEmptyGroup: 1, 3 or 10, or 0 when every
     * band was empty.
     */
    private int firstNonEmptyGroupExpanded;

    private View mEmptyView;
    private View fragmentRootView;

    /**
     * Bands filled by updateDistances: first holds distances in (0, 1000], second (1000, 3000],
     * third (3000, 10000].
     */
    final ArrayList<OfficeItem> officeItemsFirst = new ArrayList<OfficeItem>();
    final ArrayList<OfficeItem> officeItemsSecond = new ArrayList<OfficeItem>();
    final ArrayList<OfficeItem> officeItemsThird = new ArrayList<OfficeItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returns the cached root so a re-created view keeps its adapter, listeners and list state
        // instead of inflating and posting AllOfficeOpenedEvent again.
        if (fragmentRootView != null) {
            return fragmentRootView;
        }

        mFindOfficeFragment = FindOfficeTabHostFragment.getInstance();
        mFindOfficeFragment.resetBackPressedListener();
        Log.i("mFindOfficeFragment: " + mFindOfficeFragment.toString());

        View rootView = inflater.inflate(2130903145, container, false);

        mListView = (AnimatedExpandableListView) rootView.findViewById(R.id.listView);
        mEmptyView = rootView.findViewById(R.id.empty);
        
        mListView.setVerticalScrollBarEnabled(true);

        ArrayList<OfficeGroupItem> groupItems = new ArrayList<OfficeGroupItem>();

        // Group labels 1, 3 and 10 are the band upper bounds 1000, 3000 and 10000 divided by 1000.
        groupItems.add(new OfficeGroupItem(String.valueOf(1), officeItemsFirst));
        groupItems.add(new OfficeGroupItem(String.valueOf(3), officeItemsSecond));
        groupItems.add(new OfficeGroupItem(String.valueOf(10), officeItemsThird));

        // offset view for footer
        View footerView = new View(getActivity());
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ResHelper.getDimension(2131296291) ));
        // Header and footer are added before setAdapter, the order ListView needs on older
        // platform versions; the footer is passed as not selectable.
        mListView.addHeaderView(new View(getActivity()));
        mListView.addFooterView(footerView, null, false);

        officesListAdapter = new OfficesListAdapter(mListView, groupItems, getParentActivity());

        // Promo is enabled only when the tab host enables it and FireBaseStorageHelper has a
        // custom drawable icon.
        if (mFindOfficeFragment != null) {
            officesListAdapter.setIBeaconEnabled(mFindOfficeFragment.mIBeaconEnabled);
            officesListAdapter.setCustomPromo(mFindOfficeFragment.mCustomPromoEnabled && FireBaseStorageHelper.getCustomDrawableIcon() != null);
        }
        
        mListView.setAdapter(officesListAdapter);

        // Expand the first non-empty group
        if (officeItemsFirst.size() > 0) {
            mListView.expandGroupWithAnimation(0);
        }
        else if (officeItemsSecond.size() > 0) {
            mListView.expandGroupWithAnimation(1);
        }
        else if (officeItemsThird.size() > 0) {
            mListView.expandGroupWithAnimation(2);
        }

        // Set click on group
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Toggles the group with the animated list calls and sends an analytics click for
                // groups 0 to 2, with a shared label for any other position.
                if (mListView.isGroupExpanded(groupPosition)) {
                    mListView.collapseGroupWithAnimation(groupPosition);
                    switch (groupPosition) {
                        case 0: {
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_offices_list_collapse_group1));
                            break;
                        }
                        case 1: {
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_offices_list_collapse_group2));
                            break;
                        }
                        case 2: {
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_offices_list_collapse_group3));
                            break;
                        }
                        default: {
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_offices_list_collapse_group));
                        }
                    }
                } else {
                    mListView.expandGroupWithAnimation(groupPosition);
                    switch (groupPosition) {
                        case 0: {
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_offices_list_expand_group1));
                            break;
                        }
                        case 1: {
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_offices_list_expand_group2));
                            break;
                        }
                        case 2: {
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_offices_list_expand_group3));
                            break;
                        }
                        default: {
                            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_offices_list_expand_group));
                        }
                    }
                }

                // Returning true consumes the click so the list's default expand and collapse does
                // not also run on top of the animated one.
                return true;
            }
        });

        // turn off excess scroll where the list view supports it
        try {
            // Looks the method up at runtime, so it is called only when the list's class has a
            // public setEnableExcessScroll(boolean); any reflection failure is ignored and the
            // default scrolling stays.
            Method method = mListView.getClass().getMethod("setEnableExcessScroll", boolean.class);
            method.invoke(mListView, false);
        }  catch (SecurityException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
        }

        EventBus.getDefault().post(new AllOfficeOpenedEvent());

        fragmentRootView = rootView;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only once a distance map has been received.
        if (nearestOffices != null) {
            updateDistances();
        }
    }


    @Subscribe
    public void onEvent(WareHousesDistanceUpdatedEvent event) {
        Log.i("WareHousesDistanceUpdatedEvent called");

        // Stores the new map before rebuilding, since updateDistances reads nearestOffices.
        nearestOffices = event.currentNearestOffices;

        updateDistances();
        expandFirstNotEmptyGroup();
    }

    @Subscribe
    public void onEvent(FilterOfficesListEvent event) {
        Log.i("FilterEvent", "called");

        updateDistances();
        expandFirstNotEmptyGroup();

        // The Handler is bound to the thread delivering the event; resetting scroll 250 ms later
        // lets the refresh and group expansion queued now run first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.setScrollY(0);
            }
        }, 250);
    }

    /**
     * Rebuilds all three bands from nearestOffices, sorts them and toggles between list and empty
     * view, then tells the adapter to redraw.
     */
    public void updateDistances() {
        Log.i("FilterUpdate", "called");
        officeItemsFirst.clear();
        officeItemsSecond.clear();
        officeItemsThird.clear();
        
        Set<Double> set2 = nearestOffices.keySet();
        for (Double aSet2 : set2) {
            Double delivery;
            delivery = aSet2;

            // skip any distance over 10000
            if (delivery > 10000) {
                continue;
            }

            // Each office lands in at most one band, for example 2500 fails the first test and
            // passes the second; offices rejected by checkFilter are left out of every band.
            if (delivery <= 1000 & delivery > 0 & (checkFilter(nearestOffices.get(delivery)))) {

                officeItemsFirst.add(new OfficeItem(nearestOffices.get(delivery), delivery.doubleValue()));
            } else if (delivery <= 3000 & delivery > 1000 & (checkFilter(nearestOffices.get(delivery)))) {

                officeItemsSecond.add(new OfficeItem(nearestOffices.get(delivery), delivery.doubleValue()));
            } else if (delivery <= 10000 & delivery > 3000 & (checkFilter(nearestOffices.get(delivery)))) {

                officeItemsThird.add(new OfficeItem(nearestOffices.get(delivery), delivery.doubleValue()));
            }
        }

        if (officeItemsFirst.size() > 0) {
            sortByDistance(officeItemsFirst);
        }
        if (officeItemsSecond.size() > 0) {
            sortByDistance(officeItemsSecond);
        }
        if (officeItemsThird.size() > 0) {
            sortByDistance(officeItemsThird);
        }

        // With nothing in any band, the list is hidden and the empty view shown in its place.
        if (officeItemsFirst.size() == 0 && officeItemsSecond.size() == 0 && officeItemsThird.size() == 0) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }

        // The adapter is null until onCreateView has run.
        if (officesListAdapter != null) {
            officesListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Expands the nearest non-empty band and records its code; the list scrolls to the top only
     * when that code differs from the last one. Example: if the first band empties and the second
     * has items, the code moves from 1 to 3, group 1 opens and the list scrolls to the top; a
     * later refresh with the same result only expands, without scrolling.
     */
    private void expandFirstNotEmptyGroup() {

        int firstNonEmptyGroup = 0;

        if (officeItemsFirst.size() > 0) {
            firstNonEmptyGroup = 1;
            mListView.expandGroupWithAnimation(0);
        }
        else if (officeItemsSecond.size() > 0) {
            firstNonEmptyGroup = 3;
            mListView.expandGroupWithAnimation(1);
        }
        else if (officeItemsThird.size() > 0) {
            firstNonEmptyGroup = 10;
            mListView.expandGroupWithAnimation(2);
        }

        if (firstNonEmptyGroupExpanded != firstNonEmptyGroup) {
            firstNonEmptyGroupExpanded = firstNonEmptyGroup;
            mListView.smoothScrollToPosition(0);
        }
    }

    private void sortByDistance(ArrayList<OfficeItem> unsortedList) {
        Collections.sort(unsortedList, new Comparator<OfficeItem>() {
            @Override
            public int compare(final OfficeItem object1, final OfficeItem object2) {
                // Orders ascending by distance through its compareTo, so the nearest office comes
                // first.
                return object1.distance.compareTo(object2.distance);
            }
        });
    }

    /**
     * Filter type 0 accepts every warehouse; types 1 to 3 accept only warehouses whose type ID
     * matches one of the listed IDs; any other filter value rejects every warehouse, which leaves
     * all bands empty.
     */
    private boolean checkFilter(WareHouse house) {
        boolean ret = false;

        switch (mFindOfficeFragment.mMarkersFilterType) {
            case 0:
                ret = true;
                break;
            case 1:
                if (house.getTypeOfWarehouse().equals("841339c7-591a-42e2-8233-7a0a00f0ed6f") ||
                        house.getTypeOfWarehouse().equals("6f8c7162-4b72-4b0a-88e5-906948c6a92f")) {
                    ret = true;
                }
                break;
            case 2:
                if (house.getTypeOfWarehouse().equals("9a68df70-0267-42a8-bb5c-37f427e36ee4")) {
                    ret = true;
                }
                break;
            case 3:
                if (house.getTypeOfWarehouse().equals("f9316480-5f2d-425d-bc2c-ac7cd29decf0") ||
                        house.getTypeOfWarehouse().equals("95dc212d-479c-4ffb-a8ab-8c1b9073d0bc") ||
                        house.getTypeOfWarehouse().equals("cab18137-df1b-472d-8737-22dd1d18b51d")) {
                    ret = true;
                }
                break;
        }
        return ret;
    }

}
