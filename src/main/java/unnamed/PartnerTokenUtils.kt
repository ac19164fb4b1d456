package unnamed

/** A document carries a marketplace partner token when the token is not empty. */
object PartnerTokenUtils {
    @JvmStatic
    fun isValid(token: String?): Boolean = StringHelper.isNotEmpty(token)
}
