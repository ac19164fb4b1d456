package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ua.selnezo.R;

/**
 * Texts and icons of a payment card shown by its masked number ("537541******1234"): the payment
 * system from the first digit, the expiry as MM/YY, the status, and whether a card's description
 * only repeats its number.
 */
public final class CardFormatter {

    private static final String VISA = "Visa";
    private static final String MASTERCARD = "Mastercard";

    private CardFormatter() {
    }

    /** Visa for numbers starting with 4, Mastercard for 2 and 5, otherwise null. */
    static String paymentSystem(String maskedNumber) {
        if (TextUtils.isEmpty(maskedNumber)) {
            return null;
        }
        switch (maskedNumber.trim().charAt(0)) {
            case '4':
                return VISA;
            case '2':
            case '5':
                return MASTERCARD;
            default:
                return null;
        }
    }

    public static Drawable getCardIcon(String maskedNumber) {
        String system = paymentSystem(maskedNumber);
        if (VISA.equals(system)) {
            return ResourceHelper.getDrawable(R.drawable.ic_visa_logo_small);
        } else if (MASTERCARD.equals(system)) {
            return ResourceHelper.getDrawable(R.drawable.ic_mastercard_logo);
        }
        return ResourceHelper.getDrawable(R.drawable.ic_card);
    }

    /**
     * The card type line shows the payment system; the bank is not known from the number, so its
     * line is hidden.
     */
    public static void bindCardInfo(String maskedNumber, TextView bankNameView, TextView cardTypeView) {
        if (bankNameView != null) {
            bankNameView.setVisibility(View.GONE);
        }
        if (cardTypeView != null) {
            String system = paymentSystem(maskedNumber);
            cardTypeView.setText(system);
            cardTypeView.setVisibility(system == null ? View.GONE : View.VISIBLE);
        }
    }

    /** "2027-04-30" or "2027-04" gives "04/27"; any other text is shown as it is. */
    public static String formatExpiry(String expiresAt) {
        if (expiresAt == null) {
            return "";
        }
        if (expiresAt.matches("\\d{4}-\\d{2}.*")) {
            return expiresAt.substring(5, 7) + "/" + expiresAt.substring(2, 4);
        }
        return expiresAt;
    }

    public static String formatStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        return ResourceStrings.getString("active".equalsIgnoreCase(status)
                ? R.string.card_status_active : R.string.card_status_blocked);
    }

    /** True when the description, spaces aside, is the masked number itself. */
    public static boolean isSameCard(String maskedNumber, String description) {
        if (maskedNumber == null || description == null) {
            return false;
        }
        return maskedNumber.replace(" ", "").equalsIgnoreCase(description.replace(" ", ""));
    }

    public static boolean isDescriptionDuplicate(String maskedNumber, String description) {
        return isSameCard(maskedNumber, description);
    }
}
