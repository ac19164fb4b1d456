/*
 * Loads a payment page in a WebView and watches each resource URL it loads for the configured
 * success or failure address. A success URL triggers an API call that records the payment, and the
 * call's outcome decides which result dialog is shown. A failure URL shows the failure dialog
 * directly. showPaymentDialog stores the outcome in mPayedStatus, which onBackPressed later reads.
 * Leaving the screen by back press, the toolbar, or any dialog button runs onBackPressed. That
 * method opens the document's details screen on tablets or posts an event on phones, then finishes
 * the host.
 */
package ua.selnezo.fragments;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.ResHelper;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.Payment;
import ua.selnezo.event.UpdateListAfterFinishEvent;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.view.np.NPToolBar;

import uk.co.androidalliance.edgeeffectoverride.WebView;
import ua.selnezo.activity.InternetDocumentDetailsActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;

/**
 * responsible for show web content and return to previous activity in some cases
 */
public class PaymentWebFragment extends NovaPoshtaFragment implements OnBackPressedListener {

    private String mUrl;
    private String mSuccessUrl;
    private String mFailureUrl;
    private String mDocumentNumber;
    private boolean mIsInternetDocument;
    /**
     * -1 means no result has been shown yet, 1 means paid and 0 means failed; only
     * showPaymentDialog changes it.
     */
    private int mPayedStatus = -1;
    private String mSum;
    private String mShopOrderNumber;
    private float mDocumentCost;
    /**
     * Built on demand for each certificate error the WebView reports.
     */
    private MaterialDialog mSSLConnectionDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_webview, container, false);
        setTabletPaddings(view.findViewById(R.id.main_container));
        initToolBar(view);
        // Routes the host's back presses here; the base class clears this listener in
        // onDestroyView.
        getParentActivity().setOnBackPressedListener(this);

        Bundle args = getArguments();
        // All eight keys are required. If any one is missing, the host is finished without loading
        // a page, though the view is still returned.
        if (args != null &&
                args.containsKey("PAYMENT_URL_BUNDLE_KEY") &&
                args.containsKey("DOCUMENT_NUMBER_BUNDLE_KEY") &&
                args.containsKey("INTERNET_DOCUMENT_TYPE_BUNDLE_KEY") &&
                args.containsKey("SUCCESS_URL_BUNDLE_KEY") &&
                args.containsKey("FAILURE_URL_BUNDLE_KEY") &&
                args.containsKey("SUM_BUNDLE_KEY") &&
                args.containsKey("SHOP_ORDER_NUMBER_BUNDLE_KEY") &&
                args.containsKey("DOCUMENT_COST_BUNDLE_KEY")) {
            mUrl = args.getString("PAYMENT_URL_BUNDLE_KEY");
            mSum = args.getString("SUM_BUNDLE_KEY");
            mDocumentCost = args.getFloat("DOCUMENT_COST_BUNDLE_KEY");
            mShopOrderNumber = args.getString("SHOP_ORDER_NUMBER_BUNDLE_KEY");
            mSuccessUrl = args.getString("SUCCESS_URL_BUNDLE_KEY");
            mFailureUrl = args.getString("FAILURE_URL_BUNDLE_KEY");
            mDocumentNumber = args.getString("DOCUMENT_NUMBER_BUNDLE_KEY");
            mIsInternetDocument = args.getBoolean("INTERNET_DOCUMENT_TYPE_BUNDLE_KEY");
            // Runs after every field is filled, because loadUrl and the client callbacks read
            // them.
            initWebView(view);

            GoogleAnalyticsHelper.sendECommerceStepEvent(mDocumentNumber, mDocumentCost, mShopOrderNumber,
                    mIsInternetDocument ? GoogleAnalyticsHelper.ECommerceCategory.InternetDocument :
                            GoogleAnalyticsHelper.ECommerceCategory.ElectronicNumber,
                    GoogleAnalyticsHelper.ECommerceVariant.Delivery,
                    GoogleAnalyticsHelper.ECommercePaymentStep.WebViewStart);
        } else {
            getParentActivity().finish();
        }
        return view;
    }

    private void initToolBar(View rooView) {
        NPToolBar toolBar = (NPToolBar) rooView.findViewById(R.id.toolbars);
        toolBar.setTitleAndBack(getParentActivity(), ResHelper.getString(R.string.pay_administration_title), true);
        toolBar.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // On KitKat and later, a negative top margin pulls the layout up under the status bar. If
        // the status bar height is not positive, half the toolbar height is used instead, so a 112
        // px toolbar gives 56. The cast assumes the container is a FrameLayout.
        if (DeviceInfo.hasAPI(Build.VERSION_CODES.KITKAT)) {
            int systemBarHeight = toolBar.getStatusBarHeight();
            if (systemBarHeight <= 0) {
                systemBarHeight = (int) (toolBar.getToolBarHeight() / 2);
            }
            final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rooView.getLayoutParams();
            lp.setMargins(lp.leftMargin, -systemBarHeight, lp.rightMargin, lp.bottomMargin);
            rooView.setLayoutParams(lp);
        }
    }

    private void initWebView(View view) {
        // Hidden in onPageFinished, or after the payment API call returns.
        showProgressDialog();
        final WebView webView = (WebView) view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());


        webView.setWebViewClient(new WebViewClient() {

            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors in subresources are ignored. A main-frame failure fades out the page and
                // shows a generic server error whose button leaves the screen. This overload is
                // only called on API 23 and later.
                if (!request.isForMainFrame()) {
                    return;
                }

                onResourcesReady(webView);
                showNPServerErrorDialog(null, mOnBackPressedClick);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }

            @Override
            public void onLoadResource(android.webkit.WebView view, String url) {
                // Exact string comparison, so the same address with a different query string does
                // not match. TextUtils.equals also treats two nulls as equal.
                final boolean isSucceedUrl = TextUtils.equals(mSuccessUrl, url);
                final boolean isFailureUrl = TextUtils.equals(mFailureUrl, url);

                // The success path runs even when the fragment is no longer alive, but the failure
                // path does not. Either way the WebView is faded out before the result is handled.
                if (isSucceedUrl || (isFailureUrl && isAlive())) {
                    onResourcesReady(webView);

                    if (isSucceedUrl) {
                        if (isAlive()) {
                            showProgressDialog();
                        }
                        // The dialog reflects this API call and not the page alone: a success URL
                        // followed by a failed request still shows the failure dialog. Both
                        // callbacks check isAlive because the reply can arrive after the host
                        // finishes.
                        APIHelper.createPaymentOnSiteOrOnSiteAlreadyPaid(new APICallback<APIResponse>() {
                                    @Override
                                    public void onFailure(APIError error) {
                                        if (isAlive()) {
                                            hideProgressDialog();
                                            showPaymentDialog(false);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(APIResponse apiResponse) {
                                        if (isAlive()) {
                                            hideProgressDialog();
                                            showPaymentDialog(true);
                                        }
                                    }
                                }, mShopOrderNumber,
                                new Payment(mDocumentNumber, mSum), mIsInternetDocument);
                    } else {
                        showPaymentDialog(false);
                    }
                } else {
                    // Every other URL gets the default handling.
                    super.onLoadResource(view, url);
                }
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final SslErrorHandler handler, SslError error) {
                String message;
                // Maps the primary certificate error to a message; codes not listed get the
                // generic invalid-certificate text.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_DATE_INVALID:
                        message = ResHelper.getString(R.string.ssl_cert_error_date_invalid);
                        break;
                    case SslError.SSL_EXPIRED:
                        message = ResHelper.getString(R.string.ssl_cert_error_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = ResHelper.getString(R.string.ssl_cert_error_idmismatch);
                        break;
                    case SslError.SSL_INVALID:
                        message = ResHelper.getString(R.string.ssl_cert_error_invalid);
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = ResHelper.getString(R.string.ssl_cert_error_not_yet_valid);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = ResHelper.getString(R.string.ssl_cert_error_untrusted);
                        break;
                    default:
                        message = ResHelper.getString(R.string.ssl_cert_error_cert_invalid);
                        break;
                }
                // The message is chosen before this check, but no dialog is built once the host is
                // finishing.
                if (!isAlive()) {
                    return;
                }
                // The only button is cancel, which calls handler.cancel, so the page does not
                // continue past a certificate error from this dialog.
                mSSLConnectionDialog = new MaterialDialog.Builder(getParentActivity())
                        .title(R.string.ssl_cert_error_title)
                        .content(message)
                        .negativeText(R.string.cancel_button)
                        .titleColorRes(R.color.dialog_title)
                        .contentColorRes(R.color.dialog_content)
                        .backgroundColorRes(R.color.dialog_background)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                handler.cancel();
                            }
                        })
                        .build();
                mSSLConnectionDialog.show();

            }
        });

        // Called last so the clients above also cover the first load.
        webView.loadUrl(mUrl);
    }

    @Override
    public void onBackPressed() {
        // Sent on every exit, including after a result dialog.
        GoogleAnalyticsHelper.sendECommerceStepEvent(mDocumentNumber, mDocumentCost, mShopOrderNumber,
                mIsInternetDocument ? GoogleAnalyticsHelper.ECommerceCategory.InternetDocument :
                        GoogleAnalyticsHelper.ECommerceCategory.ElectronicNumber,
                GoogleAnalyticsHelper.ECommerceVariant.Delivery,
                GoogleAnalyticsHelper.ECommercePaymentStep.WebViewClosed);

        // On tablets the matching details screen for the same document takes this one's place
        // (the details are the main generation's screens). The payment status is added to its
        // extras only once known. On phones the status is posted as an event instead, and the
        // activity is finished.
        if (NovaPoshtaApp.isTablet()) {
            // For example, an internet document with a status of 1 opens
            // InternetDocumentDetailsActivity with updateListAfterFinish=1 and ttnNumber set to
            // the document number.
            Class<? extends Activity> moveTo;
            if (mIsInternetDocument) {
                moveTo = InternetDocumentDetailsActivity.class;
            } else {
                moveTo = TrackDeliveryDetailsActivity.class;
            }

            Bundle args = new Bundle();
            if (mPayedStatus != -1) {
                args.putInt("updateListAfterFinish", mPayedStatus);
            }
            args.putString("ttnNumber", mDocumentNumber);
            startActivity(new Intent(getParentActivity(), moveTo).putExtras(args));
            getParentActivity().finish();

        } else {
            // Without a shown result, the phone path only finishes the host and posts nothing.
            if (mPayedStatus != -1) {
                EventBus.getDefault().post(new UpdateListAfterFinishEvent(mPayedStatus));
            }
            getParentActivity().finish();
        }
    }

    /**
     * Shared by the server-error and result dialogs, so pressing their button leaves the screen
     * exactly as a back press would.
     */
    private final MaterialDialog.SingleButtonCallback mOnBackPressedClick = new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            onBackPressed();
        }
    };

    private void showPaymentDialog(boolean success) {
        // Stored first so that a later back press passes the outcome on; a failure gives 0, and on
        // phones that posts UpdateListAfterFinishEvent(0).
        mPayedStatus = success ? 1 : 0;
        GoogleAnalyticsHelper.sendEvent(success ? "success" : "error", "event",
                ResHelper.getString(success ? R.string.ga_payment_success_dialog : R.string.ga_payment_failure_dialog));

        if (success) {
            GoogleAnalyticsHelper.sendECommerceSuccessEvent(mDocumentNumber, mDocumentCost, mShopOrderNumber,
                    mIsInternetDocument ? GoogleAnalyticsHelper.ECommerceCategory.InternetDocument :
                            GoogleAnalyticsHelper.ECommerceCategory.ElectronicNumber,
                    GoogleAnalyticsHelper.ECommerceVariant.Delivery);
        } else {
            GoogleAnalyticsHelper.sendECommerceStepEvent(mDocumentNumber, mDocumentCost, mShopOrderNumber,
                    mIsInternetDocument ? GoogleAnalyticsHelper.ECommerceCategory.InternetDocument :
                            GoogleAnalyticsHelper.ECommerceCategory.ElectronicNumber,
                    GoogleAnalyticsHelper.ECommerceVariant.Delivery,
                    GoogleAnalyticsHelper.ECommercePaymentStep.PaymentError);

        }

        // The host is used without a null check; every caller has already passed isAlive. The
        // message is formatted with the document number.
        getParentActivity().showPaymentDialog(ResHelper.getString(success ? R.string.process_payment_success : R.string.process_payment_error, mDocumentNumber), mOnBackPressedClick);
    }

    private void onResourcesReady(final WebView webView) {
        // Fades to transparent over 350 ms, then sets the view to GONE. If the animation is
        // cancelled, the GONE step is skipped.
        ViewCompat.animate(webView)
                .alpha(0)
                .setDuration(350)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        webView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                })
                .start();

    }
}
