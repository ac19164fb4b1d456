/*
 * Holds a status record of three strings (state id, state name and group id) that Gson fills from
 * JSON and Realm stores as a model. Public getters and setters pass through the realmGet$ and
 * realmSet$ accessors, which touch the fields directly, so a subclass overriding those accessors
 * controls every read and write.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.DocumentStatusRealmProxyInterface;
import io.realm.RealmModel;

import java.io.Serializable;

/**
 * Serializable works because every field is a String, so Java serialization can write all three
 * values.
 */
public class DocumentStatus implements DocumentStatusRealmProxyInterface, RealmModel, Serializable {

    /**
     * JSON keys are matched case-sensitively; any missing key leaves its field null.
     */
    @SerializedName("StateId")
    private String stateId;
    @SerializedName("StateName")
    private String stateName;
    @SerializedName("GroupId")
    private String groupId;

    /**
     * Delegates to realmGet$stateId so an overriding accessor is used.
     */
    public String getStateId() {
        return realmGet$stateId();
    }

    public void setStateId(String stateId) {
        realmSet$stateId(stateId);
    }

    public String getStateName() {
        return realmGet$stateName();
    }

    public void setStateName(String stateName) {
        realmSet$stateName(stateName);
    }

    public String getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public String realmGet$stateId() {
        return stateId;
    }

    @Override
    public String realmGet$stateName() {
        return stateName;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$stateId(String stateId) {
        this.stateId = stateId;
    }

    @Override
    public void realmSet$stateName(String stateName) {
        this.stateName = stateName;
    }
}
