/*
 * Immutable pair of a city reference and a city name, both set once in the constructor.
 */
package ua.selnezo.event;

public class CityByLocationUpdatedEvent {

    public final String cityRef;
    public final String cityName;

    public CityByLocationUpdatedEvent(String cityRef, String cityName) {
        this.cityRef = cityRef;
        this.cityName = cityName;
    }
}
