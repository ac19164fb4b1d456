/*
 * Cargo description that Realm stores and Gson fills from JSON, keyed by ref and holding text in
 * two languages. It implements Description, so it can be handled alongside other Description types
 * such as CityModel. It is also Serializable, so it can be passed as a whole.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.io.Serializable;

import ua.selnezo.data.Description;
import com.google.gson.annotations.SerializedName;


@RealmClass
public class CargoDescription implements RealmModel, Description, Serializable {

    @SerializedName("Description")
    @Required
    private String description;
    @SerializedName("DescriptionRu")
    @Required
    private String descriptionRu;
    @PrimaryKey
    @SerializedName("Ref")
    @Required
    private String ref;

    //<editor-fold desc="getters">
    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDescriptionRu() {
        return descriptionRu;
    }

    public String getRef() {
        return ref;
    }
    //</editor-fold>

    //<editor-fold desc="setters">
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionRu(String descriptionRu) {
        this.descriptionRu = descriptionRu;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
    //</editor-fold>
}
