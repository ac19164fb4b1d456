package unnamed

/**
 * Where an ad banner is placed; typeName is what the ads API calls the place.
 */
enum class CampaignType(val typeName: String) {
    PARCELS("parcels"),
    ROUTE_DETAILS("route_details")
}
