package unnamed

/** Keeps token values out of the logs: only tells whether there is one. */
object TokenMasker {
    @JvmStatic
    fun mask(token: String?): String = if (token.isNullOrEmpty()) "$token" else "***"
}
