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
        int max = RedeliveryLimits.getMaxAmount(mode == AmountInputModes.POSTMAT, mode == AmountInputModes.CARD);
        return EditTextUtils.setRangeWatcher(field, min, max, old);
    }
}
