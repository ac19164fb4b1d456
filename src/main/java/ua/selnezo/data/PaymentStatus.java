/*
 * Collects up to four error texts from a payment response and reduces them to a single message.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;


public class PaymentStatus {

    /**
     * The fields have setters only, so getError is the sole way to read them.
     */
    @SerializedName("PgRespP2PError")
    private String mPgRespP2PError;
    @SerializedName("PgRespPreauthError")
    private String mPgRespPreauthError;
    @SerializedName("PgRespPurchError")
    private String mPgRespPurchError;
    @SerializedName("RegError")
    private String mRegError;

    /**
     * Checks in a fixed priority, RegError, then PgRespPurchError, PgRespPreauthError and
     * PgRespP2PError, and returns the first that is neither null nor empty; RegError "" with
     * PgRespPurchError "declined" yields "declined". If all four are empty the result is null.
     */
    public String getError() {
        String error = null;
        if (!TextUtils.isEmpty(mRegError)) {
            error = mRegError;
        } else if (!TextUtils.isEmpty(mPgRespPurchError)) {
            error = mPgRespPurchError;
        } else if (!TextUtils.isEmpty(mPgRespPreauthError)) {
            error = mPgRespPreauthError;
        } else if (!TextUtils.isEmpty(mPgRespP2PError)) {
            error = mPgRespP2PError;
        }
        return error;
    }

    public void setPgRespP2PError(String mPgRespP2PError) {
        this.mPgRespP2PError = mPgRespP2PError;
    }

    public void setPgRespPreauthError(String mPgRespPreauthError) {
        this.mPgRespPreauthError = mPgRespPreauthError;
    }

    public void setPgRespPurchError(String mPgRespPurchError) {
        this.mPgRespPurchError = mPgRespPurchError;
    }

    public void setRegError(String mRegError) {
        this.mRegError = mRegError;
    }
}
