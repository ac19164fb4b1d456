/*
 * Static shortcut that returns the ad identifier info held by the AdIdInfoProvider instance for
 * the given context.
 */
package unnamed;

import android.content.Context;

public abstract class AdsIdentifierHelper {
    public static AdIdInfo getAdsIdentifier(Context context) {
        return AdIdInfoProvider.getInstance(context).getInfo();
    }
}
