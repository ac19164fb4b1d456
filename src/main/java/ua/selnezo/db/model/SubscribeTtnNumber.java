/*
 * Realm-stored record pairing a ttnNumber string with an isProcessed flag, which starts false and
 * changes only through setProcessed. No field is a primary key, so several records may hold the
 * same number.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class SubscribeTtnNumber implements RealmModel {

    private String ttnNumber;
    private boolean isProcessed;

    public String getTtnNumber() {
        return ttnNumber;
    }

    public boolean isProcessed() {
        return isProcessed;
    }

    public void setProcessed(boolean processed) {
        isProcessed = processed;
    }

    public void setTtnNumber(String ttnNumber) {
        this.ttnNumber = ttnNumber;
    }

    /**
     * Realm model classes need a public no-argument constructor; this one leaves ttnNumber null.
     */
    public SubscribeTtnNumber() {
    }

    public SubscribeTtnNumber(String ttnNumber) {
        this.ttnNumber = ttnNumber;
    }
}
