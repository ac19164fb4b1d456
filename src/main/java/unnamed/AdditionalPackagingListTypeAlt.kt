package unnamed

import ua.selnezo.data.AdditionalPackaging

/**
 * Same type argument as AdditionalPackagingListType, declared as a separate class.
 */
internal class AdditionalPackagingListTypeAlt : IV0<ArrayList<AdditionalPackaging?>?>()
