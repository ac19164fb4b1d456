/*
 * Gson model of an upload code response, exposing the same getters as RecipientCodeResponse.
 */
package ua.selnezo.api;

import com.google.gson.annotations.SerializedName;


public class UploadCodeResponse {
	/**
	 * Keys are lower camel case here; uploadCode is stored in recipientCode and bluetoothName in
	 * postmachineName.
	 */
	@SerializedName("uploadCode") String recipientCode;
	@SerializedName("bluetoothName") String postmachineName;
	@SerializedName("bluetoothMacAddress") String macaddress;
	@SerializedName("connectionType") String connectionType;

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
