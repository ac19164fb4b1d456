package ua.selnezo.data;

import unnamed.ApiFieldName;

/**
 * Holds only IntDocNumber. With no setter, outside code cannot change it without reflection.
 */
public class CreditInternetDocument {

	@ApiFieldName("IntDocNumber")
	private String intDocNumber;

	public CreditInternetDocument() {
	}

	public String getIntDocNumber() {
		return intDocNumber;
	}
}
