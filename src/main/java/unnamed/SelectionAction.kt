package unnamed

/**
 * What the consignment form asks its host to open next: the parcel parameters, or the postomat
 * configuration when the sender is a postomat.
 */
enum class SelectionAction {
    OpenParcelConfigure,
    OpenPostmat,
}
