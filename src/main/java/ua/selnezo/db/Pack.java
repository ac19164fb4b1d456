/*
 * A packaging entry holding a reference plus descriptions in two languages, filled by Gson from
 * the Ref, Description and DescriptionRu keys and stored by Realm. It implements Description,
 * whose getDescription and getDescriptionRu are the overridden getters here, so code taking a
 * Description can show either language. Setters and getters route through realmGet$/realmSet$ so
 * Realm's managed proxy can serve the values.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.PackRealmProxyInterface;
import io.realm.RealmModel;

import ua.selnezo.data.Description;

public class Pack implements PackRealmProxyInterface, RealmModel, Description {
	@SerializedName("Ref")
	private String ref;
	@SerializedName("Description")
	private String description;
	/**
	 * Null when the JSON has no DescriptionRu key; nothing here falls back to description.
	 */
	@SerializedName("DescriptionRu")
	private String descriptionRu;

	public void setRef(String ref) {
		realmSet$ref(ref);
	}

	public void setDescription(String description) {
		realmSet$description(description);
	}

	public void setDescriptionRu(String descriptionRu) {
		realmSet$descriptionRu(descriptionRu);
	}

	public String getRef() {
		return realmGet$ref();
	}

	@Override
	public String getDescription() {
		return realmGet$description();
	}

	@Override
	public String getDescriptionRu() {
		return realmGet$descriptionRu();
	}

	@Override
	public String realmGet$description() {
		return description;
	}

	@Override
	public String realmGet$descriptionRu() {
		return descriptionRu;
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
	public void realmSet$descriptionRu(String descriptionRu) {
		this.descriptionRu = descriptionRu;
	}

	@Override
	public void realmSet$ref(String ref) {
		this.ref = ref;
	}
}
