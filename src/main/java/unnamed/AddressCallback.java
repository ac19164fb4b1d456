/*
 * Callback contract for an address form: selection changes, field validation, saving with
 * navigation flags, and showing a chosen address's details.
 */
package unnamed;

public interface AddressCallback {
	void clearSelection();
    void saveAddress(String city, String street, boolean goBack, boolean goHome);
    void onCityChanged(String city);
    void onStreetChanged(String street);
    String getSelectedCity();
    void showAddressDetails(String city, String street, String buildingNumber);
    boolean isAddressValid(String city, String street, String building, String flat);
}
