/*
 * Realm model and Serializable city record that Gson fills from the Description, Ref and
 * DescriptionRu JSON keys and the keys Delivery1 to Delivery7. getDescription and getDescriptionRu
 * satisfy the Description interface, so code written against it can pick either text. Each public
 * getter and setter calls a realmGet$ or realmSet$ method; for an unmanaged instance these touch
 * the private fields, while a Realm-generated proxy can override them to work on the stored row.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.CityModelRealmProxyInterface;
import io.realm.RealmModel;

import java.io.Serializable;

import ua.selnezo.data.Description;

public class CityModel implements CityModelRealmProxyInterface, RealmModel, Serializable, Description {

    @SerializedName("Description")
    private String description;

    @SerializedName("Ref")
    private String ref;

    /**
     * The seven Delivery ints are independent, and Gson sets each one only from its own key, so an
     * object parsed from JSON that lacks Delivery4 keeps delivery4 at 0 while the other six take
     * the values given.
     */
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

    /**
     * Declared after the Delivery fields but handled just like description; it stays null until
     * its JSON key or setDescriptionRu supplies a value.
     */
    @SerializedName("DescriptionRu")
    private String descriptionRu;

    public String getRef() {
        return realmGet$ref();
    }

    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    /**
     * The Delivery getters return the int exactly as stored, with no range check, so a caller sees
     * 0 both for an explicit zero and for a missing key.
     */
    public int getDelivery1() {
        return realmGet$delivery1();
    }

    public void setDelivery1(int delivery1) {
        realmSet$delivery1(delivery1);
    }

    public int getDelivery2() {
        return realmGet$delivery2();
    }

    public void setDelivery2(int delivery2) {
        realmSet$delivery2(delivery2);
    }

    public int getDelivery3() {
        return realmGet$delivery3();
    }

    public void setDelivery3(int delivery3) {
        realmSet$delivery3(delivery3);
    }

    public int getDelivery4() {
        return realmGet$delivery4();
    }

    public void setDelivery4(int delivery4) {
        realmSet$delivery4(delivery4);
    }

    public int getDelivery5() {
        return realmGet$delivery5();
    }

    public void setDelivery5(int delivery5) {
        realmSet$delivery5(delivery5);
    }

    public int getDelivery6() {
        return realmGet$delivery6();
    }

    public void setDelivery6(int delivery6) {
        realmSet$delivery6(delivery6);
    }

    public int getDelivery7() {
        return realmGet$delivery7();
    }

    public void setDelivery7(int delivery7) {
        realmSet$delivery7(delivery7);
    }

    /**
     * Returns the Description text, while getDescriptionRu returns the separate DescriptionRu
     * text; neither falls back to the other when it is null.
     */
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

    /**
     * The realmGet$ and realmSet$ methods below are the only code in this class that touches the
     * fields directly, so any change to a public accessor should keep routing through them for
     * managed objects to go on working.
     */
    @Override
    public int realmGet$delivery1() {
        return delivery1;
    }

    @Override
    public int realmGet$delivery2() {
        return delivery2;
    }

    @Override
    public int realmGet$delivery3() {
        return delivery3;
    }

    @Override
    public int realmGet$delivery4() {
        return delivery4;
    }

    @Override
    public int realmGet$delivery5() {
        return delivery5;
    }

    @Override
    public int realmGet$delivery6() {
        return delivery6;
    }

    @Override
    public int realmGet$delivery7() {
        return delivery7;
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
    public void realmSet$delivery1(int delivery1) {
        this.delivery1 = delivery1;
    }

    @Override
    public void realmSet$delivery2(int delivery2) {
        this.delivery2 = delivery2;
    }

    @Override
    public void realmSet$delivery3(int delivery3) {
        this.delivery3 = delivery3;
    }

    @Override
    public void realmSet$delivery4(int delivery4) {
        this.delivery4 = delivery4;
    }

    @Override
    public void realmSet$delivery5(int delivery5) {
        this.delivery5 = delivery5;
    }

    @Override
    public void realmSet$delivery6(int delivery6) {
        this.delivery6 = delivery6;
    }

    @Override
    public void realmSet$delivery7(int delivery7) {
        this.delivery7 = delivery7;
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
