/*
 * Delivers either a NumbersToAdd result, whose two extra collections default to empty, or an error
 * for one number string.
 */
package unnamed

import ua.selnezo.api.APIError

interface NumbersCallback {
    fun onSuccess(numbers: NumbersToAdd)

    fun onError(number: String, error: APIError?)

    class NumbersToAdd @JvmOverloads constructor(
        @JvmField val numbersToAdd: Collection<Any>,
        @JvmField val receivedParcelsOfThirdParty: Collection<Any> = emptyList(),
        @JvmField val restrictedParcels: Collection<Any> = emptyList()
    ) {
        constructor(number: String) : this(listOf<Any>(number))

        // Throws if numbersToAdd is empty or if its first entry is not a String.
        val firstNumber: String
            get() = numbersToAdd.first() as String
    }
}
