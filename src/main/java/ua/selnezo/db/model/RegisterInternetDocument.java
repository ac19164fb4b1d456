/*
 * Realm record, offered through UniversalInternetDocument, keyed by ref and filled by Gson from
 * the JSON keys on every field except name. The class implements Realm's generated proxy interface
 * itself: each public getter and setter goes through a realmGet$ or realmSet$ method, which here
 * reads or writes the field directly. getDescription and getName fall back to the number when
 * their own field is null or empty.
 */
package ua.selnezo.db.model;

import android.text.TextUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.ua_selnezo_db_model_RegisterInternetDocumentRealmProxyInterface;

import ua.selnezo.data.UniversalInternetDocument;
import com.google.gson.annotations.SerializedName;


@RealmClass
public class RegisterInternetDocument implements RealmModel, UniversalInternetDocument,
        ua_selnezo_db_model_RegisterInternetDocumentRealmProxyInterface {

    @PrimaryKey
    @SerializedName("Ref")
    private String ref;
    @SerializedName("Number")
    private String number;
    @SerializedName("DateTime")
    private String dateTime;
    /**
     * printed and count are plain ints, so a JSON object without these keys leaves them at 0.
     */
    @SerializedName("Printed")
    private int printed;
    @SerializedName("Description")
    private String description;
    @SerializedName("Count")
    private int count;
    @SerializedName("MarketplacePartnerDescription")
    private String marketplacePartnerDescription;
    /**
     * Has no SerializedName, unlike the other fields. While it is empty, getName shows the number
     * instead.
     */
    private String name;


    public RegisterInternetDocument() {
    }

    public int getCount() {
        return realmGet$count();
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    public String getDateTime() {
        return realmGet$dateTime();
    }

    public void setDateTime(String dateTime) {
        realmSet$dateTime(dateTime);
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so a stored description of "" with
     * number "123" returns "123"; only a non-empty description is returned as it is.
     */
    public String getDescription() {
        if(!TextUtils.isEmpty(realmGet$description()))
            return realmGet$description();
        else
            return realmGet$number();
    }

    /**
     * Stores the value unchanged, so after setting an empty string getDescription still answers
     * with the number.
     */
    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getMarketplacePartnerDescription() {
        return realmGet$marketplacePartnerDescription();
    }

    public void setMarketplacePartnerDescription(String marketplacePartnerDescription) {
        realmSet$marketplacePartnerDescription(marketplacePartnerDescription);
    }

    /**
     * Same fallback as getDescription, checked on the name field: name null with number "456"
     * gives "456".
     */
    public String getName() {
        if(!TextUtils.isEmpty(realmGet$name()))
            return realmGet$name();
        else
            return realmGet$number();

    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Returns the raw number with no fallback; this is the value getDescription and getName fall
     * back to.
     */
    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    public int getPrinted() {
        return realmGet$printed();
    }

    public void setPrinted(int printed) {
        realmSet$printed(printed);
    }

    public String getRef() {
        return realmGet$ref();
    }

    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    /**
     * These realmGet$ and realmSet$ overrides are the only methods that touch the fields; the
     * public accessors above call them instead.
     */
    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public String realmGet$dateTime() {
        return dateTime;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$marketplacePartnerDescription() {
        return marketplacePartnerDescription;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public int realmGet$printed() {
        return printed;
    }

    @Override
    public String realmGet$ref() {
        return ref;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$dateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$marketplacePartnerDescription(String marketplacePartnerDescription) {
        this.marketplacePartnerDescription = marketplacePartnerDescription;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public void realmSet$printed(int printed) {
        this.printed = printed;
    }

    @Override
    public void realmSet$ref(String ref) {
        this.ref = ref;
    }
}
