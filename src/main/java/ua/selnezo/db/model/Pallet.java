/*
 * Realm record of a pallet entry keyed by ref, with a weight and two descriptions that Gson maps
 * from Ref, Weight, Description and DescriptionRu; it serves the Description interface and is
 * Serializable.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.io.Serializable;

import ua.selnezo.data.Description;
import com.google.gson.annotations.SerializedName;


/**
 * Справочник Паллеты
 */
@RealmClass
public class Pallet implements RealmModel, Serializable, Description {

    @PrimaryKey
    @Required
    @SerializedName("Ref")
    private String ref;

    /**
     * Weight is kept as the String it arrives as in JSON, so any numeric use has to parse it.
     */
    @Required
    @SerializedName("Weight")
    private String weight;

    @Required
    @SerializedName("Description")
    private String description;

    @Required
    @SerializedName("DescriptionRu")
    private String descriptionRu;

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionRu(String descriptionRu) {
        this.descriptionRu = descriptionRu;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDescriptionRu() {
        return descriptionRu;
    }

}
