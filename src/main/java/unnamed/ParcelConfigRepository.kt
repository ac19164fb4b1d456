package unnamed

/**
 * Data source of the parcel form (kept by ParcelConfigViewModel for the whole form).
 */
class ParcelConfigRepository
