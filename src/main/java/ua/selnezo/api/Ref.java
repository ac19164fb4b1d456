/*
 * Gives Referenceable's four-field reference a concrete type that Android can pass in a Parcel and
 * turn back into org.json. Every constructor delegates field setup to Referenceable. newNull
 * yields a private NullRef subclass whose isNull returns true. The Parcel write and read share one
 * field order, and getJsonObject writes the same keys that the JSON-string constructor reads.
 */
package ua.selnezo.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonElement;


/**
 * Μοντέλο του τύπου Ref που περιέχεται στα αντικείμενα του API και
 * επιτρέπει να αντιληφθεί ποίο αντικείμενο τα κάει άναφορα.
 */

public class Ref extends Referenceable implements Parcelable {

	/**
	 * Sets every field to the empty string, unlike the Objectable constructor, which leaves name
	 * null.
	 */
	public Ref() {
		super("", "", "", "");
	}

	/**
	 * The returned NullRef has empty fields like new Ref(), but Referenceable.equals compares
	 * getClass, so it never equals a plain Ref with the same fields.
	 */
	public static Ref newNull() {
		return NullRef.newNull();
	}

	/**
	 * A JSONException is only printed, so the caller still gets the object with whatever keys were
	 * put before the failure.
	 */
	public JSONObject getJsonObject() {
		JSONObject object = new JSONObject();
		try {
			object.put("_type", "Ref");
			object.put("object", getObject());
			object.put("id", getId());
			object.put("name", getName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	private static class NullRef extends Ref {
		public NullRef(String type, String object, String id, String name) {
			super(type, object, id, name);
		}

		public static Ref newNull() {
			return new NullRef("", "", "", "");
		}

		@Override
		public boolean isNull() {
			return true;
		}
	}

	public Ref(String json) {
		super(json);
	}

	public Ref(String type, String object, String id, String name) {
		super(type, object, id, name);
	}

	/**
	 * Fixes the type to "Ref", the same type the Objectable constructor assigns.
	 */
	public Ref(String object, String id, String name) {
		super("Ref", object, id, name);
	}

	public Ref(JsonElement element) {
		super(element);
	}

	public Ref(Objectable objectable) {
		super(objectable);
	}

	/**
	 * Only NullRef overrides this to return true, so callers can test for the null object without
	 * comparing fields.
	 */
	public boolean isNull() {
		return false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the four strings in the order type, object, id, name. The Parcel constructor
		// reads them back in that same order, so the two must change together.
		dest.writeString(getType());
		dest.writeString(getObject());
		dest.writeString(getId());
		dest.writeString(getName());
	}

	protected Ref(Parcel parcel) {
		super(parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString());
	}

	/**
	 * Android looks up this static field to rebuild Refs from a Parcel, so it must stay public,
	 * static and named CREATOR.
	 */
	public static final Creator<Ref> CREATOR = new Creator<Ref>() {
		@Override
		public Ref createFromParcel(Parcel source) {
			return new Ref(source);
		}

		@Override
		public Ref[] newArray(int size) {
			return new Ref[size];
		}
	};
}
