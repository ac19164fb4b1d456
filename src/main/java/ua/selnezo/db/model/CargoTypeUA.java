/*
 * Cargo type that Realm stores and Gson fills from JSON, made of a description and a ref. It has
 * the same layout as CargoTypeRU, so code written against CargoType can use either one.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;
import com.google.gson.annotations.SerializedName;


@RealmClass
public class CargoTypeUA implements RealmModel, CargoType {

    @SerializedName("Description")
    @Required
    private String description;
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
    public String getRef() {
        return ref;
    }
    //</editor-fold>

    //<editor-fold desc="setters">
    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setRef(String ref) {
        this.ref = ref;
    }
    //</editor-fold>
}
