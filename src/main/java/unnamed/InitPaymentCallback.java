/*
 * Handles the reply to a payment-start request made from a PaymentFragment. On failure it cancels
 * the active analytics event, restarts the fragment's timer and shows a failure dialog with the
 * document number. On success it parses the payment URL from the reply and, on Android O and
 * later, adds query flags and opens it in a Trusted Web Activity when a remote flag allows,
 * otherwise in Custom Tabs. Below O it leaves the payment screen and opens an in-app WebView
 * screen with the document number in its extras. Fragment state is read and written through
 * PaymentFragment's package-level static helpers, and any exception in the success path ends in
 * the same failure dialog.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.browser.trusted.TrustedWebActivityIntentBuilder;
import com.google.androidbrowserhelper.trusted.TwaLauncher;
import androidx.fragment.app.FragmentActivity;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.WebViewActivity;
import ua.selnezo.activity.WebViewTabletActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.InitPaymentResult;

class InitPaymentCallback extends APICallback {
    /**
     * The fragment that started the request; every dialog, timer and navigation call goes back to
     * it.
     */
    final PaymentFragment fragment;

    InitPaymentCallback(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(APIError error) {
        // The analytics event is cancelled before the attachment check, so it is cancelled even
        // when no dialog can be shown.
        AnalyticsFactory.getActiveEvent().cancel();
        fragment.startTimer();
        // isAttached also needs a live Realm document, so a deleted document suppresses the
        // dialog.
        if (fragment.isAttached()) {
            fragment.showMessageDialog(ResourceUtils.formatString(R.string.msg_failed_payment_fmt, fragment.documentNumber), fragment.dialogBackListener);
        }
    }

    @Override
    public void onSuccess(APIResponse response) {
        // When the fragment is detached or its document is gone, the reply is dropped with no
        // dialog and no navigation.
        if (!fragment.isAttached()) {
            return;
        }
        BaseActivity activity = fragment.getParentActivity2();
        try {
            PaymentFragment.getProgressView(fragment).setVisibility(View.VISIBLE);

            // Only the first element of the reply data is parsed; a parse failure lands in the
            // catch block below.
            InitPaymentResult initPaymentResult = JsonParser.fromJsonElement(response.data.get(0), InitPaymentResult.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String url = UrlEncoder.encodeUrl(initPaymentResult.getUrl());
                // Two URIs are built from the same address: twaUri for the Trusted Web Activity
                // and uri for Custom Tabs. They get the same parameters, except that only twaUri
                // later gets show_close.
                Uri twaUri = Uri.parse(url).buildUpon().appendQueryParameter("trusted", "true").build();
                Uri uri = Uri.parse(url).buildUpon().appendQueryParameter("trusted", "true").build();
                // The sid is stored only when every non-zero charge is ticked (isPayAll delegates
                // to isSelectionComplete); the tab callback and onResume later use it to ask the
                // server for the payment result.
                if (PaymentFragment.isPayAll(fragment)) {
                    PaymentFragment.setSid(fragment, twaUri.getQueryParameter("sid"));
                }
                // The app flag is added only when the remote feature is on and a specific external
                // app package is installed on the device.
                if (AppConfig.getInstance().isEnabled("is_app_novapay_enabled") &&
                        PopUpHelper.isPackageInstalled("ua.novapay.novapaymobile", fragment.requireContext())) {
                    twaUri = twaUri.buildUpon().appendQueryParameter("app_novapay", "true").build();
                    uri = uri.buildUpon().appendQueryParameter("app_novapay", "true").build();
                }
                // The redirect address carries the document number; appendQueryParameter encodes
                // the whole nested URL as one parameter value.
                twaUri = twaUri.buildUpon().appendQueryParameter("mobile_redirect_url", "https://carrier.example/tracking/?cargo_number=" + fragment.documentNumber).build();
                uri = uri.buildUpon().appendQueryParameter("mobile_redirect_url", "https://carrier.example/tracking/?cargo_number=" + fragment.documentNumber).build();
                // The Trusted Web Activity is off unless the remote config sets this flag, because
                // the default is false.
                if (fragment.remoteConfig.getBoolean("TWA_enabled", false)) {
                    try {
                        twaUri = twaUri.buildUpon().appendQueryParameter("show_close", "true").build();
                        TrustedWebActivityIntentBuilder builder = new TrustedWebActivityIntentBuilder(twaUri);
                        // A successful launch returns here; an exception shows a toast, is logged
                        // and falls through to the Custom Tabs path below.
                        new TwaLauncher(activity).launch(builder, fragment.new PaymentTabCallback(), null, null);
                        ToastUtils.show("TWA MODE");
                        return;
                    } catch (Exception e) {
                        ToastUtils.show("TWA Error\n" + e.getMessage());
                        Logger3.d(e);
                    }
                }
                // Без TWA или при его ошибке открываем Custom Tabs.
                ToastUtils.show("CCT MODE");
                // getActivity can be null if the fragment was detached meanwhile; in that case no
                // browser is opened.
                FragmentActivity fragmentActivity = fragment.getActivity();
                if (fragmentActivity != null) {
                    BrowserUtils.openUri(fragmentActivity, uri, false);
                }
            } else {
                ToastUtils.show("WebView MODE");
                // Below O the timer is restarted and the fragment navigates back (replacing the
                // fragment on tablets, finishing the activity on phones) before the WebView screen
                // is opened.
                fragment.startTimer();
                fragment.onBackPressed();
                String url = UrlEncoder.encodeUrl(initPaymentResult.getUrl());
                // The WebView gets the mobile_redirect_url parameter of the encoded payment URL,
                // or a tracking address built from the document number when that parameter is
                // absent.
                String redirectUrl = UrlEncoder.getParamOrDefault(url, "mobile_redirect_url", "https://carrier.example/tracking/" + fragment.documentNumber);
                Bundle args = new Bundle();
                args.putString("url", redirectUrl);
                args.putString("title", fragment.getString(R.string.hint_payment));
                // The document number goes under one of two extra keys, chosen by whether the
                // fragment holds an internet document or a status document.
                if (PaymentFragment.isInternetDocument(fragment)) {
                    args.putString("INTERNET_DOCUMENT_NUMBER_FOR_PAY", fragment.documentNumber);
                } else {
                    args.putString("STATUS_DOCUMENT_NUMBER_FOR_PAY", fragment.documentNumber);
                }
                args.putBoolean("PAY_FOR_ALL", PaymentFragment.isPayAll(fragment));
                fragment.navigateToNextScreenWithExtras(PopUpHelper.isTablet() ? WebViewTabletActivity.class : WebViewActivity.class, new WebViewFragment(), args);
            }
        } catch (Exception ex) {
            // Uses the activity captured before the try, so the dialog can still be shown after a
            // failure partway through the success path.
            activity.showDialogWithMessage(ResourceUtils.formatString(R.string.msg_failed_payment_fmt, fragment.documentNumber), fragment.dialogBackListener);
        }
    }
}
