/*
 * Shows the internet documents stored in the local Realm database, sorted by a field and order
 * kept in shared preferences, and offers a menu button that starts document creation or asks the
 * user to log in first. View creation and the created-documents and clear-or-update events all
 * refresh through checkForUpdates, which re-queries the database and passes the results to
 * updateAdapter. updateAdapter re-sorts the results, gives them to the adapter and attaches the
 * adapter to the list once the first non-empty result arrives. The realm-list event shows the
 * empty view and updateAdapter hides it.
 */
package ua.selnezo.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.clans.fab.FloatingActionMenu;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.tubb.smrv.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activities.CreateDocumentActivity;
import ua.selnezo.activities.LoginActivity;
import ua.selnezo.activities.LoginTabletActivity;
import ua.selnezo.adapters.InternetDocumentListAdapter;
import ua.selnezo.adapters.TrackingDeliveryListAdapter;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.event.ClearOrUpdateInternetDocEvent;
import ua.selnezo.event.UpdateCreatedDocumentsEvent;
import ua.selnezo.event.UpdateRealmListEvent;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.SharedPrefsHelper;

/*
    Fragment displayed on Internet Documents
    shows user list of documents created with this application
 */
public class InternetDocumentsFragment extends NovaPoshtaFragment implements TrackingDeliveryListAdapter.OnTtnArchiveDeleteActionListener {
    final Context mAppContext = NovaPoshtaApp.getAppContext();
    private TextView mEmptyView;
    private SwipeMenuRecyclerView mTrackDeliveryListView;
    private InternetDocumentListAdapter mTrackingDeliveryListAdapter;
    /**
     * Guards the one-time attach of the adapter. It is set to true only from updateAdapter, and
     * only once results are non-empty, so the list has no adapter until the first document shows
     * up. Each new view resets it.
     */
    private boolean wasAdapterSetToListView = false;
    private MaterialDialog mNotLoggedInDialog;
    /**
     * Latest query results, shared by the refresh, sort and event methods; each sort replaces it
     * with a new sorted RealmResults, so the adapter is given the reassigned value afterwards.
     */
    private RealmResults mCreatedDocumentsRealmResults;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_on_way_documents, container, false);
        mTrackingDeliveryListAdapter = new InternetDocumentListAdapter(getParentActivity(), this);
        wasAdapterSetToListView = false;
        initView(contentView);
        checkForUpdates();

        return contentView;
    }

    private void initView(View view) {
        FloatingActionMenu floatingActionButton = (FloatingActionMenu) view.findViewById(R.id.addNewDL);
        mEmptyView = (TextView) view.findViewById(R.id.emptyView);
        PtrClassicFrameLayout mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.deliveryPTRLayout);
        // Pull-to-refresh is turned off, so the list changes only through the query and the events
        // below.
        mPtrFrame.setEnabled(false);
        mTrackDeliveryListView = (SwipeMenuRecyclerView) view.findViewById(R.id.deliveryListView);

        mTrackDeliveryListView.setHasFixedSize(true);
        mTrackDeliveryListView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
        mTrackDeliveryListView.setItemAnimator(new DefaultItemAnimator());


        floatingActionButton.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAlive()) {
                    GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_add_btn_create_idl));
                    onCreateInternetDocument();
                }
            }
        });
    }

    // Create internet document
    private void onCreateInternetDocument() {
        // Logged-in users go straight to the create screen and the others get the login prompt;
        // each branch sends its own analytics click.
        if(UserProfile.getInstance().isProfileSet()) {
            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_create_doc_logged_in));
            getParentActivity().navigateToNextScreen(CreateDocumentActivity.class, new CreateEditDocumentFragment());
        } else {
            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_create_doc_not_logged_in));
            showNotLoggedInDialog();
        }
    }


    public void showNotLoggedInDialog() {
        if(isAlive()) {
            // A new dialog is built only when none exists or the previous one is no longer
            // showing, so repeated taps do not stack dialogs.
            if (mNotLoggedInDialog == null || !mNotLoggedInDialog.isShowing()) {

                mNotLoggedInDialog = new MaterialDialog.Builder(getParentActivity())
                        .title(R.string.dialog_log_in_to_create_document_title)
                        .content(R.string.dialog_log_in_to_create_document_message)
                        .positiveText(R.string.dialog_yes_button)
                        .negativeText(R.string.dialog_no_button)
                        .negativeColorRes(R.color.colorPrimary)
                        .titleColorRes(R.color.colorTextPrimary)
                        .positiveColorRes(R.color.colorPrimary)
                        .contentColorRes(R.color.colorTextActive)
                        .backgroundColorRes(R.color.colorBackground)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_create_doc_not_logged_in_dialog_yes));
                                Intent intent;
                                if (NovaPoshtaApp.isTablet()) {
                                    intent = new Intent(getActivity(), LoginTabletActivity.class);
                                } else {
                                    intent = new Intent(getActivity(), LoginActivity.class);
                                }
                                intent.putExtra("createInternetDocumentOnLogin", true);
                                // Started through the parent activity, so the result for request
                                // code 777 is delivered to that activity's onActivityResult rather
                                // than to this fragment's.
                                getParentActivity().startActivityForResult(intent, 777);
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_create_doc_not_logged_in_dialog_no));
                    }
                }).build();

                mNotLoggedInDialog.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateCreatedDocumentsEvent updateCreatedDocumentsEvent){
        Log.i("UpdateCreatedDocumentsEvent");
        checkForUpdates();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateRealmListEvent event){
        // Before onCreateView has built the adapter there is nothing to update. Null or empty
        // results show the empty view here, and the updateAdapter call then does nothing because
        // it acts only on non-empty results.
        if(mTrackingDeliveryListAdapter != null){
            if(mCreatedDocumentsRealmResults == null || mCreatedDocumentsRealmResults.isEmpty()){
                mEmptyView.setVisibility(View.VISIBLE);
            }
            updateAdapter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearOrUpdateInternetDocEvent event){
        // Clearing only detaches the data from the adapter and leaves the stored results and the
        // empty view as they are; any other event re-queries the database.
        if(event.isClear()) {
            if (mTrackingDeliveryListAdapter != null) {
                mTrackingDeliveryListAdapter.setCreatedDocumentsRealmResults(null);
                mTrackingDeliveryListAdapter.notifyDataSetChanged();
            }
        }else{
            checkForUpdates();
        }
    }

    private void checkForUpdates() {
        // mRealm comes from the base fragment; while it is null no query runs and the list keeps
        // its current state.
        if(mRealm != null) {
            mCreatedDocumentsRealmResults = querySortedDocuments();
            updateAdapter();
        }
    }

    private void updateAdapter() {
        // Null or empty results change nothing here, so a first load with no documents leaves the
        // list without an adapter. With results, the empty view's text is cleared along with
        // hiding it.
        if (mCreatedDocumentsRealmResults != null && !mCreatedDocumentsRealmResults.isEmpty()) {
            mEmptyView.setVisibility(View.GONE);
            mEmptyView.setText(null);
            sortList();
            if(!wasAdapterSetToListView) {
                wasAdapterSetToListView = true;
                // The list's own adapter is checked as well, so an adapter that is already present
                // is not replaced.
                if(mTrackDeliveryListView.getAdapter() == null) {
                    Log.i("Setting ListAdapter to a ListView");
                    mTrackDeliveryListView.setAdapter(mTrackingDeliveryListAdapter);
                }
            }
        }


    }

    private void sortList() {
        Log.i(Log.getMethodName());
        String sortField = getSortField();
        Sort sortWay = getSortOrder(sortField);
        sortList(sortField, sortWay);
    }

    private void sortList(String sortField, Sort sortWay) {
        Log.i("sortField: " + sortField + " sortWay: " + sortWay);
        // Any row whose swipe menu is open is closed before the results are re-sorted and handed
        // to the adapter.
        if (!mCreatedDocumentsRealmResults.isEmpty() && mTrackingDeliveryListAdapter != null) {
            Log.i("sorting...");
            mTrackDeliveryListView.closeOpenedItems();
            mCreatedDocumentsRealmResults = mCreatedDocumentsRealmResults.sort(sortField, sortWay);
            mTrackingDeliveryListAdapter.setCreatedDocumentsRealmResults(mCreatedDocumentsRealmResults);
            mTrackingDeliveryListAdapter.notifyItems();
        } else {
            Log.i("NO sort since mDocumentsTrackingRealmResults is empty ");
        }
    }



    private String getSortField() {
        String sortField = SharedPrefsHelper.getSortDeliveriesField();
        // An empty or unset saved field falls back to dateAdded.
        if (TextUtils.isEmpty(sortField)) {
            sortField = "dateAdded";
        }
        Log.i("restored sortField: " + sortField);
        return sortField;
    }

    // saved idl deafault sort field is dateAdded
    private Sort getSortOrder(String sortField) {
        // get saved sort order
        Sort sortWay = SharedPrefsHelper.getOrderSortDeliveries();
        // When no order was ever saved, a default is chosen from the field and saved at once, so
        // later calls return that saved order even if the field changes. Example: the fallback
        // field dateAdded gives ASCENDING, which is stored; a saved field of sendDate or
        // deliveryDate would instead give DESCENDING.
        if (sortWay == null) {
            // if it was never saved save it according to saved sort field
            if ("sendDate".equals(sortField) || "deliveryDate".equals(sortField)) {
                sortWay = Sort.DESCENDING;
            } else {
                sortWay = Sort.ASCENDING;
            }
            SharedPrefsHelper.saveOrderSortDeliveries(sortWay);
        }
        return sortWay;
    }

    /**
     * Uses the same field and order as sortList, so the query already returns documents in the
     * order sortList applies again; the result is assigned to the field as well as returned.
     */
    public RealmResults querySortedDocuments() {
        String sortField = getSortField();
        Sort sortOrder = getSortOrder(sortField);
        mCreatedDocumentsRealmResults = DBHelper.getInternetDocuments(mRealm, sortField, sortOrder);
        return mCreatedDocumentsRealmResults;
    }

    @Override
    public void onStartAction() {
        // Called through the adapter's archive/delete listener at the start and end of an action;
        // both callbacks close any row whose swipe menu is open.
        mTrackDeliveryListView.closeOpenedItems();
    }

    @Override
    public void onEndAction() {
        mTrackDeliveryListView.closeOpenedItems();
    }
}
