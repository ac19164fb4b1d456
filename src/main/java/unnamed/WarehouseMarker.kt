/*
 * Copies a WareHouse's fields into a map cluster item once, at construction, so the marker no
 * longer reads from the database object afterwards. It supplies position, title and description to
 * the clustering library. It also precomputes coordinates scaled by 10 and by 100 and truncated to
 * Int.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import ua.selnezo.data.Description
import ua.selnezo.db.model.WareHouse

open class WarehouseMarker(wareHouse: WareHouse) :
    Description,
    ClusterItem {

    val ref: String = wareHouse.getRef()
    val number: Int = wareHouse.getNumber()
    private val descriptionText: String? = wareHouse.getDescription()
    val typeOfWarehouse: String? = wareHouse.getTypeOfWarehouse()
    private val cityRef: String? = wareHouse.getCityRef()
    val bicycleParking: Boolean = wareHouse.getBicycleParking()
    val generatorEnabled: Boolean = wareHouse.getGeneratorEnabled()
    val posTerminal: Boolean = wareHouse.getPosTerminal()
    val postFinance: Boolean = wareHouse.getPostFinance()
    val internationalShipping: Boolean = wareHouse.getInternationalShipping()
    private val latitude: Double = wareHouse.getLatitude()
    private val longitude: Double = wareHouse.getLongitude()

    private val markerPosition: LatLng = LatLng(latitude, longitude)
    /**
     * toInt truncates toward zero. Latitude 50.456 gives 5045 and 504, while -0.57 gives -57 and
     * -5.
     */
    val latitudeX100: Int = (markerPosition.latitude * 100).toInt()
    val longitudeX100: Int = (markerPosition.longitude * 100).toInt()
    val latitudeX10: Int = (markerPosition.latitude * 10).toInt()
    val longitudeX10: Int = (markerPosition.longitude * 10).toInt()

    override fun getDescription(): String? = descriptionText

    /**
     * Both description getters return the same stored text.
     */
    override fun getDescriptionRu(): String? = descriptionText

    override fun getPosition(): LatLng = markerPosition

    override fun getZIndex(): Float = 0f
    /**
     * For example, number 12 gives the title "№ 12".
     */
    override fun getTitle(): String = "№ $number"

    override fun getSnippet(): String? = null
}
