/*
 * Realm model and Serializable street record holding its own ref, the ref of its city, a street
 * type ref and a street type, and two description texts. None of its fields carry a
 * @SerializedName annotation. Each public getter and setter calls the matching realmGet$ or
 * realmSet$ method, which works on the plain fields unless a Realm-generated proxy overrides it
 * for a managed object.
 */
package ua.selnezo.db;

import io.realm.CityStreetRealmProxyInterface;
import io.realm.RealmModel;

import java.io.Serializable;

public class CityStreet implements CityStreetRealmProxyInterface, RealmModel, Serializable {

    private String ref;
    /**
     * Just a string: nothing here checks that a city with this ref exists, so whoever writes it
     * must keep it consistent.
     */
    private String cityRef;
    /**
     * streetsTypeRef and streetsType are set separately, so updating one leaves the other
     * unchanged and they can drift apart.
     */
    private String streetsTypeRef;
    private String streetsType;
    private String description;
    /**
     * Kept beside description with no fallback between them, so getDescriptionRu returns null
     * until setDescriptionRu is called, even if description is set.
     */
    private String descriptionRu;

    public String getCityRef() {
        return realmGet$cityRef();
    }

    public void setCityRef(String cityRef) {
        realmSet$cityRef(cityRef);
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

    public String getDescriptionRu() {
        return realmGet$descriptionRu();
    }

    public void setDescriptionRu(String descriptionRu) {
        realmSet$descriptionRu(descriptionRu);
    }

    public String getStreetsTypeRef() {
        return realmGet$streetsTypeRef();
    }

    public void setStreetsTypeRef(String streetsTypeRef) {
        realmSet$streetsTypeRef(streetsTypeRef);
    }

    public String getStreetsType() {
        return realmGet$streetsType();
    }

    public void setStreetsType(String streetsType) {
        realmSet$streetsType(streetsType);
    }

    /**
     * Each realmGet$ or realmSet$ pair reads or writes exactly one field; a public accessor that
     * bypassed them would miss the stored data on managed objects.
     */
    @Override
    public String realmGet$cityRef() {
        return cityRef;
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
    public String realmGet$streetsType() {
        return streetsType;
    }

    @Override
    public String realmGet$streetsTypeRef() {
        return streetsTypeRef;
    }

    @Override
    public void realmSet$cityRef(String cityRef) {
        this.cityRef = cityRef;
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

    @Override
    public void realmSet$streetsType(String streetsType) {
        this.streetsType = streetsType;
    }

    @Override
    public void realmSet$streetsTypeRef(String streetsTypeRef) {
        this.streetsTypeRef = streetsTypeRef;
    }
}
