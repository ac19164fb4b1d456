/*
 * Adds shipment tracking numbers that are typed, scanned or listed in an adapter. A single number
 * goes through onAddDocNumber, which strips non-digits and checks the number in this order: valid,
 * already tracked, deleted by the user. If the user deleted the number, a dialog asks whether to
 * restore it. Otherwise the number is queued with PostponeHelper when offline, or handed to
 * addDocNumbers when online. addDocNumbers queues offline lists, or sends online lists in portions
 * through UserDocumentsHelper, and reports to the OnAddTtn callback and over EventBus. The
 * mShowDialog flag links the restore dialog to addDocNumbers.
 */
package ua.selnezo.util;

import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import android.app.Activity;

import ua.selnezo.activity.AddTtnActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.adapters.AddTtnAdapter;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.StatusDocumentsRU;
import ua.selnezo.db.StatusDocumentsUA;
import ua.selnezo.event.OnAddSingleDocumentEvent;
import ua.selnezo.event.UpdateArchiveDocumentTrackingEvent;
import ua.selnezo.interfaces.OnAddTtn;
import ua.selnezo.postpone.PostponeHelper;

public class AddTtnHelper {

    /**
     * Set just before a number confirmed in the "restore deleted document" dialog is added.
     * onJobFinished then skips its own OnAddSingleDocumentEvent, so the dialog's event, which asks
     * for detailed info, is the one posted.
     */
    private boolean mShowDialog;

    /**
     * Host activity. It gives the dialog its context and shows the progress dialog, and it is
     * finished offline when it is an AddTtnActivity; the progress and finish calls check it for
     * null first.
     */
    private final NovaPoshtaActivity mNovaPoshtaActivity;

    /**
     * Receives onSuccess with the list's toString, e.g. "[20450012345678]", after offline queueing
     * or when the job finishes, and onFailure with the numbers that failed.
     */
    private final OnAddTtn mOnAddTtnCallBack;

    private MaterialDialog mUserDeletedDocumentDialog;

	/**
	 * Obtained once at construction; only checkIfExist reads it.
	 */
	private final Realm mRealm = DBHelper.getRealmInstance();

    public static void unsubscribePush(String docNumber) {
        PostponeHelper.unSubscribeTtnPush(docNumber);
    }

	public AddTtnHelper(NovaPoshtaActivity activity, OnAddTtn onAddTtnCallBack) {
        mNovaPoshtaActivity = activity;
        mOnAddTtnCallBack = onAddTtnCallBack;
	}

	/**
	 * Passes ignoreDeleted as false, so a number the user deleted earlier opens the restore dialog
	 * instead of being added.
	 */
	public void onAddScannedDocNumber(String docNumberToAdd) {
		GoogleAnalyticsHelper.sendEvent("click", "event", ResHelper.getString(R.string.ga_add_scanned_ttn));

        onAddDocNumber(docNumberToAdd, false);
	}

	/**
	 * Returns false for an empty adapter. Otherwise it returns what addDocNumbers returns, which
	 * is true for any non-empty list, so true means adding started, not that it succeeded.
	 */
	public boolean onAddTtnButtonClick(AddTtnAdapter mAddedDocsListAdapter) {
        boolean ttnsAdded = true;

        int numbersCount = mAddedDocsListAdapter.getCount();
        if (numbersCount == 0) {
            ttnsAdded = false;
        } else {
            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_add_ttn));

            ArrayList<String> ttnNumbersToAdd = new ArrayList<>(mAddedDocsListAdapter.getAddedDocs());

            for (int i = 0; i < numbersCount; i++) {
                String ttnNumber = ttnNumbersToAdd.get(i);
                // Keeps only digits, e.g. "20 4500 1234-56" becomes "2045001234 56" without the
                // space, that is "204500123456".
                ttnNumber = ttnNumber.replaceAll("\\D", "");
                ttnNumbersToAdd.set(i, ttnNumber);
            }

            ttnsAdded = addDocNumbers(ttnNumbersToAdd);
        }

        return ttnsAdded;
    }

	/**
	 * ignoreDeleted is true only when the user has confirmed the restore dialog; the number is
	 * then taken off the deleted list instead of prompting again.
	 */
	private void onAddDocNumber(String docNumberToAdd, boolean ignoreDeleted) {
        String ttnNumber = docNumberToAdd.replaceAll("\\D", "");

		Log.i("ttnNumberToAdd: " + docNumberToAdd + " ttnNumber: " + ttnNumber);

		if (!NumberUtils.isValidTtn(ttnNumber)) {
            NovaPoshtaApp.showToast(R.string.invalid_ttn);
		} else if (checkIfExist(ttnNumber)) {
            NovaPoshtaApp.showToast(R.string.already_tracked_ttn);
        } else {
            boolean isDeletedTTn = DBHelper.isDocNumberDeleted(docNumberToAdd);
            if (isDeletedTTn) {
                if (!ignoreDeleted) {
                    // Returns without adding anything; the dialog's positive button calls back in
                    // with ignoreDeleted true.
                    showDialogUserDeletedDocument(docNumberToAdd);
                    return;
                } else {
                    DBHelper.removeDocNumberFromDeleted(docNumberToAdd);
                }
            }

            // Offline, the single number is queued and an open AddTtnActivity host is closed; the
            // OnAddTtn callback is not called on this path.
            if (!NovaPoshtaApp.isNetworkAvailable()) {
                PostponeHelper.addTtn(ttnNumber);
                if (mNovaPoshtaActivity != null && (Activity) mNovaPoshtaActivity instanceof AddTtnActivity && !mNovaPoshtaActivity.isFinishing()) {
                    mNovaPoshtaActivity.finish();
                }
            } else {
                ArrayList<String> list = new ArrayList<>(1);
                list.add(ttnNumber);

                // Carries the dialog confirmation into addDocNumbers so its onJobFinished skips
                // its own single-document event.
                mShowDialog = ignoreDeleted;
                addDocNumbers(list);
            }
        }
	}

    /**
     * Builds and shows the restore prompt. On yes, the number is added with ignoreDeleted true
     * before the detailed-info event is posted.
     */
    private void showDialogUserDeletedDocument(final String docNumber) {
        mUserDeletedDocumentDialog = new MaterialDialog.Builder(mNovaPoshtaActivity)
                .title(R.string.dialog_sure_undelete_doc_number_title)
                .content(R.string.dialog_sure_undelete_doc_number_message, docNumber)
                .positiveText(R.string.dialog_yes_button)
                .negativeText(R.string.dialog_no_button)
                .negativeColorRes(R.color.negative_text)
                .titleColorRes(R.color.white)
                .positiveColorRes(R.color.negative_text)
                .contentColorRes(R.color.preview)
                .backgroundColorRes(R.color.deep_black)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        onAddDocNumber(docNumber, true);
                        OnAddSingleDocumentEvent onAddSingleDocumentEvent = new OnAddSingleDocumentEvent(docNumber);
                        onAddSingleDocumentEvent.setCallDetailedInfo(true);
                        EventBus.getDefault().post(onAddSingleDocumentEvent);
                    }
                })
                .build();

        mUserDeletedDocumentDialog.show();
        // Clears any leftover flag; onAddDocNumber sets it again only after the user confirms.
        mShowDialog = false;
    }

    /**
     * Returns true for any non-empty list, whether it was queued offline or sent online; an empty
     * list does nothing and returns false.
     */
    public boolean addDocNumbers(final ArrayList<String> docNumbersToAdd) {
		Log.i("ttnNumbersToAdd: " + docNumbersToAdd);

		boolean ttnsAddingStarted = docNumbersToAdd.size() != 0;
		
		if (ttnsAddingStarted) {
            if (!NovaPoshtaApp.isNetworkAvailable()) {
                PostponeHelper.addDocs(docNumbersToAdd);
                // Offline success is reported at once, because the numbers are only queued.
                mOnAddTtnCallBack.onSuccess(docNumbersToAdd.toString());
            } else {
                if (mNovaPoshtaActivity != null) {
                    mNovaPoshtaActivity.showProgressDialog();
                }

                // Copies the flag into a final local for the async callbacks and resets the field,
                // so a later call does not inherit it.
                final boolean showDialog = mShowDialog;
                mShowDialog = false;

                UserDocumentsHelper.splitByPortionsAndUpdateDocuments(docNumbersToAdd, new UserDocumentsHelper.IUserDocumentsHelper() {
                    @Override
                    public void onArchivedDocumentNumbers(String docsList) {
                        Log.i("onArchivedDocumentNumbers called from: " + Log.getMethodName());
                        // docsList holds the numbers that were found in the archive; a comma means
                        // there are several, which selects the plural toast.
                        if (!TextUtils.isEmpty(docsList)) {
                            EventBus.getDefault().post(new UpdateArchiveDocumentTrackingEvent(docsList));

                            if (docsList.contains(",")) {
                                NovaPoshtaApp.showToast(ResHelper.getString(R.string.successfully_added_to_archive, docsList));
                            } else {
                                NovaPoshtaApp.showToast(ResHelper.getString(R.string.successfully_added1_to_archive, docsList));
                            }
                        }
                    }

                    @Override
                    public void onJobFinished() {
                        // Posts the single-document event only for a one-number list that did not
                        // come from the restore dialog, so the event is never posted twice.
                        if (docNumbersToAdd.size() == 1 && !showDialog) {
                            EventBus.getDefault().post(new OnAddSingleDocumentEvent(docNumbersToAdd.get(0)));
                        }

                        mOnAddTtnCallBack.onSuccess(docNumbersToAdd.toString());
                    }

                    @Override
                    public void onFailedToUpdateDocumentNumbers(List<String> failureDocsList, APIError error) {
                        GoogleAnalyticsHelper.sendEvent("error", "event", ResHelper.getString(R.string.ga_add_ttn_failed));

                        // Queues the failed numbers for a later retry before reporting the
                        // failure.
                        PostponeHelper.addDocs(failureDocsList);
                        mOnAddTtnCallBack.onFailure(failureDocsList.toString(), error);
                    }

                    @Override
                    public void onJobAlreadyInProgress() {}
                });
            }
		}
		
		return ttnsAddingStarted;
	}

    /**
     * Returns true only when the number is found in both the UA and the RU status tables.
     */
    private boolean checkIfExist(String ttnNumber) {
        boolean docExist;

        StatusDocumentsUA resultUa = (StatusDocumentsUA)
                DBHelper.findObjectInDb(mRealm, StatusDocumentsUA.class,
                        "number", ttnNumber);

        StatusDocumentsRU resultRu = (StatusDocumentsRU)
                DBHelper.findObjectInDb(mRealm, StatusDocumentsRU.class,
                        "number", ttnNumber);

        docExist = resultUa != null && resultRu != null;

        return docExist;
    }
}
