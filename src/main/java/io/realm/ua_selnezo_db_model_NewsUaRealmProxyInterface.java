/*
 * Declares Realm get and set accessors for the same ten fields and types as the NewsRu interface,
 * only in a different order, so code handling either record can read the same fields.
 */
package io.realm;

public interface ua_selnezo_db_model_NewsUaRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$formattedText();
    public void realmSet$formattedText(String value);
    public String realmGet$formattedDate();
    public void realmSet$formattedDate(String value);
    /**
     * This long sits alongside the String date, and the two are separate columns, so updating one
     * without the other lets them disagree.
     */
    public long realmGet$millisDate();
    public void realmSet$millisDate(long value);
    public boolean realmGet$isReaded();
    public void realmSet$isReaded(boolean value);
    public String realmGet$rubricId();
    public void realmSet$rubricId(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$formattedDescription();
    public void realmSet$formattedDescription(String value);
}
