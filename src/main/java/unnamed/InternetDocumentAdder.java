/*
 * Validates and adds shipment tracking numbers for a BaseActivity and reports outcomes to a
 * NumbersCallback presenter. A single number goes through addDocumentNumber: it is reduced to
 * digits and validated, then checked against DBHelper's tracked, internet-document and deleted
 * states. Those checks may show open or restore dialogs; otherwise the number goes to an
 * EventSink. Batches go through addTtnNumbers. If app state is not loaded, it saves them locally;
 * otherwise, for a logged-in user, it first merges in credit documents fetched by phone. Then
 * filterDocuments runs them through DocumentUpdater and reports the split results to the
 * presenter.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import ua.selnezo.R;
import ua.selnezo.activity.AddTtnActivity;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.InternetDocumentDetailsActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.CreditInternetDocument;
import ua.selnezo.data.StatusDocumentValidity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.StoreFilter;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;

public class InternetDocumentAdder {

    private final BaseActivity activity;
    /**
     * The restore dialog currently on screen; showRestoreDialog replaces it, and
     * restoreDeletedDocument dismisses this field rather than its own dialog argument.
     */
    private MaterialDialog dialog;
    /**
     * Receives every final outcome: success with the numbers to add, or an error string.
     */
    private final NumbersCallback presenter;

    public InternetDocumentAdder(BaseActivity activity, NumbersCallback presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Sends the numbers to DocumentUpdater, using filterStoredDocument as the predicate for stored
     * documents. The two queues are shared between that predicate and the callbacks, so onComplete
     * can report which stored documents the default filter rejected and which of those were
     * delivered with full access.
     */
    private void filterDocuments(List<String> ttnNumbersToAdd, List<String> intTtnNumbersToAdd) {
        ConcurrentLinkedQueue<String> fullAccessNumbers = new ConcurrentLinkedQueue<>();
        ConcurrentLinkedQueue<String> allNumbers = new ConcurrentLinkedQueue<>();
        DocumentUpdater.updateDocumentsIfAny(ttnNumbersToAdd, new Callback2() {
            @Override
            public void onError(List ttnNumbersToAdd, APIError error) {
                AnalyticsHelper.sendEvent("error", "event", ResourceUtils.getString(R.string.tag_error_while_update_document));
                // On update failure the numbers are still saved locally before the error is
                // reported, so they are not lost.
                DocumentDb.saveNumbers(ttnNumbersToAdd);
                presenter.onError(ttnNumbersToAdd.toString(), null);
            }

            @Override
            public void onComplete() {
                // An AddDocumentEvent is posted only when exactly one number was added and no
                // stored document was rejected. For example, adding one new number with no
                // rejections posts it, while two numbers post nothing.
                if (ttnNumbersToAdd.size() == 1 && allNumbers.isEmpty()) {
                    EventBus2.getInstance().post(new AddDocumentEvent(ttnNumbersToAdd.get(0)));
                }
                presenter.onSuccess(new NumbersCallback.NumbersToAdd(ttnNumbersToAdd, fullAccessNumbers, allNumbers));
            }

            @Override
            public void onMessage(String archivedNumbers) {
                Logger2.debug("onArchivedDocumentNumbers called from: " + Logger2.getCallerInfo());
                // An empty archived-numbers string posts no event.
                if (!TextUtils.isEmpty(archivedNumbers)) {
                    EventBus2.getInstance().post(new ValueHolder4(archivedNumbers));
                }
            }
        }, intTtnNumbersToAdd, object -> filterStoredDocument(allNumbers, fullAccessNumbers, object));
    }

    /**
     * Returns true when the number is already known, after showing a dialog. The internet-document
     * check runs first, so a number that is both an internet document and tracked takes that
     * branch. Tracked numbers are then split into archived and active ones. With showToast true,
     * the dialog's button notifies eventSink.onEventName and opens the matching details screen;
     * with false, only a message dialog is shown.
     */
    private boolean handleAlreadyTracked(String ttnNumberToAdd, boolean showToast, EventSink eventSink) {
        if (DBHelper.isDocNumberInternetDoc(ttnNumberToAdd)) {
            if (showToast) {
                activity.showPlainDialog(ResourceUtils.getString(2131886965), (dialog, which) -> confirmOpenInternetDocument(eventSink, ttnNumberToAdd, dialog, which));
            } else {
                activity.showDialogWithMessage(ResourceUtils.getString(R.string.msg_document_is_tracking_ro), null);
            }
            return true;
        } else if (DBHelper.isDocNumberTracked(ttnNumberToAdd)) {
            if (DBHelper.isDocNumberTrackedInArchive(ttnNumberToAdd)) {
                if (showToast) {
                    activity.showPlainDialog(ResourceUtils.getString(2131886964), (dialog, which) ->
                            confirmOpenArchivedDocument(eventSink, ttnNumberToAdd, dialog, which));
                } else {
                    activity.showDialogWithMessage(ResourceUtils.getString(R.string.msg_document_is_tracking_r), null);
                }
            } else {
                if (showToast) {
                    activity.showPlainDialog(ResourceUtils.getString(2131886966), (dialog, which) -> confirmOpenTrackedDocument(eventSink, ttnNumberToAdd, dialog, which));
                } else {
                    activity.showDialogWithMessage(ResourceUtils.getString(R.string.msg_document_is_tracking), null);
                }
            }
            return true;
        }
        return false;
    }

    // Collects the numbers of stored documents that the default filter rejects
    private static boolean filterStoredDocument(ConcurrentLinkedQueue<String> allNumbers,
                                         ConcurrentLinkedQueue<String> fullAccessNumbers, RealmObject object) {
        // Allowed objects pass through unchanged; only rejected ones are recorded, and a rejected
        // object is assumed to be a StatusDocuments for the cast below.
        if (StoreFilter.Default.INSTANCE.isAllowed(object)) {
            return true;
        }
        StatusDocuments document = (StatusDocuments) object;
        allNumbers.add(document.getNumber());
        // A rejected document is added to allNumbers in every case and also to fullAccessNumbers
        // when it is delivered with full access, so fullAccessNumbers is always a subset.
        if (DocumentUtils2.isDeliveredWithFullAccess(document)) {
            fullAccessNumbers.add(document.getNumber());
        }
        return false;
    }

    private void confirmOpenInternetDocument(EventSink eventSink, String ttnNumberToAdd, MaterialDialog dialog, DialogAction which) {
        eventSink.onEventName(ttnNumberToAdd);
        openInternetDocumentDetails(ttnNumberToAdd);
    }

    /**
     * Archived and active tracked documents open the same track-delivery screen; only the dialog
     * text that leads here differs.
     */
    private void confirmOpenArchivedDocument(EventSink eventSink, String ttnNumberToAdd, MaterialDialog dialog, DialogAction which) {
        eventSink.onEventName(ttnNumberToAdd);
        openTrackDeliveryDetails(ttnNumberToAdd);
    }

    private void confirmOpenTrackedDocument(EventSink eventSink, String ttnNumberToAdd, MaterialDialog dialog, DialogAction which) {
        eventSink.onEventName(ttnNumberToAdd);
        openTrackDeliveryDetails(ttnNumberToAdd);
    }

    private void restoreDeletedDocument(String docNumberToAdd, EventSink eventSink, MaterialDialog dialog, DialogAction which) {
        // This dismisses the field dialog, which showRestoreDialog set just before building the
        // button handler that calls this method.
        this.dialog.dismiss();
        // Non-digits are stripped, so "20-450 000" becomes "20450000"; the raw input is kept for
        // the event and the sink.
        String ttnNumberToAdd = docNumberToAdd.replaceAll("\\D", "");
        DBHelper.removeDocNumberFromDeleted(ttnNumberToAdd);
        // Clearing the docs hash after removing the number from the deleted set forces stored
        // document state to be treated as changed.
        Preferences2.clearDocsHash();
        eventSink.onEvent(docNumberToAdd, ttnNumberToAdd);

        AddDocumentEvent event = new AddDocumentEvent(docNumberToAdd);
        // Marked as restored so listeners can tell it apart from a plain add.
        event.setRestored(true);
        EventBus2.getInstance().post(event);
    }

    private void addDocument(String docNumberToAdd) {
        addDocumentNumber(docNumberToAdd, new EventSink() {
            @Override
            public void onEvent(String docNumberToAdd, String ttnNumberToAdd) {
                // Before app state is loaded the number is only saved locally, and the add screen
                // is closed if it is an AddTtnActivity that is still open. Once state is loaded,
                // the single number goes through the full addTtnNumbers flow.
                if (!NovaPoshtaApp.isStateLoaded()) {
                    DocumentDb.saveNumber(ttnNumberToAdd);
                    if (activity != null && activity instanceof AddTtnActivity && !activity.isFinishing()) {
                        activity.finish();
                    }
                } else {
                    ArrayList<String> ttnNumbers = new ArrayList<>(1);
                    ttnNumbers.add(ttnNumberToAdd);
                    addTtnNumbers(ttnNumbers);
                }
            }

            @Override
            public void onEventName(String eventName) {

            }

        }, true);
    }

    private void showRestoreDialog(String docNumberToAdd, EventSink eventSink) {
        // Any earlier dialog is dismissed so at most one dialog tracked by this field is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new MaterialDialog.Builder(activity)
                .title(R.string.title_restore_document_dialog)
                .content(R.string.msg_restore_document_dialog, docNumberToAdd)
                .positiveText(R.string.action_restore)
                .negativeText(R.string.action_cancel)
                .onPositive((dialog, action) -> restoreDeletedDocument(docNumberToAdd, eventSink, dialog, action)).cancelable(false).canceledOnTouchOutside(false).build();
        dialog.show();
    }

    private void openInternetDocumentDetails(String docNumberToAdd) {
        AnalyticsEvent2 event = AnalyticsFactory.create();
        // Starts an analytics trace tagged as opened from add-to-track with local data, before the
        // screen opens.
        event.start();
        event.putParam(TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.getKey(), TraceConstants.OpenParcelDetailsTrace.ParcelDetailsOpenSource.AddToTrack.getKey());
        event.putParam(TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.getKey(), TraceConstants.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.getKey());

        Bundle bundle = new Bundle();
        bundle.putString("DocNumber", docNumberToAdd);
        // registerDocumentMode false opens the details screen for viewing an existing document.
        bundle.putBoolean("registerDocumentMode", false);
        activity.openActivityWithBundle(InternetDocumentDetailsActivity.class, new InternetDocumentFragment(), bundle);
    }

    private void openTrackDeliveryDetails(String docNumberToAdd) {
        StatusDocumentValidity statusDocumentValidity = new StatusDocumentValidity(docNumberToAdd);
        // An invalid status document shows a toast explaining why and opens nothing, so no trace
        // is started.
        if (!statusDocumentValidity.isValid()) {
            statusDocumentValidity.showToastWhyNotValid();
            return;
        }
        AnalyticsEvent2 event = AnalyticsFactory.create();
        event.start();
        event.putParam(TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.getKey(), TraceConstants.OpenParcelDetailsTrace.ParcelDetailsOpenSource.AddToTrack.getKey());
        event.putParam(TraceConstants.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.getKey(), TraceConstants.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.getKey());

        Bundle bundle = new Bundle();
        bundle.putString("DocNumber", docNumberToAdd);
        activity.openActivityWithBundle(TrackDeliveryDetailsActivity.class, new ModernTrackDetailsActivity(), bundle);
    }

    /**
     * Returns false only for an empty list; every other path returns true at once, even though
     * results reach the presenter later. The caller's list is mutated, because credit document
     * numbers are appended to it.
     */
    boolean addTtnNumbers(ArrayList<String> ttnNumbersToAdd) {
        Logger2.debug("ttnNumbersToAdd: " + ttnNumbersToAdd);
        if (ttnNumbersToAdd.isEmpty()) {
            return false;
        }

        // Before state is loaded, numbers are saved locally and reported as successful without any
        // network call.
        if (!NovaPoshtaApp.isStateLoaded()) {
            DocumentDb.saveNumbers(ttnNumbersToAdd);
            presenter.onSuccess(new NumbersCallback.NumbersToAdd(ttnNumbersToAdd));
            return true;
        }

        if (activity != null) {
            activity.showProgress();
        }
        if (AppConfig.getInstance().isLoggedIn()) {
            // A failed request or an empty or unsuccessful response still proceeds with only the
            // caller's numbers.
            APIHelper.getCreditDocumentsByPhone(new APICallback() {
                @Override
                public void onFailure(APIError error) {
                    filterDocuments(ttnNumbersToAdd, new ArrayList<>());
                }

                private void processCreditDocuments(APIResponse response, ArrayList<String> ttnNumbersToAdd, ArrayList<String> intTtnNumbersToAdd) {
                    try {
                        // Each credit document with a non-empty int number is appended to both
                        // lists. For example, input [a] plus two documents with int numbers b and
                        // empty gives [a, b] and [b].
                        for (int i = 0; i < response.data.size(); i++) {
                            CreditInternetDocument document = JsonParser.fromJsonElement(response.data.get(i), CreditInternetDocument.class);
                            if (!TextUtils.isEmpty(document.getIntDocNumber())) {
                                ttnNumbersToAdd.add(document.getIntDocNumber());
                                intTtnNumbersToAdd.add(document.getIntDocNumber());
                            }
                        }
                    } catch (Exception e) {
                        Logger3.logException(e);
                    }
                    filterDocuments(ttnNumbersToAdd, intTtnNumbersToAdd);
                }

                @Override
                public void onSuccess(APIResponse response) {
                    ArrayList<String> intTtnNumbersToAdd = new ArrayList<>();
                    if (response == null || response.data == null || !response.success || response.data.isEmpty()) {
                        filterDocuments(ttnNumbersToAdd, new ArrayList<>());
                        return;
                    }
                    // Parsing runs on a named background thread, so filterDocuments and the
                    // presenter callbacks here are reached off the calling thread.
                    BackgroundRunner.run("saveInternetDocsThread", () -> {
                        processCreditDocuments(response, ttnNumbersToAdd, intTtnNumbersToAdd);
                    });
                }
            });
        } else {
            // Users who are not logged in skip the credit-document lookup.
            filterDocuments(ttnNumbersToAdd, new ArrayList<>());
        }
        return true;
    }

    /**
     * Checks run in a fixed order: empty, invalid, already tracked, deleted, and only a number
     * passing all of them reaches eventSink.onEvent. handleAlreadyTracked shows its dialog as a
     * side effect of the condition, so reordering these checks changes which dialogs appear.
     * Already-tracked numbers are still reported to the presenter as a success.
     */
    public void addDocumentNumber(String docNumberToAdd, EventSink eventSink, boolean withOk) {
        if (TextUtils.isEmpty(docNumberToAdd)) {
            Logger2.warn("Empty docNumber: " + docNumberToAdd);
            return;
        }

        // Validation and lookups use the digits-only form; the raw input is kept for the restore
        // dialog and onEvent.
        String ttnNumberToAdd = docNumberToAdd.replaceAll("\\D", "");
        Logger2.debug("docNumberToAdd: " + docNumberToAdd + " ttnNumber: " + ttnNumberToAdd);
        if (!NumberValidator.isValid(ttnNumberToAdd)) {
            Logger2.debug("DocNumber is invalid! ttnNumber: " + ttnNumberToAdd);
            ToastUtils.showToast(R.string.msg_check_tracking_number);
            return;
        } else if (handleAlreadyTracked(ttnNumberToAdd, withOk, eventSink)) {
            Logger2.debug("DocNumber is already tracked! ttnNumber: " + ttnNumberToAdd);
            ToastUtils.showToast(R.string.msg_document_was_already_added);
            presenter.onSuccess(new NumbersCallback.NumbersToAdd(ttnNumberToAdd));
            return;
        } else if (DBHelper.isDocNumberDeleted(ttnNumberToAdd)) {
            Logger2.debug("DocNumber is deleted by user! ttnNumber: " + ttnNumberToAdd);
            showRestoreDialog(docNumberToAdd, eventSink);
            return;
        }
        eventSink.onEvent(docNumberToAdd, ttnNumberToAdd);
    }

    /**
     * Same flow as addDocumentNumber, except that an already-tracked number shows no toast, does
     * not notify the presenter, and instead replaces the buffer contents with "is_tracking". Every
     * other outcome leaves the buffer unchanged.
     */
    public void addDocumentNumberWithResult(String docNumberToAdd, EventSink eventSink, boolean withOk, StringBuffer output) {
        if (TextUtils.isEmpty(docNumberToAdd)) {
            Logger2.warn("Empty docNumber: " + docNumberToAdd);
            return;
        }

        String ttnNumberToAdd = docNumberToAdd.replaceAll("\\D", "");
        Logger2.debug("docNumberToAdd: " + docNumberToAdd + " ttnNumber: " + ttnNumberToAdd);
        if (!NumberValidator.isValid(ttnNumberToAdd)) {
            Logger2.debug("DocNumber is invalid! ttnNumber: " + ttnNumberToAdd);
            ToastUtils.showToast(R.string.msg_check_tracking_number);
            return;
        } else if (handleAlreadyTracked(ttnNumberToAdd, withOk, eventSink)) {
            Logger2.debug("DocNumber is already tracked! ttnNumber: " + ttnNumberToAdd);
            output.delete(0, output.length());
            output.append("is_tracking");
            return;
        } else if (DBHelper.isDocNumberDeleted(ttnNumberToAdd)) {
            Logger2.debug("DocNumber is deleted by user! ttnNumber: " + ttnNumberToAdd);
            showRestoreDialog(docNumberToAdd, eventSink);
            return;
        }
        eventSink.onEvent(docNumberToAdd, ttnNumberToAdd);
    }

    public void onAddClick(String docNumber) {
        AnalyticsHelper.sendEvent("click", "event", ResourceUtils.getString(R.string.tag_click_on_track_add));
        addDocument(docNumber);
    }

    /**
     * Returns false for an empty adapter; otherwise the result of addTtnNumbers. Items are reduced
     * to digits here but, unlike single numbers, are not checked by NumberValidator or against
     * tracked or deleted states.
     */
    public boolean addNumbersFrom(RemovableStringAdapter adapter) {
        int count = adapter.getDataCount();
        if (count == 0) {
            return false;
        }
        AnalyticsHelper.trackButtonClick(ResourceUtils.getString(R.string.tag_click_on_clipboard_add));
        ArrayList<String> docNumbers = new ArrayList<>(adapter.getItems());
        for (int i = 0; i < count; i++) {
            String docNumber = docNumbers.get(i);
            String formatted = docNumber.replaceAll("\\D", "");
            docNumbers.set(i, formatted);
        }
        return addTtnNumbers(docNumbers);
    }
}
