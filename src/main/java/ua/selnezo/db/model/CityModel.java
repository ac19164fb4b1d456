/*
 * City record that Realm stores and Gson fills from JSON. It is keyed by ref and carries names in
 * two languages through Description, seven integer Delivery fields and a holidaysLastUpdate value.
 * Of the seven Delivery fields, only delivery1 has a getter and setter here. The other six are
 * still stored and filled by Gson.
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
public class CityModel implements Description, RealmModel, Serializable {

    /**
     * Equals the Java name of the description field, so it can stand for that field wherever a
     * field name string is needed.
     */
    public static final String FN_DESCRIPTION = "description";

    @SerializedName("Delivery1")
    private int delivery1;
    @SerializedName("Delivery2")
    private int delivery2;
    @SerializedName("Delivery3")
    private int delivery3;
    @SerializedName("Delivery4")
    private int delivery4;
    @SerializedName("Delivery5")
    private int delivery5;
    @SerializedName("Delivery6")
    private int delivery6;
    @SerializedName("Delivery7")
    private int delivery7;
    @SerializedName("Description")
    @Required
    private String description;
    @SerializedName("DescriptionRu")
    @Required
    private String descriptionRu;
    /**
     * Has no SerializedName, so JSON can fill it only under its Java name. Otherwise it stays 0
     * until setHolidaysLastUpdate runs.
     */
    private long holidaysLastUpdate;
    @PrimaryKey
    @SerializedName("Ref")
    @Required
    private String ref;

    //<editor-fold desc="getters">
    public int getDelivery1() {
        return delivery1;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDescriptionRu() {
        return descriptionRu;
    }

    public long getHolidaysLastUpdate() {
        return holidaysLastUpdate;
    }

    public String getRef() {
        return ref;
    }
    //</editor-fold>

    //<editor-fold desc="setters">
    public void setDelivery1(int delivery1) {
        this.delivery1 = delivery1;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionRu(String descriptionRu) {
        this.descriptionRu = descriptionRu;
    }

    public void setHolidaysLastUpdate(long holidaysLastUpdate) {
        this.holidaysLastUpdate = holidaysLastUpdate;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
    //</editor-fold>
}
