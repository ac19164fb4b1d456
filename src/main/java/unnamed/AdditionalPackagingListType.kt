package unnamed

import ua.selnezo.data.AdditionalPackaging
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken that fixes its type argument to a nullable ArrayList of nullable
 * AdditionalPackaging.
 */
internal class AdditionalPackagingListType : TypeToken<ArrayList<AdditionalPackaging?>?>()
