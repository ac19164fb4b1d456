package unnamed

import java.util.ArrayList
import ua.selnezo.data.NearestWarehouse
import com.google.gson.reflect.TypeToken

/**
 * This empty subclass fixes the type argument ArrayList<NearestWarehouse> for TypeToken.
 */
internal  class WarehouseListToken : TypeToken<ArrayList<NearestWarehouse>>()
