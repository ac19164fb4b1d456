/*
 * Holds the four string fields of an API reference: _type, object, id and name. They can be filled
 * from explicit values, an org.json string, a Gson element or an Objectable. Ref adds Parcel and
 * JSON output on top of these fields. equals and hashCode cover all four fields, and equality also
 * requires identical classes.
 */
package ua.selnezo.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;


public abstract class Referenceable {
	private static final String TYPE = "_type";
	private static final String OBJECT = "object";
	private static final String NAME = "name";
	@Expose
	private String _type;
	@Expose
	private String object;
	@Expose
	private String id;
	@Expose
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getObject() {
		return object;
	}

	public String getType() {
		return _type;
	}

	/**
	 * TextUtils.isEmpty already returns true for null, so both null and "" count as empty. Only id
	 * is checked; type, object and name play no part.
	 */
	public boolean isEmpty() {
		return id == null || TextUtils.isEmpty(id);
	}

	/**
	 * getString throws on the first missing key, and the exception is only printed, so fields from
	 * that key onward stay null. For example, JSON lacking "name" leaves _type, object and id set
	 * and name null.
	 */
	public Referenceable(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			this._type = jsonObject.getString(TYPE);
			this.object = jsonObject.getString(OBJECT);
			this.id = jsonObject.getString("id");
			this.name = jsonObject.getString(NAME);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public Referenceable(String type, String object, String id, String name) {
		this._type = type;
		this.object = object;
		this.id = id;
		this.name = name;
	}

	/**
	 * name is never set here, so it stays null, and the result equals another reference only if
	 * that one's name is null too.
	 */
	public Referenceable(Objectable objectable) {
		this._type = "Ref";
		this.object = objectable.getObjectName();
		this.id = "00000000-0000-0000-0000-000000000000";
	}

	/**
	 * Each field is read only when its key exists and is not JSON null; otherwise it becomes null.
	 * getAsJsonObject throws IllegalStateException if the element is not a JSON object.
	 */
	public Referenceable(JsonElement element) {
		this._type = element.getAsJsonObject().has(TYPE) && !element.getAsJsonObject().get(TYPE).isJsonNull() ? element.getAsJsonObject().get(TYPE).getAsString() : null;
		this.object = element.getAsJsonObject().has(OBJECT) && !element.getAsJsonObject().get(OBJECT).isJsonNull() ? element.getAsJsonObject().get(OBJECT).getAsString() : null;
		this.id = element.getAsJsonObject().has("id") && !element.getAsJsonObject().get("id").isJsonNull() ? element.getAsJsonObject().get("id").getAsString() : null;
		this.name = element.getAsJsonObject().has(NAME) && !element.getAsJsonObject().get(NAME).isJsonNull() ? element.getAsJsonObject().get(NAME).getAsString() : null;
	}

	/**
	 * id takes part in equals and hashCode, so changing it on a reference already stored in a
	 * HashSet, or used as a HashMap key, makes it unreachable by lookup.
	 */
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing getClass rather than using instanceof keeps subclasses apart, so a NullRef and
		// a Ref never compare equal, even when their fields match.
		if (o == null || getClass() != o.getClass()) return false;

		Referenceable that = (Referenceable) o;

		if (_type != null ? !_type.equals(that._type) : that._type != null)
			return false;
		if (object != null ? !object.equals(that.object) : that.object != null)
			return false;
		if (id != null ? !id.equals(that.id) : that.id != null)
			return false;
		return name != null ? name.equals(that.name) : that.name == null;

	}

	@Override
	public int hashCode() {
		// Combines the same four fields as equals with factor 31, with null counting as 0, so
		// equal references produce equal hashes.
		int result = _type != null ? _type.hashCode() : 0;
		result = 31 * result + (object != null ? object.hashCode() : 0);
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}
}
