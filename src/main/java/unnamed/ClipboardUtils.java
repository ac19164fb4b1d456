package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard and reads the text held there.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    private static ClipboardManager clipboard(Context context) {
        return context == null ? null : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Returns false when there is no clipboard to write to. */
    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = clipboard(context);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        return true;
    }

    public static boolean copyToClipboard(String text) {
        return copyToClipboard(AppContextHolder.getContext(), text);
    }

    public static boolean copy(Context context, String text) {
        return copyToClipboard(context, text);
    }

    /** The text of the first clipboard item, or null when the clipboard holds no text. */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = clipboard(context);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static String getText(Context context) {
        return getClipboardText(context);
    }
}
