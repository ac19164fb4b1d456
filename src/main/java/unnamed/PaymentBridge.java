package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The payment page's script bridge ("NpPaymentPostMessage"): the page posts its payment result
 * text (for instance one containing "payment_success"), handed to the callback on the main thread.
 */
public class PaymentBridge {

    public interface PaymentCallback {
        void onPaymentResult(String result);
    }

    private final PaymentCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PaymentBridge(PaymentCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void receiveMessage(final String result) {
        if (callback != null) {
            mainHandler.post(() -> callback.onPaymentResult(result));
        }
    }
}
