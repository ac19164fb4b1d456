/*
 * Shows the archived tracking documents from the Realm database in a swipe-menu list, or an
 * "archive empty" text when there are none. onCreateView builds the adapter and the views, then
 * checkForUpdates queries the archive and passes the results to updateAdapter. updateAdapter
 * either shows the empty text or hands off to sortList, which reads the sort field and order from
 * SharedPrefsHelper, fills in defaults, re-sorts the shared mDocumentsTrackingRealmResults and
 * gives it to the adapter. Two EventBus handlers either re-run the query or only refresh from the
 * results already held. initView must run before updateAdapter, because updateAdapter uses
 * mEmptyView and the list view.
 */
package ua.selnezo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.stanko.tools.Log;
import com.tubb.smrv.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.adapters.TrackingDeliveryListAdapter;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.event.SwitchTrackDeliveryFragmentEvent;
import ua.selnezo.event.UpdateArchiveDocumentTrackingEvent;
import ua.selnezo.event.UpdateParcelAdapterEvent;
import ua.selnezo.event.UpdateRealmListEvent;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.SharedPrefsHelper;

public class ArchiveFragment extends NovaPoshtaFragment implements TrackingDeliveryListAdapter.OnTtnArchiveDeleteActionListener {

    final Context mAppContext = NovaPoshtaApp.getAppContext();

    // Adapter of tracking documents list
    private TrackingDeliveryListAdapter mTrackingDeliveryListAdapter;

    // Archived tracking documents, returned from DB
    private RealmResults mDocumentsTrackingRealmResults;

    private TextView mEmptyView;
    private SwipeMenuRecyclerView mTrackDeliveryListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_track_delivery_list, container, false);

        // The fragment registers itself as the delete-action listener, so the adapter can call
        // onStartAction and onEndAction to close swipe menus.
        mTrackingDeliveryListAdapter = new TrackingDeliveryListAdapter(getParentActivity());
        mTrackingDeliveryListAdapter.setOnTtnArchiveDeleteActionListener(this);

        initView(view);
        // Runs after initView because the empty view and the recycler it touches are only found
        // there.
        checkForUpdates();
        return view;
    }

    private void initView(View view) {
        FloatingActionMenu floatingActionButton = (FloatingActionMenu) view.findViewById(R.id.fab_track_delivery);

        mEmptyView = (TextView) view.findViewById(R.id.view_empty_delivery_list);

        PtrClassicFrameLayout frame = (PtrClassicFrameLayout) view.findViewById(R.id.frame_track_delivery);
        // The pull-to-refresh frame is disabled, so the archive list has no refresh gesture.
        frame.setEnabled(false);
        mTrackDeliveryListView = (SwipeMenuRecyclerView) view.findViewById(R.id.recycler_track_delivery_list);
        mTrackDeliveryListView.setHasFixedSize(true);
        mTrackDeliveryListView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
        mTrackDeliveryListView.setItemAnimator(new DefaultItemAnimator());

        floatingActionButton.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateArchiveDocumentTrackingEvent updateArchiveDocumentTracking) {
        checkForUpdates();
    }

    /**
     * Unlike the handler above, this does not query the database again; it re-checks and re-sorts
     * the results already held. The adapter check skips events that arrive before onCreateView has
     * built it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateRealmListEvent event) {
        if (mTrackingDeliveryListAdapter != null) {
            if (mDocumentsTrackingRealmResults == null || mDocumentsTrackingRealmResults.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
            }

            updateAdapter();
        }
    }

    // Method to check RealmList of tracking documents for update
    // and then update content of tracking list adapter
    // with the fresh one.
    private void checkForUpdates() {
        // mRealm comes from the base fragment; when it is null, nothing is queried and the list
        // keeps its current contents.
        if (mRealm != null) {
            // Getting documents in archive, corresponding to specified or default language
            mDocumentsTrackingRealmResults = DBHelper.getStatusDocumentsByLang(mRealm, true);

            updateAdapter();
        }
    }

    private void updateAdapter() {
        if (mDocumentsTrackingRealmResults == null || mDocumentsTrackingRealmResults.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setText(R.string.title_archive_empty);

            // Both events are posted only when TrackDeliveryFragment's static selected page equals
            // 1; on any other page, showing the empty text is the only change.
            if (TrackDeliveryFragment.TRACK_DELIVERY_FRAGMENT_SELECTED_PAGE == 1) {
                EventBus.getDefault().post(new UpdateParcelAdapterEvent());

                // switch to first page
                EventBus.getDefault().post(new SwitchTrackDeliveryFragmentEvent(0));
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
            // Clears the text so the empty message does not linger once documents exist.
            mEmptyView.setText(null);

            sortList();
        }
    }

    /**
     * Example: with no stored field and no stored order, this sorts by "dateAdded" DESCENDING and
     * saves that order. With a stored field such as "weight" and no stored order, it picks
     * ASCENDING.
     */
    private void sortList() {
        // Restore sort settings stored in SharedPreferences, falling back to defaults
        String sortField = SharedPrefsHelper.getSortDeliveriesField();

        if (TextUtils.isEmpty(sortField)) {
            sortField = "dateAdded";
        }

        Log.i("restored sortField: " + sortField);

        Sort sortWay = SharedPrefsHelper.getOrderSortDeliveries();

        // Set default sorting order
        if (sortWay == null) {
            if ("dateAdded".equals(sortField)
                    || "sendDate".equals(sortField)
                    || "deliveryDate".equals(sortField)) {
                sortWay = Sort.DESCENDING;
            } else {
                sortWay = Sort.ASCENDING;
            }

            // The order is saved only when it had to be derived, so a stored order is kept even if
            // the stored field changes later.
            SharedPrefsHelper.saveOrderSortDeliveries(sortWay);
        }

        sortList(sortField, sortWay);
    }

    /**
     * RealmResults.sort returns a new result set, so the field is reassigned; later sorts and
     * empty checks then see the sorted set.
     */
    private void sortList(String sortField, Sort sortWay) {
        Log.i("sortField: " + sortField + " sortWay: " + sortWay);

        if (mDocumentsTrackingRealmResults != null && !mDocumentsTrackingRealmResults.isEmpty()) {
            Log.i("sorting...");

            // Open swipe menus are closed before the rows are reordered, so a menu does not stay
            // open on a row whose content changes.
            mTrackDeliveryListView.closeOpenedItems();

            mDocumentsTrackingRealmResults = mDocumentsTrackingRealmResults.sort(sortField, sortWay);

            mTrackingDeliveryListAdapter.setDocumentsTrackingRealmResults(mDocumentsTrackingRealmResults);

            // The first non-empty sort attaches the adapter and later sorts only notify it. If the
            // first results are empty, the recycler has no adapter until documents arrive.
            if (mTrackDeliveryListView.getAdapter() == null) {
                Log.i("Setting ListAdapter to a ListView");
                mTrackDeliveryListView.setAdapter(mTrackingDeliveryListAdapter);
            } else {
                mTrackingDeliveryListAdapter.notifyItems();
            }
        } else {
            Log.i("NO sort since mDocumentsTrackingRealmResults is empty ");
        }
    }

    /**
     * Both the start and the end of an archive delete action close any open swipe menu.
     */
    @Override
    public void onStartAction() {
        mTrackDeliveryListView.closeOpenedItems();
    }

    @Override
    public void onEndAction() {
        mTrackDeliveryListView.closeOpenedItems();
    }
}
