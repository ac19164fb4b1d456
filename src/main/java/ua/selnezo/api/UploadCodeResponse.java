package ua.selnezo.api;

import unnamed.JsonName;

/**
 * Same getters as RecipientCodeResponse, but bound to lower-camel keys; uploadCode fills the
 * recipient code field.
 */
public class UploadCodeResponse {
	@JsonName("uploadCode") String recipientCode;
	@JsonName("bluetoothName") String postmachineName;
	@JsonName("bluetoothMacAddress") String macaddress;
	@JsonName("connectionType") String connectionType;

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
