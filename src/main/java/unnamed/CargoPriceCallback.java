/*
 * Handles the server's reply to a cargo price request started by CargoPriceTask. A reply with data
 * is mapped into the fragment's cost fields. Every outcome, whether success, failure or an empty
 * reply, is reported through PriceCalculatorFragment.notifyPriceRequestComplete with the task
 * itself as the retry action, so a failed attempt can re-run the same request.
 */
package unnamed;

import ua.selnezo.R;
import android.text.TextUtils;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIResponse;
import com.google.gson.JsonArray;

class CargoPriceCallback
        extends APICallback {
    /**
     * The request this reply belongs to. Its fragment and shared pending counter receive the
     * outcome, and its floors value decides one of the analytics events.
     */
    final CargoPriceTask task;
    /**
     * Given back to the fragment on failure so the same request can be queued again.
     * CargoPriceTask passes itself here.
     */
    final Runnable retry;

    CargoPriceCallback(CargoPriceTask task, Runnable retry) {
        this.task = task;
        this.retry = retry;
    }

    @Override
    public void onFailure(APIError e)   {
        // Completion is reported before the attachment check, so a retry or counter decrement
        // happens even when the fragment is detached; only the toast needs an attached fragment.
        // The last argument is the inverse of scrollToTop, which the fragment reads as "refresh
        // from the price table".
        PriceCalculatorFragment.notifyPriceRequestComplete(task.fragment, task.pending, retry, false, !task.scrollToTop);
        if (task.fragment.isAttached()) {
            ToastHelper.showErrorMessage(APIError.getErrorMessage(e, R.string.calculate_server_error));
        }
    }

    @Override
    public void onSuccess(APIResponse response) {
        Logger3.debug("getDocumentPriceCargo RESPONSE PRICE: "+response.data);
        // One analytics event fires when the warehouse-only switch was on; the next fires when
        // floor lifting was off, because the task's floors value is empty then.
        if (PriceCalculatorFragment.isWarehouseServiceOnly(task.fragment))
            AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(2131887392));
        if (TextUtils.isEmpty(task.floors))
            AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(2131887412));

        JsonArray data = response.data;
        if (data != null) {
            try {
                // If mapping the JSON throws, the catch below logs it and hands it to the
                // inherited failure overload instead of completing the request here.
                PriceCalculatorFragment.applyCostResponseOf(task.fragment, data);
                PriceCalculatorFragment.notifyPriceRequestComplete(task.fragment, task.pending, retry, true, !task.scrollToTop);
            }
            catch (Exception ex) {
                ErrorLogger.logException(ex);
                onFailure("Exception in getDocumentDeliveryDate(): " + response.data, ex);
            }
        }
        else {
            // A reply without a data array counts as a failed attempt, so the fragment may retry
            // it, but no toast is shown.
            PriceCalculatorFragment.notifyPriceRequestComplete(task.fragment, task.pending, retry, false, !task.scrollToTop);
        }
    }
}
