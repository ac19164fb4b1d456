/*
 * Holds one tires-and-wheels entry that Gson fills from the Description, DescriptionRu,
 * DescriptionType, Ref and Weight keys and that Realm keeps. It matches Pallet field for field
 * plus DescriptionType. Through Description, it supplies getDescription and getDescriptionRu to
 * code that handles both alike. Every public getter and setter forwards to its realmGet$ or
 * realmSet$ accessor, so a managed Realm proxy reads and writes the database rather than the
 * fields.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.TiresWheelRealmProxyInterface;

import java.io.Serializable;

import ua.selnezo.data.Description;

public class TiresWheel implements RealmModel, TiresWheelRealmProxyInterface, Serializable, Description {

    @SerializedName("Description")
    private String description;

    @SerializedName("DescriptionRu")
    private String descriptionRu;

    @SerializedName("DescriptionType")
    private String descriptionType;

    @SerializedName("Ref")
    private String ref;

    /**
     * Kept as the JSON String; nothing here converts it to a number.
     */
    @SerializedName("Weight")
    private String weight;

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

    public String getDescriptionType() {
        return realmGet$descriptionType();
    }

    public void setDescriptionType(String descriptionType) {
        realmSet$descriptionType(descriptionType);
    }

    public String realmGet$description() { return description; }

    public String realmGet$descriptionRu() { return descriptionRu; }

    public String realmGet$descriptionType() { return descriptionType; }

    public String realmGet$ref() { return ref; }

    public String realmGet$weight() { return weight; }

    public void realmSet$description(String description) { this.description = description; }

    public void realmSet$descriptionRu(String descriptionRu) { this.descriptionRu = descriptionRu; }

    public void realmSet$descriptionType(String descriptionType) { this.descriptionType = descriptionType; }

    public void realmSet$ref(String ref) { this.ref = ref; }

    public void realmSet$weight(String weight) { this.weight = weight; }

}
