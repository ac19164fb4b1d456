/*
 * Feeds a RecyclerView with a list of shipment documents plus one trailing footer row, using three
 * row layouts: ordinary InternetDocument cards, RegisterInternetDocument cards and the footer.
 * setDocuments installs the list and builds a cached DocumentViewModel per document number.
 * onBindViewHolder then fills each card from the Realm-backed document and its view model: expand
 * state, barcode, cell-booking and light-return banners, payment block and selection checkbox. A
 * single onClick and onLongClick serve every button; they tell buttons apart by view id and read
 * the row position from the tag set during binding. Deletion goes through deleteSelectedDocuments,
 * which asks the server or, when app state is not loaded, flags documents deleted offline in
 * Realm, then notifies the changed rows.
 */
package unnamed;

import ua.selnezo.R;
import com.google.zxing.BarcodeFormat;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.WriterException;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.ChoosePaymentActivity;
import ua.selnezo.activity.InternetDocumentDetailsActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.LightReturnConfig;
import ua.selnezo.data.RecipientPaymentInfo;
import ua.selnezo.data.TypeOfPayerHolder;
import ua.selnezo.data.UniversalInternetDocument;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.RegisterInternetDocument;
import ua.selnezo.db.model.TypeOfPayer;
import ua.selnezo.feature.consignment.ConsignmentActivity;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;

/**
 * Also implements DocumentViewModel.BarcodeCallback, so a view model can hand a finished barcode
 * back to the holder it was requested for.
 */
public class DocumentsAdapter2 extends RecyclerView.Adapter
        implements
        View.OnClickListener,
        View.OnLongClickListener,
        DocumentViewModel.BarcodeCallback {
    /**
     * Formats the cell-booking deadline as day, month and year followed by 24-hour time.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.US);
    /**
     * DocumentViewModel cache keyed by document number. setDocuments clears and rebuilds it,
     * onBindViewHolder fills in missing entries, and both delete paths drop the entry of each
     * deleted document.
     */
    final Map viewModels = new HashMap();
    private final UserProfile profile = UserProfile.getInstance();
    /**
     * Read once at construction, so later profile changes are not seen by this adapter. It
     * controls the edit button and cargo description visibility and is passed into each view
     * model.
     */
    private final boolean profileSet = profile.isProfileSet();
    private final String deliveredStatusText = ResourceStrings.getString(2131887605);
    private final String defaultStatusText = ResourceStrings.getString(2131890925);
    private final String placeholderText = ResourceStrings.getString(2131890507);
    private final Drawable expandedIcon = ResourceStrings.getDrawable(R.drawable.delivery_chevron_up_gray);
    private final Drawable collapsedIcon = ResourceStrings.getDrawable(R.drawable.delivery_chevron_gray);
    boolean deliveryModeMissing = UserProfile.getInstance().trackDeliveryMode == null;
    /**
     * Refs of the documents ticked in selection mode. On the first tick this same set instance is
     * stored as the value in selectedRefsByAddress, so later additions are seen through the map as
     * well.
     */
    Set selectedRefs = new TreeSet();
    /**
     * Maps the sender address of the first ticked document to selectedRefs. While it is non-empty,
     * only rows with that sender address show a checkbox, which keeps a selection to one sender
     * address.
     */
    Map selectedRefsByAddress = new TreeMap();
    /**
     * Passed to the details and consignment screens. DocumentViewHolder's constructor also reads
     * it, so a change only affects the header text of holders created afterwards.
     */
    boolean registerDocumentMode = false;
    /**
     * Width cap for the sender and recipient address texts: 40% of the screen width, e.g. 1080 px
     * gives 432 px. It is computed once, when the class is loaded.
     */
    static final int maxTextWidth = (int) ((VersionUtils.getScreenWidth() * 0.4F));
    protected RegisterDocumentsView selectionListener;
    final BaseActivity activity;
    final LayoutInflater inflater;
    final InternetDocumentsFragment2 documentsProvider;
    /**
     * When true, every valid row is drawn expanded (see isEditable) and shows the selection
     * container.
     */
    private boolean selectionMode;
    private SwipeListener swipeListener;
    List documents;
    /**
     * Set to true in the only constructor, so the footer's archive view is always hidden and gets
     * no click listener.
     */
    private final boolean footerHidden;
    private Locale locale;
    /**
     * Highest document count already covered by notifyItemsFrom. When the list shrinks, it lets
     * rows past the new end still be refreshed. refreshAll resets it to 0.
     */
    private int shownItemCount = 0;
    /**
     * Runs the delayed payment-info reloads. Each post uses its holder as the token, so it can be
     * cancelled when that holder is rebound or the adapter detaches.
     */
    private final Handler handler = new Handler();
    /**
     * Realm instance taken at construction and used for every lookup and write transaction in this
     * adapter.
     */
    private final Realm realm = DBHelper.getRealmInstance();

    /**
     * The activity serves for navigation and liveness checks. The provider fragment reloads the
     * document list after a remote deletion.
     */
    public DocumentsAdapter2(BaseActivity activity, InternetDocumentsFragment2 provider) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.documentsProvider = provider;
        this.footerHidden = true;
    }


    private static boolean isInternetDocumentType(UniversalInternetDocument document) {
        return document instanceof InternetDocument;
    }

    /**
     * Unchecked cast. A RegisterInternetDocument passed here throws ClassCastException, so callers
     * first check for view type 0 or use isInternetDocument.
     */
    private static InternetDocument castToInternetDocument(UniversalInternetDocument document) {
        return (InternetDocument) document;
    }

    /**
     * Target of the delayed reload scheduled by bindPaymentState. It performs a fresh
     * loadPaymentInfo for the document number captured when the reload was posted.
     */
    private void reloadPaymentInfo(DocumentViewHolder holder, String document) {
        loadPaymentInfo(holder, document);
    }

    /**
     * Guards callbacks that arrive after a request was sent. It returns true only if the holder
     * still has a position, that position is an ordinary document row (type 0), the document is
     * still valid in Realm, and its number equals the requested one. A recycled holder now showing
     * another document is therefore left alone.
     */
    private boolean isBoundTo(DocumentViewHolder holder, String document) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || this.getItemViewType(position) != 0) {
            return false;
        }
        InternetDocument internetDocument = castToInternetDocument(this.getDocument(position));
        return ArchiveRules.isValid(internetDocument) && document.equals(internetDocument.getNumber());
    }

    /**
     * Requests the recipient payment info for one document number. A failure hides the payment
     * block. A success parses the first element of data and shows the block when there are
     * services to pay, with the pay button wired to onClick, which routes it to openPaymentDialog;
     * otherwise it hides the block. An unsuccessful or empty response leaves the block as it was.
     */
    private void loadPaymentInfo(DocumentViewHolder holder, String document) {
        if (!this.isActivityAlive()) {
            return;
        }

        APIHelper.tlGetRecipientPaymentInfo(new APICallback() {

            @Override
            public void onFailure(APIError error) {
                if (DocumentsAdapter2.this.isActivityAlive() && DocumentsAdapter2.this.isBoundTo(holder, document)) {
                    holder.paymentView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(APIResponse data) {
                if (!DocumentsAdapter2.this.isActivityAlive() || !DocumentsAdapter2.this.isBoundTo(holder, document)) {
                    return;
                }
                if (data.success && data.data != null && !data.data.isEmpty()) {
                    RecipientPaymentInfo paymentInfo = GsonUtils.fromJsonElement(data.data.get(0), RecipientPaymentInfo.class);
                    // A parse that yields null leaves the payment block unchanged.
                    if (paymentInfo == null) {
                        return;
                    }
                    if (!paymentInfo.isServicesForPayEmpty()) {
                        holder.paymentButton.setOnClickListener(DocumentsAdapter2.this::onClick);
                        holder.paymentText.setText(2131890311);
                        holder.paymentView.setVisibility(View.VISIBLE);
                    } else {
                        holder.paymentView.setVisibility(View.GONE);
                    }
                }
            }
        }, document);
    }

    /**
     * The payment-load trace is started and tagged with its source before navigation. Tablets then
     * get PaymentFragment pushed onto the activity's stack and phones start ChoosePaymentActivity,
     * both with the same bundle. Afterwards a click event is sent and the screen is tracked under
     * the document number.
     */
    private void openPaymentScreen(String document, Bundle bundle) {
        if (this.isActivityAlive() && this.activity != null) {
            AnalyticsEvent2 paymentTrackingEvent = BannerRegistry.getPaymentLoadTrace();
            paymentTrackingEvent.start();
            paymentTrackingEvent.putParam(AnalyticsEvent.PaymentLoadTrace.PaymentLoadParam.From.getKey(), AnalyticsEvent.PaymentLoadTrace.PaymentLoadStep.InternetDocument.getKey());

            if (DeviceUtils.isTablet()) {
                PaymentFragment fragment = new PaymentFragment();
                fragment.setArguments(bundle);
                this.activity.showFragmentInStack(fragment);
            } else {
                Intent intent = new Intent(this.activity, ChoosePaymentActivity.class);
                intent.putExtras(bundle);
                this.activity.startActivity(intent);
            }

            AnalyticsHelper.sendEvent("click", "event", ResourceStrings.getString(2131887486));
            AnalyticsHelper.trackScreen(document, AnalyticsHelper.TrackingScreen.InternetDocument);
        }
    }

    /**
     * Builds the payment arguments from the document. Payer types are looked up by ref in the
     * current-language TypeOfPayer class. A missing payer type sends an empty string, while a
     * missing backward-delivery payer type leaves that key out of the bundle. A null document
     * opens nothing.
     */
    private void openPaymentDialog(InternetDocument internetDocument) {
        if (internetDocument == null) {
            return;
        }

        final TypeOfPayer payerType = (TypeOfPayer) DBHelper.findObjectInDb(this.realm, TypeOfPayerHolder.getInstance().getLangCurrentLangClass(), "ref", internetDocument.getPayerType());
        final TypeOfPayer backwardDeliveryPayerType = (TypeOfPayer) DBHelper.findObjectInDb(this.realm, TypeOfPayerHolder.getInstance().getLangCurrentLangClass(), "ref", internetDocument.getRedeliveryPayer());
        String payerTypeRef = payerType != null ? payerType.getRef() : "";

        Bundle args = new Bundle();
        args.putString("DOCUMENT_NUMBER_BUNDLE_KEY", internetDocument.getNumber());
        args.putString("PAYER_TYPE_BUNDLE_KEY", payerTypeRef);
        if (backwardDeliveryPayerType != null) {
            args.putString("BACKWARD_DELIVERY_PAYER_TYPE_BUNDLE_KEY", backwardDeliveryPayerType.getRef());
        }
        args.putFloat("DOCUMENT_COST_BUNDLE_KEY", internetDocument.getDocumentCost());
        args.putBoolean("INTERNET_DOCUMENT_TYPE_BUNDLE_KEY", true);
        args.putBoolean("PAYMENT_VERSION_BUNDLE_KEY", true);
        args.putBoolean("IS_ADDRESS_DELIVERY_BUNDLE_KEY", StatusCodeUtils.isAddressDelivery(internetDocument));

        openPaymentScreen(internetDocument.getNumber(), args);
    }

    /**
     * Here the editable flag means expanded. It shows the data section, details and expanded
     * header, hides the collapsed header and picks the chevron. The barcode appears only when the
     * row is expanded and the bitmap exists; otherwise the bitmap is cleared, so a recycled holder
     * never keeps the previous document's barcode.
     */
    private void bindExpandedState(DocumentViewHolder holder, DocumentViewModel viewModel, boolean editable) {
        holder.dataSection.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.detailsSection.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.expandedHeader.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.collapsedHeader.setVisibility(editable ? View.GONE : View.VISIBLE);
        holder.toggleButton.setImageDrawable(editable ? this.expandedIcon : this.collapsedIcon);

        if (viewModel.getBarcode() != null && editable) {
            holder.barcodeImage.setImageBitmap(viewModel.getBarcode());
            holder.barcodeImage.setVisibility(View.VISIBLE);
        } else {
            holder.barcodeImage.setVisibility(View.GONE);
            holder.barcodeImage.setImageBitmap(null);
        }
    }

    /**
     * Used for status groups 2 and 3. It shows the placeholder text and hides the measurement,
     * date and tracking rows, which the normal branch of onBindViewHolder makes visible again.
     */
    private void bindPlaceholderState(DocumentViewHolder holder) {
        holder.placeholderView.setText(this.placeholderText);
        holder.placeholderView.setVisibility(View.VISIBLE);
        holder.weightLabel.setVisibility(View.GONE);
        holder.volumeLabel.setVisibility(View.GONE);
        holder.seatsLabel.setVisibility(View.GONE);
        holder.dateText.setVisibility(View.GONE);
        holder.lengthLabel.setVisibility(View.GONE);
        holder.widthLabel.setVisibility(View.GONE);
        holder.heightLabel.setVisibility(View.GONE);
        holder.trackingRow.setVisibility(View.GONE);
    }

    /**
     * Decides the express-pay block. The block starts hidden and any reload still pending for this
     * holder is cancelled, because the holder may have shown another document. It goes further
     * only when the sender pays and the app setting is off. A payment time inside the valid window
     * gives a non-clickable pending state and a scheduled reload; any other time fetches the info
     * at once.
     */
    private void bindPaymentState(DocumentViewHolder holder, int position) {
        final InternetDocument internetDocument = this.castToInternetDocument(this.getDocument(position));
        String internetDocumentNumber = internetDocument.getNumber();

        boolean editable = PaymentUtils.isPayerSender(internetDocument, this.realm) && !AppSettings.getInstance().getBoolean(2131887186);
        holder.paymentButton.setTag(position);
        holder.paymentView.setVisibility(View.GONE);
        this.handler.removeCallbacksAndMessages(holder);

        if (!editable) {
            return;
        }

        if (PaymentUtils.isTimeValid(internetDocument.getPaymentTime())) {
            // Only a positive payment time makes the pending block visible. For a negative one the
            // block stays hidden, but the reload below is still scheduled.
            if (internetDocument.getPaymentTime() > 0L) {
                holder.paymentView.setVisibility(View.VISIBLE);
            }

            holder.paymentText.setText(2131890330);
            holder.paymentButton.setOnClickListener(null);

            // The reload fires once the payment timeout has run out from the stored payment time.
            // Example: a payment time 60 000 ms before now and a timeout of 300 000 ms give a
            // delay of 240 000 ms, so the reload runs four minutes later on the uptime clock.
            // Math.abs drops the sign of a negative stored time.
            long delay = Math.abs(internetDocument.getPaymentTime()) + AppSettings.getInstance().getPaymentTimeout() - System.currentTimeMillis();
            this.handler.postAtTime(() -> this.reloadPaymentInfo(holder, internetDocumentNumber), holder, SystemClock.uptimeMillis() + delay);
            return;
        }

        this.loadPaymentInfo(holder, internetDocumentNumber);
    }

    /**
     * Phone path: starts the details activity with the document number and registerDocumentMode.
     * openDocumentDetailsFragment below is the tablet counterpart.
     */
    private void openDocumentDetails(String document) {
        final BaseActivity currentActivity = this.activity;
        if (this.isActivityAlive() && currentActivity != null) {
            Intent intent = new Intent(currentActivity, InternetDocumentDetailsActivity.class);
            intent.putExtra("DocNumber", document);
            intent.putExtra("registerDocumentMode", this.registerDocumentMode);
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Tablet path: tags the tracking-flow trace as opened from the documents list with local data.
     * It then asks the activity to show the details screen with the same values the phone path
     * passes as extras.
     */
    private void openDocumentDetailsFragment(String document) {
        if (this.isActivityAlive() && this.activity != null) {
            AnalyticsEvent2 documentTrackingEvent = BannerRegistry.getTrackingFlow();
            documentTrackingEvent.start();
            documentTrackingEvent.putParam(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.getKey(), AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.InternetDocuments.getKey());
            documentTrackingEvent.putParam(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.getKey(), AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.getKey());

            Bundle bundle = new Bundle();
            bundle.putString("DocNumber", document);
            bundle.putBoolean("registerDocumentMode", this.registerDocumentMode);
            this.activity.openActivityWithBundle(InternetDocumentDetailsActivity.class, new InternetDocumentFragment(), bundle);
        }
    }

    /**
     * Phone path for tracking a number; onLightReturnClicked uses it for light-return numbers.
     * openTrackingFragment is the tablet counterpart and also starts the tracking-flow trace.
     */
    private void openTrackingActivity(String document) {
        final BaseActivity currentActivity = this.activity;
        if (this.isActivityAlive() && currentActivity != null) {
            Intent intent = new Intent(currentActivity, TrackDeliveryDetailsActivity.class);
            intent.putExtra("DocNumber", document);
            currentActivity.startActivity(intent);
        }
    }

    private void openTrackingFragment(String document) {
        if (this.isActivityAlive() && this.activity != null) {
            AnalyticsEvent2 trackingEvent = BannerRegistry.getTrackingFlow();
            trackingEvent.start();
            trackingEvent.putParam(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Initiator.getKey(), AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource.InternetDocument.getKey());
            trackingEvent.putParam(AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam.Model.getKey(), AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsDataSource.Local.getKey());

            Bundle bundle = new Bundle();
            bundle.putString("DocNumber", document);
            this.activity.openActivityWithBundle(TrackDeliveryDetailsActivity.class, new ModernTrackDetailsActivity(), bundle);
        }
    }

    /**
     * Opens the consignment editor on an existing document on phones, with documentMode true and
     * the current registerDocumentMode. openConsignmentFragment carries the same values on
     * tablets.
     */
    private void openConsignmentActivity(String document) {
        if (this.isActivityAlive() && this.activity != null) {
            Intent intent = new Intent(this.activity, ConsignmentActivity.class);
            intent.putExtra("DocNumber", document);
            intent.putExtra("documentMode", true);
            intent.putExtra("registerDocumentMode", this.registerDocumentMode);
            this.activity.startActivity(intent);
        }
    }

    private void openConsignmentFragment(String document) {
        if (this.isActivityAlive() && this.activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("DocNumber", document);
            bundle.putBoolean("documentMode", true);
            bundle.putBoolean("registerDocumentMode", this.registerDocumentMode);
            this.activity.openActivityWithBundle(ConsignmentActivity.class, new CreateDocumentFragment(), bundle);
        }
    }

    /**
     * Public static entry over the private cast helper. Check with isInternetDocument first, as
     * onBarcodeLoaded does.
     */
    public static InternetDocument asInternetDocument(UniversalInternetDocument document) {
        return castToInternetDocument(document);
    }

    public static boolean isInternetDocument(UniversalInternetDocument document) {
        return isInternetDocumentType(document);
    }

    /**
     * Static bridges that the anonymous API callbacks use to reach the private delete methods.
     */
    static void deleteDocumentsRemote(DocumentsAdapter2 adapter, List toDelete) {
        adapter.deleteDocumentsViaApi(toDelete);
    }

    static void deleteDocumentsLocal(DocumentsAdapter2 adapter, List toDelete) {
        adapter.deleteDocumentsFromRealm(toDelete);
    }

    /**
     * True when the document is still valid in Realm and names a marketplace partner. An
     * InternetDocument counts with a non-empty token or a description with text; a
     * RegisterInternetDocument counts only by its description. Null, invalid or other document
     * types give false. onBindViewHolder uses it to disable the delete button.
     */
    private boolean hasMarketplacePartner(UniversalInternetDocument internetDocument) {
        if (internetDocument == null) {
            return false;
        }

        if (internetDocument instanceof InternetDocument) {
            InternetDocument internetDoc = (InternetDocument) internetDocument;
            if (!ArchiveRules.isValid(internetDoc)) {
                return false;
            }

            String marketplacePartnerToken = internetDoc.getMarketplacePartnerToken();
            String marketplacePartnerDescription = internetDoc.getMarketplacePartnerDescription();
            return StringHelper.isNotEmpty(marketplacePartnerToken) || StringHelper.hasText(marketplacePartnerDescription);
        }

        if (internetDocument instanceof RegisterInternetDocument) {
            RegisterInternetDocument registerInternetDocument = (RegisterInternetDocument) internetDocument;
            if (!ArchiveRules.isValid(registerInternetDocument)) {
                return false;
            }

            return StringHelper.hasText(registerInternetDocument.getMarketplacePartnerDescription());
        }

        return false;
    }

    /**
     * The toast with the copied number appears only when the clipboard copy reports success.
     */
    private void copyDocumentNumber(String document) {
        if (ClipboardUtils.copyToClipboard(this.activity, document)) {
            ToastHelper.showToast(ResourceStrings.getFormattedString(2131890754, document));
        }
    }

    /**
     * Sends all document numbers in one delete request and hides progress on either outcome. A
     * failure with a message shows the error and removes nothing. A failure without a message
     * falls back to flagging the documents deleted offline. On success each document is removed
     * from Realm and from the list, then DocumentsChangedEvent is posted and onItemsChanged runs.
     */
    private void deleteDocumentsViaApi(List toDelete) {
        APIHelper.deleteDocument(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                if (DocumentsAdapter2.this.isActivityAlive() && DocumentsAdapter2.this.activity != null) {
                    DocumentsAdapter2.this.activity.hideProgressOnUi();
                }

                if (!TextUtils.isEmpty(error.getMessage())) {
                    DocumentsAdapter2.this.activity.showApiError(error);
                } else {
                    DocumentsAdapter2.deleteDocumentsLocal(DocumentsAdapter2.this, toDelete);
                    DocumentsAdapter2.this.onItemsChanged();
                }
            }

            @Override
            public void onSuccess(APIResponse data) {
                if (DocumentsAdapter2.this.isActivityAlive() && DocumentsAdapter2.this.activity != null) {
                    DocumentsAdapter2.this.activity.hideProgressOnUi();
                }

                Iterator iterator = toDelete.iterator();
                while (iterator.hasNext()) {
                    InternetDocument internetDocument = (InternetDocument) iterator.next();
                    // The order matters for each document. The index is taken and the Realm row
                    // deleted while documents is still the old list. Only then is the list
                    // reloaded from the provider, so notifyItemsFrom counts the rows of the new
                    // list.
                    int position = DocumentsAdapter2.this.documents.indexOf(internetDocument);
                    DocumentsAdapter2.this.viewModels.remove(internetDocument.getNumber());
                    DocumentsAdapter2.this.removeDocumentFromRealm(position);
                    DocumentsAdapter2.this.notifyItemRemoved(position);

                    InternetDocumentsFragment2 providerCallback = DocumentsAdapter2.this.documentsProvider;
                    if (providerCallback != null) {
                        DocumentsAdapter2.this.documents = providerCallback.loadDocuments();
                    }

                    DocumentsAdapter2.this.notifyItemsFrom(position);
                }

                EventBus2.getDefault().post(new DocumentsChangedEvent());
                DocumentsAdapter2.this.onItemsChanged();
            }
        }, (String[]) ((List) toDelete.stream().map(document -> ((InternetDocument) document).getNumber()).collect(Collectors.toList())).toArray(new String[0]));
    }

    /**
     * Offline deletion. Documents are not removed; each is flagged deletedOffline in its own
     * transaction, its view model is dropped and its rows are notified. Null or empty input does
     * nothing. Afterwards DocumentsCleanup.refresh runs and both the documents and the archive
     * change events are posted.
     */
    private void deleteDocumentsFromRealm(List toDelete) {
        if (toDelete == null || toDelete.isEmpty()) {
            return;
        }

        Iterator iterator = toDelete.iterator();
        while (iterator.hasNext()) {
            InternetDocument internetDocument = (InternetDocument) iterator.next();
            // The index is read before the flag is set, so the notifications below refer to the
            // row the document occupied.
            int position = this.documents.indexOf(internetDocument);
            this.viewModels.remove(internetDocument.getNumber());
            this.realm.executeTransaction(rx -> markDeletedOffline(internetDocument, rx));
            this.notifyItemRemoved(position);
            this.notifyItemsFrom(position);
        }

        DocumentsCleanup.refresh();
        EventBus2.getDefault().post(new DocumentsChangedEvent());
        EventBus2.getDefault().post(new ArchiveChangedEvent());
    }

    /**
     * Renders the number as a CODE_128 bitmap, with its width from VersionUtils and its height
     * from a dimension resource. A WriterException is logged and null is returned, which makes the
     * register row hide its barcode view.
     */
    private Bitmap createBarcode(String document) {
        try {
            if (false) {
                throw (WriterException) null;
            }
            return BarcodeRenderer.render(false, document, BarcodeFormat.CODE_128, VersionUtils.getBarcodeWidth(), ResourceStrings.getDimension(2131165287));
        } catch (WriterException error) {
            ErrorLogger.logException(error);
            return null;
        }
    }

    /**
     * A row is drawn expanded when its document is still valid in Realm and is either opened by
     * the user or selection mode is on.
     */
    private boolean isEditable(int position, InternetDocument internetDocument) {
        return ArchiveRules.isValid(internetDocument) && (internetDocument.isOpen() || this.selectionMode);
    }

    /**
     * Must run inside a Realm transaction, which removeDocumentFromRealm provides. A RealmResults
     * list deletes the row at the index directly. Any other list is searched by the document's
     * number, and the managed copy is deleted if one is found.
     */
    private void deleteDocumentAt(int position, Realm realm) {
        List documentList = this.documents;
        if (documentList instanceof RealmResults) {
            RealmResults resultsList = (RealmResults) documentList;
            resultsList.deleteFromRealm(position);
            return;
        }

        InternetDocument internetDocument = (InternetDocument) documentList.get(position);
        InternetDocument foundDocument = DBHelper.findInternetDocumentByNumber(realm, internetDocument.getNumber());
        if (foundDocument != null) {
            RealmObject.deleteFromRealm(foundDocument);
        }
    }

    /**
     * Transaction body for deleteDocumentsFromRealm. The Realm argument is not used.
     */
    private static void markDeletedOffline(InternetDocument internetDocument, Realm realm) {
        internetDocument.setDeletedOffline(true);
    }

    /**
     * Opens tracking for the light-return number, as an activity on phones or a fragment on
     * tablets. If the document has been deleted from Realm in the meantime, the whole list is
     * redrawn instead.
     */
    private void onLightReturnClicked(InternetDocument internetDocument, View view) {
        if (ArchiveRules.isValid(internetDocument)) {
            if (!DeviceUtils.isTablet()) {
                this.openTrackingActivity(internetDocument.getLightReturnNumber());
            } else {
                this.openTrackingFragment(internetDocument.getLightReturnNumber());
            }
        } else {
            this.refreshAll();
        }
    }

    /**
     * Flips the document's open flag: the caller passes the current value and its negation is
     * stored. It runs inside the transaction started in onClick.
     */
    private static void setDocumentOpen(InternetDocument internetDocument, boolean editable, Realm realm) {
        internetDocument.setOpen(!editable);
    }


    /**
     * Full redraw. It resets shownItemCount so the next notifyItemsFrom starts from the new count.
     */
    public void refreshAll() {
        this.shownItemCount = 0;
        this.notifyDataSetChanged();
    }

    /**
     * Marks rows from start up to the larger of the previous and the current document count as
     * changed, then the footer at position count. Example: 5 rows shown and one deleted at index 2
     * leave count 4. Rows 2, 3 and 4 are notified, then row 4 again as the footer, and
     * shownItemCount becomes 4.
     */
    public void notifyItemsFrom(int start) {
        int count = this.getDocumentCount();

        Logger3.e("notifyItems", "count " + count);

        for (int i = start; i < Math.max(this.shownItemCount, count); ++i) {
            this.notifyItemChanged(i);
        }

        this.notifyItemChanged(count);
        this.shownItemCount = count;
    }

    /**
     * Deletion entry point for the UI. Items that are not InternetDocuments are dropped, and
     * nothing happens for a null list or a finishing activity. When app state is not loaded, the
     * documents are only flagged deleted offline; otherwise the server is asked. Only the first
     * document's scan sheet number decides whether the scan-sheet removal runs first.
     */
    void deleteSelectedDocuments(List list) {
        List filtered;
        if (list == null || !this.isActivityAlive()) {
            return;
        }

        filtered = (List) list.stream()
                .filter(item -> item instanceof InternetDocument)
                .map(item -> (InternetDocument) item)
                .collect(Collectors.toList());

        List numbersList = (List) filtered.stream()
                .map(document -> ((InternetDocument) document).getNumber())
                .collect(Collectors.toList());

        if (!NovaPoshtaApp.isStateLoaded()) {
            deleteDocumentsFromRealm(filtered);
        } else {
            // Documents in a scan sheet are removed from it first. The delete goes ahead whether that
            // call fails or succeeds.
            if (!numbersList.isEmpty() && !TextUtils.isEmpty(((InternetDocument) filtered.get(0)).getScanSheetNumber())) {
                APIHelper.removeRegisterDocuments(new APICallback() {
                    @Override
                    public void onFailure(APIError error) {
                        DocumentsAdapter2.deleteDocumentsRemote(DocumentsAdapter2.this, filtered);
                    }

                    @Override
                    public void onSuccess(APIResponse data) {
                        DocumentsAdapter2.deleteDocumentsRemote(DocumentsAdapter2.this, filtered);
                    }
                }, ((InternetDocument) filtered.get(0)).getScanSheetNumber(), numbersList);
            } else {
                deleteDocumentsViaApi(filtered);
            }
        }
    }

    /**
     * Hook called after deletions finish. It does nothing here; it is public and non-final, so a
     * subclass can override it.
     */
    public void onItemsChanged() {
    }

    /**
     * Replaces the list and rebuilds the view-model cache. Only InternetDocument items get a
     * model, and when two share a number the first one's model is kept. The locale captured here
     * is used for every model, including those built later in onBindViewHolder. The method ends
     * with refreshAll.
     */
    public void setDocuments(List list) {
        Logger3.d("Called from: " + Logger3.getCallerInfo());

        this.locale = NovaPoshtaApp.getCurrentLocale();

        this.viewModels.clear();
        this.documents = list;

        if (list != null && !list.isEmpty()) {
            Logger3.e("setCreatedDocumentsRealmResults", list.size() + "");

            for (Object item : list) {
                if (!(item instanceof InternetDocument)) {
                    continue;
                }

                InternetDocument document = (InternetDocument) item;
                String documentNumber = document.getNumber();

                if (!this.viewModels.containsKey(documentNumber)) {
                    DocumentViewModel viewModel = new DocumentViewModel(
                            this.locale,
                            document.getNumber(),
                            document.getDeliveryName(),
                            document.getSendDate(),
                            document.getCitySender(),
                            document.getCitySenderRef(),
                            document.getDeliveryDate(),
                            document.getCityRecipient(),
                            document.getCityRecipientRef(),
                            document.getDocumentCost(),
                            TextUtils.isEmpty(document.getCargoDescriptionString()),
                            false,
                            this.realm,
                            this.profileSet,
                            document.canEdit(),
                            document.canBeEdit());

                    this.viewModels.put(documentNumber, viewModel);
                }
            }
        }

        this.refreshAll();
    }

    /**
     * Redraws every row, so checkboxes appear or vanish and rows expand or collapse according to
     * isEditable.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        this.refreshAll();
    }

    public void setSelectionListener(RegisterDocumentsView listener) {
        this.selectionListener = listener;
    }

    /**
     * Places a finished barcode on the holder, but only if the position stored on the holder's
     * card is inside the list, the document there is an InternetDocument, and its row is currently
     * expanded.
     */
    @Override
    public void onBarcodeLoaded(Bitmap barcode, DocumentViewHolder holder) {
        if (holder == null) {
            return;
        }

        int position = (Integer) holder.cardLayout.getTag();
        if (position < 0 || position >= this.getDocumentCount()) {
            return;
        }

        UniversalInternetDocument document = this.getDocument(position);
        if (this.isInternetDocument(document)) {
            InternetDocument internetDocument = this.asInternetDocument(document);
            if (barcode != null && holder.barcodeImage != null && internetDocument != null && this.isEditable(position, internetDocument)) {
                holder.barcodeImage.setImageBitmap(barcode);
                holder.barcodeImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One extra row for the footer, so an empty or null list still yields one item.
     */
    @Override
    public int getItemCount() {
        return this.getDocumentCount() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The position equal to the document count is the footer (type 1). RegisterInternetDocument
     * rows are type 3. Everything else is type 0, including the "00" placeholder that getDocument
     * returns.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == this.getDocumentCount()) {
            return 1;
        }
        return this.getDocument(position) instanceof RegisterInternetDocument ? 3 : 0;

    }

    /**
     * Replaces both selection containers with new empty ones. Anyone holding the old set, such as
     * the selection listener, keeps its old contents. The method does not redraw anything.
     */
    public void clearSelection() {
        this.selectedRefs = new TreeSet();
        this.selectedRefsByAddress = new HashMap();
    }

    /**
     * Wraps deleteDocumentAt in a Realm transaction. The position refers to the documents list as
     * it is at the moment of the call.
     */
    void removeDocumentFromRealm(int itemPosition) {
        this.realm.executeTransaction(rx -> this.deleteDocumentAt(itemPosition, rx));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders are recycled between documents, so each branch sets every view state it relies
        // on instead of assuming defaults.
        int viewType = this.getItemViewType(position);
        if (viewType == 1) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            footerViewHolder.archiveView.setOnClickListener(!this.footerHidden ? this : null);
            // The archive view needs both a non-zero archived count for the current language and a
            // visible footer.
            footerViewHolder.archiveView.setVisibility(DBHelper.getArchivedDocumentsCountByLang(this.realm) != 0L && !this.footerHidden ? View.VISIBLE : View.GONE);
        } else if (this.getItemViewType(position) == 3) {
            RegisterDocumentViewHolder registerHolder = (RegisterDocumentViewHolder) viewHolder;
            RegisterInternetDocument document = (RegisterInternetDocument) this.getDocument(position);
            if (!ArchiveRules.isValid(document)) {
                return;
            }
            registerHolder.descriptionText.setText(document.getDescription());
            registerHolder.countText.setText(String.valueOf(document.getCount()));
            // The barcode is rendered again on every bind of a register row. When rendering fails,
            // the view is hidden.
            Bitmap barcodeBitmap = this.createBarcode(document.getNumber());
            if (barcodeBitmap != null) {
                registerHolder.barcodeView.setImageBitmap(barcodeBitmap);
                registerHolder.barcodeView.setVisibility(View.VISIBLE);
            } else {
                registerHolder.barcodeView.setVisibility(View.GONE);
            }
            // The card's tag holds the position that onClick reads. For type 3 rows, a card click
            // posts OpenScreenEvent with type 3 and the number.
            registerHolder.cardView.setTag(position);
            registerHolder.cardView.setOnClickListener(this);
        } else {
            DocumentViewHolder holder = (DocumentViewHolder) viewHolder;
            // Closes, with no animation, a swipe menu that was left open for the previous
            // document.
            holder.swipeMenu.smoothCloseMenu(0);
            holder.topSpacer.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            if (this.swipeListener != null) {
                holder.swipeMenu.setSwipeListener(new SwipeListenerWrapper(this.swipeListener));
            } else {
                holder.swipeMenu.setSwipeListener(null);
            }

            final InternetDocument internetDocument = this.castToInternetDocument(this.getDocument(position));
            // A document deleted from Realm ends the bind early, so the recycled views keep
            // whatever they showed before.
            if (!ArchiveRules.isValid(internetDocument)) {
                return;
            }

            String number = internetDocument.getNumber();

            //region CELL BOOKING
            if (DocumentViewHolder.getReservationView(holder) != null) {
                // The cell-booking banner shows only when all of these hold: the reservation time
                // parses to a positive value, the sender address is a special warehouse, the
                // parcel is not in the placed state, and the configured label (with a resource
                // default) is non-empty.
                if (DateFormatUtils.parseDateTimeMillis(internetDocument.getSenderPostomatReservationDateTime()) > 0L
                        && WareHouseUtils.isSpecialWarehouseByRef(this.realm, internetDocument.getSenderAddress())
                        && !LimitsConfig.parcelPlacedEvent.equals(internetDocument.getParcelFromPostomatStatus())
                        && !TextUtils.isEmpty(AppSettings.getInstance().getConfigValue("cell_booking_time_is_limited", "label", ResourceStrings.getString(2131887638)))) {
                    DocumentViewHolder.getReservationView(holder).setVisibility(View.VISIBLE);
                    DocumentViewHolder.getReservationLabel(holder).setText(AppSettings.getInstance().getConfigValue("cell_booking_time_is_limited", "label", ResourceStrings.getString(2131887638)));

                    // The hours to add come from config as a string. An empty or non-digit value
                    // keeps 0, and a digit string too large for int is caught and logged, which
                    // also keeps 0. Example: reservation time T with hours "72" shows T plus 72
                    // hours in dateFormat.
                    String mhours = AppSettings.getInstance().getConfigValue("cell_booking_time_is_limited", "hours", "0");
                    int hoursLegth = 0;
                    if (!TextUtils.isEmpty(mhours) && TextUtils.isDigitsOnly(mhours)) {
                        try {
                            hoursLegth = Integer.parseInt(mhours);
                        } catch (Exception e) {
                            ErrorLogger.logException(e);
                        }
                    }

                    String mreservationDateTime = dateFormat.format(new Date(DateFormatUtils.parseDateTimeMillis(internetDocument.getSenderPostomatReservationDateTime()) + TimeUnit.HOURS.toMillis(hoursLegth)));
                    DocumentViewHolder.getReservationTimeText(holder).setText(mreservationDateTime);
                } else {
                    DocumentViewHolder.getReservationView(holder).setVisibility(View.GONE);
                }
            }
            //endregion

            //region LIGHT RETURN
            LightReturnConfig lightReturnConfig = AppSettings.getInstance().getLightReturnConfig();
            // The light-return block is touched only when the layout has it and the config exists.
            // In the message template every "%@number" is replaced with the return number, and the
            // button opens tracking for that number.
            if (DocumentViewHolder.getLightReturnView(holder) != null && lightReturnConfig != null) {
                if (!TextUtils.isEmpty(internetDocument.getLightReturnNumber())) {
                    DocumentViewHolder.getLightReturnView(holder).setVisibility(View.VISIBLE);
                    DocumentViewHolder.getLightReturnText(holder).setText(lightReturnConfig.getIdMessage().replace("%@number", internetDocument.getLightReturnNumber()));
                    DocumentViewHolder.getLightReturnButton(holder).setOnClickListener(onClickView -> this.onLightReturnClicked(internetDocument, onClickView));
                } else {
                    DocumentViewHolder.getLightReturnView(holder).setVisibility(View.GONE);
                }
            }
            //endregion

            DocumentViewModel viewModel = (DocumentViewModel) this.viewModels.get(number);
            // A missing model is built here with the same arguments setDocuments uses, then
            // cached.
            if (viewModel == null) {
                viewModel = new DocumentViewModel(this.locale, internetDocument.getNumber(), internetDocument.getDeliveryName(), internetDocument.getSendDate(),
                        internetDocument.getCitySender(), internetDocument.getCitySenderRef(), internetDocument.getDeliveryDate(), internetDocument.getCityRecipient(),
                        internetDocument.getCityRecipientRef(), internetDocument.getDocumentCost(), TextUtils.isEmpty(internetDocument.getCargoDescriptionString()), false,
                        this.realm, this.profileSet, internetDocument.canEdit(), internetDocument.canBeEdit());
                this.viewModels.put(number, viewModel);
            }

            // The barcode is requested once per view model, with the adapter as callback. The
            // holder is passed along so the result reaches onBarcodeLoaded for the right views.
            if (viewModel.getBarcode() == null) {
                viewModel.loadBarcode(internetDocument.getNumber(), this, holder);
            }

            boolean editable = this.isEditable(position, internetDocument);
            this.bindExpandedState(holder, viewModel, editable);

            // The alternate layout shows the open and closed amount texts; the other layout shows
            // the number label inside the wrapper.
            if (viewModel.isAlternateLayout()) {
                holder.reservationViewClosed.setVisibility(View.GONE);
                holder.closedStatusView.setVisibility(View.VISIBLE);
                holder.openAmountText.setText(viewModel.getOpenAmountText());
                holder.closedAmountText.setText(viewModel.getClosedAmountText());
            } else {
                holder.reservationViewClosed.setVisibility(View.VISIBLE);
                holder.closedStatusView.setVisibility(View.GONE);
                holder.numberLabel.setText(viewModel.getNumberText());
            }

            // Status groups 2 and 3 get the reduced card: placeholder rows, a visible banner with
            // deliveredStatusText, and no headers, details or cargo. Any other group restores all
            // rows and hides the banner.
            int statusCode = StatusCodeUtils.getStatusGroup(internetDocument.getStatusCode());
            if (statusCode != 2 && statusCode != 3) {
                holder.placeholderView.setVisibility(View.GONE);
                holder.weightLabel.setVisibility(View.VISIBLE);
                holder.volumeLabel.setVisibility(View.VISIBLE);
                holder.seatsLabel.setVisibility(View.VISIBLE);
                holder.dateText.setVisibility(View.VISIBLE);
                holder.lengthLabel.setVisibility(View.VISIBLE);
                holder.widthLabel.setVisibility(View.VISIBLE);
                holder.heightLabel.setVisibility(View.VISIBLE);
                holder.trackingRow.setVisibility(View.VISIBLE);
                holder.statusBanner.setVisibility(View.GONE);
                holder.statusBanner.setText(this.defaultStatusText);
                holder.statusBanner.setTextColor(ResourceStrings.getColor(2131099702));
            } else {
                this.bindPlaceholderState(holder);
                holder.statusBanner.setTextColor(ResourceStrings.getColor(2131100346));
                holder.statusBanner.setVisibility(View.VISIBLE);
                holder.cargoDescription.setVisibility(View.GONE);
                holder.expandedHeader.setVisibility(View.GONE);
                holder.collapsedHeader.setVisibility(View.GONE);
                holder.detailsSection.setVisibility(View.GONE);
                holder.statusBanner.setText(this.deliveredStatusText);
            }

            // The chevron expands or collapses the row through onClick, which flips the document's
            // open flag.
            holder.toggleButton.setTag(position);
            holder.toggleButton.setOnClickListener(this);

            if (!internetDocument.canDelete() || internetDocument.canBeEdit() == Boolean.FALSE) {
                holder.deleteButton.setOnClickListener(null);
                holder.deleteButton.setBackgroundResource(2131100980);
            } else {
                holder.deleteButton.setTag(position);
                holder.deleteButton.setOnClickListener(this);
                holder.deleteButton.setBackgroundResource(2131100346);
            }

            // A document with a marketplace partner gets no delete listener and the disabled
            // background. Any other document that may be deleted gets the active delete handler.
            if (!hasMarketplacePartner(internetDocument) && internetDocument.canDelete() && internetDocument.canBeEdit() != Boolean.FALSE) {
                holder.deleteButton.setTag(position);
                holder.deleteButton.setOnClickListener(this);
                holder.deleteButton.setBackgroundResource(2131100346);
            } else {
                holder.deleteButton.setOnClickListener(null);
                holder.deleteButton.setBackgroundResource(2131100980);
            }

            holder.pieceLabel.setVisibility(View.INVISIBLE);
            // This tag is the position for the click and long-click handlers, and also the one
            // onBarcodeLoaded checks.
            holder.cardLayout.setTag(position);
            holder.cardLayout.setOnLongClickListener(this);

            // Reduced cards lose all click handlers and return before the data, payment and
            // selection sections are bound.
            if (statusCode == 2 || statusCode == 3) {
                if (holder.editButton != null) {
                    holder.editButton.setOnClickListener(null);
                }
                holder.cardLayout.setOnClickListener(null);
                holder.basisButton.setOnClickListener(null);
                holder.basisButton.setOnLongClickListener(null);
                holder.basisButton.setVisibility(View.GONE);
                holder.cargoDescription.setVisibility(View.GONE);
                return;
            }

            holder.cardLayout.setOnClickListener(this);
            holder.senderLabel.setText(viewModel.getSenderText());
            holder.recipientLabel.setText(viewModel.getRecipientText());
            holder.dateLabel.setText(viewModel.getDateText());
            holder.costLabel.setText(viewModel.getCostText());
            holder.senderAddressText.setText(viewModel.getSenderText());
            holder.recipientAddressText.setText(viewModel.getRecipientText());
            holder.cargoLabel.setText(viewModel.getCargoText());
            holder.cargoDescription.setText(internetDocument.getCargoDescriptionString());
            holder.editButton.setTag(position);
            holder.editButton.setOnClickListener(this);
            // The edit button is visible only with a set profile and an editable model. A
            // canBeEdit of exactly FALSE keeps it visible but removes its listener and swaps its
            // background; null counts as allowed.
            holder.editButton.setVisibility(this.profileSet && viewModel.canEdit() ? View.VISIBLE : View.GONE);
            if (viewModel.canBeEdit() == Boolean.FALSE) {
                holder.editButton.setOnClickListener(null);
                holder.editButton.setBackgroundResource(2131100980);
            }
            holder.basisButton.setTag(position);
            holder.basisButton.setOnClickListener(null);
            holder.basisButton.setOnLongClickListener(null);
            holder.cargoDescription.setVisibility(this.profileSet ? View.VISIBLE : View.GONE);
            holder.basisButton.setVisibility(View.GONE);
            // Both logo views are cleared first because the holder may have shown another
            // document's partner logo. A non-empty token loads the logo into the view that matches
            // the layout.
            String marketplacePartnerToken = internetDocument.getMarketplacePartnerToken();
            holder.marketplaceImage.setVisibility(View.GONE);
            holder.marketplaceImage.setImageBitmap(null);
            holder.marketplaceImageOpen.setVisibility(View.GONE);
            holder.marketplaceImageOpen.setImageBitmap(null);
            if (!TextUtils.isEmpty(marketplacePartnerToken)) {
                ImageView marketplaceImageView = viewModel.isAlternateLayout() ? holder.marketplaceImageOpen : holder.marketplaceImage;
                StorageImageLoader.loadPartnerLogo(marketplacePartnerToken, marketplaceImageView);
            }
            holder.paymentView.setVisibility(View.VISIBLE);
            // bindPaymentState sets the final visibility of the payment block.
            this.bindPaymentState(holder, position);
            // Outside selection mode both tags are null. In selection mode the container's tag is
            // the checkbox and the checkbox's tag is the position, which is how onClick gets from
            // a container tap back to a document.
            holder.selectCheckBox.setTag(this.selectionMode ? position : null);
            holder.selectionContainer.setTag(this.selectionMode ? holder.selectCheckBox : null);
            holder.selectionContainer.setOnClickListener(this.selectionMode ? this : null);
            holder.selectionContainer.setVisibility(this.selectionMode ? View.VISIBLE : View.GONE);

            if (this.selectionMode) {
                // Once something is selected, only rows with a non-null ref whose sender address
                // matches the stored address show a checkbox, ticked if their ref is in the set.
                // With nothing selected, every row shows an unticked checkbox.
                if (this.selectedRefsByAddress != null && !this.selectedRefsByAddress.isEmpty()) {
                    String selectedAddress = internetDocument.getSenderAddress();
                    String ref = internetDocument.getRef();
                    Set refs = (Set) this.selectedRefsByAddress.get(selectedAddress);

                    if (ref != null && refs != null) {
                        holder.selectCheckBox.setVisibility(View.VISIBLE);
                        holder.selectCheckBox.setChecked(refs.contains(ref));
                    } else {
                        holder.selectCheckBox.setVisibility(View.GONE);
                    }
                } else {
                    holder.selectCheckBox.setChecked(false);
                    holder.selectCheckBox.setVisibility(View.VISIBLE);
                }
            } else {
                holder.selectCheckBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single click handler for every button, told apart by view id. Nothing happens once the
     * activity is finishing.
     */
    @Override
    public void onClick(View v) {
        if (!this.isActivityAlive()) {
            return;
        }

        int viewId = v.getId();
        // Matches the id that FooterViewHolder uses for the archive view; the tap is forwarded on
        // the event bus.
        if (viewId == 2131364128) {
            EventBus2.getDefault().post(new OpenScreenEvent(1));
            return;
        }
        // Selection container tap. Example: ticking ref A at address X stores {A} under X and
        // tells the listener. Ticking ref B then gives {A, B} and only redraws. Unticking A
        // redraws. Unticking B empties the set, clears the map and tells the listener with the
        // empty set. Rows that are not type 0 or have no ref are ignored.
        if (viewId == 2131363662) {
            int checkBoxPosition = (int) ((CheckBox) v.getTag()).getTag();
            int viewType = this.getItemViewType(checkBoxPosition);

            if (viewType == 0) {
                InternetDocument document = this.castToInternetDocument(this.getDocument(checkBoxPosition));
                if (document == null) {
                    return;
                }

                String ref = document.getRef();
                if (TextUtils.isEmpty(ref)) {
                    return;
                }

                if (!this.selectedRefs.contains(ref)) {
                    if (this.selectedRefs.isEmpty()) {
                        this.selectedRefs.add(ref);
                        this.selectedRefsByAddress.put(document.getSenderAddress(), this.selectedRefs);

                        if (this.selectionListener != null) {
                            this.selectionListener.onRegisterParcelsChecked(document.getSenderAddress(), this.selectedRefs);
                        }
                    } else {
                        this.selectedRefs.add(ref);
                        this.refreshAll();
                    }
                } else {
                    this.selectedRefs.remove(ref);
                    if (this.selectedRefs.isEmpty()) {
                        this.selectedRefsByAddress.clear();

                        if (this.selectionListener != null) {
                            this.selectionListener.onRegisterParcelsChecked(document.getSenderAddress(), this.selectedRefs);
                        }
                    } else {
                        this.refreshAll();
                    }
                }
            }
            return;
        }

        // The position comes from the view's tag, or 0 if the tag is not an Integer. Only
        // documents still valid in Realm go further. For register documents internetDocument stays
        // null, so the branches below that use it either check for view type 0 or pass it to
        // openPaymentDialog, which returns on null.
        int itemPosition = v.getTag() instanceof Integer ? (int) v.getTag() : 0;
        UniversalInternetDocument document = this.getDocument(itemPosition);
        InternetDocument internetDocument;
        String documentNumber;
        if (document instanceof InternetDocument) {
            InternetDocument internetDocument2 = (InternetDocument) document;
            if (!ArchiveRules.isValid(internetDocument2)) {
                return;
            }
            internetDocument = internetDocument2;
            documentNumber = internetDocument2.getNumber();
        } else {
            if (!(document instanceof RegisterInternetDocument)) {
                return;
            }

            RegisterInternetDocument registerDocument = (RegisterInternetDocument) document;
            if (!ArchiveRules.isValid(registerDocument)) {
                return;
            }

            internetDocument = null;
            documentNumber = registerDocument.getNumber();
        }

        if (viewId == R.id.deleteButton) {
            // A single-document delete goes through the same path as a multi-selection delete.
            List selectedDocuments = Collections.singletonList(this.getDocument(itemPosition));
            this.deleteSelectedDocuments(selectedDocuments);
        } else if (viewId == R.id.restoreButton) {
            // The holder's editButton carries this id; for ordinary rows it opens the consignment
            // editor.
            if (this.getItemViewType(itemPosition) == 0) {
                AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887534));
                if (!DeviceUtils.isTablet()) {
                    this.openConsignmentActivity(documentNumber);
                } else {
                    this.openConsignmentFragment(documentNumber);
                }
            }
        } else if (viewId == R.id.main_content) {
            // Card tap: ordinary rows open details and log click_parcel_card with the number.
            // Register rows post OpenScreenEvent with type 3 and the number.
            if (this.getItemViewType(itemPosition) == 0) {
                if (!DeviceUtils.isTablet()) {
                    this.openDocumentDetails(documentNumber);
                } else {
                    this.openDocumentDetailsFragment(documentNumber);
                }

                Bundle params = new Bundle();
                params.putString("en", documentNumber);
                AnalyticsHelper3.logEvent(params, "click_parcel_card");
            } else {
                EventBus2.getDefault().post(new OpenScreenEvent(3, documentNumber));
            }
        } else if (viewId == R.id.payment_info_container_btn) {
            // The chevron flips the open flag inside a transaction, then every row is redrawn,
            // even if the document was no longer valid.
            if (internetDocument != null && ArchiveRules.isValid(internetDocument)) {
                boolean editable = internetDocument.isOpen();
                this.realm.executeTransaction(rx -> setDocumentOpen(internetDocument, editable, rx));
            }
            this.refreshAll();
        } else if (viewId == R.id.number_container) {
            if (this.getItemViewType(itemPosition) == 0) {
                // Opens the document last created on the basis of this one when that number passes
                // isValidTtn, otherwise this document itself.
                String referenceNumber = internetDocument.getLastCreatedOnTheBasisNumber();
                if (NumberUtils.isValidTtn(referenceNumber)) {
                    if (!DeviceUtils.isTablet()) {
                        this.openDocumentDetails(referenceNumber);
                    } else {
                        this.openDocumentDetailsFragment(referenceNumber);
                    }
                } else if (!DeviceUtils.isTablet()) {
                    this.openDocumentDetails(documentNumber);
                } else {
                    this.openDocumentDetailsFragment(documentNumber);
                }
            }
        } else if (viewId == R.id.express_cash_pay_button) {
            // Reached from the pay button that loadPaymentInfo wires to this handler.
            this.openPaymentDialog(internetDocument);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Picks the layout for each type from getItemViewType. Boolean.parseBoolean(null) is
        // false, so the footer is inflated without being attached, like the other rows.
        if (viewType == 1) {
            return new FooterViewHolder(this.inflater.inflate(2131558963, parent, Boolean.parseBoolean(null)));
        } else if (viewType == 3) {
            return new RegisterDocumentViewHolder(this.inflater.inflate(2131558693, parent, false));
        } else {
            return new DocumentViewHolder(this.inflater.inflate(2131558687, parent, false));
        }
    }

    /**
     * Drops the swipe listener and cancels every pending reload, since a null token removes all
     * callbacks and messages. No delayed reload can touch views after detach.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.swipeListener = null;
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Long pressing the card copies the document number, or redraws the list if the document is
     * gone. Long pressing the basis button copies the basis number when it is all digits,
     * otherwise the document's own number. Both consume the press; other views return false. The
     * tag is cast to int unchecked, so only views bound with a position tag may use this listener.
     */
    @Override
    public boolean onLongClick(View v) {
        int itemPosition = (int) v.getTag();
        int viewId = v.getId();
        if (viewId == R.id.main_content) {
            if (this.getItemViewType(itemPosition) == 0) {
                InternetDocument internetDocument = this.castToInternetDocument(this.getDocument(itemPosition));
                if (RealmObject.isValid(internetDocument)) {
                    this.copyDocumentNumber(internetDocument.getNumber());
                } else {
                    this.refreshAll();
                }
            }
            return true;
        } else if (viewId == R.id.number_container && this.getItemViewType(itemPosition) == 0) {
            InternetDocument internetDocument = this.castToInternetDocument(this.getDocument(itemPosition));
            String lastCreatedOnTheBasisNumber = internetDocument.getLastCreatedOnTheBasisNumber();
            if (TextUtils.isDigitsOnly(lastCreatedOnTheBasisNumber)) {
                this.copyDocumentNumber(internetDocument.getLastCreatedOnTheBasisNumber());
            } else {
                this.copyDocumentNumber(internetDocument.getNumber());
            }
            return true;

        } else {
            return false;
        }
    }

    /**
     * A null list counts as empty.
     */
    public int getDocumentCount() {
        return this.documents == null ? 0 : this.documents.size();
    }

    /**
     * Never returns null. An index outside the list or a null list is logged and, like a null
     * entry, replaced with a new InternetDocument numbered "00".
     */
    public UniversalInternetDocument getDocument(int position) {
        UniversalInternetDocument internetDocument;
        try {
            internetDocument = (UniversalInternetDocument) this.documents.get(position);
        } catch (Exception e) {
            if (this.documents == null) {
                Logger3.d("called from: " + Logger3.getCallerInfo() + " IndexOutOfBoundsException: mDocumentsTrackingRealmResults is null, position: " + position);
            } else {
                Logger3.d("called from: " + Logger3.getCallerInfo() + " IndexOutOfBoundsException: size: " + this.documents.size() + " position: " + position);
            }
            ErrorLogger.logException(e);
            internetDocument = null;
        }

        if (internetDocument == null) {
            InternetDocument placeholderDocument = new InternetDocument();
            internetDocument = placeholderDocument;
            placeholderDocument.setNumber("00");
        }

        return internetDocument;
    }

    /**
     * Checked before navigation and before any callback touches views.
     */
    public boolean isActivityAlive() {
        return this.activity != null && !this.activity.isFinishing();
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    /**
     * Register card holder. Its card view carries the position tag that onClick reads.
     */
    static class RegisterDocumentViewHolder extends RecyclerView.ViewHolder {
        final View cardView;
        final ImageView iconView;
        final TextView descriptionText;
        final TextView countText;
        final ImageView barcodeView;

        RegisterDocumentViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.main_content);
            this.iconView = view.findViewById(2131363660);
            this.descriptionText = view.findViewById(2131364724);
            this.countText = view.findViewById(2131364596);
            this.barcodeView = view.findViewById(R.id.iv_en_number_barcode);
        }
    }

    /**
     * Footer holder; it holds only the archive view.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        final View archiveView;

        FooterViewHolder(View view) {
            super(view);
            this.archiveView = view.findViewById(2131364128);
        }
    }

    /**
     * Declared as an inner class so its constructor can read registerDocumentMode. The
     * cell-booking and light-return views are private and reached through the static accessors at
     * the end.
     */
    class DocumentViewHolder extends RecyclerView.ViewHolder {
        final CheckBox selectCheckBox;
        final View selectionContainer;
        final View topSpacer;
        final SwipeHorizontalMenuLayout swipeMenu;
        final View cardLayout;
        final View deleteButton;
        final View editButton;
        final View basisButton;
        final View trackingRow;
        final TextView lengthLabel;
        final TextView widthLabel;
        final TextView heightLabel;
        final TextView pieceLabel;
        final TextView seatsLabel;
        final TextView volumeLabel;
        final TextView dateText;
        final TextView weightLabel;
        final TextView paymentText;
        final View paymentButton;
        final View paymentView;
        final ImageView marketplaceImageOpen;
        final ImageView marketplaceImageClosed;
        public final TextView cargoDescription;
        final TextView placeholderView;
        final TextView statusBanner;
        final ImageView barcodeImage;
        final ImageView marketplaceImage;
        final View dataSection;
        final View detailsSection;
        final ImageView toggleButton;
        final View expandedHeader;
        final View collapsedHeader;
        final View bottomDivider;
        final View reservationViewClosed;
        private final TextView reservationTimeText;
        private final TextView reservationLabel;
        private final View reservationView;
        private final TextView lightReturnText;
        private final View lightReturnButton;
        final View closedStatusView;
        final TextView openAmountText;
        final TextView closedAmountText;
        private final View lightReturnView;
        final TextView costLabel;
        public final TextView additionalInfoLabel;
        final TextView dateLabel;
        final TextView recipientLabel;
        final TextView senderLabel;
        final TextView numberLabel;
        final TextView headerText;
        final TextView senderAddressText;
        final TextView recipientAddressText;
        final TextView cargoLabel;

        DocumentViewHolder(View view) {
            super(view);
            this.selectionContainer = view.findViewById(2131363662);
            this.selectCheckBox = view.findViewById(R.id.cb_register_mode);
            this.topSpacer = view.findViewById(R.id.item_ttn_top_divider);
            this.swipeMenu = view.findViewById(2131363964);
            this.cardLayout = view.findViewById(R.id.main_content);
            this.editButton = view.findViewById(R.id.restoreButton);
            this.deleteButton = view.findViewById(R.id.deleteButton);
            this.headerText = view.findViewById(2131364607);
            this.numberLabel = view.findViewById(2131364320);
            this.senderLabel = view.findViewById(2131364242);
            this.recipientLabel = view.findViewById(2131364215);
            this.dateLabel = view.findViewById(2131364240);
            this.costLabel = view.findViewById(2131364204);
            this.cargoLabel = view.findViewById(2131364344);
            this.cargoDescription = view.findViewById(2131364436);
            this.basisButton = view.findViewById(R.id.number_container);
            this.weightLabel = view.findViewById(2131364388);
            this.placeholderView = view.findViewById(2131364380);
            this.volumeLabel = view.findViewById(2131364381);
            this.dateText = view.findViewById(2131364385);
            this.lengthLabel = view.findViewById(2131364383);
            this.widthLabel = view.findViewById(2131364386);
            this.heightLabel = view.findViewById(2131364384);
            this.pieceLabel = view.findViewById(2131364319);
            this.dataSection = view.findViewById(2131364129);
            this.additionalInfoLabel = view.findViewById(2131364387);
            this.trackingRow = view.findViewById(2131363131);
            this.detailsSection = view.findViewById(2131363121);
            this.toggleButton = view.findViewById(R.id.payment_info_container_btn);
            this.expandedHeader = view.findViewById(2131363143);
            this.collapsedHeader = view.findViewById(2131363144);
            this.senderAddressText = view.findViewById(2131364241);
            this.recipientAddressText = view.findViewById(2131364205);
            this.seatsLabel = view.findViewById(2131364382);
            this.bottomDivider = view.findViewById(2131363694);
            this.statusBanner = view.findViewById(2131364470);
            this.barcodeImage = view.findViewById(R.id.iv_en_number_barcode);
            this.marketplaceImage = view.findViewById(R.id.iv_partner_logo);
            this.reservationViewClosed = view.findViewById(R.id.empty_delivery_name_wrapper);
            this.closedStatusView = view.findViewById(2131363331);
            this.openAmountText = view.findViewById(2131364296);
            this.closedAmountText = view.findViewById(2131364295);
            this.marketplaceImageClosed = view.findViewById(R.id.iv_non_empty_delivery_icon);
            this.marketplaceImageOpen = view.findViewById(R.id.iv_non_empty_partner_logo);
            this.paymentView = view.findViewById(R.id.express_cash_pay_wrapper);
            this.paymentButton = view.findViewById(R.id.express_cash_pay_button);
            this.paymentText = view.findViewById(R.id.express_cash_pay_button_text);
            this.reservationView = view.findViewById(2131363079);
            this.reservationTimeText = view.findViewById(R.id.charter_cell_date);
            this.reservationLabel = view.findViewById(R.id.charter_cell_title);
            this.lightReturnView = view.findViewById(2131363109);
            this.lightReturnText = view.findViewById(2131363042);
            this.lightReturnButton = view.findViewById(2131363774);
            // The address texts are width-capped only when the layout contains them.
            if (this.senderAddressText != null) {
                this.senderAddressText.setMaxWidth(maxTextWidth);
            }

            if (this.recipientAddressText != null) {
                this.recipientAddressText.setMaxWidth(maxTextWidth);
            }

            // Only holders created while registerDocumentMode is true get this header text;
            // existing holders keep theirs.
            if (DocumentsAdapter2.this.registerDocumentMode) {
                this.headerText.setText(ResourceStrings.getString(R.string.delete_from_register_title));
            }

        }

        /**
         * Static accessors for the private cell-booking and light-return views, used by
         * onBindViewHolder.
         */
        static TextView getReservationTimeText(DocumentViewHolder holder) {
            return holder.reservationTimeText;
        }

        static TextView getReservationLabel(DocumentViewHolder holder) {
            return holder.reservationLabel;
        }

        static View getReservationView(DocumentViewHolder holder) {
            return holder.reservationView;
        }

        static View getLightReturnButton(DocumentViewHolder holder) {
            return holder.lightReturnButton;
        }

        static TextView getLightReturnText(DocumentViewHolder holder) {
            return holder.lightReturnText;
        }

        static View getLightReturnView(DocumentViewHolder holder) {
            return holder.lightReturnView;
        }
    }
}
