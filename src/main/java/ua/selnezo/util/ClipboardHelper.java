/*
 * Reads the primary clipboard clip and extracts a tracking number or a phone number from its
 * items. Both getters call getNonEmptyClipboardData, which returns null when the activity or the
 * clipboard service is missing, there is no clip, or the clip has no items. The two getters then
 * scan each item's text, with different rules for which item wins.
 */
package ua.selnezo.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardHelper {
    /**
     * Returns a valid TTN number from the clipboard, or null if there is none
     */
    public static String getDocNumberFromClipboard(Activity activity) {
        String ttnNumberFromClipboard = null;

        if (activity != null) {
            ClipData clipData = getNonEmptyClipboardData(activity);
            if (clipData != null) {
                String tmpTtnNumber = null;

                int count = clipData.getItemCount();
                for (int i = 0; i < count; ++i) {
                    ClipData.Item item = clipData.getItemAt(i);
                    if (item != null) {
                        CharSequence charSequence = item.getText();
                        if (!TextUtils.isEmpty(charSequence) && charSequence.length() >= 11) {
                            // Only spaces are removed; dashes or other separators stay and are
                            // left for the validity check to reject.
                            tmpTtnNumber = String.valueOf(charSequence).replace(" ", "");
                        }
                    }
                }

                if (NumberUtils.isValidTtn(tmpTtnNumber)) {
                    ttnNumberFromClipboard = tmpTtnNumber;
                }
            }
        }

        return ttnNumberFromClipboard;
    }

    /**
     * Returns a valid phone number from the clipboard, or null if there is none
     */
    public static String getPhoneNumberFromClipboard(Activity activity) {

        String phoneNumberFromClipboard = null;

        if (activity != null) {
            ClipData clipData = getNonEmptyClipboardData(activity);
            if (clipData != null) {
                int count = clipData.getItemCount();
                for (int i = count - 1; i >= 0; --i) {
                    ClipData.Item item = clipData.getItemAt(i);
                    if (item != null) {
                        CharSequence charSequence = item.getText();
                        if (!TextUtils.isEmpty(charSequence) && charSequence.length() >= 10) {
                            String tmpPhoneNumber = String.valueOf(charSequence);

                            if (PhoneNumberHelper.isPhoneNumberValid(tmpPhoneNumber)) {
                                phoneNumberFromClipboard = tmpPhoneNumber;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return phoneNumberFromClipboard;
    }

    /**
     * Also true when the activity is null or the clipboard service is unavailable.
     */
    public static boolean isEmpty(Activity activity) {
        return getNonEmptyClipboardData(activity) == null;
    }


    public static ClipData getNonEmptyClipboardData(Activity activity) {
        ClipData clipData = null;
        if (activity != null) {
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipData = clipboardManager.getPrimaryClip();
                if (clipData != null) {
                    int count = clipData.getItemCount();
                    // A clip with zero items is treated as no clip at all, so callers need to
                    // null-check only once.
                    if (count <= 0) {
                        clipData = null;
                    }
                }
            }
        }

        return clipData;
    }
}
