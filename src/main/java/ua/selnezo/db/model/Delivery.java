package ua.selnezo.db.model;

import io.realm.RealmModel;

import unnamed.JsonName;

/**
 * Realm model with one string per weekday, each bound to its capitalised JSON key. Field order
 * differs from calendar order and means nothing in this class. A day that is never set stays null.
 */
public class Delivery implements RealmModel {
	
	@JsonName("Wednesday")
	private String wednesday;
	@JsonName("Tuesday")
	private String tuesday;
	@JsonName("Saturday")
	private String saturday;
	@JsonName("Monday")
	private String monday;
	@JsonName("Thursday")
	private String thursday;
	@JsonName("Friday")
	private String friday;
	@JsonName("Sunday")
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
