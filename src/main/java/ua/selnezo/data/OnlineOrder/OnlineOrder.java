/*
 * Record of one online order or message, marked as a Realm model, with the same text fields as the
 * courier order plus an int type. Nine constants numbered 0 to 8 name the type values, and
 * compareTo sorts records newest first by creation time.
 */
package ua.selnezo.data.OnlineOrder;

import io.realm.RealmModel;

public class OnlineOrder implements Comparable<OnlineOrder>, RealmModel {

	/**
	 * Its value is 0, so a record whose type was never set reads as this type.
	 */
	public static final int TYPE_TTN = 0;

	public static final int TYPE_PUSH_SMS = 1;

	public static final int TYPE_PUSH_GROUP_ADS = 2;

	public static final int TYPE_COURIER = 3;

	public static final int TYPE_FEEDBACK = 4;

	public static final int TYPE_PROMO = 5;

	public static final int TYPE_CREDIT = 6;

	public static final int TYPE_CREDIT_RETAKE = 7;

	public static final int TYPE_PROMO_SUBSCRIBE = 8;

	private String adressComment;
	private String cargoDescription;
	private String city_id;
	/**
	 * Creation time; compareTo reads only this field, so two records with the same time compare as
	 * 0 whatever their other fields hold.
	 */
	private long dateCreated;
	/**
	 * Sizes, weight, insured sum and place count are text and are not parsed anywhere in this
	 * class.
	 */
	private String height;
	private String insurSum;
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
	/**
	 * Nothing checks this value against the constants above.
	 */
	private int type;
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

	public int getType() {
		return type;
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

	/**
	 * Stores any int; nothing maps it back to a constant or rejects values outside 0 to 8.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	@Override
	public int compareTo(OnlineOrder another) {
		// The reversed comparison gives descending order: with this at 300 and another at 50 it
		// returns -1, which places this newer record first. Boxing to Long keeps large timestamps
		// from overflowing the way a subtraction could.
		return ((Long) another.getDateCreated()).compareTo(this.getDateCreated());
	}

}
