/*
 * Gson type token for a nullable ArrayList of nullable AdditionalPackaging.
 */
package unnamed

import ua.selnezo.data.AdditionalPackaging
import com.google.gson.reflect.TypeToken

internal class AdditionalPackagingListTypeAlt : TypeToken<ArrayList<AdditionalPackaging?>?>()
