package unnamed

/** Where a parcel is handed in or delivered: at an address, an office or a postomat. */
enum class AddressMode {
    ADDRESS,
    WAREHOUSE,
    POSTOMAT,
}
