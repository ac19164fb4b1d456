/*
 * Holds one schedule record with a String per weekday, filled from JSON by Gson and stored through
 * Realm as a RealmModel. Each value is read and written only through its plain getter and setter,
 * with no checks or parsing.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import com.google.gson.annotations.SerializedName;


public class Delivery implements RealmModel {
	
	/**
	 * The JSON keys are capitalized weekday names while the fields are lower case, so the
	 * annotation, not the field name, decides which key fills each field; a key missing from the
	 * input leaves its field null.
	 */
	@SerializedName("Wednesday")
	private String wednesday;
	@SerializedName("Tuesday")
	private String tuesday;
	@SerializedName("Saturday")
	private String saturday;
	@SerializedName("Monday")
	private String monday;
	@SerializedName("Thursday")
	private String thursday;
	@SerializedName("Friday")
	private String friday;
	@SerializedName("Sunday")
	private String sunday;
	
	public String getWednesday() {
		return wednesday;
	}
	public String getTuesday() {
		return tuesday;
	}
	public String getSaturday() {
		return saturday;
	}
	public String getMonday() {
		return monday;
	}
	public String getThursday() {
		return thursday;
	}
	public String getFriday() {
		return friday;
	}
	public String getSunday() {
		return sunday;
	}
	public void setWednesday(String wednesday) {
		this.wednesday = wednesday;
	}
	public void setTuesday(String tuesday) {
		this.tuesday = tuesday;
	}
	public void setSaturday(String saturday) {
		this.saturday = saturday;
	}
	public void setMonday(String monday) {
		this.monday = monday;
	}
	public void setThursday(String thursday) {
		this.thursday = thursday;
	}
	public void setFriday(String friday) {
		this.friday = friday;
	}
	public void setSunday(String sunday) {
		this.sunday = sunday;
	}
	

}
