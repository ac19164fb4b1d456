/*
 * Holds, as a Realm record, a document number together with a language, a token and a processed
 * flag. The three-argument constructor fills the text fields, and the public accessors forward to
 * realmGet$ and realmSet$ so that a managed proxy can read and write the database. None of the
 * fields carries a @SerializedName annotation.
 */
package ua.selnezo.db;

import io.realm.RealmModel;
import io.realm.UnSubscribeTtnNumberRealmProxyInterface;

public class UnSubscribeTtnNumber implements RealmModel, UnSubscribeTtnNumberRealmProxyInterface {
    private String ttnNumber;
    private String lang;
    private String token;
    /**
     * isProcessed starts false and neither constructor changes it, so a new record reads as
     * unprocessed until setProcessed(true) is called.
     */
    private boolean isProcessed;

    /**
     * Realm needs a public no-argument constructor to create instances. With it, every String
     * stays null and the flag stays false.
     */
    public UnSubscribeTtnNumber() {
    }

    /**
     * Assigns the fields directly rather than through the setters. That is only sound while the
     * object is unmanaged, as a new instance is before being copied into Realm.
     */
    public UnSubscribeTtnNumber(String docNumber, String lang, String cmToken) {
        ttnNumber = docNumber;
        this.lang = lang;
        this.token = cmToken;
    }

    public String getTtnNumber() {
        return realmGet$ttnNumber();
    }

    public void setTtnNumber(String ttnNumber) {
        realmSet$ttnNumber(ttnNumber);
    }

    public String getToken() {
        return realmGet$token();
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    public String getLang() {
        return realmGet$lang();
    }

    public void setLang(String lang) {
        realmSet$lang(lang);
    }

    public boolean isProcessed() {
        return realmGet$isProcessed();
    }

    public void setProcessed(boolean processed) {
        realmSet$isProcessed(processed);
    }

    @Override
    public boolean realmGet$isProcessed() {
        return isProcessed;
    }

    @Override
    public String realmGet$lang() {
        return lang;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public String realmGet$ttnNumber() {
        return ttnNumber;
    }

    @Override
    public void realmSet$isProcessed(boolean isProcessed) {
        this.isProcessed = isProcessed;
    }

    @Override
    public void realmSet$lang(String lang) {
        this.lang = lang;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public void realmSet$ttnNumber(String ttnNumber) {
        this.ttnNumber = ttnNumber;
    }
}
