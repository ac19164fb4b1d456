/*
 * Gives Gson the nullable EWMovement type for parsing the movement object.
 */
package unnamed

import ua.selnezo.data.EWMovement
import com.google.gson.reflect.TypeToken

class EWMovementTypeToken : TypeToken<EWMovement?>() {}
