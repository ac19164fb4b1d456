package ua.selnezo.api;

import unnamed.JsonName;

/**
 * Fields bind to capitalised JSON keys such as RecipientCode and BluetoothMacAddress.
 */
public class RecipientCodeResponse {
	@JsonName("RecipientCode") String recipientCode;
	@JsonName("PostmachineName") String postmachineName;
	@JsonName("BluetoothMacAddress") String macaddress;
	@JsonName("ConnectionType") String connectionType;

	public String getConnectionType() {
		return connectionType;
	}

	public String getMacaddress() {
		return macaddress;
	}

	public String getPostmachineName() {
		return postmachineName;
	}

	public String getRecipientCode() {
		return recipientCode;
	}

}
