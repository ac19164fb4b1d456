/*
 * Reformats the phone number in an edit field as the user types, using a libphonenumber
 * as-you-type formatter for region UA, then notifies an optional validator callback. Rewriting the
 * Editable calls afterTextChanged again. isInnerChange marks the rewrite, so that nested call does
 * nothing.
 */
package ua.selnezo.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.stanko.tools.ResHelper;

import ua.selnezo.R;

public class PhoneNumberTextWatcher implements TextWatcher {

    private FieldsValidator.Validate mValidatorCallBack;

    /**
     * Placeholder written into an emptied field. It is stripped before formatting, so it never
     * reaches the formatter.
     */
    private static final String space160 = ResHelper.getString(R.string.space_160);

    private AsYouTypeFormatter mFormatter;
    private String lastUsedCountryIsoCode;
    private boolean isInnerChange;


    public void setCallback(FieldsValidator.Validate validatorCallBack) {
        mValidatorCallBack = validatorCallBack;
    }

    public void removeCallBack() {
        mValidatorCallBack = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!isInnerChange) {
            Log.d("editable ---> ", String.valueOf(editable));
            String iso = "UA";

            if (!TextUtils.isEmpty(iso)) {
                // lastUsedCountryIsoCode is set together with mFormatter, so it is non-null
                // whenever this check reaches endsWith.
                if (mFormatter == null || lastUsedCountryIsoCode.endsWith(iso)) {
                    mFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(iso.toUpperCase());
                    lastUsedCountryIsoCode = iso;
                }

                String phoneNumber = editable.toString()
                        .replace(space160, "")
                        .replaceAll(" ", "");

                String processed = phoneNumber;
                // Input of two characters or fewer passes through unformatted. Longer input is
                // replayed into a cleared formatter; each inputDigit returns the whole formatted
                // text so far, so the last result is the full number.
                if (phoneNumber.length() > 2) {
                    mFormatter.clear();
                    for (int i = 0; i < phoneNumber.length(); i++) {
                        processed = mFormatter.inputDigit(phoneNumber.charAt(i));
                    }
                }

                isInnerChange = true;
                if (TextUtils.isEmpty(processed)) {
                    editable.replace(0, editable.length(), space160);
                    Selection.setSelection(editable, 1);
                } else {
                    editable.replace(0, editable.length(), processed);
                    // The cursor is moved only for text shorter than two characters; longer
                    // rewrites keep whatever position replace leaves.
                    if (editable.length() < 2) {
                        Selection.setSelection(editable, processed.length());
                    }
                }
                isInnerChange = false;

                if (mValidatorCallBack != null) {
                    mValidatorCallBack.onValidate();
                }
            }
        }
    }


}
