package unnamed

import ua.selnezo.R

/**
 * Cargo descriptions the parcel form fills in by itself (a documents parcel needs none typed).
 */
enum class CargoDescriptionType(private val textRes: Int) {
    DOCUMENTS(R.string.cargo_documents);

    val description: String
        get() = ResourceStrings.getString(textRes)
}
