/*
 * Declares String getter and setter pairs for seven properties, one named for each weekday. They
 * are listed alphabetically, not in week order.
 */
package io.realm;

public interface DeliveryRealmProxyInterface {
    /**
     * Each weekday value is typed as String, not as a number or a boolean.
     */
    public String realmGet$friday();
    public String realmGet$monday();
    public String realmGet$saturday();
    public String realmGet$sunday();
    public String realmGet$thursday();
    public String realmGet$tuesday();
    public String realmGet$wednesday();
    public void realmSet$friday(String value);
    public void realmSet$monday(String value);
    public void realmSet$saturday(String value);
    public void realmSet$sunday(String value);
    public void realmSet$thursday(String value);
    public void realmSet$tuesday(String value);
    public void realmSet$wednesday(String value);
}
