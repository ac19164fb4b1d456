/*
 * Turns the server's delivery-date reply into the fragment's arrival date and the days-in-transit
 * label, then reports the outcome to the shared completion logic. Failures and malformed replies
 * take the same completion path as the price callbacks, with the task as the retry action, so the
 * date request can be repeated.
 */
package unnamed;

import ua.selnezo.R;
import android.os.Looper;
import android.os.Process;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIResponse;
import com.google.gson.JsonArray;

class DeliveryDateCallback extends APICallback {
    final DeliveryDateTask task;
    final Runnable retry;

    DeliveryDateCallback(DeliveryDateTask task, Runnable retry) {
        this.task = task;
        this.retry = retry;
    }

    @Override
    public void onFailure(APIError error) {
        // Completion is reported whether or not the fragment is attached; only the error toast
        // requires attachment.
        PriceCalculatorFragment.notifyPriceRequestComplete(task.fragment, task.pending, retry, false, !task.scrollToTop);
        if (task.fragment.isAttached()) {
            ToastHelper.showErrorMessage(APIError.getErrorMessage(error, R.string.calculate_server_error));
        }
    }

    @Override
    public void onSuccess(APIResponse response) {
        // Lowers the delivering thread's priority unless it is the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        Logger3.debug("getDocumentDeliveryDate() response.data: " + response.data);
        JsonArray data = response.data;
        if (data != null) {
            try {
                // Expects the first array element to be an object whose DeliveryDate object has a
                // string field date. An empty array or a missing field throws and lands in the
                // catch below.
                String dateString = data.get(0).getAsJsonObject().getAsJsonObject("DeliveryDate").get("date").getAsString();
                Logger3.debug("getDocumentDeliveryDate() date: " + dateString);
                PriceCalculatorFragment.setArrivalDateMillis(task.fragment, DateFormatUtils.parseDateOnlyMillis(dateString));

                // Whole days between the arrival date and the chosen send date, truncated by the
                // division by the milliseconds in a day. An arrival 2.5 days after the send date
                // gives 2. The absolute value keeps the count positive if arrival comes first.
                int days = (int) (Math.abs(PriceCalculatorFragment.getArrivalDateMillis(task.fragment) - PriceCalculatorFragment.getDeliveryDateMillis(task.fragment)) / 86400000L);
                // The count is passed twice: once to choose the plural form and once as the
                // formatted value.
                PriceCalculatorFragment.getDeliveryDaysText(task.fragment).setText(ResourceStrings.getQuantityString(2131755014, days, days));
                PriceCalculatorFragment.notifyPriceRequestComplete(task.fragment, task.pending, retry, true, !task.scrollToTop);
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
                Logger3.warn("Invalid response in getDocumentDeliveryDate(): " + response.data);
                // After logging, hands the message and exception to the inherited onFailure
                // overload rather than completing the request directly.
                onFailure("Exception in getDocumentDeliveryDate(): " + response.data, ex);
            }
        } else {
            PriceCalculatorFragment.notifyPriceRequestComplete(task.fragment, task.pending, retry, false, !task.scrollToTop);
        }
    }
}
