/*
 * Realm record of a packaging entry keyed by ref, filled by Gson from the JSON keys Ref,
 * Description and DescriptionRu, and handed to shared code through the Description interface.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import ua.selnezo.data.Description;
import com.google.gson.annotations.SerializedName;


/**
 * Справочник упаковок
 */
@RealmClass
public class Pack implements RealmModel, Description {

    @PrimaryKey
    @Required
    @SerializedName("Ref")
    private String ref;

    @SerializedName("Description")
    @Required
    private String description;

    @SerializedName("DescriptionRu")
    private String descriptionRu;

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionRu(String descriptionRu) {
        this.descriptionRu = descriptionRu;
    }

    /**
     * Both description getters satisfy the Description interface; the setters are plain and
     * outside that contract.
     */
    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDescriptionRu() {
        return descriptionRu;
    }

}
