/*
 * Declares Realm realmGet$/realmSet$ pairs for three String fields: date, timezone and
 * timezone_type.
 */
package io.realm;

public interface PeriodRealmProxyInterface {
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$timezone();
    public void realmSet$timezone(String value);
    /**
     * The accessor names keep the underscore of timezone_type, so a camel-case spelling would not
     * match.
     */
    public String realmGet$timezone_type();
    public void realmSet$timezone_type(String value);
}
