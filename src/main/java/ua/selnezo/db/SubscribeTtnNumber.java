/*
 * Realm record of a TTN number plus a processed flag, created either empty or from the number
 * alone. The accessors route through realmGet$ and realmSet$ so a managed proxy can take over
 * storage.
 */
package ua.selnezo.db;

import io.realm.RealmModel;
import io.realm.SubscribeTtnNumberRealmProxyInterface;

public class SubscribeTtnNumber implements RealmModel, SubscribeTtnNumberRealmProxyInterface {

    private String ttnNumber;
    private boolean isProcessed;

    public SubscribeTtnNumber() {

    }

    /**
     * Sets the number on the field itself and leaves isProcessed at false, its Java default.
     */
    public SubscribeTtnNumber(String ttnNumber) {
        this.ttnNumber = ttnNumber;
    }

    public String getTtnNumber() {
        return realmGet$ttnNumber();
    }

    public void setTtnNumber(String ttnNumber) {
        realmSet$ttnNumber(ttnNumber);
    }

    public boolean isProcessed() {
        return realmGet$isProcessed();
    }

    public void setProcessed(boolean processed) {
        realmSet$isProcessed(processed);
    }

    public boolean realmGet$isProcessed() { return isProcessed; }

    public String realmGet$ttnNumber() { return ttnNumber; }

    public void realmSet$isProcessed(boolean isProcessed) { this.isProcessed = isProcessed; }

    public void realmSet$ttnNumber(String ttnNumber) { this.ttnNumber = ttnNumber; }

}
