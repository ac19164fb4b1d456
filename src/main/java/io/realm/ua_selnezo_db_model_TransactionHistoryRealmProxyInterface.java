/*
 * Declares matching get and set pairs for one record's fields, named with Realm's realmGet$ and
 * realmSet$ accessor convention. Any implementing class must provide both methods of each pair.
 */
package io.realm;

import ua.selnezo.db.model.Period;

public interface ua_selnezo_db_model_TransactionHistoryRealmProxyInterface {
    public String realmGet$document();
    public void realmSet$document(String value);
    /**
     * The sum is typed as a String, so these accessors do no numeric parsing or checking of it.
     */
    public String realmGet$sum();
    public void realmSet$sum(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$formattedDate();
    public void realmSet$formattedDate(String value);
    /**
     * Period is the only field typed as another class rather than a String or primitive.
     */
    public Period realmGet$period();
    public void realmSet$period(Period value);
    /**
     * The date is the only primitive field, so unlike the String fields it cannot hold null.
     */
    public long realmGet$date();
    public void realmSet$date(long value);
    public String realmGet$sender();
    public void realmSet$sender(String value);
    public String realmGet$recipient();
    public void realmSet$recipient(String value);
    public String realmGet$citySender();
    public void realmSet$citySender(String value);
    public String realmGet$cityRecipient();
    public void realmSet$cityRecipient(String value);
    public String realmGet$paymentMethod();
    public void realmSet$paymentMethod(String value);
    public String realmGet$backwardDelivery();
    public void realmSet$backwardDelivery(String value);
    public String realmGet$seatAmount();
    public void realmSet$seatAmount(String value);
    public String realmGet$scores();
    public void realmSet$scores(String value);
    public String realmGet$cargoType();
    public void realmSet$cargoType(String value);
}
