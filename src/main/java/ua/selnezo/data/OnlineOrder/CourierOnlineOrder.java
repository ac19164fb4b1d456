/*
 * Plain holder for one courier order record that keeps every size, weight, count and money value
 * as text and only the creation time as a long. Its only logic is compareTo, which orders records
 * by creation time with the newest first, so sorting a list puts the latest order at the start.
 */
package ua.selnezo.data.OnlineOrder;

public class CourierOnlineOrder implements Comparable<CourierOnlineOrder> {

	private String adressComment;
	private String cargoDescription;
	private String city_id;
	/**
	 * Creation time, and the only value compareTo looks at.
	 */
	private long dateCreated;
	/**
	 * Dimension and weight strings are stored as given; nothing here parses them or checks units,
	 * so callers must convert them.
	 */
	private String height;
	private String insurSum;
	/**
	 * The getter for this flag is isNew() and its setter is setIsNew.
	 */
	private boolean isNew;
	private String length;
	private String messageId;
	private String number;
	private String numberPlaces;
	private String payer;
	private String senderCompany;
	private String senderTel;
	private String senderUser;
	private String streetId;
	private String targetUrl;
	private String weight;
	private String width;

	public String getAdressComment() {
		return adressComment;
	}

	public String getCargoDescription() {
		return cargoDescription;
	}

	public String getCity_id() {
		return city_id;
	}

	public long getDateCreated() {
		return dateCreated;
	}

	public String getHeight() {
		return height;
	}

	public String getInsurSum() {
		return insurSum;
	}

	public String getLength() {
		return length;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getNumber() {
		return number;
	}

	public String getNumberPlaces() {
		return numberPlaces;
	}

	public String getPayer() {
		return payer;
	}

	public String getSenderCompany() {
		return senderCompany;
	}

	public String getSenderTel() {
		return senderTel;
	}

	public String getSenderUser() {
		return senderUser;
	}

	public String getStreetId() {
		return streetId;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getWeight() {
		return weight;
	}

	public String getWidth() {
		return width;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setAdressComment(String adressComment) {
		this.adressComment = adressComment;
	}

	public void setCargoDescription(String cargoDescription) {
		this.cargoDescription = cargoDescription;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	/**
	 * Changing this after a list has been sorted does not reorder that list, so it has to be
	 * sorted again.
	 */
	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setInsurSum(String insurSum) {
		this.insurSum = insurSum;
	}

	public void setIsNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setNumberPlaces(String numberPlaces) {
		this.numberPlaces = numberPlaces;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

	public void setSenderCompany(String senderCompany) {
		this.senderCompany = senderCompany;
	}

	public void setSenderTel(String senderTel) {
		this.senderTel = senderTel;
	}

	public void setSenderUser(String senderUser) {
		this.senderUser = senderUser;
	}

	public void setStreetId(String streetId) {
		this.streetId = streetId;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	@Override
	public int compareTo(CourierOnlineOrder another) {
		// Compares the other record's date with this one, which reverses natural order: with this
		// at 100 and another at 200 it returns 1, so the newer record sorts first. Long.compareTo
		// avoids the overflow a subtraction could hit, and equal times give 0.
		return ((Long) another.getDateCreated()).compareTo(this.getDateCreated());
	}

}
