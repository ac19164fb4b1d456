/*
 * Realm-stored record of an ownership form, keyed by ref, whose three string fields Gson fills
 * from the JSON keys Ref, Description and FullName; callers reach it through the OwnershipForm
 * interface, whose getters and setters it overrides.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


@RealmClass
public class OwnershipFormRU implements RealmModel, Serializable, OwnershipForm {

    @PrimaryKey
    @Required
    @SerializedName("Ref")
    private String ref;
    @Required
    @SerializedName("Description")
    private String description;
    @Required
    @SerializedName("FullName")
    private String fullName;

    @Override
    public String getRef() {
        return ref;
    }

    @Override
    public void setRef(String ref) {
        this.ref = ref;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    @Override
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

}
