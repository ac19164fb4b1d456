/*
 * Pairs a state id with its group id and display name, filled from JSON by Gson, stored as a
 * RealmModel and, being Serializable, able to pass through Java serialization.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class DocumentStatus implements RealmModel, Serializable {
	
	/**
	 * All three values stay Strings, so numeric ids arrive unparsed and compare only as text.
	 */
	@SerializedName("StateId")
	private String stateId;
	@SerializedName("GroupId")
	private String groupId;
	@SerializedName("StateName")
	private String stateName;
	
	public String getStateId() {
		return stateId;
	}
	public String getGroupId() {
		return groupId;
	}
	public String getStateName() {
		return stateName;
	}
	
	public void setStateId(String stateId) {
		this.stateId = stateId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	

}
