/*
 * Street record that Realm stores, keyed by ref. It holds the ref of its city, names in two
 * languages, and a street type together with that type's own ref. It has no SerializedName
 * annotations, so any JSON mapping relies on the Java field names. It is Serializable, so it can
 * be passed as a whole.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.io.Serializable;

@RealmClass
public class CityStreet implements RealmModel, Serializable {

    @Required
    private String cityRef;
    @Required
    private String description;
    @Required
    private String descriptionRu;
    @PrimaryKey
    @Required
    private String ref;
    @Required
    private String streetsType;
    @Required
    private String streetsTypeRef;

    //<editor-fold desc="getters">
    public String getCityRef() {
        return cityRef;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionRu() {
        return descriptionRu;
    }

    public String getRef() {
        return ref;
    }

    public String getStreetsType() {
        return streetsType;
    }

    public String getStreetsTypeRef() {
        return streetsTypeRef;
    }
    //</editor-fold>

    //<editor-fold desc="setters">
    public void setCityRef(String cityRef) {
        this.cityRef = cityRef;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionRu(String descriptionRu) {
        this.descriptionRu = descriptionRu;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setStreetsType(String streetsType) {
        this.streetsType = streetsType;
    }

    public void setStreetsTypeRef(String streetsTypeRef) {
        this.streetsTypeRef = streetsTypeRef;
    }
    //</editor-fold>
}
