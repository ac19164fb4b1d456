package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.io.Serializable;

import ua.selnezo.data.Description;

import unnamed.ApiFieldName;

@RealmClass
public class CityModel implements Description, RealmModel, Serializable {

    /**
     * This is the field name used in Realm queries. It must match the description field below, or
     * queries by this name fail.
     */
    public static final String FN_DESCRIPTION = "description";

    @ApiFieldName("Delivery1")
    private int delivery1;
    @ApiFieldName("Delivery2")
    private int delivery2;
    @ApiFieldName("Delivery3")
    private int delivery3;
    @ApiFieldName("Delivery4")
    private int delivery4;
    @ApiFieldName("Delivery5")
    private int delivery5;
    @ApiFieldName("Delivery6")
    private int delivery6;
    @ApiFieldName("Delivery7")
    private int delivery7;
    @ApiFieldName("Description")
    @Required
    private String description;
    @ApiFieldName("DescriptionRu")
    @Required
    private String descriptionRu;
    /**
     * Not mapped from the API, so it reads 0 until setHolidaysLastUpdate is called.
     */
    private long holidaysLastUpdate;
    /**
     * ref is the primary key, so each city ref is stored once.
     */
    @PrimaryKey
    @ApiFieldName("Ref")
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
