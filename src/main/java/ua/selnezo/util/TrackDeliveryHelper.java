/*
 * Scales partner logo bitmaps through an image utility, using a maximum height read once from a
 * dimension resource.
 */
package ua.selnezo.util;

import android.graphics.Bitmap;

import com.stanko.image.ImageUtils;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;

public class TrackDeliveryHelper {

    /**
     * Resolved once, when the class loads.
     */
    public static final int PARTNER_LOGO_MAX_HEIGHT = ResHelper.getDimensPx(R.dimen.partner_logo_max_height);

    public static Bitmap getResizedLogo(Bitmap bitmap) {
        return ImageUtils.getResizedBitmap(bitmap, PARTNER_LOGO_MAX_HEIGHT, 0); // resize to max height
    }


}
