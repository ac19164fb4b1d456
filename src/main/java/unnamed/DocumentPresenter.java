package unnamed;

import android.text.TextUtils;

import io.realm.Realm;

import java.util.Locale;

import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;

/**
 * Texts of one document row of the tracking lists. A document with its own delivery name gets the
 * expanded header (name above number); the service card describes the document created on the
 * basis of this one (redirect, return or redelivery), read from the local store when it is
 * tracked there too.
 */
public class DocumentPresenter {
    private final Locale locale;
    private final StatusDocuments document;
    private final boolean offline;
    private final boolean profileSet;
    private final StatusDocuments basisDocument;

    public DocumentPresenter(Locale locale, StatusDocuments document, boolean offline, Realm realm, boolean profileSet) {
        this.locale = locale;
        this.document = document;
        this.offline = offline;
        this.profileSet = profileSet;
        String basisNumber = document.getLastCreatedOnTheBasisNumber();
        StatusDocuments basis = null;
        if (!TextUtils.isEmpty(basisNumber) && realm != null) {
            basis = DBHelper.find(realm, StatusDocuments.class, "number", basisNumber);
        }
        this.basisDocument = basis;
    }

    private static String formatted(String number) {
        return TextUtils.isEmpty(number) ? "" : FormattingTextWatcher.formatNumber(number);
    }

    private static String firstNonEmpty(String first, String second) {
        return !TextUtils.isEmpty(first) ? first : (second == null ? "" : second);
    }

    /** The document has a name of its own, shown above its number. */
    public boolean isExpanded() {
        return !TextUtils.isEmpty(document.getDeliveryName());
    }

    public String getPrimaryText() {
        return document.getDeliveryName();
    }

    public String getSecondaryText() {
        return formatted(document.getNumber());
    }

    /** The document number of the collapsed header. */
    public String getStatusText() {
        return formatted(document.getNumber());
    }

    /** Sender side of the route. */
    public String getInfoOne() {
        if (offline) return "";
        return firstNonEmpty(document.getCounterpartySenderDescription(), document.getSenderFullName());
    }

    /** Recipient side of the route. */
    public String getInfoTwo() {
        if (offline) return "";
        return firstNonEmpty(document.getCounterpartyRecipientDescription(), document.getRecipientFullName());
    }

    public String getCargoDescription() {
        return document.getCargoType() == null ? "" : document.getCargoType();
    }

    /** The service card has a basis document to describe (for a user with a profile). */
    public boolean hasDetails() {
        return profileSet && !TextUtils.isEmpty(document.getLastCreatedOnTheBasisNumber());
    }

    /** Status of the basis document, or its number when it is not tracked here. */
    public String getActionText() {
        if (TextUtils.isEmpty(document.getLastCreatedOnTheBasisNumber())) return "";
        if (basisDocument != null && !TextUtils.isEmpty(basisDocument.getStatus())) {
            return basisDocument.getStatus().replace("\n", " ");
        }
        return formatted(document.getLastCreatedOnTheBasisNumber());
    }

    public String getServiceInfoOne() {
        return formatted(document.getLastCreatedOnTheBasisNumber());
    }

    public String getServiceInfoTwo() {
        return document.getLastCreatedOnTheBasisDateTime() == null ? "" : document.getLastCreatedOnTheBasisDateTime();
    }

    public String getInfoThree() {
        return document.getLastCreatedOnTheBasisPayerType() == null ? "" : document.getLastCreatedOnTheBasisPayerType();
    }

    /** The redelivery sum, when there is one. */
    public String getInfoFour() {
        int sum = document.getRedeliverySum();
        return sum > 0 ? String.format(locale == null ? Locale.getDefault() : locale, "%d", sum) : "";
    }
}
