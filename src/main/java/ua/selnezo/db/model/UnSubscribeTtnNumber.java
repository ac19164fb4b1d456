/*
 * Realm-stored record of an unsubscribe for one TTN number, keeping the number with a lang and a
 * token string plus an isProcessed flag that starts false and changes only through setProcessed.
 * No field is a primary key, so repeated records for one number can coexist.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class UnSubscribeTtnNumber implements RealmModel {

    private String lang;
    private String token;
    private String ttnNumber;
    private boolean isProcessed;

    public String getLang() {
        return lang;
    }

    public String getToken() {
        return token;
    }

    public String getTtnNumber() {
        return ttnNumber;
    }

    public boolean isProcessed() {
        return isProcessed;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setProcessed(boolean processed) {
        isProcessed = processed;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTtnNumber(String ttnNumber) {
        this.ttnNumber = ttnNumber;
    }

    /**
     * Realm model classes need this no-argument form; all three strings stay null.
     */
    public UnSubscribeTtnNumber() {
    }

    /**
     * Parameters run ttnNumber, lang, token, unlike the field order, and since all are strings a
     * swapped call still compiles.
     */
    public UnSubscribeTtnNumber(String ttnNumber, String lang, String token) {
        this.ttnNumber = ttnNumber;
        this.lang = lang;
        this.token = token;
    }
}
