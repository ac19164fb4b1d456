/*
 * Holds the consignment form state for sender and receiver and moves it between three stores:
 * in-memory fields, an Android Bundle and app preferences. toBundle and restoreState copy the
 * fields to and from a Bundle under matching string keys, so a key changed in one must be changed
 * in the other. Methods such as saveSenderOffice, getSelectedOfficeRefs and
 * getSavedSenderAddressHolder read or write AppPreferences2, and some of them also fill fields as
 * a side effect. Warehouse lookups go through the lazily opened Realm and WareHouseUtils, which
 * splits refs into special and ordinary warehouses.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModel
import io.realm.Realm
import ua.selnezo.data.InputAddressHolder
import ua.selnezo.data.InputNamePhoneHolder
import ua.selnezo.data.UserProfile
import ua.selnezo.db.DBHelper
import ua.selnezo.db.model.WareHouse

class ConsignmentViewModel : ViewModel() {

    /**
     * The Realm instance is fetched only on the first read of realm, so a model that never looks
     * up cities or warehouses never opens it.
     */
    private val realmLazy = lazy { DBHelper.getRealmInstance() }
    val realm: Realm by realmLazy

    private val appPreferencesLazy = lazy { AppPreferences.getInstance() }
    val appPreferences: AppPreferences by appPreferencesLazy

    private val userProfileLazy = lazy { UserProfile.getInstance() }
    val userProfile: UserProfile by userProfileLazy

    // for Sender
    var senderAddressHolder: InputAddressHolder? = null

    // for Receiver
    var receiverAddressHolder: InputAddressHolder? = null
    var receiverNameHolder: InputNamePhoneHolder? = null

    var isRegistrationDocumentMode: Boolean = false

    var isSenderPlaceOffice = false
    var isReceiverPlaceOffice = false
    var officeSenderDescription: String? = null
    var officeReceiverDescription: String? = null
    var officeReceiverNumber: String? = null
    var cityReceiverRef: String? = null
    var citySenderRef: String? = null
    var selectedCityRef: String? = null
    /**
     * Within this class only restoreState assigns this field, and outside the class it is
     * read-only.
     */
    var toOrFromCity: String? = null
        private set
    /**
     * The sender starts in WAREHOUSE mode and the receiver in ADDRESS mode until restoreState or a
     * caller changes them.
     */
    var pickSenderMode: AddressMode = AddressMode.WAREHOUSE
    var pickReceiverMode: AddressMode = AddressMode.ADDRESS

    fun setSenderCityRef(citySenderRef: String) = AppPreferences2.setSenderCityRef(citySenderRef)

    /**
     * Refs that WareHouseUtils judges special go under the postomat keys and all others under the
     * office keys; the check uses a freshly fetched Realm, and the !! makes the call throw if
     * DBHelper returns no instance.
     */
    fun saveSenderOffice(senderOfficeRef: String, description: String?) {
        val db = DBHelper.getRealmInstance()!!
        if (WareHouseUtils.isSpecialWarehouseByRef(db, senderOfficeRef)) {
            AppPreferences2.setSenderPostomatRef(senderOfficeRef)
            AppPreferences2.setSenderPostomatDescription(description)
        } else {
            AppPreferences2.setSenderOfficeRef(senderOfficeRef)
            AppPreferences2.setSenderOfficeDescription(description)
        }
    }

    fun saveRecentRecipientName(recipientNameHolder: InputNamePhoneHolder) {
        PreferenceStore
            .getInstance()
            .putString(
                "RecentRecipientNamePhone",
                GsonUtils.getApiGson().toJson(recipientNameHolder)
            )
    }

    /**
     * Loads the saved sender office and sender address.
     *
     * @return Pair<SenderOfficeRef, SenderOfficeDescription>
     */

    fun getSelectedOfficeRefs(): Pair<String?, String?> {
        // Besides returning the pair, this fills officeSenderDescription and citySenderRef from
        // preferences, and overwrites them even when the stored value is null.
        officeSenderDescription = AppPreferences2.getSenderOfficeDescription()
        citySenderRef = AppPreferences2.getSenderCityRef()

        // senderAddressHolder is replaced only when an address string is stored; otherwise it
        // keeps its current value.
        AppPreferences2.getSenderAddress()?.let {
            senderAddressHolder = GsonUtils.fromJson(it, InputAddressHolder::class.java)
        }

        val officeFromRef = AppPreferences2.getSenderOfficeRef()

        return Pair(officeFromRef, officeSenderDescription)
    }

    /**
     * The sender flag picks the first word and the receiver flag the second; for example, a sender
     * at an office and a receiver not at one gives "WarehouseDoors", and neither at an office
     * gives "DoorsDoors".
     */
    fun getDeliveryType(): String {
        return when {
            (isSenderPlaceOffice && isReceiverPlaceOffice) -> "WarehouseWarehouse"
            (isSenderPlaceOffice) -> "WarehouseDoors"
            (isReceiverPlaceOffice) -> "DoorsWarehouse"
            else -> "DoorsDoors"
        }
    }


    fun getCityDescription(ref: String?): String? {

        // Null and empty refs return null without touching Realm, and a ref with no matching city
        // also yields null.
        if (ref.isNullOrEmpty()) {
            return null
        }

        return DBHelper.findCityByRef(realm, ref)?.description
    }



    fun getReceiverWareHouse(): WareHouse? {
        val wareHouseRef = AppPreferences2.getSenderOfficeRef()
        // Returns null when no sender office ref is stored or when that ref names a special
        // warehouse; otherwise it returns the Realm record for the ref, which may itself be null.
        return if (wareHouseRef.isNullOrEmpty() || WareHouseUtils.checkSpecialWarehouse(
                wareHouseRef
            )
        ) {
            null
        } else {
            DBHelper.findWareHouseByRef(realm, wareHouseRef)
        }
    }

    fun getSenderWareHouse(): WareHouse? {
        val wareHouseRef = AppPreferences2.getSenderPostomatRef()
        // This is the opposite test to getReceiverWareHouse: the stored postomat ref is looked up
        // only when it is a special warehouse.
        return if (wareHouseRef.isNullOrEmpty() || !WareHouseUtils.checkSpecialWarehouse(
                wareHouseRef
            )
        ) {
            null
        } else {
            DBHelper.findWareHouseByRef(realm, wareHouseRef)
        }
    }


    /**
     * These keys must match the ones read in restoreState; the holders and modes are stored as
     * Serializable, and null fields are written as null entries.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("pickSenderMode", pickSenderMode)
        bundle.putSerializable("pickReceiverMode", pickReceiverMode)
        bundle.putSerializable("inputSenderAddressHolder", senderAddressHolder)
        bundle.putSerializable("inputReceiverAddressHolder", receiverAddressHolder)
        bundle.putSerializable("inputReceiverNameHolder", receiverNameHolder)
        bundle.putBoolean("registrationDocumentMode", isRegistrationDocumentMode)
        bundle.putBoolean("isSenderPlaceOffice", isSenderPlaceOffice)
        bundle.putBoolean("isReceiverPlaceOffice", isReceiverPlaceOffice)
        bundle.putString("officeSenderDescription", officeSenderDescription)
        bundle.putString("officeReceiverDescription", officeReceiverDescription)
        bundle.putString("officeReceiverNumber", officeReceiverNumber)
        bundle.putString("cityReceiverRef", cityReceiverRef)
        bundle.putString("citySenderRef", citySenderRef)
        bundle.putString("toOrFromCity", toOrFromCity)

        return bundle
    }

    fun getSavedSenderAddressHolder(): InputAddressHolder? {
        val senderAddressStr = AppPreferences2.getSenderAddress()
        // Null or empty stored text gives null, so no parse is attempted.
        return if (senderAddressStr.isNullOrEmpty()) {
            null
        } else {
            GsonUtils.getApiGson().fromJson(senderAddressStr, InputAddressHolder::class.java)
        }
    }


    fun isOffice(officeRef: String): Boolean {
        return WareHouseUtils.isDropOffByRef(realm, officeRef)
    }

    /**
     * Only receiver-side fields are reset; sender fields, pickReceiverMode and toOrFromCity keep
     * their values.
     */
    fun clearReceiverState() {
        this.receiverAddressHolder = null
        this.receiverNameHolder = null
        this.isReceiverPlaceOffice = false
        this.officeReceiverDescription = null
        this.officeReceiverNumber = null
        this.cityReceiverRef = null
    }


    fun restoreState(savedInstance: Bundle) {

        // A missing key leaves the current field value unchanged, while a value of another type
        // makes the as cast throw ClassCastException.
        savedInstance.getSerializable("pickSenderMode")?.let {
            pickSenderMode = it as AddressMode
        }

        savedInstance.getSerializable("pickReceiverMode")?.let {
            pickReceiverMode = it as AddressMode
        }

        savedInstance.getSerializable("inputSenderAddressHolder")?.let {
            senderAddressHolder = it as InputAddressHolder
        }

        savedInstance.getSerializable("inputReceiverAddressHolder")?.let {
            receiverAddressHolder = it as InputAddressHolder
        }

        savedInstance.getSerializable("inputReceiverNameHolder")?.let {
            receiverNameHolder = it as InputNamePhoneHolder
        }

        // Unlike the nullable fields, the three flags fall back to false when their keys are
        // absent, so a bundle without them clears any earlier true value.
        isRegistrationDocumentMode =
            savedInstance.getBoolean("registrationDocumentMode", false)
        isSenderPlaceOffice = savedInstance.getBoolean("isSenderPlaceOffice", false)
        isReceiverPlaceOffice = savedInstance.getBoolean("isReceiverPlaceOffice", false)
        savedInstance.getString("officeSenderDescription")?.let {
            officeSenderDescription = it
        }
        savedInstance.getString("officeReceiverDescription")?.let {
            officeReceiverDescription = it
        }
        savedInstance.getString("officeReceiverNumber")?.let {
            officeReceiverNumber = it
        }
        savedInstance.getString("cityReceiverRef")?.let {
            cityReceiverRef = it
        }
        savedInstance.getString("citySenderRef")?.let {
            citySenderRef = it
        }
        savedInstance.getString("toOrFromCity")?.let {
            toOrFromCity = it
        }

    }

    fun saveReceiverAddress(addressHolder: InputAddressHolder) {
        setSenderCityRef(addressHolder.cityRef)
        val addressData = GsonUtils.getApiGson().toJson(addressHolder)
        AppPreferences2.setSenderAddress(addressData)
    }

}
