/*
 * Collects a delivery address typed by the user (city, street, building, corpus, apartment and a
 * private-house flag) and turns it into display strings. Every constructor trims the house fields
 * and passes the corpus through getDeFormattedCorpus. As a result, the private corpus field holds
 * only the bare value, and getFormattedCorpus adds the resource prefix back when printing.
 * getFormattedAddress builds the full line, resolving the city through the Realm database and
 * possibly filling cityRef. getFormattedAddressWithNewRefs uses only the stored city text. Both
 * delegate the house part to getFormattedHouseAddress, which falls back to area when there is no
 * house data.
 */
package ua.selnezo.data;

import android.text.TextUtils;
import android.widget.EditText;

import io.realm.Realm;

import java.io.Serializable;

import ua.selnezo.R;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.view.np.NPSwitch;

import unnamed.ResourceStrings;

public class InputAddressHolder implements Serializable {

    /**
     * Область, отдельное поле
     */
    public String area = "";
    public String building;
    private String corpus;
    public String apartment;
    public String addressDesc;

    /**
     * isDetachedHouse adds the private-house text to the house part. isGoogleTypingMode makes
     * getFormattedAddress resolve the city by its description even when cityRef is set.
     */
    public boolean isDetachedHouse;
    public boolean isGoogleTypingMode;

    public String streetDescription;
    public String streetModelRef;

    public String cityName;

    public String cityRef;
    public String cityRefApp;
    public String cityDescription;

    public String addressRef;
    /**
     * Starts as "" and, among the constructors, is set only by the one that takes areaTypeCode.
     */
    public String settlementTypeCode = "";

    /**
     * Strips the prefix again from the stored corpus. Every write already strips it, so this
     * normally returns the field unchanged, or null when no corpus was ever set.
     */
    public String getCorpus() {
        return getDeFormattedCorpus(corpus);
    }

    /**
     * Builds the prefix by formatting the corpus resource with an empty argument and trimming it,
     * then removes that prefix when the value starts with it. For example, with prefix text P, "P
     * 2" becomes "2". A value without the prefix, an empty string or null is returned as it is.
     */
    public String getDeFormattedCorpus(String corpus) {
        String corp = ResourceStrings.getFormattedString(R.string.k_address_corpus_validation, "").trim();

        if (!TextUtils.isEmpty(corpus) && corpus.startsWith(corp)) {
            // replace drops every match, not only the leading one, and trim removes the space left
            // between prefix and value.
            corpus = corpus.replace(corp, "").trim();
        }

        return corpus;
    }

    public InputAddressHolder() {
    }

    /**
     * Reads the text of each field and hands it to the six-argument string constructor. That
     * constructor sets cityRef and streetDescription but no city description.
     */
    public InputAddressHolder(
            String cityRef, EditText street, EditText building, EditText corpus
            , EditText apartment, NPSwitch detachedHouseSwitch) {

        this(cityRef, String.valueOf(street.getText())
                , String.valueOf(building.getText())
                , String.valueOf(corpus.getText())
                , String.valueOf(apartment.getText())
                , detachedHouseSwitch.isChecked());
    }

    /**
     * Reads the field texts and delegates to the nine-argument constructor, which also keeps the
     * city description, the settlement type code and the street model ref.
     */
    public InputAddressHolder(
            String cityRef
            , String cityDescription
            , String areaTypeCode
            , String streetModelRef, EditText street, EditText building
            , EditText corpus, EditText apartment, NPSwitch detachedHouseSwitch) {

        this(cityRef, cityDescription, areaTypeCode, String.valueOf(street.getText())
                , String.valueOf(building.getText())
                , String.valueOf(corpus.getText())
                , String.valueOf(apartment.getText())
                , detachedHouseSwitch.isChecked(), streetModelRef);
    }

    /**
     * Delegates to the seven-argument constructor that ends in two booleans, so the city is known
     * only by its description and cityRef stays null.
     */
    public InputAddressHolder(
            String cityDescription, EditText street, EditText building, EditText corpus
            , EditText apartment, NPSwitch detachedHouseSwitch, boolean isGoogleTypingMode) {

        this(cityDescription, String.valueOf(street.getText())
                , String.valueOf(building.getText())
                , String.valueOf(corpus.getText())
                , String.valueOf(apartment.getText())
                , detachedHouseSwitch.isChecked(), isGoogleTypingMode);
    }

    /**
     * building, corpus and apartment must not be null, since trim is called on each of them. The
     * EditText constructors always pass strings here.
     */
    public InputAddressHolder(
            String cityDescription
            , String streetDescription
            , String building, String corpus, String apartment
            , boolean isDetachedHouse, boolean isGoogleTypingMode) {

        this.cityDescription = cityDescription;
        this.streetDescription = streetDescription;

        this.building = building.trim();
        this.corpus = getDeFormattedCorpus(corpus.trim());
        this.apartment = apartment.trim();

        this.isDetachedHouse = isDetachedHouse;
        this.isGoogleTypingMode = isGoogleTypingMode;
    }

    /**
     * Same as the constructor above, but it also keeps cityRef and leaves isGoogleTypingMode
     * false.
     */
    public InputAddressHolder(
            String cityRef, String cityDescription
            , String streetDescription
            , String building, String corpus, String apartment
            , boolean isDetachedHouse) {

        this.cityDescription = cityDescription;
        this.cityRef = cityRef;
        this.streetDescription = streetDescription;
        this.building = building.trim();
        this.corpus = getDeFormattedCorpus(corpus.trim());
        this.apartment = apartment.trim();
        this.isDetachedHouse = isDetachedHouse;
    }

    public InputAddressHolder(
            String cityRef, String streetDescription
            , String building, String corpus, String apartment
            , boolean isDetachedHouse) {

        this.cityRef = cityRef;
        this.streetDescription = streetDescription;

        this.building = building.trim();
        this.corpus = getDeFormattedCorpus(corpus.trim());
        this.apartment = apartment.trim();

        this.isDetachedHouse = isDetachedHouse;
    }

    /**
     * areaTypeCode is stored as settlementTypeCode, and streetModelRef is kept alongside the
     * free-text street description.
     */
    public InputAddressHolder(
            String cityRef, String cityDescription, String areaTypeCode
            , String streetDescription, String building, String corpus
            , String apartment, boolean isDetachedHouse
            , String streetModelRef) {

        this.cityRef = cityRef;
        this.cityDescription = cityDescription;
        this.streetModelRef = streetModelRef;

        this.streetDescription = streetDescription;
        this.building = building.trim();
        this.corpus = getDeFormattedCorpus(corpus.trim());
        this.apartment = apartment.trim();

        this.isDetachedHouse = isDetachedHouse;
        this.settlementTypeCode = areaTypeCode;
    }

    /**
     * Opens a Realm instance for the city lookups and closes it before returning. The result
     * starts with the country-name resource, followed by the city, street and house parts.
     */
    public String getFormattedAddress() {
        Realm realm = DBHelper.getRealmInstance();
        StringBuilder strbAddress = new StringBuilder(ResourceStrings.getString(R.string.k_international_delivery_country_name));

        // Without a cityRef, or in typing mode, the city text entered by the user is printed. If a
        // city matching that description is found, its ref is written back into cityRef as a side
        // effect.
        if (isGoogleTypingMode || TextUtils.isEmpty(cityRef)) {
            if (!TextUtils.isEmpty(cityDescription)) {
                CityModel cityModel = DBHelper.findCityByDescription(realm, cityDescription);
                if (cityModel != null) cityRef = cityModel.getRef();
                strbAddress.append(cityDescription);
            }
        } else {
            // Otherwise the city name comes from the database record for cityRef. If no record
            // matches, no city text is added, but the comma before the street still is.
            CityModel cityModel = (CityModel) DBHelper.find(realm, CityModel.class, "ref", cityRef);
            if (cityModel != null) strbAddress.append(cityModel.getDescription());
        }

        strbAddress.append(", ");
        strbAddress.append(streetDescription);

        // Example: building "12", apartment "5", no corpus and no private-house flag give the
        // street-number text for 12, a comma, then the apartment text for 5.
        String houseData = getFormattedHouseAddress();
        if (!TextUtils.isEmpty(houseData)) {
            strbAddress.append(", ");
            strbAddress.append(houseData);
        }

        DBHelper.closeRealmInstance(realm);

        return strbAddress.toString();
    }

    /**
     * Uses the stored cityDescription and streetDescription without any database lookup. The city
     * and its comma are left out when the description is empty.
     */
    public String getFormattedAddressWithNewRefs() {
        StringBuilder strbAddress = new StringBuilder();

        if (!TextUtils.isEmpty(cityDescription)) {
            strbAddress.append(cityDescription);
            strbAddress.append(", ");
        }

        strbAddress.append(streetDescription);

        String houseData = getFormattedHouseAddress();
        if (!TextUtils.isEmpty(houseData)) {
            strbAddress.append(", ");
            strbAddress.append(houseData);
        }
        return strbAddress.toString();
    }

    /**
     * Wraps a non-empty corpus in the corpus resource format. An empty or null corpus is returned
     * unchanged, so callers can receive null.
     */
    public String getFormattedCorpus() {
        if (!TextUtils.isEmpty(corpus)) return ResourceStrings.getFormattedString(R.string.k_address_corpus_validation, corpus);
        else return corpus;
    }

    /**
     * Leaves out the building. Every part it adds starts with ", ", so a non-empty result begins
     * with a separator. The private-house text also has a separator before it.
     */
    public String getFormattedHouse() {
        StringBuilder strbAddress = new StringBuilder();

        if (!TextUtils.isEmpty(corpus)) {
            strbAddress.append(", ");
            strbAddress.append(getFormattedCorpus());
        }
        if (!TextUtils.isEmpty(apartment)) {
            strbAddress.append(", ");
            strbAddress.append(ResourceStrings.getFormattedString(R.string.k_address_apartment_in_last_delivery_section, apartment));
        }
        if (isDetachedHouse) {
            strbAddress.append(", ");
            strbAddress.append(ResourceStrings.getString(R.string.k_address_private_house));
        }
        return strbAddress.toString();
    }

    /**
     * Starts with the street-number text for building, and each later part is prefixed with ", ".
     * So with an empty building, a non-empty result begins with a separator.
     */
    public String getFormattedHouseAddress() {
        StringBuilder strbAddress = new StringBuilder();

        if (!TextUtils.isEmpty(building))
            strbAddress.append(ResourceStrings.getFormattedString(R.string.k_address_street_number_last_delivery_section, building));
        if (!TextUtils.isEmpty(corpus)) {
            strbAddress.append(", ");
            strbAddress.append(getFormattedCorpus());
        }
        if (!TextUtils.isEmpty(apartment)) {
            strbAddress.append(", ");
            strbAddress.append(ResourceStrings.getFormattedString(R.string.k_address_apartment_in_last_delivery_section, apartment));
        }
        if (isDetachedHouse) {
            strbAddress.append(", ");
            strbAddress.append(ResourceStrings.getString(R.string.k_address_private_house));
        }

        // When nothing was appended (no building, corpus, apartment or private-house flag), the
        // area text is returned instead. That is "" unless setArea was called.
        if (TextUtils.isEmpty(strbAddress.toString()))
            return getArea();
        else return strbAddress.toString();
    }


    /**
     * Strips the corpus prefix so the field keeps the same bare form as after construction. A null
     * argument is stored as null.
     */
    public void setCorpus(String corpus) {
        this.corpus = getDeFormattedCorpus(corpus);
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }
}
