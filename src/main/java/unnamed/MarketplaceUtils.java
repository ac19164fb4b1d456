package unnamed;

import android.text.TextUtils;

/**
 * A document belongs to a marketplace partner when it carries a partner token, or a partner
 * description with text in it.
 */
public final class MarketplaceUtils {
    private MarketplaceUtils() {
    }

    public static boolean isMarketplaceToken(String partnerToken) {
        return !TextUtils.isEmpty(partnerToken);
    }

    public static boolean isMarketplaceDescription(String partnerDescription) {
        return partnerDescription != null && !TextUtils.isEmpty(partnerDescription.trim());
    }
}
