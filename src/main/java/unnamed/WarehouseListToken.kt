package unnamed

import java.util.ArrayList
import ua.selnezo.data.NearestWarehouse

/**
 * This empty subclass fixes the type argument ArrayList<NearestWarehouse> for IV0.
 */
internal  class WarehouseListToken : IV0<ArrayList<NearestWarehouse>>()
