package unnamed

/** The delivery form names the address mode so. */
typealias PickReceiverMode = AddressMode
