/*
 * Gson model of a recipient code response, holding the recipient code, postmachine name, Bluetooth
 * MAC address and connection type. Each is read through a getter and stays null for any JSON key
 * that is missing.
 */
package ua.selnezo.api;

import com.google.gson.annotations.SerializedName;


public class RecipientCodeResponse {
	@SerializedName("RecipientCode") String recipientCode;
	@SerializedName("PostmachineName") String postmachineName;
	@SerializedName("BluetoothMacAddress") String macaddress;
	@SerializedName("ConnectionType") String connectionType;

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
