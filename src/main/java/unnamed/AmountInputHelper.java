package unnamed;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Limits a cash-on-delivery amount field by the payout mode (see {@link AmountInputModes}).
 */
public final class AmountInputHelper {

    private AmountInputHelper() {
    }

    public static TextWatcher attachWatcher(EditText field, int min, int mode, TextWatcher old) {
        int max = PriceHelper.getMaxAmount(mode == AmountInputModes.POSTMAT, mode == AmountInputModes.CARD, 0f);
        return EditTextUtils.setRangeWatcher(field, min, max, old);
    }
}
