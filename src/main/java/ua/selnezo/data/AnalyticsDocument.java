/*
 * Holds a document's number, sender type, status and payer type as strings. The constructor sets
 * all four at once, and each has a plain getter and setter. No value is checked, so any of them
 * may be null.
 */
package ua.selnezo.data;

public class AnalyticsDocument {

	private String	number;
	private String	senderType;
	private String  status;
	private String  payerType;

	public AnalyticsDocument(String number, String senderType, String status, String payerType) {
		this.number = number;
		this.senderType = senderType;
		this.status = status;
		this.payerType = payerType;
	}

	public String getNumber() {
		return number;
	}

	public String getPayerType(){
		return payerType;
	}

	public String getSenderType() {
		return senderType;
	}
	public String getStatus(){
		return status;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPayerType(String payerType) {
		this.payerType = payerType;
	}

	public void setSenderType(String senderType) {
		this.senderType = senderType;
	}
	public void setStatus(String status){
		this.status = status;
	}
}
