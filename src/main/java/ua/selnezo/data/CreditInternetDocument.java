/*
 * Holds one internet document number string, which only parsing can fill since there is no setter.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


public class CreditInternetDocument {

	@SerializedName("IntDocNumber")
	private String intDocNumber;

	public CreditInternetDocument() {
	}

	public String getIntDocNumber() {
		return intDocNumber;
	}
}
