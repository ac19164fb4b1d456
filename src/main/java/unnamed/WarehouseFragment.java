/*
 * Resolves the delivery warehouses of a shipment document and builds address texts for them. A
 * click on a view whose tag holds a warehouse ref or description looks the warehouse up in the
 * local realm database and opens its location. Tablets get a map fragment and other devices an
 * office-finder activity. An empty tag falls back to the recipient warehouse derived from the
 * document. Recipient lookups try two ref fields and then a description parsed from the recipient
 * text; the sender lookup uses one ref field. Address methods return AddressInfo values whose
 * highlighted flag marks warehouse-based text.
 */
package unnamed;

import ua.selnezo.R;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.feature.office.FindOfficeActivity;

public class WarehouseFragment extends BaseFragment {

    /**
     * The shipment all lookups and addresses come from; findSenderWarehouse calls it directly, so
     * it must be set before that call.
     */
    StatusDocuments document;

    final View.OnClickListener clickListener = this::onWarehouseClick;
    /**
     * Read once when the fragment is constructed, so a later profile change does not update it.
     */
    final boolean profileSet = UserProfile.getInstance().isProfileSet();
    final Drawable iconPrimary = ResourceHelper2.getDrawable(R.drawable.ic_en_name_edit);
    final Drawable iconSender = ResourceHelper2.getDrawable(R.drawable.ic_delivery_copynumber);
    final Drawable iconRecipient = ResourceHelper2.getDrawable(R.drawable.ic_delivery_copynumber_active);

    LatLng warehouseLocation;

    private void showWarehouse(String warehouseRef) {
        // Stops early when detached, since both branches below need the parent activity.
        if (!isAttached()) return;
        WareHouse warehouse;
        if (TextUtils.isEmpty(warehouseRef)) {
            warehouse = findRecipientWarehouse();
        } else {
            warehouse = DBHelper.findWareHouseByRef(realm, warehouseRef);
            // A tag that matches no ref is tried as a warehouse description.
            if (warehouse == null) {
                warehouse = DBHelper.findWareHouseByDescription(realm, warehouseRef);
            }
        }
        // A warehouse without coordinates is treated like a missing one: a message is shown and
        // nothing opens.
        if (warehouse == null || warehouse.getLocation() == null) {
            ToastHelper.show(ResourceHelper2.getString(2131890969));
            return;
        }

        warehouseLocation = warehouse.getLocation();
        if (DeviceUtils.isTablet()) {
            Bundle arguments = new Bundle();
            arguments.putDouble("doPointToWarehouseLat", warehouseLocation.latitude);
            arguments.putDouble("doPointToWarehouseLng", warehouseLocation.longitude);
            arguments.putSerializable("onFinishReturnTo", ModernTrackDetailsActivity.class);
            // The fragment's own arguments travel with the map fragment under
            // onFinishReturnWithExtras, next to the ModernTrackDetailsActivity target class.
            arguments.putParcelable("onFinishReturnWithExtras", getArguments());
            WarehouseMapFragment2 fragment = new WarehouseMapFragment2();
            fragment.setArguments(arguments);
            getParentActivity2().showFragment(fragment);
        } else {
            Intent intent = new Intent(getParentActivity2(), FindOfficeActivity.class);
            intent.putExtra("doPointToWarehouseLat", warehouseLocation.latitude);
            intent.putExtra("doPointToWarehouseLng", warehouseLocation.longitude);
            startActivity(intent);
        }
    }

    private void onWarehouseClick(View v) {
        try {
            String warehouseRef = (String) v.getTag();
            showWarehouse(warehouseRef);
            AnalyticsHelper.sendEvent("click", "event", ResourceHelper2.getString(2131887488));
        } catch (IllegalStateException e) {
            ErrorLogger.log(e);
        }
    }

    WareHouse findRecipientWarehouse() {
        if (!ArchiveRules.isValid(document)) return null;

        WareHouse warehouse = null;

        // The internet-address ref is tried first, then the plain recipient ref, each only when
        // RefValidator accepts it.
        String warehouseRecipientRef = document.getWarehouseRecipientInternetAddressRef();
        if (RefValidator.isRef(warehouseRecipientRef)) {
            warehouse = DBHelper.findWareHouseByRef(realm, warehouseRecipientRef);
        }
        if (warehouse == null) {
            warehouseRecipientRef = document.getWarehouseRecipientRef();
            if (RefValidator.isRef(warehouseRecipientRef)) {
                warehouse = DBHelper.findWareHouseByRef(realm, warehouseRecipientRef);
            }
        }
        if (warehouse == null) {
            String warehouseByRecipient = document.getWareHouseRecipient();
            // A ref here cannot be resolved by description
            if (RefValidator.isRef(warehouseByRecipient)) {
                return null;
            }
            String city = document.getCityRecipient();
            if (!TextUtils.isEmpty(warehouseByRecipient) && !TextUtils.isEmpty(city)) {
                // Strip the "<city>, " prefix to get the warehouse description
                String cityAndDel = city + ", ";
                int cityIn = warehouseByRecipient.indexOf(cityAndDel);
                // Example: city "Kyiv" and text "Region, Kyiv, Office 5" give the name "Office 5".
                // A text that starts with the prefix (index 0) is looked up as well.
                if (cityIn >= 0) {
                    String warehouseName = warehouseByRecipient.substring(cityIn + cityAndDel.length());
                    // The lookup limited to the city comes first; a description match in any city
                    // is the fallback.
                    warehouse = DBHelper.findWareHouseByDescriptionAndCityName(realm, warehouseName, city);
                    if (warehouse == null) {
                        warehouse = DBHelper.findWareHouseByDescription(realm, warehouseName);
                    }
                }
            }
        }
        return warehouse;
    }

    WareHouse findSenderWarehouse() {
        WareHouse warehouse;
        String warehouseSenderRef = document.getWarehouseSenderInternetAddressRef();
        // Only the internet-address ref is used for the sender; an empty one gives null with no
        // further fallback.
        if (!TextUtils.isEmpty(warehouseSenderRef)) {
            warehouse = DBHelper.findWareHouseByRef(realm, warehouseSenderRef);
        } else {
            warehouse = null;
        }
        return warehouse;
    }

    AddressInfo buildRecipientAddress(WareHouse recipientWarehouse) {
        if (ArchiveRules.isValid(document)) {
            // With a warehouse index, the text is prefixed by the formatted index and the receiver
            // address is preferred over the warehouse text. Without an index, the warehouse text
            // comes first, and a bare receiver address is not highlighted.
            if (recipientWarehouse != null && !TextUtils.isEmpty(recipientWarehouse.getWarehouseIndex())) {
                String prefix = ResourceHelper2.formatString(R.string.digital_address_index, recipientWarehouse.getWarehouseIndex()) + ", ";
                if (!TextUtils.isEmpty(document.getReceiverAddress())) {
                    return new AddressInfo(prefix + document.getReceiverAddress(), true);
                } else if (!TextUtils.isEmpty(document.getWareHouseRecipient())) {
                    return new AddressInfo(prefix + document.getWareHouseRecipient(), true);
                }
            } else {
                if (!TextUtils.isEmpty(document.getWareHouseRecipient())) {
                    return new AddressInfo(document.getWareHouseRecipient(), true);
                } else if (!TextUtils.isEmpty(document.getReceiverAddress())) {
                    return new AddressInfo(document.getReceiverAddress(), false);
                }
            }
        }
        // An invalid document, or empty texts in the chosen branch, gives an empty, unhighlighted
        // result.
        return new AddressInfo("", false);
    }

    AddressInfo buildSenderAddress() {
        WareHouse senderWarehouse = findSenderWarehouse();
        // A sender warehouse is shown only when it has an index; otherwise the result is empty.
        if (senderWarehouse != null && !TextUtils.isEmpty(senderWarehouse.getWarehouseIndex())) {
            String address = WareHouseUtils.getWarehouseDisplayName(senderWarehouse);
            return new AddressInfo(address, true);
        }
        return new AddressInfo("", false);
    }

    static class AddressInfo {
        public final String text;
        public final boolean hasText;
        public final boolean highlighted;

        public AddressInfo(String text, boolean highlighted) {
            // hasText is derived from the text, so null or empty text gives false.
            this.hasText = !TextUtils.isEmpty(text);
            this.text = text;
            this.highlighted = highlighted;
        }
    }
}
