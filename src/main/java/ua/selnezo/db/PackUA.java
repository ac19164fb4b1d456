/*
 * A Ukrainian-language packaging entry with only a reference and one description, mapped by Gson
 * from the Ref and Description keys and stored by Realm. Its methods match PackInterface, but it
 * does not declare it. Getters and setters route through realmGet$/realmSet$ so Realm's managed
 * proxy supplies the values.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.PackUARealmProxyInterface;
import io.realm.RealmModel;

public class PackUA implements PackUARealmProxyInterface, RealmModel {

	@SerializedName("Ref")
	private String ref;
	@SerializedName("Description")
	private String description;

	public String getRef() {
		return realmGet$ref();
	}

	public String getDescription() {
		return realmGet$description();
	}

	public void setRef(String ref) {
		realmSet$ref(ref);
	}

	public void setDescription(String description) {
		realmSet$description(description);
	}

	@Override
	public String realmGet$description() {
		return description;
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
	public void realmSet$ref(String ref) {
		this.ref = ref;
	}
}
