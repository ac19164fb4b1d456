/*
 * Shows the user's created internet documents from a Realm database in a swipeable RecyclerView,
 * placing documents that share a registry under one registry row and listing the rest
 * individually. A floating action menu stores the tapped button, closes, and then runs the action:
 * either entering selection mode to gather documents into a new registry, or opening consignment
 * creation. In selection mode the chosen numbers and the registry number are kept in fields, a
 * dialog takes a registry name, RegisterDocumentsCallback sends the insert, and
 * saveInternetDocuments stores the result before leaving selection mode. Every loading path writes
 * the documents field, and event-bus events and onResume reload it through refreshData.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonArray;
import com.github.clans.fab.FloatingActionMenu;
import com.tubb.smrv.SwipeMenuRecyclerView;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.InternetDocumentDetailsActivity;
import ua.selnezo.activity.LoginActivity;
import ua.selnezo.activity.LoginTabletActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.EN.CreateDocumentResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.RegisterInternetDocument;
import ua.selnezo.feature.consignment.ConsignmentActivity;
import ua.selnezo.view.np.NPToolBar;

public class InternetDocumentsFragment2 extends BaseFragment implements View.OnClickListener, BackPressHandler, RegisterDocumentsView, DocumentsAdapter3.DocumentsAdapterCallback {
    private final View.OnClickListener cancelClickListener = view -> onCancelClick(view);
    private final View.OnClickListener registerClickListener = view -> onRegisterClick(view);
    /**
     * Reused event object: showProgress sets its enabled flag to false while the menu is open and
     * true after it closes, and reposts it on EventBus2 each time.
     */
    private final ArchiveTrackingEvent busyState = new ArchiveTrackingEvent();
    private SwipeMenuRecyclerView recyclerView;
    private DocumentsAdapter2 adapter;
    private MenuToggleListener menuListener;
    private FloatingActionMenu menu;
    private TextView emptyText;
    private NPToolBar toolBar;
    private View overlayView;
    /**
     * Current list handed to the adapter. After loadDocuments it mixes registry rows and plain
     * documents, and after loadFilteredDocuments it holds documents only.
     */
    private List documents;
    private boolean adapterAttached = false;
    private MaterialDialog dialog;
    /**
     * Document numbers picked in selection mode. It is null outside selection mode, and also after
     * entering it until the adapter reports a choice.
     */
    private Set selectedNumbers;
    /**
     * Registry number last reported with a non-empty selection. updateAdapter and
     * ArchiveChangedEvent reuse it when they replay onRegisterParcelsChecked.
     */
    private String registerNumber;
    private FloatingActionButton createButton, registerButton;

    private void openDocumentDetails() {
        Bundle bundle = getArguments();
        // Details open only when the fragment is attached and its arguments carry a DocNumber, and
        // the whole bundle is forwarded to the details screen.
        if (isAttached() && bundle != null && bundle.containsKey("DocNumber")) {
            AnalyticsEvent2 event = BannerRegistry.createTrace();
            event.start();
            event.putAttribute(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.getKey(), AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.CreateParcel.getKey());
            event.putAttribute(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.getKey(), AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.getKey());
            BaseActivity baseActivity = getParentActivity2();
            // Skipped while the host activity is missing, finishing or destroyed.
            if (baseActivity != null && !baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
                baseActivity.openActivityWithBundle(InternetDocumentDetailsActivity.class, new InternetDocumentFragment(), bundle);
            }
        }
    }

    private List loadFilteredDocuments(String query) {
        String sortField = getSortField();
        Sort sortOrder = getSortOrder(sortField);
        // Unlike loadDocuments, this result does not pass through splitByDocuments, so it holds
        // documents only, without registry rows.
        documents = toDocumentList(DBHelper.getInternetDocumentsWithFilter(realm, query, sortField, sortOrder).sort(sortField, sortOrder));
        return documents;
    }

    private void initListeners() {
        // Must run after bindViews has found the menu and both buttons.
        menu.setOnMenuButtonClickListener(view -> onMenuButtonClick(view));
        registerButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        // Kept in a field because onClick stores the tapped button id on it before closing the
        // menu.
        menuListener = new MenuToggleListener();
        menu.setOnMenuToggleListener(menuListener);
    }

    private void showRegisterDialog() {
        getParentActivity2().showDialogWithTwoActions(null, view -> onRegisterNumberEntered(view), null);
    }

    private void showProgress(boolean isProgress) {
        // Enabled is the inverse of progress: false while the menu is open, and true again when it
        // closes.
        busyState.setEnabled(!isProgress);
        EventBus2.getInstance().post(busyState);
        overlayView.setVisibility(isProgress ? View.VISIBLE : View.GONE);
    }

    // Documents that belong to a registry are shown under that registry; the rest are listed on their own
    private List splitByDocuments(RealmResults results) {
        List totalDocumentsList = new ArrayList<>();
        Map registerInternetDocuments = new LinkedHashMap<>();
        Map sizes = new HashMap<>();
        List internetDocumentArrayList = new ArrayList<>();
        for (Object o : results) {
            InternetDocument document = (InternetDocument) o;
            // A document stays in the plain list when it has no scan sheet number, or when no
            // RegisterInternetDocument is stored under that number.
            if (!TextUtils.isEmpty(document.getScanSheetNumber())) {
                RegisterInternetDocument scanSheet = (RegisterInternetDocument) DBHelper
                        .find(realm,
                                RegisterInternetDocument.class,
                                "number",
                                document.getScanSheetNumber());
                if (scanSheet != null) {
                    // The first document of a registry stores the registry with a count of 1, and
                    // later ones only raise the count. Each registry therefore appears once, in
                    // first-seen order, because the map is a LinkedHashMap.
                    if (registerInternetDocuments.containsKey(scanSheet.getNumber())) {
                        sizes.put(scanSheet.getNumber(), (Integer) sizes.get(scanSheet.getNumber()) + 1);
                    } else {
                        sizes.put(scanSheet.getNumber(), 1);
                        registerInternetDocuments.put(scanSheet.getNumber(), scanSheet);
                    }
                } else {
                    internetDocumentArrayList.add(document);
                }
            } else {
                internetDocumentArrayList.add(document);
            }
        }
        for (RegisterInternetDocument document : (Collection<RegisterInternetDocument>) registerInternetDocuments.values()) {
            Integer newSize = (Integer) sizes.get(document.getNumber());
            // A stored count that differs from the number of documents just seen is written back.
            // For example, a registry saved with count 3 that now has two loaded documents is
            // updated to 2.
            if (newSize != null && (newSize != document.getCount())) {
                DBHelper.updateRegisterInternetDocumentsCount(document.getNumber(), newSize);
            }
        }
        // Both inserts go to index 0, so registries end up before plain documents. For example,
        // documents A on R1, B with no sheet and C on R1 give [R1, B], with R1 counted as 2.
        totalDocumentsList.addAll(0, internetDocumentArrayList);
        totalDocumentsList.addAll(0, registerInternetDocuments.values());
        Logger3.e("splitByDocuments", "registerInternetDocuments " + registerInternetDocuments.size() + " internetDocumentArrayList " + internetDocumentArrayList.size() + " totalDocumentsList " + totalDocumentsList.size());
        return totalDocumentsList;
    }

    /**
     * When the list is null or empty, the empty text is shown and the adapter gets the empty list. In selection mode it re-runs the registry
     * filter instead of a plain refresh. The adapter is attached to the RecyclerView only once.
     */
    private void updateAdapter() {
        if (documents != null && !documents.isEmpty()) {
            emptyText.setVisibility(View.GONE);
            emptyText.setText(null);
            adapter.setDocuments(documents);
            // In selection mode onRegisterParcelsChecked rebuilds the list, and that result
            // replaces the documents just set.
            if (adapter.isSelectionMode()) {
                onRegisterParcelsChecked(registerNumber, selectedNumbers);
            } else {
                adapter.refreshAll();
            }
            // The flag stops setAdapter from being called again on later refreshes, and an adapter
            // already present on the view is left in place.
            if (!adapterAttached) {
                adapterAttached = true;
                if (recyclerView.getAdapter() == null) {
                    Logger3.d("Setting ListAdapter to a ListView");
                    recyclerView.setAdapter(adapter);
                }
            }
        } else {
            emptyText.setVisibility(View.VISIBLE);
            adapter.setDocuments(documents);
            adapter.refreshAll();
        }
    }

    private void saveInternetDocuments() {
        DocumentSaver.saveDocuments(new SaveCallback() {
            @Override
            public void onFailure(APIError error) {
                // A failed save restarts the timer only while the fragment is attached, but the
                // list is refreshed in both cases.
                if (isAttached()) {
                    startTimer();
                }
                refreshData();
            }

            @Override
            public void onSuccess(final CreateDocumentResponse response, final JsonArray... internetDocuments) {
                // Without document arrays there is nothing to store, so only the timer is
                // restarted and the list is left as it is.
                if (internetDocuments == null) {
                    if (isAttached()) {
                        startTimer();
                    }
                    return;
                }
                // The database write runs on a named background thread. onSaveComplete is then
                // posted back to the main handler because it touches views.
                BackgroundRunner.runInBackground("saveInternetDocsThread", () -> saveDocumentsInBackground(response, internetDocuments));
            }

            private void saveDocumentsInBackground(CreateDocumentResponse response, JsonArray[] internetDocuments) {
                try {
                    DBHelper.createInternetDocumentsMultiple(
                            null,
                            response,
                            null,
                            internetDocuments);
                } catch (Exception e) {
                    // A failed write is reported, and the completion below is still posted, so the
                    // screen leaves selection mode either way.
                    ErrorReporter.report(e);
                }
                NovaPoshtaApp.mainHandler.post(() -> onSaveComplete());
            }

            private void onSaveComplete() {
                // The fragment may have detached while the write ran, so views are touched only if
                // it is still attached.
                if (isAttached()) {
                    startTimer();
                    exitSelectionMode();
                    refreshData();
                }
            }
        }, null);
    }

    /**
     * Static accessors that RegisterDocumentsCallback uses to reach the adapter and to start the
     * document save.
     */
    static DocumentsAdapter2 getAdapter(InternetDocumentsFragment2 fragment) {
        return fragment.adapter;
    }

    static void submitDocuments(InternetDocumentsFragment2 fragment) {
        fragment.saveInternetDocuments();
    }

    private void refreshData() {
        // Does nothing until realm is set, since every load queries it.
        if (realm == null) {
            return;
        }
        documents = loadDocuments();
        updateAdapter();
    }

    private void closeMenu() {
        menu.close(true);
        showProgress(false);
    }

    private List toDocumentList(RealmResults allDocuments) {
        List documents = new ArrayList<>();
        for (Object o : allDocuments) {
            documents.add(o);
        }
        return documents;
    }

    private void exitSelectionMode() {
        // Without a toolbar the whole exit is skipped, so selection mode and the hidden menu stay
        // as they are.
        if (null == toolBar) {
            return;
        }
        toolBar.setTitleDelayed(ResourceStrings.getString(R.string.created_document_title), 2130772024, 2130772027);
        adapter.clearSelection();
        adapter.setSelectionMode(false);
        documents = loadDocuments();
        // Cleared so that a later updateAdapter or archive event does not replay the old
        // selection.
        selectedNumbers = null;
        refreshData();
        toolBar.hideRightButton();
        menu.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the list offered in selection mode. Registry rows are dropped, and the remaining
     * documents are grouped so that those sharing a sender address sit next to each other. Within
     * a group load order is kept, and a document already present by equals is not added twice. The
     * order of the groups follows HashMap iteration, which is unspecified, and a null sender
     * address forms its own group.
     */
    private List groupBySenderAddress() {
        documents = loadDocuments();
        List filteredDocumentArrayList = new ArrayList<>();
        Map<String, List> map = new HashMap<>();
        for (Object item : documents) {
            if (item instanceof InternetDocument) {
                InternetDocument document = (InternetDocument) item;
                if (map.containsKey(document.getSenderAddress())) {
                    List internetDocumentList = map.get(document.getSenderAddress());
                    if (!internetDocumentList.contains(document)) {
                        internetDocumentList.add(document);
                    }
                } else {
                    List list = new ArrayList();
                    list.add(document);
                    map.put(document.getSenderAddress(), list);
                }
            }
        }
        for (String id : map.keySet()) {
            if (map.get(id).size() >= 1) {
                filteredDocumentArrayList.addAll(map.get(id));
            }
        }
        return filteredDocumentArrayList;
    }

    private String getSortField() {
        String sortField = AppPreferences2.getSortDeliveriesField();
        // A missing or empty stored field falls back to dateAdded.
        if (TextUtils.isEmpty(sortField)) {
            sortField = "dateAdded";
        }
        Logger3.d("restored sortField: " + sortField);
        return sortField;
    }

    private Sort getSortOrder(String sortField) {
        Sort sortOrder = AppPreferences2.getSortDeliveriesWay();
        // With no stored order, send and delivery dates default to descending and any other field
        // to ascending. The choice is saved, so it stays in effect even if the sort field changes
        // later.
        if (sortOrder == null) {
            sortOrder = "sendDate".equals(sortField)
                    || "deliveryDate".equals(sortField)
                    ? Sort.DESCENDING : Sort.ASCENDING;
            AppPreferences2.setSortDeliveriesWay(sortOrder);
        }
        return sortOrder;
    }

    private void bindViews(View view) {
        menu = view.findViewById(R.id.menu);
        createButton = view.findViewById(R.id.action_create);
        registerButton = view.findViewById(R.id.action_register);
        emptyText = view.findViewById(R.id.title);
        overlayView = view.findViewById(R.id.container_transparent);
        // Called here because it needs the menu and both buttons, which are found just above.
        initListeners();
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManagerWorkaround(getParentActivity2()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void onCancelClick(View v) {
        exitSelectionMode();
    }

    private void onRegisterClick(View view) {
        // Registration needs at least one selected document; otherwise only a toast is shown.
        if (selectedNumbers == null || selectedNumbers.isEmpty()) {
            ToastHelper.showToast(ResourceStrings.getString(2131890210));
        } else {
            showRegisterDialog();
        }
    }

    private void onMenuButtonClick(View v) {
        if (!isAttached()) return;
        // Progress follows the menu state before the toggle: opening shows the overlay, and
        // closing hides it.
        if (menu.isOpened()) {
            showProgress(false);
        } else {
            showProgress(true);
        }
        menu.toggle(true);
    }

    private void onRegisterNumberEntered(View v) {
        // The dialog hands over its input view, which is cast to EditText.
        EditText editText = (EditText) v;
        if (TextUtils.isEmpty(editText.getText())) {
            ToastHelper.showToastRes(R.string.add_register_name_title);
            return;
        }
        setLoadingVisible(true);
        // The entered text is sent together with the selected document numbers, and
        // RegisterDocumentsCallback handles the reply.
        APIHelper.insertRegisterDocuments(new RegisterDocumentsCallback(this), selectedNumbers, String.valueOf(editText.getText()));
    }

    private void onLoginConfirm(MaterialDialog dialog, DialogAction which) {
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887366));
        Intent intent;
        // Tablets get the tablet login screen. The flag is passed as an extra, and the parent
        // activity starts the login for a result.
        if (DeviceUtils.isTablet()) {
            intent = new Intent(getActivity(), LoginTabletActivity.class);
        } else {
            intent = new Intent(getActivity(), LoginActivity.class);
        }
        intent.putExtra("createInternetDocumentOnLogin", true);
        getParentActivity2().startActivityForResult(intent, 777);
    }

    private static void onLoginCancel(MaterialDialog dialog, DialogAction which) {
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887365));
    }

    private void openConsignment() {
        // Without a set profile, the user is asked to log in instead of opening consignment
        // creation.
        if (UserProfile.getInstance().isProfileSet()) {
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887363));
            navigateToNextScreen(ConsignmentActivity.class, new CreateDocumentFragment());
            EventBus2.getInstance().post(new ConsignmentEvent());
        } else {
            AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887364));
            showLoginDialog();
        }
    }

    private void onOptionSelected(int id) {
        if (!isAttached()) return;
        switch (id) {
            // The create button's id enters registry selection mode, while the register button's
            // id opens consignment creation, or the createDoc tab on MainTabletActivity.
            case R.id.action_create:
                enterSelectionMode();
                break;
            case R.id.action_register:
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887261));
                if (getParentActivity2() instanceof MainTabletActivity) {
                    ((MainTabletActivity) getParentActivity2()).openMainTab("createDoc");
                } else {
                    openConsignment();
                }
                break;
        }
    }

    private void enterSelectionMode() {
        List internetDocuments = groupBySenderAddress();
        // With no documents to group, selection mode is not entered and a toast is shown.
        if (!internetDocuments.isEmpty()) {
            adapter.setDocuments(internetDocuments);
            adapter.setSelectionMode(true);
            // Starts with no selection; onRegisterParcelsChecked fills it when the adapter reports
            // checked items.
            selectedNumbers = null;
            if (null != toolBar) {
                toolBar.setTitleDelayed(ResourceStrings.getString(R.string.create_register_title), 2130772025, 2130772026);
                toolBar.setRightButtonWithDescription(R.drawable.ic_toolbar_add_close, R.string.bcd_button_close, cancelClickListener);
            }
            menu.setVisibility(View.GONE);
        } else {
            ToastHelper.showToast(ResourceStrings.getString(2131890210));
        }
    }

    public List loadDocuments() {
        String sortField = getSortField();
        Sort sortOrder = getSortOrder(sortField);
        // Sorted both by the query and again here, then split into registry rows and plain
        // documents. The result also replaces the documents field.
        documents = splitByDocuments(DBHelper.getInternetDocuments(realm, sortField, sortOrder).sort(sortField, sortOrder));
        return documents;
    }

    public InternetDocumentsFragment2 setToolBar(NPToolBar toolBar) {
        this.toolBar = toolBar;
        return this;
    }

    public void showLoginDialog() {
        if (!isAttached()) {
            return;
        }
        // A new dialog is built only when none is showing, so a call while one is visible does
        // nothing.
        if (null == dialog || !dialog.isShowing()) {
            dialog = new MaterialDialog.Builder(getParentActivity2())
                    .title(R.string.dialog_log_in_to_create_document_title)
                    .content(R.string.dialog_log_in_to_create_document_message)
                    .positiveText(R.string.dialog_yes_button)
                    .negativeText(R.string.dialog_no_button)
                    .positiveColorRes(2131100346)
                    .onPositive(this::onLoginConfirm)
                    .onNegative(InternetDocumentsFragment2::onLoginCancel)
                    .build();
            dialog.show();
        }
    }

    @Override
    public void beforeChange() {
        recyclerView.closeOpenedItems();
    }

    @Override
    public void afterChange() {
        recyclerView.closeOpenedItems();
    }

    @Override
    public void onRegisterParcelsChecked(String regNumber, Set numbersSet) {
        // A real selection needs both a registry number and at least one document number.
        // Otherwise the toolbar returns to the close button and the list returns to the grouped
        // documents.
        if (!TextUtils.isEmpty(regNumber) && numbersSet != null && !numbersSet.isEmpty()) {
            this.registerNumber = regNumber;
            this.selectedNumbers = numbersSet;
            toolBar.setRightButtonWithDescription(R.drawable.ic_save_register, R.string.bcd_button_save, registerClickListener);
            // With a selection, the list is narrowed through the database filter to documents
            // matching the registry number.
            documents = loadFilteredDocuments(regNumber);
            for (Object s : numbersSet) {
                Logger3.e("onRegisterParcelsChecked", (String) s);
            }
        } else {
            toolBar.setRightButtonWithDescription(R.drawable.ic_toolbar_add_close, R.string.bcd_button_close, cancelClickListener);
            documents = groupBySenderAddress();
            Logger3.e("onRegisterParcelsChecked", "Empty docs");
        }
        Logger3.e("onRegisterParcelsChecked", "size " + documents.size());
        // The adapter update is posted to the main handler with a short delay. The documents field
        // is read when the runnable runs, so any later change to it is what gets shown.
        NovaPoshtaApp.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setDocuments(documents);
                adapter.refreshAll();
            }
        }, 66L);
    }

    @Override
    public void onBackPressed() {
        // Back in selection mode acts like the close button. The null view does no harm because
        // onCancelClick ignores its argument.
        if (adapter != null && adapter.isSelectionMode()) {
            cancelClickListener.onClick(null);
        } else {
            if (toolBar != null) {
                toolBar.clickLeftButton();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The action is stored rather than run, and MenuToggleListener starts it after the menu
        // has closed.
        menuListener.setPendingAction(v.getId());
        closeMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558591, container, false);
        // The adapter is created before bindViews and refreshData because updateAdapter uses it
        // together with the views that bindViews finds.
        adapter = new DocumentsAdapter2(getParentActivity2(), this);
        adapter.setSelectionListener(this);
        bindViews(view);
        refreshData();
        // Runs after the first refresh and opens details only when the arguments ask for them.
        openDocumentDetails();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getParentActivity2().clearHandlerIfMatch(this);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlaceholderHolder data) {
        Logger3.d("UpdateCreatedDocumentsEvent");
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        // Reloads on every resume and registers this fragment as the back-press handler.
        getParentActivity2().setBackPressHandler(this);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DocumentsChangedEvent event) {
        Logger3.d("UpdateInternetDocumentsCountEvent");
        refreshData();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArchiveChangedEvent event) {
        // Events that arrive before onCreateView has created the adapter are ignored.
        if (adapter == null) {
            return;
        }
        if (documents == null || documents.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        }
        // Same choice as in updateAdapter: selection mode replays the stored selection, and
        // otherwise the list is fully reloaded.
        if (adapter.isSelectionMode()) {
            onRegisterParcelsChecked(registerNumber, selectedNumbers);
        } else {
            refreshData();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearSelectionEvent event) {
        if (event.shouldClear()) {
            if (adapter != null) {
                // Clearing empties the adapter without touching the documents field.
                adapter.setDocuments(null);
                adapter.notifyDataSetChanged();
            }
        } else {
            refreshData();
        }
    }

    public class MenuToggleListener implements FloatingActionMenu.OnMenuToggleListener {
        /**
         * Button id to run after the menu closes, set by onClick.
         */
        private int pendingAction;

        // Runs the chosen action once the menu has finished closing
        @Override
        public void onMenuToggle(boolean opened) {
            // Opening the menu needs no action.
            if (opened) {
                return;
            }
            // The action is posted to the main handler 77 ms later rather than run inside the
            // toggle callback.
            NovaPoshtaApp.mainHandler.postDelayed(() -> dispatchPendingAction(), 77L);
        }

        private void dispatchPendingAction() {
            if (isAttached()) {
                onOptionSelected(pendingAction);
                // Reset to -1 after running, which matches neither case in onOptionSelected, so a
                // later close without a tap does nothing. While the fragment is detached the
                // action is kept.
                pendingAction = -1;
            }
        }

        public void setPendingAction(int pendingAction) {
            this.pendingAction = pendingAction;
        }
    }
}
