/*
 * Declares the accessors for a stored record of twelve fields, each with a realmGet$ reader and a
 * realmSet$ writer. Realm's proxy class implements them so that, on a managed object, they read
 * and write the database row, and the setters then need an open write transaction.
 */
package io.realm;

public interface ua_selnezo_db_model_FcmRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * A long, unlike the String fields, so stored values sort and compare numerically.
     */
    public long realmGet$createdTime();
    public void realmSet$createdTime(long value);
    public String realmGet$messageId();
    public void realmSet$messageId(String value);
    public String realmGet$docNumber();
    public void realmSet$docNumber(String value);
    public String realmGet$hash();
    public void realmSet$hash(String value);
    public String realmGet$targetUrl();
    public void realmSet$targetUrl(String value);
    public boolean realmGet$mustBeConfirmed();
    public void realmSet$mustBeConfirmed(boolean value);
    public boolean realmGet$isConfirmed();
    public void realmSet$isConfirmed(boolean value);
    /**
     * A primitive int, so the count can't be null, and an increment is a separate get followed by
     * a set.
     */
    public int realmGet$confirmTries();
    public void realmSet$confirmTries(int value);
    public String realmGet$backgroundAction();
    public void realmSet$backgroundAction(String value);
    public String realmGet$clickAction();
    public void realmSet$clickAction(String value);
    public String realmGet$body();
    public void realmSet$body(String value);
}
