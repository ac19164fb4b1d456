/*
 * Declares Realm realmGet$/realmSet$ pairs for seven weekday String fields, the same set and order
 * as ReceptionRealmProxyInterface.
 */
package io.realm;

public interface ScheduleRealmProxyInterface {
    /**
     * Each day is plain String text; the interface imposes no time format, so any parsing or
     * validation lives with the callers.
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
