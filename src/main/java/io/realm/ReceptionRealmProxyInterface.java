/*
 * Declares Realm realmGet$/realmSet$ pairs for seven String fields, one per weekday, each setter
 * taking the same type its getter returns.
 */
package io.realm;

public interface ReceptionRealmProxyInterface {
    /**
     * Days are declared alphabetically, Friday first, not in calendar order, and each holds free
     * text, so nothing here parses or checks a time format.
     */
    public String realmGet$friday();
    public void realmSet$friday(String value);
    public String realmGet$monday();
    public void realmSet$monday(String value);
    public String realmGet$saturday();
    public void realmSet$saturday(String value);
    public String realmGet$sunday();
    public void realmSet$sunday(String value);
    public String realmGet$thursday();
    public void realmSet$thursday(String value);
    public String realmGet$tuesday();
    public void realmSet$tuesday(String value);
    public String realmGet$wednesday();
    public void realmSet$wednesday(String value);
}
