/*
 * Holds display strings for one internet document. These are its number run through
 * FormattingTextWatcher.format, the departure and delivery dates formatted in the given locale,
 * and a price built from the grn_format string. All of this formatting runs once in the
 * constructor; for an offline-added document only the number is set, and the date and price
 * getters return null. setBarcodeNumber renders the barcode bitmap separately on a worker thread
 * and hands it back through OnGenerateBitmapBarcode on the handler's thread.
 */
package ua.selnezo.adapters;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ua.selnezo.R;
import ua.selnezo.util.BarcodeHelper;
import unnamed.FormattingTextWatcher;

public class InternetDocumentViewModel {

    /**
     * Bound to the looper of whichever thread first initialises this class; every barcode callback
     * is posted through it.
     */
    private static final Handler mUIHandler = new Handler();

    private final Locale appLocale;//Instance locale when InternetDocument was formatted

    /**
     * Locale the departure date was last formatted with; it is null until the first format.
     */
    private Locale departureDateFormatLocale;
    private String departureDateFormatted;

    private Locale deliveryDateFormattedLocale;
    private String deliveryDateFormatted;

    private String documentCostFormatted = null;

    private String documentNumberFormatted = null;

    private Bitmap mNumberBarcode = null;

    public InternetDocumentViewModel(Locale appLocale,
                                     String number,
                                     long sendDate,
                                     long deliveryDate,
                                     float price,
                                     boolean cargoDescriptionIsEmpty,
                                     boolean isAddedOfflineDocument,
                                     Realm mRealm,
                                     boolean isUserAuthorised) {
        this.appLocale = appLocale;
        this.setNumberFormatted(number);
        if (!isAddedOfflineDocument) {
            this.setDepartureDateFormatted(sendDate);
            this.setDeliveryDateFormatted(deliveryDate);
            this.setPriceFormatted(price, cargoDescriptionIsEmpty, isUserAuthorised);
        }
    }

    private void setDepartureDateFormatted(long sendDate) {
        // appLocale.equals(null) is false, so the first call always formats, and later calls with
        // the same locale keep the cached string.
        if (!appLocale.equals(departureDateFormatLocale)) {
            this.departureDateFormatted = formatDate(sendDate);
            departureDateFormatLocale = appLocale;
        }
    }

    public String getDepartureDateFormatted() {
        return departureDateFormatted;
    }

    private void setDeliveryDateFormatted(long date) {
        if (!appLocale.equals(deliveryDateFormattedLocale)) {
            this.deliveryDateFormatted = formatDate(date);
            deliveryDateFormattedLocale = appLocale;
        }
    }

    public String getDeliveryDateFormatted() {
        return deliveryDateFormatted;
    }

    private String formatDate(long date) {
        // A zero timestamp gives an empty string instead of an epoch date; otherwise the pattern
        // gives the day, the short month name in appLocale and the year.
        return (date != 0) ? new SimpleDateFormat("dd MMM, yyyy", appLocale).format(date) : "";
    }

    private void setPriceFormatted(float price, boolean cargoDescriptionIsEmpty, boolean isAuthorised) {
        if (documentCostFormatted == null) {
            // The bare price string is used when there is no cargo description or the user is not
            // authorised; only an authorised user with a cargo description gets the trailing ", ".
            if (cargoDescriptionIsEmpty || !isAuthorised) {
                documentCostFormatted = ResHelper.getString(R.string.grn_format, price);
            } else {
                documentCostFormatted = ResHelper.getString(R.string.grn_format, price) + ", ";
            }
        }
    }

    public String getPriceFormatted() {
        return documentCostFormatted;
    }

    private void setNumberFormatted(String number) {
        this.documentNumberFormatted = number;
        // Null or empty numbers are stored as given, and only non-empty ones are reformatted.
        if (!TextUtils.isEmpty(this.documentNumberFormatted)) {
            documentNumberFormatted = FormattingTextWatcher.format(number);
        }
    }

    public String getNumberFormatted() {
        return documentNumberFormatted;
    }

    public void setBarcodeNumber(final String number, final OnGenerateBitmapBarcode onGenerateBitmapBarcode, final InternetDocumentListAdapter.VHolder vHolder) {
        Thread barCodeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The barcode is as wide as the device's smallest screen side and as tall as
                    // the h7 dimension in pixels.
                    mNumberBarcode = BarcodeHelper.encodeAsBitmap(number, BarcodeFormat.CODE_128, DeviceInfo.getSmallestScreenSideSize(), ResHelper.getDimensPx(R.dimen.h7));
                } catch (Exception e) {
                    Log.e(e);
                }
                // Runs even when encoding threw, so onBitmapReady can receive the previous value,
                // which is null if no bitmap was ever made.
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onGenerateBitmapBarcode.onBitmapReady(mNumberBarcode, vHolder);
                    }
                });
            }
        });
        barCodeThread.setPriority(Thread.MAX_PRIORITY);
        barCodeThread.setName("barCodeEncodeThread");
        barCodeThread.start();
    }

    public interface OnGenerateBitmapBarcode {
        void onBitmapReady(Bitmap image, InternetDocumentListAdapter.VHolder vHolder);
    }

    /**
     * Null until a generation has stored a bitmap.
     */
    public Bitmap getBarcodeNumber() {
        return mNumberBarcode;
    }
}
