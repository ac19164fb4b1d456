/*
 * Realm model and Serializable record with a ref and two descriptions, which Gson fills from the
 * Ref, Description and DescriptionRu JSON keys. getDescription and getDescriptionRu satisfy the
 * Description interface, so code written against it can read either text. Each getter and setter
 * calls the matching realmGet$ or realmSet$ method, so a Realm-generated proxy that overrides
 * those reaches stored data through the same public calls.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.CargoDescriptionRealmProxyInterface;
import io.realm.RealmModel;

import java.io.Serializable;

import ua.selnezo.data.Description;

public class CargoDescription implements CargoDescriptionRealmProxyInterface, RealmModel, Serializable, Description {

    @SerializedName("Ref")
    private String ref;

    @SerializedName("Description")
    private String description;

    /**
     * Null when the JSON has no DescriptionRu key, in which case getDescriptionRu also returns
     * null.
     */
    @SerializedName("DescriptionRu")
    private String descriptionRu;

    public String getRef() {
        return realmGet$ref();
    }

    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    @Override
    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    @Override
    public String getDescriptionRu() {
        return realmGet$descriptionRu();
    }

    public void setDescriptionRu(String descriptionRu) {
        realmSet$descriptionRu(descriptionRu);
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
}
