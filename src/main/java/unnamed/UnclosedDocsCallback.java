/*
 * Handles the unclosed-documents response that startDocumentsUpdate requests and decides how the
 * update continues. Success merges the returned barcodes into the shared docNumbers list.
 * checkUpdateNeeded, with finished still false, then starts DocumentLoader through
 * DocsLoadCallback, whose success sets finished and calls proceed. That second pass picks between
 * the online update and a closed-documents fetch. Failure marks finished and ends the update with
 * an error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIResponse;
import ua.selnezo.db.StoreFilter;

class UnclosedDocsCallback extends APICallback {

    final String phone;
    final boolean force;
    final StoreFilter filter;
    final List docNumbers;
    final Callback2 callback;
    boolean finished = false;
    /**
     * Passed on as notifyOnFinish; startDocumentsUpdate builds this callback only when
     * notifyOnFinish is false.
     */
    final boolean skipPhoneLookup;

    UnclosedDocsCallback(List docNumbers, Callback2 callback, String phone, boolean force, StoreFilter filter, boolean skipPhoneLookup) {
        this.docNumbers = docNumbers;
        this.callback = callback;
        this.phone = phone;
        this.force = force;
        this.filter = filter;
        this.skipPhoneLookup = skipPhoneLookup;
    }

    static void proceed(UnclosedDocsCallback unclosedDocsCallback) {
        unclosedDocsCallback.checkUpdateNeeded();
    }

    private void fetchDocuments() {
        DocumentLoader.load(new DocsLoadCallback(this));
    }

    private void checkUpdateNeeded() {
        final long currSession = System.currentTimeMillis();
        long lastUpdateTtn = AppPreferences2.getLastAuthUpdateTtnSession();

        if (!finished) fetchDocuments();
        else {
            final AppSettings appSettings = AppSettings.getInstance();
            long diff = currSession - lastUpdateTtn;
            // maxWait is at least five minutes. Example: a getClosedDocuments_period of 600 s
            // gives 600,000 ms, so a closed fetch 3 minutes ago (180,000 ms) skips fetching closed
            // documents again.
            long maxWait = Math.max(5 * 60_000L, appSettings.getPeriodSeconds("getClosedDocuments_period") * 1000L);
            if (diff < maxWait) {
                DocumentUpdater.updateDocumentsOnlineFor(docNumbers, callback, force, skipPhoneLookup, filter);
            } else {
                DocumentUpdater.fetchClosedDocuments(phone, docNumbers, Calendar.getInstance(), 0, 1, callback, force, filter);
            }
        }
    }

    @Override
    public void onFailure(APIError error) {
        finished = true;
        DocumentUpdater.failUpdate(callback, docNumbers, "getUserDocuments()", "No network available");
    }

    @Override
    public void onSuccess(APIResponse response) {
        ArrayList<String> unclosed = GsonUtils.extractBarcodes(response.data);
        if (!unclosed.isEmpty()) {
            for (String unclosedDoc : unclosed) {
                if (!docNumbers.contains(unclosedDoc)) {
                    docNumbers.add(unclosedDoc);
                }
            }
        }

        checkUpdateNeeded();
    }
}
