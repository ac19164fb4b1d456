/*
 * Holds one entered address as a Realm object, copied field by field from an InputAddressHolder
 * together with a caller-supplied dateAdded value. City and street are each kept as a ref and
 * description pair beside building, corpus, apartment, area and a detached-house flag. A checksum
 * string from Hash.getMD5 over the holder's formatted address is stored with them, and a favorite
 * flag is kept that the constructor never sets.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import ua.selnezo.data.InputAddressHolder;

import com.stanko.tools.Hash;

@RealmClass
public class EnteredAddress implements RealmModel {

    public String getApartment() {
        return mApartment;
    }

    public String getArea() {
        return mArea;
    }

    public String getBuilding() {
        return mBuilding;
    }

    public String getCheckSum() {
        return mCheckSum;
    }

    public String getCityModelDescription() {
        return cityModelDescription;
    }

    public String getCityModelRef() {
        return cityModelRef;
    }

    public String getCorpus() {
        return mCorpus;
    }

    public long getDateAdded() {
        return mDateAdded;
    }

    public String getStreetDescription() {
        return mStreetDescription;
    }

    public String getStreetModelRef() {
        return streetModelRef;
    }

    public boolean isDetachedHouse() {
        return mIsDetachedHouse;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    public void setApartment(String apartment) {
        mApartment = apartment;
    }

    public void setArea(String area) {
        mArea = area;
    }

    public void setBuilding(String building) {
        mBuilding = building;
    }

    /**
     * This setter is the only way to change mCheckSum after construction; the address setters
     * leave it untouched, so it keeps describing the address the object was built from.
     */
    public void setCheckSum(String checkSum) {
        mCheckSum = checkSum;
    }

    public void setCityModelDescription(String cityModelDescription) {
        this.cityModelDescription = cityModelDescription;
    }

    public void setCityModelRef(String cityModelRef) {
        this.cityModelRef = cityModelRef;
    }

    public void setCorpus(String corpus) {
        mCorpus = corpus;
    }

    public void setDateAdded(long dateAdded) {
        mDateAdded = dateAdded;
    }

    public void setDetachedHouse(boolean detachedHouse) {
        this.mIsDetachedHouse = detachedHouse;
    }

    public void setFavorite(boolean favorite) {
        this.mFavorite = favorite;
    }

    public void setStreetDescription(String streetDescription) {
        mStreetDescription = streetDescription;
    }

    public void setStreetModelRef(String streetRef) {
        streetModelRef = streetRef;
    }

    private String cityModelRef;
    private String cityModelDescription;
    private String streetModelRef;
    private String mStreetDescription;
    private String mBuilding;
    private String mCorpus;
    private String mApartment;
    private String mArea;
    private long mDateAdded;
    private boolean mIsDetachedHouse;
    private boolean mFavorite;
    private String mCheckSum;

    /**
     * Realm needs a public no-argument constructor; an object made this way has null strings, a
     * zero date, both flags false and no checksum.
     */
    @SuppressWarnings("unused")
    public EnteredAddress() {
    }

    /**
     * The holder must be non-null because every field is read from it; mFavorite is not copied and
     * starts false.
     */
    public EnteredAddress(InputAddressHolder inputAddressHolder, long dateAdded) {
        cityModelDescription = inputAddressHolder.cityDescription;
        cityModelRef = inputAddressHolder.cityRef;
        streetModelRef = inputAddressHolder.streetModelRef;
        mBuilding = inputAddressHolder.building;
        mCorpus = inputAddressHolder.getCorpus();
        mApartment = inputAddressHolder.apartment;
        mStreetDescription = inputAddressHolder.streetDescription;
        mArea = inputAddressHolder.area;
        mIsDetachedHouse = inputAddressHolder.isDetachedHouse;
        mDateAdded = dateAdded;
        // Two holders whose getFormattedAddress() texts are equal give the same checksum, whatever
        // their dateAdded or favorite state.
        mCheckSum = Hash.getMD5(inputAddressHolder.getFormattedAddress());
    }
}
