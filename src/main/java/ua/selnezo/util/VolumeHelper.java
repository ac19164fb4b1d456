package ua.selnezo.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Keeps the numbers typed into the weight and value fields of the document forms within their
 * limits: a maximum corrects the text as it is typed, a minimum when the field loses focus (unless
 * the minimum check is blocked, as it is while a preset weight is filled in).
 */
public class VolumeHelper {

    private boolean mBlockMinValueChecker;
    private TextWatcher mMaxValueWatcher;

    public void setBlockMinValueChecker(boolean block) {
        mBlockMinValueChecker = block;
    }

    /**
     * The weight may not exceed the smaller of the sender's and the recipient's office limits,
     * once those are known.
     */
    public void checkMaxWeight(final EditText field) {
        field.addTextChangedListener(new MaxValueWatcher(field) {
            @Override
            double maxValue() {
                int sender = CreateInternetDocumentHelper.sSenderOfficeMaxWeightAllowed;
                int receiver = CreateInternetDocumentHelper.sReceiverOfficeMaxWeightAllowed;
                if (sender > 0 && receiver > 0) {
                    return Math.min(sender, receiver);
                }
                return sender > 0 ? sender : receiver > 0 ? receiver : Double.MAX_VALUE;
            }
        });
    }

    public void checkMinValueByField(final EditText field, final int minValue) {
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !mBlockMinValueChecker) {
                    Double value = parse(field.getText());
                    if (value != null && value < minValue) {
                        field.setText(String.valueOf(minValue));
                    }
                }
            }
        });
    }

    /**
     * May be called again with a new limit; the limit of the last call applies.
     */
    public void checkMaxValueByFieldMultipleTimes(final EditText field, final int maxValue) {
        if (mMaxValueWatcher != null) {
            field.removeTextChangedListener(mMaxValueWatcher);
        }
        mMaxValueWatcher = new MaxValueWatcher(field) {
            @Override
            double maxValue() {
                return maxValue;
            }
        };
        field.addTextChangedListener(mMaxValueWatcher);
    }

    private static Double parse(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return Double.valueOf(text.toString().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private abstract static class MaxValueWatcher implements TextWatcher {
        private final EditText mField;

        MaxValueWatcher(EditText field) {
            mField = field;
        }

        abstract double maxValue();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Double value = parse(s);
            double max = maxValue();
            if (value != null && value > max) {
                String limit = max == Math.floor(max) ? String.valueOf((long) max) : String.valueOf(max);
                s.replace(0, s.length(), limit);
                mField.setSelection(s.length());
            }
        }
    }
}
