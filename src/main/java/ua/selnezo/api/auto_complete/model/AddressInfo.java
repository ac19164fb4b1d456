/*
 * Holds one address as city, street and area text, the shape that the prediction converters build.
 */
package ua.selnezo.api.auto_complete.model;

public class AddressInfo {
    public AddressInfo(String city, String street, String area) {
        this.mCity = city;
        this.mStreet = street;
        this.mArea = area;
    }

    /**
     * Street and area keep their "" initial values; only the city is set.
     */
    public AddressInfo(String city) {
        this.mCity = city;
    }

    public String getArea() {
        return mArea;
    }

    public String getCity() {
        return mCity;
    }

    public String getStreet() {
        return mStreet;
    }

    public String mCity;
    public String mStreet = "";
    public String mArea = "";

}
