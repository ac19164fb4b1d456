package unnamed

import android.os.Bundle

/** Asks the main screen to show a created document's details (DocNumber, onlinePayment ...). */
class DetailsEvent(val bundle: Bundle)
