package unnamed

import ua.selnezo.data.AdditionalPackaging

/**
 * Subclass of IV0 that fixes its type argument to a nullable ArrayList of nullable
 * AdditionalPackaging.
 */
internal class AdditionalPackagingListType : IV0<ArrayList<AdditionalPackaging?>?>()
