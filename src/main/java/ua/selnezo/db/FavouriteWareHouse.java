/*
 * A warehouse reference with a like count and a description, mapped from JSON by Gson through the
 * Ref, Likes and Description keys and stored by Realm. Each getter and setter routes through its
 * realmGet$/realmSet$ counterpart so that a Realm-managed proxy can serve the values. Serializable
 * lets instances pass through Java serialization.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.FavouriteWareHouseRealmProxyInterface;
import io.realm.RealmModel;

import java.io.Serializable;

public class FavouriteWareHouse implements FavouriteWareHouseRealmProxyInterface, RealmModel, Serializable {
	@SerializedName("Ref")
	private String ref;
	/**
	 * A JSON object without a Likes key leaves this at 0.
	 */
	@SerializedName("Likes")
	private int likes;
	@SerializedName("Description")
	private String description;

	public String getRef() {
		return realmGet$ref();
	}

	public void setRef(String ref) {
		realmSet$ref(ref);
	}

	public int getLikes() {
		return realmGet$likes();
	}

	public void setLikes(int likes) {
		realmSet$likes(likes);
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
	public int realmGet$likes() {
		return likes;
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
	public void realmSet$likes(int likes) {
		this.likes = likes;
	}

	@Override
	public void realmSet$ref(String ref) {
		this.ref = ref;
	}
}
