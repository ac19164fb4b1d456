/*
 * Holds one warehouse record that Gson fills from the JSON keys named in the SerializedName
 * annotations and that Realm persists, keyed by ref. Each public getter and setter goes through a
 * realmGet$/realmSet$ pair. On a plain instance that pair reads and writes the Java fields
 * directly, while a managed Realm proxy overrides it to reach the database, so callers should use
 * the accessors and not the fields. Several stored ints are exposed as booleans that are true only
 * for the value 1. The Ignore fields (sector cells, the cached LatLng and distance) live only in
 * memory and are either derived lazily by getLocation or set by callers, and equality and hashing
 * depend on ref alone.
 */
package ua.selnezo.db.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;
import io.realm.ua_selnezo_db_model_WareHouseRealmProxyInterface;

import java.util.Objects;

import java.io.Serializable;
import java.util.List;

import ua.selnezo.data.Description;
import ua.selnezo.db.DBHelper;

import unnamed.ErrorLogger;
import unnamed.MapMarkerInfo;
import unnamed.WareHouseUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Implements the Realm proxy interface itself, so the realmGet$/realmSet$ methods also exist on
 * unmanaged instances; Description and MapMarkerInfo account for the overridden description and
 * marker methods further down.
 */
@RealmClass
public class WareHouse
        implements
        RealmModel,
        Serializable,
        Description,
        MapMarkerInfo,
        ua_selnezo_db_model_WareHouseRealmProxyInterface {

    /**
     * Query field names: each constant must spell the Java field name exactly, because Realm
     * queries address fields by that name, so renaming description, cityDescription or
     * shortAddress means changing these strings too.
     */
    public static final String FN_DESCRIPTION = "description";

    public static final String FN_CITY_DESCRIPTION = "cityDescription";

    public static final String FN_SHORT_ADDRESS = "shortAddress";

    /**
     * Primary key of the table; equals and hashCode compare only this value, so two instances with
     * the same ref count as the same warehouse even if every other field differs.
     */
    @PrimaryKey
    @Required
    @Index
    @SerializedName("Ref")
    private String ref;

    /**
     * Realm refuses to store null in Required fields, so a record can be saved only if its JSON
     * supplies every Required key, including the city fields and typeOfWarehouse.
     */
    @Required
    @SerializedName("Description")
    private String description;
    @Required
    @SerializedName("DescriptionRu")
    private String descriptionRu;

    @Required
    @SerializedName("CityRef")
    private String cityRef;
    @Required
    @SerializedName("CityDescription")
    private String cityDescription;
    @Required
    @SerializedName("CityDescriptionRu")
    private String cityDescriptionRu;

    /**
     * The fields from here on lack Required and may be stored as null, with typeOfWarehouse as the
     * one exception.
     */
    @SerializedName("BeaconCode")
    private String beaconCode;
    @SerializedName("ChangeStatus")
    private String changeStatus;
    @SerializedName("ShortAddress")
    private String shortAddress;
    @SerializedName("ShortAddressRu")
    private String shortAddressRu;
    @SerializedName("Delivery")
    private WarehouseScheduleNew delivery;
    @SerializedName("Reception")
    private WarehouseScheduleNew reception;
    @SerializedName("Schedule")
    private WarehouseScheduleNew schedule;
    @SerializedName("CategoryOfWarehouse")
    private String categoryOfWarehouse;
    /**
     * Shown in the marker title built by getTitle; an unset number reads as 0.
     */
    @SerializedName("Number")
    private int number;
    /**
     * Also consulted by getPostFinance, which turns the finance flag off for any type that
     * WareHouseUtils.isSpecialWarehouseType reports.
     */
    @Required
    @SerializedName("TypeOfWarehouse")
    private String typeOfWarehouse;
    /**
     * Raw coordinates. getLocation reads them only once, so changing them after the first
     * getLocation call moves neither the cached LatLng nor the sectors.
     */
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;
    /**
     * Ignored by Realm and set only as a side effect of getLocation; until then, and whenever
     * setLocation ran first, both sector values stay 0.
     */
    @Ignore
    private int sectorLat;
    @Ignore
    private int sectorLng;
    /**
     * Cached marker position; transient keeps it out of Java serialization and Ignore keeps it out
     * of Realm, so a deserialized or freshly loaded instance rebuilds it on its next getLocation
     * call.
     */
    @Ignore
    private transient LatLng location;
    /**
     * Stored as an int although its getter returns a boolean; only the value 1 reads as true, so
     * 0, 2 or -1 all read as false.
     */
    @SerializedName("InternationalShipping")
    private int internationalShipping;
    @SerializedName("PostomatFor")
    private String postomatFor;
    @SerializedName("WarehouseIndex")
    private String warehouseIndex;
    @SerializedName("BicycleParking")
    private int bicycleParking;
    @SerializedName("POSTerminal")
    private int posTerminal;
    @SerializedName("DenyToSelect")
    private String denyToSelect;
    @SerializedName("PlaceMaxWeightAllowed")
    private String placeMaxWeightAllowed;
    @SerializedName("TotalMaxWeightAllowed")
    private String totalMaxWeightAllowed;
    @SerializedName("GeneratorEnabled")
    private int generatorEnabled;
    @SerializedName("SiteKey")
    private int siteKey;
    /**
     * These fields carry no SerializedName, unlike the API fields above, yet they are not Ignore,
     * so Realm still persists them.
     */
    private long holidaysLastUpdate;
    /**
     * The getter does not return this list directly; it passes it through DBHelper.copyFromRealm
     * and returns the result as a List.
     */
    private RealmList<WarehouseSchedule> warehouseSchedules;
    private boolean iBeacon;
    private boolean cocaColaPromo;
    private boolean customPromo;
    @SerializedName("PostFinance")
    private int postFinance;
    /**
     * Has a SerializedName so Gson can fill it from a response, but Ignore keeps it out of Realm.
     * It is a plain field with no realmGet$ pair, so on a managed proxy the value stays in that
     * one Java instance.
     */
    @SerializedName("Distance")
    @Ignore
    private double distance;

    /**
     * Realm's pattern for classes that implement RealmModel instead of extending RealmObject: when
     * Realm builds a managed proxy subclass, this call hooks the instance to its Realm context
     * before any accessor runs; for a plain instance the check fails and nothing happens.
     */
    public WareHouse() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getBeaconCode() {
        return realmGet$beaconCode();
    }

    public void setBeaconCode(String beaconCode) {
        realmSet$beaconCode(beaconCode);
    }

    public boolean isCocaColaPromo() {
        return realmGet$cocaColaPromo();
    }

    public void setCocaColaPromo(boolean cocaColaPromo) {
        realmSet$cocaColaPromo(cocaColaPromo);
    }

    public boolean isCustomPromo() {
        return realmGet$customPromo();
    }

    public void setCustomPromo(boolean customPromo) {
        realmSet$customPromo(customPromo);
    }

    /**
     * True only when the stored value is exactly 1 and WareHouseUtils.isSpecialWarehouseType
     * returns false for this warehouse's type; for example, postFinance 1 with a special type
     * gives false. The setter takes the raw int, so a value written through it need not read back
     * as true.
     */
    public boolean getPostFinance() {
        return realmGet$postFinance() == 1 && !WareHouseUtils.isSpecialWarehouseType(getTypeOfWarehouse());
    }

    public void setPostFinance(int postFinance) {
        realmSet$postFinance(postFinance);
    }

    public WarehouseScheduleNew getDelivery() {
        return realmGet$delivery();
    }

    public void setDelivery(WarehouseScheduleNew delivery) {
        realmSet$delivery(delivery);
    }

    public WarehouseScheduleNew getReception() {
        return realmGet$reception();
    }

    public void setReception(WarehouseScheduleNew reception) {
        realmSet$reception(reception);
    }

    public WarehouseScheduleNew getSchedule() {
        return realmGet$schedule();
    }

    public void setSchedule(WarehouseScheduleNew schedule) {
        realmSet$schedule(schedule);
    }

    public boolean isiBeacon() {
        return realmGet$iBeacon();
    }

    public void setiBeacon(boolean iBeacon) {
        realmSet$iBeacon(iBeacon);
    }

    public String getCategoryOfWarehouse() {
        return realmGet$categoryOfWarehouse();
    }

    public void setCategoryOfWarehouse(String categoryOfWarehouse) {
        realmSet$categoryOfWarehouse(categoryOfWarehouse);
    }

    public String getChangeStatus() {
        return realmGet$changeStatus();
    }

    public void setChangeStatus(String changeStatus) {
        realmSet$changeStatus(changeStatus);
    }

    public String getCityDescription() {
        return realmGet$cityDescription();
    }

    public void setCityDescription(String cityDescription) {
        realmSet$cityDescription(cityDescription);
    }

    public String getCityDescriptionRu() {
        return realmGet$cityDescriptionRu();
    }

    public void setCityDescriptionRu(String cityDescriptionRu) {
        realmSet$cityDescriptionRu(cityDescriptionRu);
    }

    public String getCityRef() {
        return realmGet$cityRef();
    }

    public void setCityRef(String cityRef) {
        realmSet$cityRef(cityRef);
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

    public String getDenyToSelect() {
        return realmGet$denyToSelect();
    }

    /**
     * Reads the same field as getDenyToSelect but returns true only for the exact string "1";
     * null, "0" and "true" all give false, and putting the constant first avoids a null check.
     */
    public boolean denyToSelect() {
        return "1".equals(realmGet$denyToSelect());
    }

    public void setDenyToSelect(String denyToSelect) {
        realmSet$denyToSelect(denyToSelect);
    }

    /**
     * Reads the plain field, not a Realm accessor, because distance is Ignore; nothing in this
     * class computes it.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getHolidaysLastUpdate() {
        return realmGet$holidaysLastUpdate();
    }

    public void setHolidaysLastUpdate(long holidaysLastUpdate) {
        realmSet$holidaysLastUpdate(holidaysLastUpdate);
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    /**
     * Builds the LatLng once and caches it; every later call, including calls made through
     * getPosition, returns that same object until setLocation replaces it.
     */
    public LatLng getLocation() {
        if (location != null) {
            return location;
        }

        try {
            // sectors group coordinates into cells of a tenth of a degree
            sectorLat = (int)(getLatitude() * 10);
            sectorLng = (int)(getLongitude() * 10);
            this.location = new LatLng(getLatitude(), getLongitude());

        } catch (IllegalStateException ise) {
            ErrorLogger.d(ise);
            this.location = new LatLng(0, 0);
        }

        return location;
    }

    /**
     * Replaces only the cached LatLng; latitude, longitude, the sectors and the values stored in
     * Realm stay as they were.
     */
    public void setLocation(LatLng location) {
        this.location = location;
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public int getNumber() {
        return realmGet$number();
    }

    public void setNumber(int number) {
        realmSet$number(number);
    }

    public String getPlaceMaxWeightAllowed() {
        return realmGet$placeMaxWeightAllowed();
    }

    public void setPlaceMaxWeightAllowed(String placeMaxWeightAllowed) {
        realmSet$placeMaxWeightAllowed(placeMaxWeightAllowed);
    }

    public String getRef() {
        return realmGet$ref();
    }

    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    public String getShortAddress() {
        return realmGet$shortAddress();
    }

    public void setShortAddress(String shortAddress) {
        realmSet$shortAddress(shortAddress);
    }

    public String getShortAddressRu() {
        return realmGet$shortAddressRu();
    }

    public void setShortAddressRu(String shortAddressRu) {
        realmSet$shortAddressRu(shortAddressRu);
    }

    public int getSiteKey() {
        return realmGet$siteKey();
    }

    public void setSiteKey(int siteKey) {
        realmSet$siteKey(siteKey);
    }

    public String getTotalMaxWeightAllowed() {
        return realmGet$totalMaxWeightAllowed();
    }

    public void setTotalMaxWeightAllowed(String totalMaxWeightAllowed) {
        realmSet$totalMaxWeightAllowed(totalMaxWeightAllowed);
    }

    public String getTypeOfWarehouse() {
        return realmGet$typeOfWarehouse();
    }

    public void setTypeOfWarehouse(String typeOfWarehouse) {
        realmSet$typeOfWarehouse(typeOfWarehouse);
    }

    public String getWarehouseIndex() {
        return realmGet$warehouseIndex();
    }

    public void setWarehouseIndex(String warehouseIndex) {
        realmSet$warehouseIndex(warehouseIndex);
    }

    /**
     * Returns whatever DBHelper.copyFromRealm gives for the stored RealmList; the setter, by
     * contrast, takes a RealmList.
     */
    public List<WarehouseSchedule> getWarehouseSchedules() {
        return DBHelper.copyFromRealm(realmGet$warehouseSchedules());
    }

    public void setWarehouseSchedules(RealmList<WarehouseSchedule> warehouseSchedules) {
        realmSet$warehouseSchedules(warehouseSchedules);
    }

    /**
     * Like the other int-backed flags, this is true only when the stored int equals 1.
     */
    public boolean getBicycleParking() {
        return realmGet$bicycleParking() == 1;
    }

    public void setBicycleParking(int bicycleParking) {
        realmSet$bicycleParking(bicycleParking);
    }

    public boolean getInternationalShipping() {
        return realmGet$internationalShipping() == 1;
    }

    public void setInternationalShipping(int internationalShipping) {
        realmSet$internationalShipping(internationalShipping);
    }

    public boolean getGeneratorEnabled() {
        return realmGet$generatorEnabled() == 1;
    }

    public void setGeneratorEnabled(int generatorEnabled) {
        realmSet$generatorEnabled(generatorEnabled);
    }

    public boolean getPosTerminal() {
        return realmGet$posTerminal() == 1;
    }

    public String getPostomatFor() {
        return realmGet$postomatFor();
    }

    public void setPostomatFor(String postomatFor) {
        realmSet$postomatFor(postomatFor);
    }

    public void setPosTerminal(int posTerminal) {
        realmSet$posTerminal(posTerminal);
    }

    /**
     * Every warehouse marker reports the same z-index of 0, although the return type allows null.
     */
    @Nullable
    @Override
    public Float getZIndex() {
        return 0f;
    }

    public int getSectorLat() {
        return sectorLat;
    }

    public int getSectorLng() {
        return sectorLng;
    }

    /**
     * The marker position comes from getLocation, so asking a marker for its position also
     * computes and caches the sector values.
     */
    @Override
    public LatLng getPosition() {
        return getLocation();
    }

    @Override
    public String getTitle() {
        return "\u2116 " + getNumber();
    }

    /**
     * No snippet text is offered for these markers.
     */
    @Override
    public String getSnippet() {
        return null;
    }

    /**
     * Using instanceof instead of a class comparison lets a managed Realm proxy, which is a
     * subclass, equal a plain instance with the same ref.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof WareHouse)) {
            return false;
        }

        WareHouse wh = (WareHouse) o;

        // Compares ref through the accessors so that a proxy supplies its stored key and not its
        // unused Java field.
        return this.realmGet$ref().equals(wh.realmGet$ref());
    }

    /**
     * Hashes only ref, matching equals, so sets and maps keyed by WareHouse treat entries with the
     * same ref as one.
     */
    @Override
    public int hashCode() {
        return Objects.hash(realmGet$ref());
    }

    /**
     * From here to the end, the realmGet$/realmSet$ pairs implement the generated proxy interface.
     * On a plain object they touch the Java fields, and a managed proxy overrides each one to read
     * or write the database, which is why the public getters and setters above route through them.
     */
    @Override
    public String realmGet$beaconCode() {
        return beaconCode;
    }

    @Override
    public void realmSet$beaconCode(String beaconCode) {
        this.beaconCode = beaconCode;
    }

    @Override
    public String realmGet$categoryOfWarehouse() {
        return categoryOfWarehouse;
    }

    @Override
    public void realmSet$categoryOfWarehouse(String categoryOfWarehouse) {
        this.categoryOfWarehouse = categoryOfWarehouse;
    }

    @Override
    public int realmGet$bicycleParking() {
        return bicycleParking;
    }

    @Override
    public void realmSet$bicycleParking(int bicycleParking) {
        this.bicycleParking = bicycleParking;
    }

    @Override
    public String realmGet$changeStatus() {
        return changeStatus;
    }

    @Override
    public void realmSet$changeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    @Override
    public String realmGet$cityDescription() {
        return cityDescription;
    }

    @Override
    public void realmSet$cityDescription(String cityDescription) {
        this.cityDescription = cityDescription;
    }

    @Override
    public String realmGet$cityDescriptionRu() {
        return cityDescriptionRu;
    }

    @Override
    public void realmSet$cityDescriptionRu(String cityDescriptionRu) {
        this.cityDescriptionRu = cityDescriptionRu;
    }

    @Override
    public String realmGet$cityRef() {
        return cityRef;
    }

    @Override
    public void realmSet$cityRef(String cityRef) {
        this.cityRef = cityRef;
    }

    @Override
    public String realmGet$denyToSelect() {
        return denyToSelect;
    }

    @Override
    public void realmSet$denyToSelect(String denyToSelect) {
        this.denyToSelect = denyToSelect;
    }

    @Override
    public int realmGet$generatorEnabled() {
        return generatorEnabled;
    }

    @Override
    public void realmSet$generatorEnabled(int generatorEnabled) {
        this.generatorEnabled = generatorEnabled;
    }

    @Override
    public long realmGet$holidaysLastUpdate() {
        return holidaysLastUpdate;
    }

    @Override
    public void realmSet$holidaysLastUpdate(long holidaysLastUpdate) {
        this.holidaysLastUpdate = holidaysLastUpdate;
    }

    @Override
    public int realmGet$internationalShipping() {
        return internationalShipping;
    }

    @Override
    public void realmSet$internationalShipping(int internationalShipping) {
        this.internationalShipping = internationalShipping;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

    @Override
    public String realmGet$placeMaxWeightAllowed() {
        return placeMaxWeightAllowed;
    }

    @Override
    public void realmSet$placeMaxWeightAllowed(String placeMaxWeightAllowed) {
        this.placeMaxWeightAllowed = placeMaxWeightAllowed;
    }

    @Override
    public int realmGet$posTerminal() {
        return posTerminal;
    }

    @Override
    public void realmSet$posTerminal(int posTerminal) {
        this.posTerminal = posTerminal;
    }

    @Override
    public String realmGet$postomatFor() {
        return postomatFor;
    }

    @Override
    public void realmSet$postomatFor(String postomatFor) {
        this.postomatFor = postomatFor;
    }

    @Override
    public String realmGet$ref() {
        return ref;
    }

    @Override
    public void realmSet$ref(String ref) {
        this.ref = ref;
    }

    @Override
    public String realmGet$shortAddress() {
        return shortAddress;
    }

    @Override
    public void realmSet$shortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    @Override
    public String realmGet$shortAddressRu() {
        return shortAddressRu;
    }

    @Override
    public void realmSet$shortAddressRu(String shortAddressRu) {
        this.shortAddressRu = shortAddressRu;
    }

    @Override
    public int realmGet$siteKey() {
        return siteKey;
    }

    @Override
    public void realmSet$siteKey(int siteKey) {
        this.siteKey = siteKey;
    }

    @Override
    public String realmGet$totalMaxWeightAllowed() {
        return totalMaxWeightAllowed;
    }

    @Override
    public void realmSet$totalMaxWeightAllowed(String totalMaxWeightAllowed) {
        this.totalMaxWeightAllowed = totalMaxWeightAllowed;
    }

    @Override
    public String realmGet$typeOfWarehouse() {
        return typeOfWarehouse;
    }

    @Override
    public void realmSet$typeOfWarehouse(String typeOfWarehouse) {
        this.typeOfWarehouse = typeOfWarehouse;
    }

    @Override
    public String realmGet$warehouseIndex() {
        return warehouseIndex;
    }

    @Override
    public void realmSet$warehouseIndex(String warehouseIndex) {
        this.warehouseIndex = warehouseIndex;
    }

    /**
     * Uses the raw RealmList type to match the generated interface signature;
     * getWarehouseSchedules and setWarehouseSchedules supply the element type.
     */
    @Override
    public RealmList realmGet$warehouseSchedules() {
        return warehouseSchedules;
    }

    @Override
    public void realmSet$warehouseSchedules(RealmList warehouseSchedules) {
        this.warehouseSchedules = warehouseSchedules;
    }

    @Override
    public boolean realmGet$iBeacon() {
        return iBeacon;
    }

    @Override
    public void realmSet$iBeacon(boolean iBeacon) {
        this.iBeacon = iBeacon;
    }

    @Override
    public boolean realmGet$cocaColaPromo() {
        return cocaColaPromo;
    }

    @Override
    public void realmSet$cocaColaPromo(boolean cocaColaPromo) {
        this.cocaColaPromo = cocaColaPromo;
    }

    @Override
    public boolean realmGet$customPromo() {
        return customPromo;
    }

    @Override
    public void realmSet$customPromo(boolean customPromo) {
        this.customPromo = customPromo;
    }

    @Override
    public int realmGet$postFinance() {
        return postFinance;
    }

    @Override
    public void realmSet$postFinance(int postFinance) {
        this.postFinance = postFinance;
    }

    @Override
    public WarehouseScheduleNew realmGet$delivery() {
        return delivery;
    }

    @Override
    public void realmSet$delivery(WarehouseScheduleNew delivery) {
        this.delivery = delivery;
    }

    @Override
    public WarehouseScheduleNew realmGet$reception() {
        return reception;
    }

    @Override
    public void realmSet$reception(WarehouseScheduleNew reception) {
        this.reception = reception;
    }

    @Override
    public WarehouseScheduleNew realmGet$schedule() {
        return schedule;
    }

    @Override
    public void realmSet$schedule(WarehouseScheduleNew schedule) {
        this.schedule = schedule;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$descriptionRu() {
        return descriptionRu;
    }

    @Override
    public void realmSet$descriptionRu(String descriptionRu) {
        this.descriptionRu = descriptionRu;
    }
}
