/*
 * Screen for a single scan sheet (register) identified by scanSheetNumber. It loads that
 * register's documents from Realm into a swipeable list and shows the register's barcode, number
 * and description. From its spinner menu the user can edit the description, add more documents
 * from the same sender, or delete the register through the API. Every query overwrites the shared
 * documents field, and updateAdapter pushes that list into DocumentsAdapter2. In selection mode
 * the adapter reports checks through onRegisterParcelsChecked, which stores checkedRefs and
 * senderAddress for a later sendUpdate. onCreateView reads scanSheetNumber, so it must be set
 * through setScanSheetNumber2 or come back from saved state.
 */
package unnamed;


import ua.selnezo.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.tubb.smrv.SwipeMenuRecyclerView;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.RegisterInternetDocument;
import ua.selnezo.view.np.NPSpinner;
import ua.selnezo.view.np.NPToolBar;

public class ScanSheetFragment extends BaseFragment
        implements RegisterDocumentsView, View.OnClickListener, BackPressHandler {

    private SwipeMenuRecyclerView recyclerView;
    private NPSpinner spinner;
    private View emptyView;
    private ImageView barcodeView;
    private TextView numberText;

    private NPToolBar toolBar;
    /**
     * Becomes true the first time updateAdapter runs with data and stays true, so the adapter is
     * attached at most once.
     */
    private boolean adapterAttached = false;
    /**
     * Realm record for the current sheet. It is null when scanSheetNumber is empty or unmatched,
     * which hides the header and makes sendUpdate return early.
     */
    private RegisterInternetDocument registerDocument;
    private String scanSheetNumber;
    private DocumentsAdapter2 adapter;
    /**
     * List currently shown. Every query method reassigns it, so the most recent query wins.
     */
    private List documents;
    /**
     * Refs the adapter reported as checked in selection mode. It is null outside selection mode
     * and right after selection starts.
     */
    private Set checkedRefs;
    /**
     * Sender address of the first loaded register document. It filters the candidate documents
     * offered in selection mode.
     */
    private String senderAddress;
    /**
     * Single event instance, posted again on every setScanSheetNumber2 call with enabled set to
     * false.
     */
    private final ArchiveTrackingEvent sessionState = new ArchiveTrackingEvent();

    /**
     * Right-button handlers. In selection mode the button either sends the checked refs or clears
     * the selection; otherwise it toggles the options spinner.
     */
    private final View.OnClickListener selectAllListener = view -> onSendClick(view);
    private final View.OnClickListener clearSelectionListener = view -> onCancelClick(view);
    private final View.OnClickListener editListener = view -> onSpinnerClick(view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_register_layout, container, false);
        adapter = new DocumentsAdapter2(getParentActivity2(), null);
        adapter.setSelectionListener(this);
        // A restored number replaces any number set before recreation, and setting it posts
        // sessionState again.
        if (savedInstanceState != null) {
            setScanSheetNumber2(savedInstanceState.getString("sis_scan_sheet_number"));
        }
        // The register must be looked up before bindViews, because updateHeader inside bindViews
        // reads registerDocument.
        if (!TextUtils.isEmpty(scanSheetNumber)) {
            registerDocument =
                    (RegisterInternetDocument) DBHelper.find(realm,
                            RegisterInternetDocument.class, "number", scanSheetNumber);
        }
        bindViews(view);
        // Runs after the views are bound, because updateAdapter uses recyclerView.
        loadDocuments();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Counterpart of setBackPressHandler in onResume.
        getParentActivity2()
                .clearHandlerIfMatch(this);
    }

    /**
     * Reloads the list when this event is delivered on the main thread.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlaceholderHolder event) {
        Logger3.d("UpdateCreatedDocumentsEvent");
        loadDocuments();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(scanSheetNumber)) {
            // The register record is fetched again on every resume, replacing the reference taken
            // in onCreateView.
            registerDocument =
                    (RegisterInternetDocument) DBHelper.find(realm,
                            RegisterInternetDocument.class, "number", scanSheetNumber);
        }
        getParentActivity2()
                .setBackPressHandler(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sis_scan_sheet_number", scanSheetNumber);
    }

    private void bindViews(View root) {
        View viewQuantity = root.findViewById(R.id.textview_quantity);
        // The quantity label is not used on this screen.
        viewQuantity.setVisibility(View.GONE);
        recyclerView = (SwipeMenuRecyclerView) root.findViewById(R.id.list_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManagerWorkaround(getParentActivity2()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        spinner = (NPSpinner) root.findViewById(R.id.toolbar_spinner);
        spinner.setBlockingView(root.findViewById(R.id.spinner_blocking_view));

        emptyView = root.findViewById(R.id.empty_view);

        numberText = (TextView) root.findViewById(R.id.textview_bar_code_number);
        barcodeView = (ImageView) root.findViewById(R.id.barcode_view);
        View spinnerEdit = root.findViewById(R.id.spinner_edit_id);
        View spinnerSelect = root.findViewById(R.id.spinner_select_id);
        View spinnerDelete = root.findViewById(R.id.spinner_delete_id);
        // All three spinner actions go to onClick, which dispatches on the view id.
        spinnerEdit.setOnClickListener(this);
        spinnerSelect.setOnClickListener(this);
        spinnerDelete.setOnClickListener(this);
        // Draws the header from registerDocument, which onCreateView has already resolved.
        updateHeader();
    }

    private void showEditDescription() {
        if (registerDocument != null && isAttached()) {
            try {
                // The entered text comes back as the clicked view and is handled by
                // onDescriptionEntered. Any exception while showing the input is caught and
                // ignored.
                getParentActivity2().showActionPair(view -> onDescriptionEntered(view), null);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    private void updateAdapter() {
        // A null or empty list leaves the adapter untouched; loadDocuments handles the empty case
        // itself.
        if (documents == null || documents.isEmpty()) {
            return;
        }

        adapter.setDocuments(documents);
        // In selection mode, onRegisterParcelsChecked reapplies the checked state, requeries and
        // refreshes after a delay; otherwise the adapter is refreshed at once.
        if (adapter.isSelectionMode()) {
            onRegisterParcelsChecked(senderAddress, checkedRefs);
        } else {
            adapter.refreshAll();
        }

        if (!adapterAttached) {
            adapterAttached = true;
            // The adapter is set only when the list has none.
            if (recyclerView.getAdapter() == null) {
                Logger3.d("Setting ListAdapter to a ListView");
                recyclerView.setAdapter(adapter);
            }
        }
    }

    private void loadDocuments() {
        if (realm == null) {
            return;
        }

        documents = queryRegisterDocuments(scanSheetNumber);
        // A register with no documents shows a toast and leaves the screen. It uses the toolbar's
        // left button when one exists and navigates back otherwise, but only while attached.
        if (documents.isEmpty()) {
            ToastHelper.showToast(R.string.message_no_documents_for_parcel);
            if (isAttached()) {
                if (toolBar != null) {
                    toolBar.clickLeftButton();
                } else {
                    navigateBack();
                }
            }
            return;
        }
        updateAdapter();
        // Read after updateAdapter, so a selection-mode refresh inside updateAdapter still uses
        // the address from the previous load.
        senderAddress = ((InternetDocument) documents.get(0)).getSenderAddress();
    }


    private List copyToList(RealmResults results) {
        List list = new ArrayList<>();
        // Iterating RealmResults yields managed objects, so the copied list still holds live Realm
        // objects tied to this realm.
        for (InternetDocument doc : (RealmResults<InternetDocument>) results) {
            list.add(doc);
        }
        return list;
    }

    private List loadSenderDocuments() {
        return queryDocumentsWithFilter(senderAddress);
    }

    private String getSortField() {
        String sortField = AppPreferences2.getSortDeliveriesField();
        // Falls back to dateAdded when no sort field is stored.
        if (TextUtils.isEmpty(sortField)) {
            sortField = "dateAdded";
        }
        Logger3.d("restored sortField: " + sortField);
        return sortField;
    }

    private Sort getSortOrder(String s) {
        Sort sort = AppPreferences2.getSortDeliveriesWay();
        // With no stored order, sendDate and deliveryDate sort DESCENDING and every other field
        // sorts ASCENDING. The choice is saved, so later calls reuse it even if the field changes.
        // For example, field sendDate yields DESCENDING, and that is stored.
        if (sort == null) {
            sort = "sendDate".equals(s)
                    || "deliveryDate".equals(s) ?
                    Sort.DESCENDING : Sort.ASCENDING;
            AppPreferences2.setSortDeliveriesWay(sort);
        }
        return sort;
    }

    private void onSendClick(View view) {
        // Sends only when something is checked, and passes the register's current description with
        // the refs.
        if (checkedRefs != null && !checkedRefs.isEmpty()) {
            String description = registerDocument.getDescription();
            sendUpdate(description, checkedRefs);
        }
    }

    private void onCancelClick(View view) {
        // Leaves selection mode and reloads the register's own documents.
        setEditMode(false);
        loadDocuments();
    }

    private void onSpinnerClick(View v) {
        spinner.toggle();
    }


    private void onDescriptionEntered(View view) {
        EditText input = (EditText) view;
        // Blank input shows a prompt instead of calling the API. With refs null, only the
        // description is updated.
        if (!TextUtils.isEmpty(input.getText())) {
            sendUpdate(String.valueOf(input.getText()), null);
        } else {
            ToastHelper.showToast(R.string.label_register_enter_description);
        }
    }

    private void enterSelectionMode() {
        // Candidates are documents matching senderAddress. checkedRefs is reset, so nothing counts
        // as checked until the adapter reports.
        List tmp = loadSenderDocuments();
        if (!tmp.isEmpty()) {
            adapter.setDocuments(tmp);
            adapter.setSelectionMode(true);
            checkedRefs = null;
            // The right button becomes Clear, which runs onCancelClick.
            if (toolBar != null) {
                toolBar.setRightButtonWithDescription(R.drawable.ic_check, R.string.label_clear,
                        clearSelectionListener);
            }
        } else {
            ToastHelper.showToastText(ResourceStrings.getString(R.string.alert_no_items_can_be_added));
        }
    }

    private void updateHeader() {
        if (registerDocument != null) {
            // The barcode and the text both show the register number.
            BarcodeRenderer.drawBarcode(false, registerDocument.getNumber(),
                    barcodeView);
            numberText.setText(registerDocument.getNumber());
            emptyView.setVisibility(View.VISIBLE);
            if (toolBar != null) {
                toolBar.setTitleDelayed(registerDocument.getDescription(),
                        R.anim.slide_up_out, R.anim.slide_up_in);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void setEditMode(boolean enabled) {
        if (enabled) {
            enterSelectionMode();
        } else {
            // Without an adapter, which is the case before onCreateView, only the toolbar button
            // is changed. Otherwise the checks are cleared, checkedRefs is dropped and the
            // register list is reloaded.
            if (adapter != null) {
                adapter.clearSelection();
                adapter.setSelectionMode(false);
                checkedRefs = null;
                loadDocuments();
            }
            if (toolBar != null) {
                // The Edit button toggles the spinner through editListener.
                toolBar.setRightButtonWithDescription(R.drawable.ic_pencil, R.string.label_edit,
                        editListener);
            }
        }
    }

    @Override
    public void onRegisterParcelsChecked(String senderAddress, Set refs) {
        // With no sender or no checked refs, the button stays Clear and the list is requeried with
        // the given address, which may be empty.
        if (TextUtils.isEmpty(senderAddress) || refs == null || refs.isEmpty()) {
            if (toolBar != null) {
                toolBar.setRightButtonWithDescription(R.drawable.ic_check, R.string.label_clear,
                        clearSelectionListener);
            }
            documents = queryDocumentsWithFilter(senderAddress);
            Logger3.e("onRegisterParcelsChecked", "Empty docs");
        } else {
            // A non-empty check set is kept for onSendClick. The button becomes Select all, whose
            // listener sends the checked refs.
            this.senderAddress = senderAddress;
            checkedRefs = refs;
            if (toolBar != null) {
                toolBar.setRightButtonWithDescription(R.drawable.ic_notify, R.string.label_select_all,
                        selectAllListener);
            }
            documents = queryDocumentsWithFilter(senderAddress);
            for (String ref : (Set<String>) refs) {
                Logger3.e("onRegisterParcelsChecked", ref);
            }
        }
        Logger3.e("onRegisterParcelsChecked", "size " + documents.size());
        // The adapter is refreshed 66 ms later on the main handler, using whatever documents holds
        // at that moment.
        NovaPoshtaApp.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setDocuments(documents);
                adapter.refreshAll();
            }
        }, 66);


    }

    public List queryDocumentsWithFilter(String filter) {
        // The same field and order are used by the query and the extra sort. The copied result
        // also replaces documents.
        String sortField = getSortField();
        Sort sortOrder = getSortOrder(sortField);
        return documents = copyToList(DBHelper.getInternetDocumentsWithFilter(realm, filter, sortField, sortOrder)
                .sort(sortField, sortOrder));
    }

    public List loadRegisterDocuments() {
        return queryRegisterDocuments(scanSheetNumber);
    }

    public List queryRegisterDocuments(String scanSheetNumber) {
        String sortField = getSortField();
        Sort sortOrder = getSortOrder(sortField);
        return documents = copyToList(DBHelper.getRegisterInternetDocuments(realm, scanSheetNumber, sortField, sortOrder)
                .sort(sortField, sortOrder));
    }

    public void removeRegister(String scanSheetNumber, ApiCallback callback) {
        // Both outcomes call startTimer when attached and then call the optional callback. On
        // success the response content is not examined.
        APIHelper.removeRegister(new APICallback() {
            @Override
            public void onSuccess(APIResponse response) {
                if (isAttached()) {
                    startTimer();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(APIError error) {
                if (isAttached()) {
                    startTimer();
                }
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        }, scanSheetNumber);
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back acts like Clear; otherwise it presses the toolbar's left button.
        // With no toolbar it does nothing.
        if (adapter != null && adapter.isSelectionMode()) {
            clearSelectionListener.onClick(null);
        } else if (toolBar != null){
            toolBar.clickLeftButton();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive after detachment are ignored.
        if (!isAttached()) {
            return;
        }
        // Every action first toggles the spinner closed.
        switch (view.getId()) {
            case R.id.toolbar_spinner:
                spinner.toggle();
                break;
            case R.id.spinner_select_id:
                spinner.toggle();
                setEditMode(true);
                break;
            case R.id.spinner_edit_id:
                spinner.toggle();
                showEditDescription();
                break;
            case R.id.spinner_delete_id:
                spinner.toggle();
                showProgress();
                // After the server accepts the delete, one Realm transaction removes the register
                // and blanks the scan-sheet number of its documents. Change events then prompt
                // other subscribers to reload.
                removeRegister(scanSheetNumber, new ApiCallback() {
                    @Override
                    public void onSuccess() {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                if (registerDocument != null) {
                                    RealmObject.deleteFromRealm(registerDocument);
                                    // Queries by scanSheetNumber rather than through the deleted
                                    // object, and also reassigns the fragment's documents field.
                                    List documents = loadRegisterDocuments();
                                    for (InternetDocument doc : (List<InternetDocument>) documents) {
                                        doc.setScanSheetNumber("");
                                    }
                                }
                            }
                        });
                        EventBus2.getInstance().post(new DocumentsChangedEvent());
                        EventBus2.getInstance().post(new ArchiveChangedEvent());
                        AnalyticsHelper.sendEvent(
                                "click",
                                "event",
                                ResourceStrings.getString(R.string.message_register_was_delete));
                    }

                    @Override
                    public void onFailure(APIError error) {
                        handleApiError(error);
                    }

                });

                break;
        }
    }

    private void sendUpdate(String description, Set refs) {
        // Returns without a request when detached, when no register is loaded, or when there is
        // neither a description nor a ref to send.
        if (!isAttached() || registerDocument == null) {
            return;
        }

        if (!(!TextUtils.isEmpty(description) || (refs != null && !refs.isEmpty()))) {
            return;
        }
        showProgress();
        APICallback callback = new APICallback() {

            @Override
            public void onSuccess(APIResponse response) {
                if (isAttached()) {
                    startTimer();
                }
                // A response with success false goes to onFailure with an empty string.
                if (response.success) {
                    // Local changes are written only after the server accepts the update, inside
                    // one transaction.
                    realm.executeTransaction(realm -> applyUpdate(refs, description, realm));
                    if (isAttached()) {
                        setEditMode(false);
                    }
                    EventBus2.getInstance().post(new DocumentsChangedEvent());
                    EventBus2.getInstance().post(new ArchiveChangedEvent());
                } else {
                    onFailure("");
                }
            }

            @Override
            public void onFailure(APIError error) {
                if (isAttached()) {
                    startTimer();
                    handleApiError(error);
                }
            }

            // Assigns this sheet's number to every checked ref and updates a non-empty
            // description. Each part runs only when its input is present.
            private void applyUpdate(Set refs, String description, Realm realm) {
                if (refs != null && !refs.isEmpty()) {
                    for (String ref : (Set<String>) refs) {
                        InternetDocument doc = DBHelper.getInternetDocumentByRef(ScanSheetFragment.this.realm, ref);
                        doc.setScanSheetNumber(scanSheetNumber);
                    }

                    // The count grows by the number of refs added; for example, count 3 with 2
                    // refs becomes 5.
                    int count = registerDocument.getCount();
                    registerDocument.setCount(count + refs.size());
                    AnalyticsHelper.sendEvent(
                            "click",
                            "event",
                            ResourceStrings.getString(R.string.message_register_send_success));
                }

                if (!TextUtils.isEmpty(description)) {
                    registerDocument.setDescription(description);
                    if (isAttached()) {
                        // Redraws the title, barcode and number with the new description.
                        updateHeader();
                    }
                    AnalyticsHelper.sendEvent(
                            "click",
                            "event",
                            ResourceStrings.getString(R.string.label_register_description_edited));
                }
            }
        };

        // refs is null for a description-only edit.
        APIHelper.updateRegister(callback, registerDocument.getRef(), refs, description);
    }

    public ScanSheetFragment setToolBar(NPToolBar toolBar) {
        this.toolBar = toolBar;
        // Installs the Edit button. Once an adapter exists, this also clears the selection and
        // reloads.
        setEditMode(false);
        return this;
    }

    public ScanSheetFragment setScanSheetNumber2(String scanSheetNumber) {
        this.scanSheetNumber = scanSheetNumber;
        // Each call posts sessionState with enabled false, including the restore path in
        // onCreateView.
        sessionState.setEnabled(false);
        EventBus2.getInstance().post(sessionState);
        return this;
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArchiveChangedEvent event) {
        if (adapter != null) {
            // With documents on screen the list reloads, which closes the screen if none remain.
            // With none, an OpenScreenEvent with argument 2 is posted.
            if (documents != null && !documents.isEmpty()) {
                loadDocuments();
            } else {
                EventBus2.getInstance().post(
                        new OpenScreenEvent(2));
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearSelectionEvent event) {
        // shouldClear empties the adapter; otherwise the register list reloads.
        if (event.shouldClear()) {

            if (adapter != null) {
                adapter.setDocuments(null);
                adapter.notifyDataSetChanged();
            }
        } else {
            loadDocuments();
        }
    }

}
