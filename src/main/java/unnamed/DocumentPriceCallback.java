/*
 * Handles the reply to a document price request started by DocumentPriceTask. It applies the cost
 * data to the fragment and reports each outcome with the task as the retry action. It follows the
 * cargo callback, except that it lowers a background delivering thread's priority and sends only
 * the analytics event for an empty floors value.
 */
package unnamed;

import ua.selnezo.R;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIResponse;
import com.google.gson.JsonArray;

class DocumentPriceCallback
        extends APICallback {
    final DocumentPriceTask task;
    final Runnable retry;

    DocumentPriceCallback(DocumentPriceTask task, Runnable retry) {
        this.task = task;
        this.retry = retry;
    }

    @Override
    public void onFailure(APIError e)   {
        // Reports completion first, so a retry or counter decrement happens even when detached;
        // the toast needs an attached fragment.
        PriceCalculatorFragment.notifyPriceRequestComplete(task.fragment, task.pending, retry, false, !task.scrollToTop);
        if (task.fragment.isAttached()) {
            ToastHelper.showErrorMessage(APIError.getErrorMessage(e, R.string.calculate_server_error));
        }
    }

    @Override
    public void onSuccess(APIResponse response) {
        // Lowers the priority of the thread that delivers this success, unless it is the main thread.
        if (Looper.myLooper() != Looper.getMainLooper())
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Logger3.debug("getDocumentPriceCargo RESPONSE PRICE: "+response.data);
        // Fires only when floor lifting was off, since the task's floors value is empty in that
        // case.
        if (TextUtils.isEmpty(task.floors))
            AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(2131887412));

        JsonArray data = response.data;
        if (data != null) {
            try {
                // Mapping errors thrown here are logged in the catch and passed to the inherited
                // failure handler instead of completing the request.
                PriceCalculatorFragment.applyCostResponseOf(task.fragment, data);
                PriceCalculatorFragment.notifyPriceRequestComplete(task.fragment, task.pending, retry, true, !task.scrollToTop);
            }
            catch (Exception ex) {
                ErrorLogger.logException(ex);
                onFailure("Exception in getDocumentDeliveryDate(): " + response.data, ex);
            }
        }
        else {
            // A null data array completes the attempt as failed, which lets the fragment retry it,
            // without a toast.
            PriceCalculatorFragment.notifyPriceRequestComplete(task.fragment, task.pending, retry, false, !task.scrollToTop);
        }
    }
}
