/*
 * Holds one pallet entry that Gson fills from the Description, DescriptionRu, Ref and Weight JSON
 * keys and that Realm stores. Each public getter and setter forwards to its realmGet$ or realmSet$
 * accessor instead of touching a field. Realm's proxy overrides those accessors, so a managed
 * instance reads and writes the database, while an unmanaged one uses the plain fields.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.PalletRealmProxyInterface;
import io.realm.RealmModel;

import java.io.Serializable;

import ua.selnezo.data.Description;

public class Pallet implements PalletRealmProxyInterface, RealmModel, Serializable, Description {

    @SerializedName("Description")
    private String description;

    @SerializedName("DescriptionRu")
    private String descriptionRu;

    @SerializedName("Ref")
    private String ref;

    /**
     * Kept as the raw String from the JSON; nothing here parses it as a number.
     */
    @SerializedName("Weight")
    private String weight;

    /**
     * Returns null when the JSON had no Ref key, since Gson then leaves the field unset.
     */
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

    public String getWeight() {
        return realmGet$weight();
    }

    public void setWeight(String weight) {
        realmSet$weight(weight);
    }

    public String realmGet$description() { return description; }

    public String realmGet$descriptionRu() { return descriptionRu; }

    public String realmGet$ref() { return ref; }

    public String realmGet$weight() { return weight; }

    public void realmSet$description(String description) { this.description = description; }

    public void realmSet$descriptionRu(String descriptionRu) { this.descriptionRu = descriptionRu; }

    public void realmSet$ref(String ref) { this.ref = ref; }

    public void realmSet$weight(String weight) { this.weight = weight; }

}
