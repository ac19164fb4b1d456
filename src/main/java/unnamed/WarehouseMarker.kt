package unnamed

import com.google.android.gms.maps.model.LatLng
import ua.selnezo.data.Description
import ua.selnezo.db.model.WareHouse

open class WarehouseMarker(wareHouse: WareHouse) :
    Description,
    MapMarkerInfo {

    val ref: String = wareHouse.getRef()
    val number: Int = wareHouse.getNumber()
    override val description: String? = wareHouse.getDescription()
    override val descriptionRu: String? = wareHouse.getDescription()
    val typeOfWarehouse: String? = wareHouse.getTypeOfWarehouse()
    private val cityRef: String? = wareHouse.getCityRef()
    val bicycleParking: Boolean = wareHouse.getBicycleParking()
    val generatorEnabled: Boolean = wareHouse.getGeneratorEnabled()
    val posTerminal: Boolean = wareHouse.getPosTerminal()
    val postFinance: Boolean = wareHouse.getPostFinance()
    val internationalShipping: Boolean = wareHouse.getInternationalShipping()
    private val latitude: Double = wareHouse.getLatitude()
    private val longitude: Double = wareHouse.getLongitude()

    /**
     * Built once from the values read at construction; later changes to the WareHouse are not
     * reflected.
     */
    override val position: LatLng = LatLng(latitude, longitude)
    /**
     * toInt truncates toward zero: latitude 50.4501 gives 5045 here and 504 below, and -0.127
     * gives -12 and -1.
     */
    val latitudeX100: Int = (position.latitude * 100).toInt()
    val longitudeX100: Int = (position.longitude * 100).toInt()
    val latitudeX10: Int = (position.latitude * 10).toInt()
    val longitudeX10: Int = (position.longitude * 10).toInt()
    override val zIndex: Float = 0f
    /**
     * For example, number 12 gives the title "№ 12".
     */
    override val title: String = "№ $number"
    override val snippet: String? = null
}
