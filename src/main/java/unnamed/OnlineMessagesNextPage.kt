/*
 * Carries the next page number, which defaults to -1.
 */
package unnamed

data class OnlineMessagesNextPage(
    val page: Int = -1
) {
    override fun toString(): String {
        return "UpdateOnlineMessagesNextPage(page=$page)"
    }
}
