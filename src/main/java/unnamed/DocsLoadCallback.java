/*
 * Receives the result of DocumentLoader.load for an UnclosedDocsCallback and holds its own Realm
 * instance from construction until the load ends. On success it appends each loaded number to the
 * owner's list and resumes the owner's decision. On failure it ends the update with an error.
 */
package unnamed;

import io.realm.Realm;

import java.util.List;

import ua.selnezo.api.APIError;
import ua.selnezo.data.MoneyTransferDocument;
import ua.selnezo.db.DBHelper;

class DocsLoadCallback implements DocumentLoader.LoadListener {

    private final Realm realm;
    final UnclosedDocsCallback owner;

    DocsLoadCallback(UnclosedDocsCallback owner) {
        this.owner = owner;
        realm = DBHelper.getRealmInstance();
    }

    @Override
    public Realm getRealm() {
        return realm;
    }

    @Override
    public void onError(APIError error) {
        owner.finished = true;
        DBHelper.closeRealmInstance(realm);
        DocumentUpdater.failUpdate(owner.callback, owner.docNumbers, "getUserDocuments()", "No network available");
    }

    @Override
    public void onLoaded(List docsList) {
        // There is no duplicate check here, unlike UnclosedDocsCallback.onSuccess, and each
        // element must be a MoneyTransferDocument or the cast throws.
        for (Object docInfo : docsList) {
            String number = ((MoneyTransferDocument) docInfo).number;
            owner.docNumbers.add(number);
        }
        // finished must be set before proceed, because checkUpdateNeeded loads documents again
        // while it is false.
        owner.finished = true;
        DBHelper.closeRealmInstance(realm);
        UnclosedDocsCallback.proceed(owner);
    }
}
