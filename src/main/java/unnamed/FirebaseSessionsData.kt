/*
 * Holds one nullable sessionId; toString prints only that field.
 */
package unnamed

data class FirebaseSessionsData(
    val sessionId: String?
) {
    override fun toString(): String {
        return "FirebaseSessionsData(sessionId=$sessionId)"
    }
}
