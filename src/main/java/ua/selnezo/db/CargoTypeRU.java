/*
 * Realm model implementing CargoType, whose Ref and Description JSON keys Gson maps onto its two
 * fields. Each public accessor calls the matching realmGet$ or realmSet$ method, which a
 * Realm-generated proxy can override so that managed objects read and write the database rather
 * than these plain fields.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.CargoTypeRURealmProxyInterface;
import io.realm.RealmModel;

public class CargoTypeRU implements CargoTypeRURealmProxyInterface, RealmModel, CargoType {

    @SerializedName("Ref")
    private String ref;

    @SerializedName("Description")
    private String description;

    @Override
    public String getRef() {
        return realmGet$ref();
    }

    @Override
    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    @Override
    public String getDescription() {
        return realmGet$description();
    }

    @Override
    public void setDescription(String description) {
        realmSet$description(description);
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$ref() {
        return ref;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$ref(String ref) {
        this.ref = ref;
    }
}
