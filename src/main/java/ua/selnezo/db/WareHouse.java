/*
 * Holds one warehouse record that is both filled by Gson from JSON and stored as a Realm model.
 * The @SerializedName annotations map the capitalized JSON keys onto the private fields. Every
 * public getter and setter goes through the matching realmGet$ or realmSet$ method instead of the
 * field. Three int-coded flags are turned into booleans, and getLocation builds a map LatLng from
 * the stored coordinates. The Description interface is met by getDescription and getDescriptionRu.
 */
package ua.selnezo.db;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.WareHouseRealmProxyInterface;

import java.io.Serializable;

import ua.selnezo.data.Description;

public class WareHouse implements RealmModel, WareHouseRealmProxyInterface, Serializable, Description {
    /**
     * Kept as the raw int from JSON; getBicycleParking turns it into a boolean.
     */
    @SerializedName("BicycleParking")
    private int bicycleParking;
    @SerializedName("ChangeStatus")
    private String changeStatus;
    @SerializedName("CityDescription")
    private String cityDescription;
    @SerializedName("CityDescriptionRu")
    private String cityDescriptionRu;
    @SerializedName("CityRef")
    private String cityRef;
    @SerializedName("Delivery")
    private Delivery delivery;
    private boolean cocaColaPromo;
    private boolean customPromo;
    @SerializedName("Description")
    private String description;
    @SerializedName("DescriptionRu")
    private String descriptionRu;
    /**
     * Also read from the JSON key iBeacon as written, with no renaming.
     */
    private boolean iBeacon;
    @SerializedName("Latitude")
    private double latitude;
    /**
     * Transient, so Java serialization and Gson's default settings skip it. It is written only
     * through setLocation.
     */
    private transient LatLng location;
    @SerializedName("Longitude")
    private double longitude;
    @SerializedName("Number")
    private int number;
    /**
     * Weight limits stay as the raw JSON strings; nothing in this class parses them into numbers.
     */
    @SerializedName("PlaceMaxWeightAllowed")
    private String placeMaxWeightAllowed;
    //1 - yes, 0 - no
    @SerializedName("POSTerminal")
    private int posTerminal;
    //1 - yes, 0 - no
    @SerializedName("PostFinance")
    private int postFinance;
    @SerializedName("Reception")
    private Reception reception;
    @SerializedName("Ref")
    private String ref;
    @SerializedName("Schedule")
    private Schedule schedule;
    @SerializedName("SiteKey")
    private int siteKey;
    @SerializedName("TotalMaxWeightAllowed")
    private String totalMaxWeightAllowed;
    @SerializedName("TypeOfWarehouse")
    private String typeOfWarehouse;

    /**
     * Both description getters satisfy the Description interface and read through the Realm
     * accessors like every other getter.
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

    public String getTypeOfWarehouse() {
        return realmGet$typeOfWarehouse();
    }

    public void setTypeOfWarehouse(String typeOfWarehouse) {
        realmSet$typeOfWarehouse(typeOfWarehouse);
    }

    public String getRef() {
        return realmGet$ref();
    }

    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    public int getNumber() {
        return realmGet$number();
    }

    public void setNumber(int number) {
        realmSet$number(number);
    }

    public String getCityRef() {
        return realmGet$cityRef();
    }

    public void setCityRef(String cityRef) {
        realmSet$cityRef(cityRef);
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    public Reception getReception() {
        return realmGet$reception();
    }

    public void setReception(Reception reception) {
        realmSet$reception(reception);
    }

    public Delivery getDelivery() {
        return realmGet$delivery();
    }

    public void setDelivery(Delivery delivery) {
        realmSet$delivery(delivery);
    }

    public Schedule getSchedule() {
        return realmGet$schedule();
    }

    public void setSchedule(Schedule schedule) {
        realmSet$schedule(schedule);
    }

    public String getTotalMaxWeightAllowed() {
        return realmGet$totalMaxWeightAllowed();
    }

    public void setTotalMaxWeightAllowed(String totalMaxWeightAllowed) {
        realmSet$totalMaxWeightAllowed(totalMaxWeightAllowed);
    }

    public String getPlaceMaxWeightAllowed() {
        return realmGet$placeMaxWeightAllowed();
    }

    public void setPlaceMaxWeightAllowed(String placeMaxWeightAllowed) {
        realmSet$placeMaxWeightAllowed(placeMaxWeightAllowed);
    }

    public String getChangeStatus() {
        return realmGet$changeStatus();
    }

    public void setChangeStatus(String changeStatus) {
        realmSet$changeStatus(changeStatus);
    }

    /**
     * Builds a new LatLng on each call from the current latitude and longitude. The LatLng
     * constructor clamps latitude into -90..90 and wraps longitude into -180..180, so a stored
     * longitude of 190 comes back as -170.
     */
    public LatLng getLocation() {
        LatLng location;
        try {
            location = new LatLng(getLatitude(), getLongitude());
        } catch (IllegalStateException e) {
            Crashlytics.logException(e);
            location = new LatLng(0, 0);
        }
        return location;
    }

    /**
     * Only sets the transient field. Latitude and longitude are unchanged, so what getLocation
     * returns does not change.
     */
    public void setLocation(LatLng location) {
        this.location = location;
    }

    public String getCityDescriptionRu() {
        return realmGet$cityDescriptionRu();
    }

    public void setCityDescriptionRu(String cityDescriptionRu) {
        realmSet$cityDescriptionRu(cityDescriptionRu);
    }

    public String getCityDescription() {
        return realmGet$cityDescription();
    }

    public void setCityDescription(String cityDescription) {
        realmSet$cityDescription(cityDescription);
    }

    /**
     * True only when the stored int is exactly 1, so 0, 2 and -1 all give false. The setter takes
     * the raw int, so setPostFinance(1) makes this return true.
     */
    public boolean getPostFinance() {
        return realmGet$postFinance() == 1;
    }

    public void setPostFinance(int postFinance) {
        realmSet$postFinance(postFinance);
    }

    /**
     * Same rule as getPostFinance: only the value 1 maps to true.
     */
    public boolean getPosTerminal() {
        return realmGet$posTerminal() == 1;
    }

    public void setPosTerminal(int posTerminal) {
        realmSet$posTerminal(posTerminal);
    }

    /**
     * Again only 1 counts as true; any other stored number reads as false.
     */
    public boolean getBicycleParking() {
        return realmGet$bicycleParking() == 1;
    }

    public void setBicycleParking(int bicycleParking) {
        realmSet$bicycleParking(bicycleParking);
    }

    /**
     * Unlike the int-coded flags above, these are real booleans stored and returned without
     * conversion.
     */
    public boolean isCocaColaPromo() {
        return realmGet$cocaColaPromo();
    }

    public void setCocaColaPromo(boolean cocaColaPromo) {
        realmSet$cocaColaPromo(cocaColaPromo);
    }

    public boolean isiBeacon() {
        return realmGet$iBeacon();
    }

    public void setiBeacon(boolean iBeacon) {
        realmSet$iBeacon(iBeacon);
    }

    public boolean isCustomPromo() {
        return realmGet$customPromo();
    }

    public void setCustomPromo(boolean customPromo) {
        realmSet$customPromo(customPromo);
    }

    public int getSiteKey() {
        return realmGet$siteKey();
    }

    public void setSiteKey(int siteKey) {
        realmSet$siteKey(siteKey);
    }

    /**
     * Plain field accessors required by the proxy interface. On an unmanaged instance they read
     * and write the fields directly. A Realm-managed copy is a generated subclass that overrides
     * them to use the database, which is why the public getters and setters call these and not the
     * fields.
     */
    @Override
    public int realmGet$bicycleParking() {
        return bicycleParking;
    }

    @Override
    public String realmGet$changeStatus() {
        return changeStatus;
    }

    @Override
    public String realmGet$cityDescription() {
        return cityDescription;
    }

    @Override
    public String realmGet$cityDescriptionRu() {
        return cityDescriptionRu;
    }

    @Override
    public String realmGet$cityRef() {
        return cityRef;
    }

    @Override
    public boolean realmGet$cocaColaPromo() {
        return cocaColaPromo;
    }

    @Override
    public boolean realmGet$customPromo() {
        return customPromo;
    }

    @Override
    public Delivery realmGet$delivery() {
        return delivery;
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
    public boolean realmGet$iBeacon() {
        return iBeacon;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$placeMaxWeightAllowed() {
        return placeMaxWeightAllowed;
    }

    @Override
    public int realmGet$posTerminal() {
        return posTerminal;
    }

    @Override
    public int realmGet$postFinance() {
        return postFinance;
    }

    @Override
    public Reception realmGet$reception() {
        return reception;
    }

    @Override
    public String realmGet$ref() {
        return ref;
    }

    @Override
    public Schedule realmGet$schedule() {
        return schedule;
    }

    @Override
    public int realmGet$siteKey() {
        return siteKey;
    }

    @Override
    public String realmGet$totalMaxWeightAllowed() {
        return totalMaxWeightAllowed;
    }

    @Override
    public String realmGet$typeOfWarehouse() {
        return typeOfWarehouse;
    }

    /**
     * The setters only assign, with no validation or range check. For example, latitude 95 is
     * stored as given and is clamped to 90 only when getLocation builds a LatLng.
     */
    @Override
    public void realmSet$bicycleParking(int bicycleParking) {
        this.bicycleParking = bicycleParking;
    }

    @Override
    public void realmSet$changeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    @Override
    public void realmSet$cityDescription(String cityDescription) {
        this.cityDescription = cityDescription;
    }

    @Override
    public void realmSet$cityDescriptionRu(String cityDescriptionRu) {
        this.cityDescriptionRu = cityDescriptionRu;
    }

    @Override
    public void realmSet$cityRef(String cityRef) {
        this.cityRef = cityRef;
    }

    @Override
    public void realmSet$cocaColaPromo(boolean cocaColaPromo) {
        this.cocaColaPromo = cocaColaPromo;
    }

    @Override
    public void realmSet$customPromo(boolean customPromo) {
        this.customPromo = customPromo;
    }

    @Override
    public void realmSet$delivery(Delivery delivery) {
        this.delivery = delivery;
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
    public void realmSet$iBeacon(boolean iBeacon) {
        this.iBeacon = iBeacon;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

    @Override
    public void realmSet$placeMaxWeightAllowed(String placeMaxWeightAllowed) {
        this.placeMaxWeightAllowed = placeMaxWeightAllowed;
    }

    @Override
    public void realmSet$posTerminal(int posTerminal) {
        this.posTerminal = posTerminal;
    }

    @Override
    public void realmSet$postFinance(int postFinance) {
        this.postFinance = postFinance;
    }

    @Override
    public void realmSet$reception(Reception reception) {
        this.reception = reception;
    }

    @Override
    public void realmSet$ref(String ref) {
        this.ref = ref;
    }

    @Override
    public void realmSet$schedule(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void realmSet$siteKey(int siteKey) {
        this.siteKey = siteKey;
    }

    @Override
    public void realmSet$totalMaxWeightAllowed(String totalMaxWeightAllowed) {
        this.totalMaxWeightAllowed = totalMaxWeightAllowed;
    }

    @Override
    public void realmSet$typeOfWarehouse(String typeOfWarehouse) {
        this.typeOfWarehouse = typeOfWarehouse;
    }
}
