package unnamed

/**
 * Response items of the API calls the consignment screens read directly.
 */
object ApiModels {
    /**
     * One entry of the initCharity response: the donation page to open.
     */
    data class DonateLink(val url: String?)
}
