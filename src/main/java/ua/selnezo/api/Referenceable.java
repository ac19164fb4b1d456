package ua.selnezo.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DE;
import unnamed.lZ;

public abstract class Referenceable {
	private static final String TYPE = "_type";
	private static final String OBJECT = "object";
	private static final String NAME = "name";
	@DE
	private String _type;
	@DE
	private String object;
	@DE
	private String id;
	@DE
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

	public boolean isEmpty() {
		return id == null || TextUtils.isEmpty(id);
	}

	/**
	 * getString throws on a missing key. Fields set before the failing key keep their values, and
	 * the rest stay null.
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
	 * The id is set to a fixed all-zero string and the name stays null.
	 */
	public Referenceable(Objectable objectable) {
		this._type = "Ref";
		this.object = objectable.getObjectName();
		this.id = "00000000-0000-0000-0000-000000000000";
	}

	/**
	 * Each field falls back to null when its check fails, never to an empty string.
	 */
	public Referenceable(lZ element) {
		this._type = element.e().v(TYPE) && !element.e().s(TYPE).k() ? element.e().s(TYPE).i() : null;
		this.object = element.e().v(OBJECT) && !element.e().s(OBJECT).k() ? element.e().s(OBJECT).i() : null;
		this.id = element.e().v("id") && !element.e().s("id").k() ? element.e().s("id").i() : null;
		this.name = element.e().v(NAME) && !element.e().s(NAME).k() ? element.e().s(NAME).i() : null;
	}

	/**
	 * The id takes part in hashCode(). Changing it on an object stored in a hash set or used as a
	 * map key makes that object unfindable there.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * getClass() is compared, so Ref and NullRef never compare equal. All four fields must match,
	 * with null equal only to null.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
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
		int result = _type != null ? _type.hashCode() : 0;
		result = 31 * result + (object != null ? object.hashCode() : 0);
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}
}
