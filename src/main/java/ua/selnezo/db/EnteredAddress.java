/*
 * Holds one address the user entered as a record stored by Realm. The constructor copies the city,
 * street, building, corpus, apartment, area and detached-house flag out of an InputAddressHolder,
 * records the given time and stores a checksum of the holder's formatted address. Each public
 * getter and setter goes through its matching realmGet$/realmSet$ method rather than the field.
 * When Realm manages the object, its proxy subclass can then override those accessors and read or
 * write the database instead of the plain fields.
 */
package ua.selnezo.db;

import com.stanko.tools.Hash;

import io.realm.EnteredAddressRealmProxyInterface;
import io.realm.RealmModel;

import ua.selnezo.data.InputAddressHolder;

public class EnteredAddress implements EnteredAddressRealmProxyInterface, RealmModel {

	private String cityModelRef;
	private String cityModelDescription;
	private String mStreetDescription;
	private String streetModelRef;
	private String mArea;
	private String mBuilding;
	private String mCorpus;
	private String mApartment;
	private boolean mIsDetachedHouse;
	private boolean mFavorite;
	/**
	 * Whatever long the caller passes to the constructor; the class never reads the clock itself.
	 */
	private long mDateAdded;
	/**
	 * Derived from the whole formatted address string, not from the separate fields. Changing one
	 * field through a setter afterwards leaves this describing the old address unless setCheckSum
	 * is also called.
	 */
	private String mCheckSum;

	/**
	 * Realm needs a public no-argument constructor to build instances; an object made this way has
	 * every field null, false or 0.
	 */
	public EnteredAddress() {
	}

	/**
	 * Assigns the fields directly rather than through realmSet$, which only reaches this object's
	 * own fields; that suits an object not yet handed to Realm. mFavorite is not taken from the
	 * holder, so a new address starts as not favourite.
	 */
	public EnteredAddress(InputAddressHolder inputAddressHolder, long dateAdded) {
		cityModelDescription = inputAddressHolder.mCityDescription;
		cityModelRef = inputAddressHolder.cityModelRef;
		streetModelRef = inputAddressHolder.streetModelRef;
		mBuilding = inputAddressHolder.mBuilding;
		mCorpus = inputAddressHolder.mCorpus;
		mApartment = inputAddressHolder.mApartment;
		mStreetDescription = inputAddressHolder.mStreetDescription;
		mArea = inputAddressHolder.mArea;
		mIsDetachedHouse = inputAddressHolder.mIsDetachedHouse;
		mDateAdded = dateAdded;
		// The checksum comes only from the holder's getFormattedAddress result, so two holders
		// that format to the same string get the same checksum.
		mCheckSum = Hash.getMD5(inputAddressHolder.getFormattedAddress());
	}

	public String getCityModelRef() {
		return realmGet$cityModelRef();
	}

	public void setCityModelRef(String cityModelRef) {
		realmSet$cityModelRef(cityModelRef);
	}

	public String getStreetModelRef() {
		return realmGet$streetModelRef();
	}

	public void setStreetModelRef(String streetModelRef) {
		realmSet$streetModelRef(streetModelRef);
	}

	public String getBuilding() {
		return realmGet$mBuilding();
	}

	public void setBuilding(String building) {
		realmSet$mBuilding(building);
	}

	public String getCorpus() {
		return realmGet$mCorpus();
	}

	public void setCorpus(String corpus) {
		realmSet$mCorpus(corpus);
	}

	public String getApartment() {
		return realmGet$mApartment();
	}

	public void setApartment(String apartment) {
		realmSet$mApartment(apartment);
	}

	public String getStreetDescription() {
		return realmGet$mStreetDescription();
	}

	public void setStreetDescription(String streetDescription) {
		realmSet$mStreetDescription(streetDescription);
	}

	public String getArea() {
		return realmGet$mArea();
	}

	public void setArea(String area) {
		realmSet$mArea(area);
	}

	public boolean isDetachedHouse() {
		return realmGet$mIsDetachedHouse();
	}

	public void setDetachedHouse(boolean detachedHouse) {
		realmSet$mIsDetachedHouse(detachedHouse);
	}

	public boolean isFavorite() {
		return realmGet$mFavorite();
	}

	public void setFavorite(boolean favorite) {
		realmSet$mFavorite(favorite);
	}

	public long getDateAdded() {
		return realmGet$mDateAdded();
	}

	public void setDateAdded(long dateAdded) {
		realmSet$mDateAdded(dateAdded);
	}

	public String getCheckSum() {
		return realmGet$mCheckSum();
	}

	public void setCheckSum(String checkSum) {
		realmSet$mCheckSum(checkSum);
	}

	public String getCityModelDescription() {
		return realmGet$cityModelDescription();
	}

	public void setCityModelDescription(String cityModelDescription) {
		realmSet$cityModelDescription(cityModelDescription);
	}

	/**
	 * These realmGet$ methods return the plain fields, which matter only for an unmanaged object;
	 * on a Realm-managed proxy they are overridden and the delegating getters above read the
	 * stored values instead.
	 */
	@Override
	public String realmGet$cityModelDescription() {
		return cityModelDescription;
	}

	@Override
	public String realmGet$cityModelRef() {
		return cityModelRef;
	}

	@Override
	public String realmGet$mApartment() {
		return mApartment;
	}

	@Override
	public String realmGet$mArea() {
		return mArea;
	}

	@Override
	public String realmGet$mBuilding() {
		return mBuilding;
	}

	@Override
	public String realmGet$mCheckSum() {
		return mCheckSum;
	}

	@Override
	public String realmGet$mCorpus() {
		return mCorpus;
	}

	@Override
	public long realmGet$mDateAdded() {
		return mDateAdded;
	}

	@Override
	public boolean realmGet$mFavorite() {
		return mFavorite;
	}

	@Override
	public boolean realmGet$mIsDetachedHouse() {
		return mIsDetachedHouse;
	}

	@Override
	public String realmGet$mStreetDescription() {
		return mStreetDescription;
	}

	@Override
	public String realmGet$streetModelRef() {
		return streetModelRef;
	}

	/**
	 * The realmSet$ methods write only the Java field; for a managed object the proxy's override
	 * stores the value in the database instead.
	 */
	@Override
	public void realmSet$cityModelDescription(String cityModelDescription) {
		this.cityModelDescription = cityModelDescription;
	}

	@Override
	public void realmSet$cityModelRef(String cityModelRef) {
		this.cityModelRef = cityModelRef;
	}

	@Override
	public void realmSet$mApartment(String apartment) {
		mApartment = apartment;
	}

	@Override
	public void realmSet$mArea(String area) {
		mArea = area;
	}

	@Override
	public void realmSet$mBuilding(String building) {
		mBuilding = building;
	}

	@Override
	public void realmSet$mCheckSum(String checkSum) {
		mCheckSum = checkSum;
	}

	@Override
	public void realmSet$mCorpus(String corpus) {
		mCorpus = corpus;
	}

	@Override
	public void realmSet$mDateAdded(long dateAdded) {
		mDateAdded = dateAdded;
	}

	@Override
	public void realmSet$mFavorite(boolean favorite) {
		mFavorite = favorite;
	}

	@Override
	public void realmSet$mIsDetachedHouse(boolean detachedHouse) {
		mIsDetachedHouse = detachedHouse;
	}

	@Override
	public void realmSet$mStreetDescription(String streetDescription) {
		mStreetDescription = streetDescription;
	}

	@Override
	public void realmSet$streetModelRef(String streetModelRef) {
		this.streetModelRef = streetModelRef;
	}
}
