/*
 * Removes selected documents from a scan sheet in register-document mode. deleteSelectedDocuments
 * sends the documents' refs to the server. On success, if every shown document was selected, the
 * whole register is removed remotely; otherwise the documents are detached locally. Local removal
 * runs in a Realm transaction that lowers the register's count, clears each document's scan sheet
 * number and updates the shown rows, then reloads the list from the listener. number must be set
 * through setNumber first, because it keys both the register lookups and the register removal
 * request.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.UniversalInternetDocument;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.RegisterInternetDocument;

public class RemoveDocumentTask extends DocumentsAdapter2 {

	private String number;
	private ScanSheetFragment listener;
	
	public RemoveDocumentTask(BaseActivity baseActivity, ScanSheetFragment listener) {
		super(baseActivity, null);
		this.listener = listener;
		this.registerDocumentMode = true;
	}
	
	@Override
	void deleteSelectedDocuments(final List selectedDocuments) {
		final List<UniversalInternetDocument> documents = selectedDocuments;
		if(documents == null || !isActivityAlive()) return;
		// Only InternetDocument entries take part; other selected items are ignored for both the
		// request and the local removal.
		final List<InternetDocument> registered = documents.stream().filter(RemoveDocumentTask::isInternetDocumentType)
				.map(RemoveDocumentTask::castToInternetDocument).collect(Collectors.toList());
		final List<String> refs = registered.stream().filter(RemoveDocumentTask::hasInternetDocumentType)
				.map(RemoveDocumentTask::getRefNumber).collect(Collectors.toList());
		if(activity != null)
			activity.showProgress();
		// The scan sheet number comes from the first registered document, so at least one selected
		// item must be an InternetDocument; on an empty list get(0) throws before the request is
		// made.
		APIHelper.removeRegisterDocuments(new APICallback() {
			@Override
			public void onSuccess(final APIResponse response) {
				handleRemoveResult(registered);
			}

			@Override
			public void onFailure(final APIError error) {
				handleError(error);
			}
		}, registered.get(0).getScanSheetNumber(), refs);
	}

	private void handleRemoveResult(final List<InternetDocument> registered) {
		if(isActivityAlive())
			activity.hideProgressOnUi();
		// Equal counts mean the sheet would be left empty, so the register itself is removed
		// instead of just these documents.
		if(getDocumentCount() == registered.size())
			removeRegistered(registered);
		else {
			removeLocally(registered);
			EventBus.getDefault().post(new DocumentsChangedEvent());
			EventBus.getDefault().post(new ArchiveChangedEvent());
		}
	}

	private void removeRegistered(final List<InternetDocument> registered) {
		APIHelper.removeRegister(new APICallback() {
			@Override
			public void onSuccess(APIResponse response) {
				// The documents are detached locally before the register row is deleted, so the
				// rows and count update even on this path.
				forwardRemovedDocs(RemoveDocumentTask.this, registered);
				final Realm realm = DBHelper.getRealmInstance();
				realm.executeTransaction(new Realm.Transaction() {
					@Override
					public void execute(@NotNull Realm realm) {
						deleteRegisterDocument(realm);
					}
				});
				DBHelper.closeRealmInstance(realm);
				EventBus.getDefault().post(new DocumentsChangedEvent());
				EventBus.getDefault().post(new ArchiveChangedEvent());
				AnalyticsHelper.sendEvent("click", "event", ResourceStrings.getString(2131887498));
			}

			private void deleteRegisterDocument(@NotNull final Realm realm) {
				// Looks the register up again by number inside the transaction and deletes it only
				// if it still exists.
				final RegisterInternetDocument rd = (RegisterInternetDocument) DBHelper.find(realm, RegisterInternetDocument.class, "number", number);
				if(rd != null) RealmObject.deleteFromRealm(rd);
			}

			@Override
			public void onFailure(APIError error) {
				// On failure the documents are still removed locally and change events are posted
				// before the error is shown.
				forwardRemovedDocs(RemoveDocumentTask.this, registered);
				EventBus.getDefault().post(new DocumentsChangedEvent());
				EventBus.getDefault().post(new ArchiveChangedEvent());
				forwardError(RemoveDocumentTask.this, error);
			}
		}, number);
	}

	private void removeLocally(final List<InternetDocument> documents) {
		if(isActivityAlive())
			activity.hideProgressOnUi();
		AppLogger.e("removeItem", "start");
		final Realm realm = DBHelper.getRealmInstance();
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(@NotNull Realm realm) {
				removeDocumentsFromRealm(documents, realm);
			}
		});
		DBHelper.closeRealmInstance(realm);
		// The reload replaces the list only after the transaction, so the index lookups in
		// removeDocumentsFromRealm still see the rows as they were displayed.
		if(listener != null) this.documents = listener.loadRegisterDocuments();
		AppLogger.e("removeItem", "complete");
	}

	private void removeDocumentsFromRealm(final List<InternetDocument> documents, @NotNull final Realm realm) {
		final List<Integer> removedIndices = new ArrayList<>();
		for(final InternetDocument doc : documents) {
			// The index comes from the list as it was before reloading and is shifted past rows
			// already removed in this loop, so it matches the rows that are currently shown.
			final int originalIndex = this.documents.indexOf(doc);
			int shift = 0;
			// For example, documents at original indices 2 and 5 give 2 and then 5-1=4, because
			// one row above 5 has already been removed.
			for(final int removedIndex : removedIndices) if(removedIndex < originalIndex) shift++;
			removedIndices.add(originalIndex);
			final int index = originalIndex - shift;
			AppLogger.e("removeItem", "number" + number);
			final RegisterInternetDocument rd = (RegisterInternetDocument) DBHelper.find(realm, RegisterInternetDocument.class, "number", number);
			if(rd != null) {
				int count = rd.getCount();
				// The register count is lowered by one per document but never below zero.
				if(count > 0) {
					rd.setCount(--count);
					AppLogger.e("removeItem", "removed");
				}
			} else AppLogger.e("removeItem", "null");
			doc.setScanSheetNumber("");
			// Drops the cached view model keyed by the document number.
			viewModels.remove(doc.getNumber());
			notifyItemRemoved(index);
			notifyItemsFrom(index);
		}
	}

	private void handleError(final APIError error) {
		// When the activity is gone, both the progress update and the error are dropped.
		if(isActivityAlive()) {
			activity.hideProgressOnUi();
			activity.showApiError(error);
		}
	}

	public void setNumber(final String number) {
		this.number = number;
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		// With the listener cleared, removeLocally no longer reloads the document list.
		listener = null;
	}

	private static boolean hasInternetDocumentType(InternetDocument doc) {
		return doc instanceof InternetDocument;
	}

	private static boolean isInternetDocumentType(UniversalInternetDocument doc) {
		return doc instanceof InternetDocument;
	}

	private static InternetDocument castToInternetDocument(UniversalInternetDocument doc) {
		return (InternetDocument) doc;
	}

	private static String getRefNumber(InternetDocument doc) {
		return doc.getRef();
	}

	/**
	 * Static forwarders that the anonymous callbacks use to call this task's private handlers.
	 */
	static void forwardRemovedDocs(RemoveDocumentTask task, List<InternetDocument> doc) {
		task.removeLocally(doc);
	}

	static void forwardError(RemoveDocumentTask task, APIError error) {
		task.handleError(error);
	}

}
