package unnamed

/**
 * The order the parcel form works on (kept by ParcelConfigViewModel for the whole form).
 */
class OrderEntry
