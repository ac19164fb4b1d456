/*
 * Shows the user's message feed in a RecyclerView, loading it from the API page by page and
 * turning taps into navigation. onResume and refresh events call loadMessages(1), and next-page
 * events call it with currentPage + 1. onMessagesLoaded then replaces or appends the list, and
 * uses currentPage, reachedEnd and nextPageLoading to avoid repeated or useless requests.
 * onMessageClick dispatches on the message type's ordinal: it opens parcel details (fetching
 * unknown documents first), tracking, a poll, a QR dialog, a wallet screen, or a URL in a web view
 * or external browser. View references are set in onViewCreated and cleared in onDestroyView, so
 * the load callbacks check isAttached before touching views.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.NotificationActivity;
import ua.selnezo.activity.WebViewActivity;
import ua.selnezo.activity.WebViewTabletActivity;
import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.CreditOrder;
import ua.selnezo.data.OnlineMessage;
import ua.selnezo.data.OnlineMessagePush;
import ua.selnezo.data.PollRequest;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.feature.cabinet.CabinetActivity;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.view.np.NPToolBar;
import com.google.gson.reflect.TypeToken;

public class OnlineMessageFragment extends BaseFragment implements OnlineMessageAdapter.OnMessageActionListener {
    private TextView emptyText;
    private RecyclerView recyclerView;

    private OnlineMessageAdapter adapter;
    /**
     * Page 1 replaces this list. Later pages copy it into a new list before appending, so the
     * earlier list object is left unchanged.
     */
    private ArrayList messages;

    private View progressView;

    /**
     * Last page handled, counting from 1. Next-page requests ask for currentPage + 1, and onResume
     * reloads only while this is still 1.
     */
    private int currentPage = 1;
    /**
     * Set when page 1 is empty or a later page returns nothing, and it then blocks next-page
     * loads. Each attached result resets it, and onResume resets it while currentPage is 1.
     */
    private boolean reachedEnd;
    /**
     * True while a request for page 2 or later is in flight. The next-page event is ignored while
     * it is set, and both API callbacks clear it.
     */
    private boolean nextPageLoading;

    final UserProfile userProfile = UserProfile.getInstance();

    /**
     * Screen-load trace, started in onCreateView. It is stopped after the first load result (or
     * cancelled when there is no phone number) and then nulled, so it ends at most once.
     */
    private AnalyticsEvent2 pollTask = BannerRegistry.getNotificationScreenTrace();

    /**
     * Uses this fragment as the listener for the adapter's copy and click actions. recyclerView
     * must already be found, as onViewCreated does before calling this.
     */
    private void setupRecyclerView() {
        adapter = new OnlineMessageAdapter();
        adapter.setListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManagerWorkaround(getActivity()));
    }

    private void setupToolbar(View view) {
        NPToolBar toolBar = (NPToolBar) view.findViewById(R.id.toolbar);
        // The back arrow is shown only on non-tablet devices.
        toolBar.setTitleResAndBack(getParentActivity2(), R.string.menu_messages, !DeviceUtils.isTablet());
    }

    @Override
    public void copyMessageText(OnlineMessage message) {
        // The toast appears only when the copy helper reports success.
        if (ClipboardUtils.copyToClipboard(getContext(), message.getText())) {
            ToastHelper.show(R.string.toast_copy_number);
        }
    }

    @Override
    public void onMessageClick(OnlineMessage message) {
        // Detached fragments ignore taps, because the branches below use the parent activity or
        // context.
        if (!isAttached()) return;

        OnlineMessagePush push = message.getPush();
        // Starts empty and is filled per branch, from the message text or the push payload.
        String url = "";

        // message types are matched by their ordinal
        switch (message.getType().ordinal()) {
            // Opens details only when the number is tracked in the local database and not marked
            // deleted; otherwise it shows a warning toast.
            case 1:
                String number = message.getNumber();
                if (!DBHelper.isDocNumberDeleted(number) && DBHelper.isDocNumberTracked(number)) {
                    openDetails(number, false);
                } else {
                    ToastHelper.show(R.string.ui_warning_message_text);
                }
                break;

            // Both of these types go to the tracking screen.
            case 8:
            case 9:
                openTrackingScreen(message);
                break;

            // Works like type 1, but also passes the push's online-payment flag. Only the string
            // "1" counts as true; a missing push or flag gives false.
            case 2:
                String docNumber = message.getNumber();
                if (!DBHelper.isDocNumberDeleted(docNumber) && DBHelper.isDocNumberTracked(docNumber)) {
                    boolean onlinePayment = "1".equals(message.getPush() != null ? message.getPush().getOnlinePayment() : null);
                    openDetails(message.getNumber(), onlinePayment);
                } else {
                    ToastHelper.show(R.string.ui_warning_message_text);
                }
                break;

            case 3:
                // A poll needs push data; without it the tap does nothing.
                if (push != null) {
                    PollRequest pollRequest = new PollRequest(push.getWarehouse(), null, null, push.getInterviewType(),
                                            push.getServiceType(), push.getOperatorName(), push.getInterviewNPS());
                    pollRequest.setNumber(message.getNumber());
                    pollRequest.bundle = String.valueOf(message.getBundle());
                    getParentActivity2().sendPollRequest(pollRequest);
                }
                break;
            case 10:
                // Shows the message number as text plus a QR code, with no extra action on close.
                showMessageDialog(message.getNumber(), (View.OnClickListener) null);
                break;

            // Wallet pushes start NotificationActivity, targeting the cabinet on phones and the
            // profile fragment on tablets. There is no return here, so the document and link
            // handling below still runs afterwards.
            case 0:
                if (push != null) {
                    if ("novapay_wallet".equals(push.getText())) {
                        Intent intent = new Intent(getContext(), NotificationActivity.class);
                        if (!DeviceUtils.isTablet()) {
                            intent.putExtra("targetActivity", CabinetActivity.class);
                        } else {
                            intent.putExtra("targetActivity", ProfileFragment2.class);
                        }
                        intent.putExtra("SHOW_WALLET", true);

                        getParentActivity2().startActivity(intent);
                    }
                }

                // Safe-service pushes open the document with the flag set, and valid document
                // numbers open it without the flag. Anything else is handled as a link.
                if (push != null && "1".equals(push.getPushDataSafeService())) {
                    openOrLoadDocument(message.getNumber(), true);

                } else if (!TextUtils.isEmpty(message.getNumber()) && BasisNumberHelper.isDocumentNumber(message.getNumber())) {
                    openOrLoadDocument(message.getNumber(), false);

                } else {
                    // URL source order: first the first web URL found in the message text, then
                    // the push's url field.
                    if (TextUtils.isEmpty(url)) {
                        String text = message.getText();
                        if (!TextUtils.isEmpty(text)) {
                            Matcher matcher = android.util.Patterns.WEB_URL.matcher(text);
                            if (matcher.find()) {
                                url = matcher.group();
                            }
                        }
                    }

                    if (TextUtils.isEmpty(url) && push != null) {
                        url = push.getUrl();
                    }

                    // Only URLs beginning with "http" are opened. Hosts in the allowed chat list
                    // open in the in-app web view and return early; any other host goes to an
                    // external browser.
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        Uri uri = Uri.parse(url);

                        if (AppSettings.getInstance().getAllowedChatWebViewHosts().contains(uri.getHost())) {
                            Bundle extras = new Bundle();
                            extras.putString("url", url);
                            navigateToNextScreenWithExtras((DeviceUtils.isTablet()
                                    ? WebViewTabletActivity.class
                                    : WebViewActivity.class),
                                    new WebViewFragment(), extras);
                            return;
                        }

                        // If no browser accepts the URL, the user sees a toast and the failure is
                        // written to both loggers.
                        if (!WebLauncher.openInBrowser(getParentActivity2(), url)) {
                            ToastHelper.show(R.string.ui_info_url_open_in_browser_failed);
                            ErrorLogger.log(
                                    "Unable to open url in external browser. No browser available or ic_security settings forbids. Url: " + url
                            );
                            Logger3.log("Can not open url in browser: " + url);
                        }
                    }
                }
                break;

            // Uses only the first web URL in the message text and opens it in an external browser.
            // There is no push-url fallback and no in-app web view.
            case 5:
                if (!TextUtils.isEmpty(message.getText())) {
                    Matcher matcher = Patterns.WEB_URL.matcher(message.getText());
                    if (matcher.find()) {
                        url = matcher.group();
                    }
                }

                if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                    return;
                }

                if (!TextUtils.isEmpty(url)) {
                    if (!WebLauncher.openInBrowser(getParentActivity2(), url)) {
                        ToastHelper.show(R.string.ui_info_url_open_in_browser_failed);
                        ErrorLogger.log(
                                "Unable to open url in external browser. No browser available or ic_security settings forbids. Url: " + url
                        );
                        Logger3.log("Can not open url in browser: " + url);
                    }
                }
                break;

            // The push url is matched again against the web URL pattern to take just the URL part,
            // then normalized before opening.
            case 4:
                if (push != null) {
                    url = push.getUrl();
                }
                if (!TextUtils.isEmpty(url)) {
                    Matcher matcher = Patterns.WEB_URL.matcher(url);
                    if (matcher.find()) {
                        url = matcher.group();
                        url = UrlUtils.normalize(url);
                    }
                }
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    if (!TextUtils.isEmpty(url)) {
                        if (!WebLauncher.openInBrowser(getParentActivity2(), url)) {
                            ToastHelper.show(R.string.ui_info_url_open_in_browser_failed);
                            ErrorLogger.log(
                                    "Unable to open url in external browser. No browser available or security settings forbids. Url: " + url
                            );
                            Logger3.log("Can not open url in browser: " + url);
                            // no external browser, fall back to the in-app web view
                            Bundle extras = new Bundle();
                            extras.putString("url", url);
                            navigateToNextScreenWithExtras((DeviceUtils.isTablet()
                                    ? WebViewTabletActivity.class
                                    : WebViewActivity.class),
                                    new WebViewFragment(), extras);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * If the number is already stored locally, details open at once. Otherwise the number is added
     * through InternetDocumentAdder, and details open after the add succeeds.
     */
    private void openOrLoadDocument(String number, boolean safeService) {
        StatusDocuments statusDocuments = DBHelper.find(realm, StatusDocuments.class, "number", number);

        if (statusDocuments == null) {
            NumbersCallback addCallback = new NumbersCallback() {
                private void showDetails(String number, boolean safeService) {
                    openDetails(number, safeService);
                }

                @Override
                public void onError(String number, APIError error) {
                    // Add failures go to the shared API error handler, and no details are opened.
                    handleApiError(error);
                }

                @Override
                public void onSuccess(NumbersToAdd data) {
                    if (getParentActivity2() != null) {
                        getParentActivity2().hideProgressOnUi();
                        getParentActivity2().clearDialogs();
                    }
                    // The no-argument Handler binds to the looper of the thread running
                    // onSuccess.
                    final Handler handler = new Handler();
                    // Waits one second after a successful add. openDetails still returns silently
                    // if the document has not reached the database yet.
                    handler.postDelayed(() -> showDetails(number, safeService), 1000);

                }
            };
            new InternetDocumentAdder(getParentActivity2(), addCallback).onAddClick(number);
        } else {
            openDetails(number, safeService);
        }
    }

    private void openTrackingScreen(OnlineMessage message) {
        CreditOrder creditOrder = new CreditOrder();
        creditOrder.documentNumber = message.getNumber();
        navigateToNextScreen(TrackDeliveryActivity.class, new DocumentListFragment());
    }

    /**
     * Does nothing unless the document is in the local database. It starts an analytics trace
     * recording messages as the initiator and local data as the source, then opens the details
     * screen.
     */
    private void openDetails(String number, boolean safeService) {
        StatusDocuments statusDocuments = DBHelper.find(realm, StatusDocuments.class, "number", number);

        if (statusDocuments == null) return;

        AnalyticsEvent2 task = BannerRegistry.getOpenParcelDetailsTrace();
        task.start();
        task.putAttribute(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.getKey(),
                AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.Messages.getKey());
        task.putAttribute(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.getKey(),
                AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.getKey());

        Bundle extras = new Bundle();
        extras.putString("DocNumber", number);
        // The safeService argument travels under the onlinePayment key.
        extras.putBoolean("onlinePayment", safeService);

        navigateToNextScreenWithExtras(TrackDeliveryDetailsActivity.class, new ModernTrackDetailsActivity(), extras);
    }

    /**
     * Merges one loaded page into the list. If the fragment is detached, it only ends the trace.
     * Page 1 replaces the list, shows the unavailable text when the page is empty, clears the
     * unread flag, and saves the first element's date as the last read time (or removes it when
     * the page is empty). Later pages append to the list.
     */
    public void onMessagesLoaded(ArrayList messages, int page) {
        if (!isAttached()) {
            if (pollTask != null) {
                pollTask.stop();
                pollTask = null;
            }
            return;
        }
        // Reset on every attached result, so a non-empty page lets further pages load again.
        reachedEnd = false;

        progressView.setVisibility(View.GONE);

        if (page == 1) {
            this.messages = messages;
            if (messages == null || messages.isEmpty()) {
                emptyText.setText(getString(R.string.chat_unavailable));
                reachedEnd = true;
            }

            PreferenceStore.getInstance().remove("hasUnreadMessages");
            if (messages != null && !messages.isEmpty()) {
                PreferenceStore.getInstance().put("lastReadMessageTime", ((OnlineMessage) messages.iterator().next()).getDate());
            } else {
                PreferenceStore.getInstance().remove("lastReadMessageTime");
            }
        } else {
            if (messages == null || messages.isEmpty()) {
                // Example: currentPage is 3 and page 4 returns nothing. currentPage becomes 4 and
                // reachedEnd true, so the next event's loadMessages(5) returns at once and the
                // adapter is left untouched.
                currentPage = page;
                reachedEnd = true;
                return;
            } else {
                this.messages = new ArrayList<>(this.messages);
                this.messages.addAll(messages);
            }
        }
        currentPage = page;
        // The adapter receives the whole accumulated list and is fully redrawn.
        adapter.setItems(this.messages);
        adapter.notifyDataSetChanged();

        if (pollTask != null) {
            pollTask.stop();
            pollTask = null;
        }
    }

    /**
     * Requests one page of 20 messages for the profile's phone number, in international
     * digits-only form. Successful results are parsed and passed to onMessagesLoaded.
     */
    void loadMessages(final int page) {
        // With no phone number, page 1 shows the unavailable text, and the trace is cancelled
        // rather than stopped.
        if (userProfile == null || TextUtils.isEmpty(userProfile.phoneNumber)) {
            if (page == 1) {
                emptyText.setText(getString(R.string.chat_unavailable));
                progressView.setVisibility(View.GONE);
            }
            if (pollTask != null) {
                pollTask.cancel();
                pollTask = null;
            }
            return;
        }
        // Once the end is reached, only a page-1 load can go ahead.
        if (page > 1 && reachedEnd) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        // Only next-page loads set the in-flight flag, so page-1 refreshes never block next-page
        // events.
        if (page > 1) nextPageLoading = true;

        APIHelper.getMessages(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                // Cleared even when detached, so later next-page events are not blocked forever.
                if (page > 1) nextPageLoading = false;
                if (isAttached()) {
                    progressView.setVisibility(View.GONE);
                }
                // Only page 1 failures update the empty text and poll task, and only while the fragment is attached.
                if (isAttached() && page == 1) {
                    emptyText.setText(R.string.chat_unavailable);
                    if (pollTask != null) {
                        pollTask.stop();
                        pollTask = null;
                    }
                }
            }

            @Override
            public void onSuccess(APIResponse data) {
                if (page > 1) nextPageLoading = false;
                // onMessagesLoaded treats a null or empty parsed list as the end of the messages.
                onMessagesLoaded(GsonUtils.fromJsonList(data.data, new TypeToken<ArrayList<OnlineMessage>>() {
                }.getType()), page);
            }
        }, userProfile.getOnlyDigitsPhoneNumberInInternationalFormat(), 20, page);
    }

    /**
     * Shows a dialog with the text and its QR code that back presses and outside taps cannot
     * dismiss. Only the close button dismisses it, then calls the optional listener. The dialog is
     * shown only if the activity window is visible.
     */
    public void showMessageDialog(String text, View.OnClickListener listener) {
        View view = getLayoutInflater().inflate(R.layout.dialog_qr_code, null);

        TextView textView = (TextView) view.findViewById(R.id.dialogText);
        ImageView qr = (ImageView) view.findViewById(R.id.qrCode);
        View closeButton = view.findViewById(R.id.dismissButton);

        BaseActivity activity = getParentActivity2();

        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(view, false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

        textView.setText(text);
        BarcodeRenderer.render(false, text, qr);

        closeButton.setOnClickListener(view1 -> dismissAndClick(dialog, listener, view1));

        if (activity.isWindowVisible()) dialog.show();
    }

    /**
     * Dismisses first, then forwards the click. A null listener just closes the dialog.
     */
    private static void dismissAndClick(MaterialDialog dialog, View.OnClickListener listener, View view) {
        dialog.dismiss();

        if (listener != null) listener.onClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts timing the screen load. The trace is stopped when messages load or page 1 fails.
        if (pollTask != null) pollTask.start();
        return inflater.inflate(R.layout.fragment_online_message, container, false);
    }

    @Override
    public void onDestroyView() {
        // Drops the view references so the old view hierarchy is not kept alive. Code that runs
        // after this point must check isAttached before using them.
        emptyText = null;
        recyclerView = null;
        progressView = null;
        super.onDestroyView();
    }

    /**
     * A refresh always reloads from page 1, even while a next-page load is running.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEvent(MessagesRefreshEvent event) {
        loadMessages(1);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEvent(MessagesNextPageEvent event) {
        // Ignores the event while a next page is loading, so the same page is not requested twice.
        if (nextPageLoading) return;
        loadMessages(currentPage + 1);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only while still on page 1, so returning to the screen after paging keeps the
        // pages already loaded.
        if (currentPage == 1) {
            reachedEnd = false;
            loadMessages(1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyText = (TextView) view.findViewById(R.id.emptyText);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        progressView = view.findViewById(R.id.progressBar);

        applyTabletPadding(view.findViewById(R.id.scrollView));

        // Toolbar and list setup need the views found above. The list fills once loadMessages
        // results arrive.
        setupToolbar(view);
        setupRecyclerView();
    }
}
