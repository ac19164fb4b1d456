/*
 * A Russian-language ownership form record, parsed by Gson from the FullName, Ref and Description
 * JSON keys and stored by Realm. Its accessor names match OwnershipForm, but it does not declare
 * that interface, so callers use it through its own type. Accessors delegate to
 * realmGet$/realmSet$ so a managed Realm proxy supplies the values, and JSON without a key leaves
 * that field null.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.OwnershipFormRURealmProxyInterface;
import io.realm.RealmModel;

import java.io.Serializable;

public class OwnershipFormRU implements OwnershipFormRURealmProxyInterface, RealmModel, Serializable {
	@SerializedName("FullName")
	private String fullName;
	@SerializedName("Ref")
	private String ref;
	@SerializedName("Description")
	private String description;

	public String getFullName() {
		return realmGet$fullName();
	}

	public void setFullName(String fullName) {
		realmSet$fullName(fullName);
	}

	public String getRef() {
		return realmGet$ref();
	}

	public void setRef(String ref) {
		realmSet$ref(ref);
	}

	public String getDescription() {
		return realmGet$description();
	}

	public void setDescription(String description) {
		realmSet$description(description);
	}

	@Override
	public String realmGet$description() {
		return description;
	}

	@Override
	public String realmGet$fullName() {
		return fullName;
	}

	@Override
	public String realmGet$ref() {
		return ref;
	}

	@Override
	public void realmSet$description(String description) {
		this.description = description;
	}

	@Override
	public void realmSet$fullName(String fullName) {
		this.fullName = fullName;
	}

	@Override
	public void realmSet$ref(String ref) {
		this.ref = ref;
	}
}
