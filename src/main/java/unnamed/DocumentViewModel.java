package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;

import io.realm.Realm;

import ua.selnezo.R;

/**
 * Display texts of one internet document card of the parcel list (DocumentsAdapter2), formatted
 * once for the app's locale, and the document number's barcode, rendered off the main thread.
 */
public class DocumentViewModel {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String numberText;
    private final String senderText;
    private final String recipientText;
    private final String dateText;
    private final String costText;
    private final String cargoText;
    private final boolean alternateLayout;
    private final boolean canEdit;
    private final Boolean canBeEdit;
    private volatile Bitmap barcode;

    public interface BarcodeCallback {
        void onBarcodeLoaded(Bitmap barcode, DocumentsAdapter2.DocumentViewHolder holder);
    }

    /**
     * An offline-added document has only its number; its dates and cost stay empty and the card
     * uses the alternate layout.
     */
    public DocumentViewModel(Locale locale, String number, String deliveryName, long sendDate,
                             String citySender, String citySenderRef, long deliveryDate,
                             String cityRecipient, String cityRecipientRef, float documentCost,
                             boolean cargoDescriptionIsEmpty, boolean addedOffline, Realm realm,
                             boolean profileSet, boolean canEdit, Boolean canBeEdit) {
        this.numberText = number;
        this.senderText = citySender;
        this.recipientText = cityRecipient;
        this.cargoText = deliveryName;
        this.alternateLayout = addedOffline;
        this.canEdit = canEdit;
        this.canBeEdit = canBeEdit;
        if (addedOffline) {
            this.dateText = "";
            this.costText = "";
        } else {
            this.dateText = sendDate != 0 ? new SimpleDateFormat("dd MMM, yyyy", locale).format(sendDate) : "";
            String cost = ResourceStrings.getString(R.string.grn_format, documentCost);
            // Only an authorised user with a cargo description gets the separator before it.
            this.costText = cargoDescriptionIsEmpty || !profileSet ? cost : cost + ", ";
        }
    }

    public String getNumberText() {
        return numberText;
    }

    public String getSenderText() {
        return senderText;
    }

    public String getRecipientText() {
        return recipientText;
    }

    public String getDateText() {
        return dateText;
    }

    public String getCostText() {
        return costText;
    }

    public String getCargoText() {
        return cargoText;
    }

    public String getOpenAmountText() {
        return costText;
    }

    public String getClosedAmountText() {
        return costText;
    }

    public boolean isAlternateLayout() {
        return alternateLayout;
    }

    public boolean canEdit() {
        return canEdit;
    }

    public Boolean canBeEdit() {
        return canBeEdit;
    }

    public Bitmap getBarcode() {
        return barcode;
    }

    /**
     * Renders the number as a CODE_128 barcode across the screen width on a background thread and
     * hands it, with the holder that asked, to the callback on the main thread.
     */
    public void loadBarcode(final String number, final BarcodeCallback callback, final DocumentsAdapter2.DocumentViewHolder holder) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        Thread thread = new Thread(() -> {
            try {
                barcode = BarcodeRenderer.render(false, number, BarcodeFormat.CODE_128,
                        DeviceUtils.getScreenWidth(), ResourceStrings.getDimensionPixelSize(R.dimen.h7));
            } catch (Exception e) {
                Logger3.logException(e);
            }
            MAIN.post(() -> callback.onBarcodeLoaded(barcode, holder));
        }, "barCodeEncodeThread");
        thread.start();
    }
}
