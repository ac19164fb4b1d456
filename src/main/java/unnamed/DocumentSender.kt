package unnamed

/**
 * Weight limits of the chosen sender and recipient warehouses (0 when unknown) and whether the
 * overweight warning was already shown for them.
 */
object DocumentSender {
    @JvmField
    var senderMaxWeight: Int = 0

    @JvmField
    var recipientMaxWeight: Int = 0

    @JvmField
    var weightWarningShown: Boolean = false
}
