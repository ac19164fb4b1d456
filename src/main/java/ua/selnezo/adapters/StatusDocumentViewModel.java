/*
 * Adapts one status document into display-ready strings for a list row. The constructor fills them
 * all eagerly, and the getters only return what it stored. The document number is always
 * formatted. For a document added offline, the dates, the price and the linked additional document
 * are skipped, so their getters return null, hasAddDoc stays false and the additional number stays
 * empty. The linked document is looked up in the database through the Realm passed in, and is read
 * only during construction.
 */
package ua.selnezo.adapters;

import android.text.TextUtils;

import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.StatusDocuments;
import ua.selnezo.db.StatusDocumentsRU;
import ua.selnezo.db.StatusDocumentsUA;
import ua.selnezo.db.DBHelper;
import unnamed.FormattingTextWatcher;
import ua.selnezo.util.NumberUtils;

public class StatusDocumentViewModel {

  private String departureDateFormatted;
  private String deliveryDateFormatted;
  private String documentCostFormatted;
  private String documentNumberFormatted;

  private boolean hasAddDoc;
  private String addDocCitySender;
  private String addDocCityRecipient;
  /**
   * Starts empty rather than null, so callers get an empty string when there is no linked document
   * or its number fails validation.
   */
  private String addDocNumberFormatted = "";
  private String addDocDepartureDateFormatted;
  private String addDocDeliveryDateFormatted;

  /**
   * Each records the locale its date string was formatted with. They start null, and
   * appLocale.equals(null) is false, so the first setter call always formats.
   */
  private Locale departureDateFormatLocale;
  private Locale deliveryDateFormattedLocale;
  private Locale addDocDepartureDateFormatLocale;
  private Locale addDocDeliveryDateFormattedLocale;
  /**
   * Must be non-null: every date setter calls equals on it, and formatDate builds its formatter
   * from it.
   */
  private final Locale appLocale;

  public StatusDocumentViewModel(Locale appLocale, StatusDocuments StatusDocument,
      boolean isAddedOfflineDocument, Realm realm, boolean isAuthorised) {
    this.appLocale = appLocale;
    setNumberFormatted(StatusDocument);

    // Offline-added documents have only a number to show, so every other field is left at its
    // initial value.
    if (!isAddedOfflineDocument) {
      setDepartureDateFormatted(StatusDocument);
      setDeliveryDateFormatted(StatusDocument);
      setPriceFormatted(StatusDocument, isAuthorised);
      setAdditionalDoc(realm, StatusDocument);
    }
  }

  private void setDepartureDateFormatted(StatusDocuments StatusDocument) {
    if (!appLocale.equals(departureDateFormatLocale)) {
      departureDateFormatted = formatDate(StatusDocument.getSendDate());
      departureDateFormatLocale = appLocale;
    }
  }

  public String getDepartureDateFormatted() {
    return departureDateFormatted;
  }

  private void setDeliveryDateFormatted(StatusDocuments StatusDocument) {
    if (!appLocale.equals(deliveryDateFormattedLocale)) {
      deliveryDateFormatted = formatDate(StatusDocument.getDeliveryDate());
      deliveryDateFormattedLocale = appLocale;
    }
  }

  public String getDeliveryDateFormatted() {
    return deliveryDateFormatted;
  }

  /**
   * Zero means the date is absent and gives an empty string. Otherwise the epoch-millisecond value
   * is shown as a two-digit day, the locale's short month name, a comma and a four-digit year.
   */
  private String formatDate(long date) {
    return (date != 0) ? new SimpleDateFormat("dd MMM, yyyy", appLocale).format(date) : "";
  }

  private void setPriceFormatted(StatusDocuments StatusDocument, boolean isAuthorised) {
    // The null check makes the price computed once. The result is never null afterwards, because
    // every branch assigns a string.
    if (documentCostFormatted == null) {
      if (StatusDocument.getDocumentCost() > 0) {
        documentCostFormatted =
            ResHelper.getString(R.string.grn_format, StatusDocument.getDocumentCost());
      } else {
        // The after-payment amount is shown only when the document cost is not positive, the user
        // is authorised, and at least one of the four party fields is non-empty. For example, cost
        // 0, after-payment 150, authorised and only a sender phone present gives the money format
        // of 150.
        if (StatusDocument.getAfterPaymentOnGoodsCost() > 0 && isAuthorised
            && (!TextUtils.isEmpty(StatusDocument.getRecipientFullNameEW())
            || !TextUtils.isEmpty(StatusDocument.getPhoneRecipient())
            || !TextUtils.isEmpty(StatusDocument.getPhoneSender())
            || !TextUtils.isEmpty(StatusDocument.getSenderFullNameEW()))) {
          documentCostFormatted =
              ResHelper.getString(R.string.grn_format, StatusDocument.getAfterPaymentOnGoodsCost());
        } else {
          documentCostFormatted = "";
        }
      }

      // A trailing ", " is added only when a price was produced, a cargo description exists and
      // the user is authorised. The price can then be followed by the description in the same
      // line.
      if (!TextUtils.isEmpty(documentCostFormatted) && !TextUtils.isEmpty(
          StatusDocument.getCargoDescriptionString())) {
        if (isAuthorised) {
          documentCostFormatted += ", ";
        }
      }
    }
  }

  public String getPriceFormatted() {
    return documentCostFormatted;
  }

  private void setNumberFormatted(StatusDocuments StatusDocument) {
    // The delivery name is preferred. The formatted raw number is used only when that name is null
    // or empty.
    if (documentNumberFormatted == null) {
      documentNumberFormatted = StatusDocument.getDeliveryName();
      if (TextUtils.isEmpty(documentNumberFormatted)) {
        documentNumberFormatted = FormattingTextWatcher.format(StatusDocument.getNumber());
      }
    }
  }

  public String getNumberFormatted() {
    return documentNumberFormatted;
  }

  public boolean hasAddDoc() {
    return hasAddDoc;
  }

  public String getAddDocCitySender() {
    return addDocCitySender;
  }

  public String getAddDocCityRecipient() {
    return addDocCityRecipient;
  }

  private void setAdditionalDoc(Realm realm, StatusDocuments StatusDocument) {
    // Only the most recent document created on the basis of this one is considered. When that
    // number is empty, nothing about an additional document is set.
    String addDocNumber = StatusDocument.getLastCreatedOnTheBasisNumber();
    if (!TextUtils.isEmpty(addDocNumber)) {
      setAddDocNumFormatted(addDocNumber);
      // The table is chosen from the app-wide language setting, not from appLocale. The lookup by
      // the "number" field runs even when the number failed validation in setAddDocNumFormatted.
      StatusDocuments additionalDocument =
          DBHelper.find(realm, NovaPoshtaApp.isAppLocaleUa() ? StatusDocumentsUA.class
              : StatusDocumentsRU.class, "number", addDocNumber);
      // If no stored row matches, hasAddDoc stays false and the cities and dates stay null, while
      // the formatted number may already be set.
      if (additionalDocument != null) {
        hasAddDoc = true;
        addDocCitySender = additionalDocument.getCitySender();
        addDocCityRecipient = additionalDocument.getCityRecipient();
        setAddDocDepartureDateFormatted(additionalDocument);
        setAddDocDeliveryDateFormatted(additionalDocument);
      }
    }
  }

  private void setAddDocNumFormatted(String additionalDocNumber) {
    // An invalid number leaves addDocNumberFormatted as its empty default.
    if (NumberUtils.isValidTtn(additionalDocNumber)) {
      addDocNumberFormatted = FormattingTextWatcher.format(additionalDocNumber);
      Log.i("setAddDocNumFormatted: " + addDocNumberFormatted);
    }
  }

  public String getAddDocNumFormatted() {
    return addDocNumberFormatted;
  }

  private void setAddDocDepartureDateFormatted(StatusDocuments additionalDoc) {
    // The null check only guards direct calls; setAdditionalDoc calls this only after confirming
    // the document exists.
    if (additionalDoc != null && !appLocale.equals(addDocDepartureDateFormatLocale)) {
      addDocDepartureDateFormatted = formatDate(additionalDoc.getSendDate());
      addDocDepartureDateFormatLocale = appLocale;
    }
  }

  public String getAddDocDepartureDateFormatted() {
    return addDocDepartureDateFormatted;
  }

  private void setAddDocDeliveryDateFormatted(StatusDocuments additionalDoc) {
    if (additionalDoc != null && !appLocale.equals(addDocDeliveryDateFormattedLocale)) {
      addDocDeliveryDateFormatted = formatDate(additionalDoc.getDeliveryDate());
      addDocDeliveryDateFormattedLocale = appLocale;
    }
  }

  public String getAddDocDeliveryDateFormatted() {
    return addDocDeliveryDateFormatted;
  }
}
