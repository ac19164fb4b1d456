/*
 * Drives a RecyclerView list of tracked parcel documents stored in Realm, in either an active mode
 * or an archive mode chosen by the constructor. updateResults hands in a managed RealmResults,
 * registers a change listener on it and copies it into documentList, with a null entry at index 0
 * that takes the ad banner slot. An optional empty-state footer sits at index getDocumentCount().
 * onBindViewHolder builds each card from a cached DocumentPresenter and the document's fields.
 * Click and long-click handlers look up documents by the Integer position stored in view tags,
 * then open details, copy numbers, start payment, or delete or archive inside Realm transactions,
 * renotifying the list afterwards.
 */
package unnamed;

import ua.selnezo.R;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.ChoosePaymentActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.LightReturnConfig;
import ua.selnezo.data.RecipientPaymentInfo;
import ua.selnezo.data.StatusDocumentValidity;
import ua.selnezo.data.TypeOfPayerHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.DeletedTtn;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.TypeOfPayer;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;

/**
 * The adapter is itself the click and long-click listener for every row, so onClick and
 * onLongClick tell the buttons apart by view id and read the row position from the view's tag.
 */
public class DocumentsAdapter3 extends 
        RecyclerView.Adapter
        implements View.OnClickListener, View.OnLongClickListener
{
    /**
     * Resolved once when the class loads, because the static resetCardViews uses it without an
     * adapter instance.
     */
    static final String emptyText                = ResourceUtils.getString(2131890507);
    /**
     * Read once when the adapter is built, so a profile that is set later is only seen by a new
     * adapter. It gates the access icons, the cargo description and the service card.
     */
    final boolean isProfileSet = UserProfile.getInstance().isProfileSet();
    /**
     * Regular document rows use view type 0; these constants cover the other three types returned
     * by getItemViewType.
     */
    private static final int VIEW_HOLDER_TYPE_EMPTY        = 1;
    private static final int VIEW_HOLDER_TYPE_TEMPORARY    = 2;
    private static final int VIEW_HOLDER_TYPE_AD           = 3;

    /**
     * Cache of DocumentPresenter keyed by document number. rebuildDocuments fills it for small
     * result sets, and onBindViewHolder creates entries lazily otherwise. Delete and archive
     * remove their own entries, but a rebuild only overwrites entries and never drops stale ones.
     */
    final Map presenters = new HashMap<>();
    public DocumentsAdapterCallback callback;
    final BaseFragment fragment;
    /**
     * These six icons are passed to applyStatusButton and bindStatusIcon, which are static and
     * cannot reach instance fields.
     */
    final Drawable iconDelivered             = ResourceUtils.getDrawable(R.drawable.ic_shipping_return);
    final Drawable iconWaiting               = ResourceUtils.getDrawable(R.drawable.ic_shipping_back);
    final Drawable iconInTransit             = ResourceUtils.getDrawable(R.drawable.ic_shipping_redirect);
    final Drawable iconArrived               = ResourceUtils.getDrawable(R.drawable.ic_en_rerouting);
    final Drawable iconPickedUp              = ResourceUtils.getDrawable(R.drawable.ic_incoming);
    final Drawable iconReturn                = ResourceUtils.getDrawable(R.drawable.ic_outgoing);
    /**
     * Texts resolved once per adapter and reused on every bind instead of being looked up per row.
     */
    final String statusWaitText              = ResourceUtils.getString(2131887604);
    final String statusReadyText             = ResourceUtils.getString(2131887605);
    final String noStatusText                = ResourceUtils.getString(2131890925);
    final String redeliveryText              = ResourceUtils.getString(2131890084);
    final String deliveredText               = ResourceUtils.getString(2131887245);
    final String payText                     = ResourceUtils.getString(R.string.additional_status_document_return);
    final String cargoText                   = ResourceUtils.getString(2131890521);
    final String deliveryText                = ResourceUtils.getString(R.string.additional_status_document_redirecting);
    final String returnText                  = ResourceUtils.getString(R.string.additional_status_document_backward_delivery);
    /**
     * Static and computed once from the screen width at class load, so later rotation does not
     * change it. For example, a 1080 px wide screen gives (int)(1080 * 0.4f) = 432.
     */
    static final int swipeLimit    = (int) (ScreenUtils.getScreenWidth() * 0.4f);

    final AppConfig configHolder = AppConfig.getInstance();
    private final boolean archived;
    /**
     * expandIcon is shown while the card's detail sections are visible, and collapseIcon while
     * they are hidden; see setCardVisibility.
     */
    private final Drawable expandIcon = ResourceUtils.getDrawable(R.drawable.delivery_chevron_up_gray);
    private final Drawable collapseIcon = ResourceUtils.getDrawable(R.drawable.delivery_chevron_gray);
    /**
     * Starts from the support check and is forced to true by every rebuildDocuments call.
     */
    boolean needsRefresh = NovaPoshtaApp.isSupported();
    private final int positionOffset                       = 0;
    Locale locale;
    private boolean footerDisabled;
    /**
     * While true, onBindViewHolder leaves the presenter's cargo text empty, and bindPaymentAction
     * is allowed to show the payment block.
     */
    private boolean hideSecondaryText    = true;
    private boolean listenerRegistered;
    /**
     * The adapter Handler.
     */
    private Handler handler = new Handler();
    /**
     * Set once the banner fragment has been committed into a holder, so onCreateViewHolder can
     * hand back that same holder instead of inflating a second banner host.
     */
    private AdBannerViewHolder adBannerHolder = null;
    private RecyclerView recyclerView;
    /**
     * Created by initListener in both constructors but only attached to results by
     * addRealmListener.
     */
    private RealmChangeListener changeListener;
    private SwipeListener swipeListener;
    private BaseActivity activity;
    final Realm realm = DBHelper.getRealmInstance();
    /**
     * The live query results. The displayed list is the snapshot copy in documentList, which is
     * rebuilt whenever these results change.
     */
    private RealmResults results;

    /**
     * Adapter positions map one to one onto this list. Index 0 holds null for the banner, and the
     * footer position equals the list size. It stays null until updateResults runs.
     */
    private List documentList;
    final LayoutInflater inflater;

    /**
     * Creates the adapter for the active documents list.
     *
     * @param context
     *            the current context
     */
    public DocumentsAdapter3(final BaseActivity context, BaseFragment fragment, boolean disableFooter) {
        // The fragment is kept only to reach its child fragment manager when the ad banner holder
        // is attached.
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.archived = false;
        this.footerDisabled = disableFooter;
        // Only builds the listener. Nothing is observed until updateResults supplies results and
        // addRealmListener attaches it.
        initListener();
    }

    /**
     * @param inflater
     * @param parent
     * @param viewType
     * @param isArchive
     * @return viewHolder
     */
    public static RecyclerView.ViewHolder createViewHolder(
            final LayoutInflater inflater, final ViewGroup parent, final int viewType, final boolean isArchive) {
        // Static so other lists can share the same layout choice. The empty type gets its own
        // holder, and every other type gets a DocumentViewHolder.
        if (viewType == VIEW_HOLDER_TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(2131558963, parent, false));
        }
        // Archive lists pick one layout for recently delivered rows (type 2) and another for the
        // rest. Active lists use a single layout whatever the type.
        return new DocumentViewHolder(inflater.inflate(isArchive ? viewType == VIEW_HOLDER_TYPE_TEMPORARY ?
                2131558699 : 2131558695 : 2131558694, parent, false));
    }

    /**
     * Rebuild documents.
     */
    private void rebuildDocuments() {
        // Runs on every Realm change notification, on updateResults, and whenever getDocument
        // posts a rebuild after meeting a missing entry.
        needsRefresh = true;
        locale = NovaPoshtaApp.getCurrentLocale();
        // Presenters are prebuilt only for 1 to 32 results. With 33 or more, each presenter is
        // created on first bind, which keeps a rebuild from doing the work for every document at
        // once.
        if (!results.isEmpty() && results.size() < 33) {
            for (StatusDocuments document : (RealmResults<StatusDocuments>) results) {
                DocumentPresenter presenter = new DocumentPresenter(locale, document, document.isDocumentAddedOffline(), realm, isProfileSet);
                presenters.put(document.getNumber(), presenter);
            }
        }
        // A plain copy, so entries can be removed from documentList during delete or archive
        // without touching the live results.
        documentList = (List) results.stream().collect(Collectors.toList());
        // Shifts every document down by one. For example, results [A, B] become [null, A, B], so A
        // binds at position 1 and getDocumentCount() is 3.
        documentList.add(0, null);
        // Cached holders are dropped before the full refresh, so rows are bound afresh against the
        // new list instead of reusing holders recycled under the old one.
        clearRecycledPool();
        refresh();
    }

    /**
     * Creates the adapter for the archive list.
     *
     * @param context
     *            the current context
     */
    public DocumentsAdapter3(final BaseActivity context) {
        // Archive mode has no fragment, so the banner is never attached there
        // (onViewAttachedToWindow checks archived). footerDisabled stays false, so the footer is
        // shown.
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        this.fragment = null;
        this.archived = true;
        initListener();
    }

    /**
     * Removes the Realm listener if registered.
     */
    private synchronized void removeRealmListener() {
        // Guarded by listenerRegistered so a listener is never removed twice. It is synchronized
        // with addRealmListener so the flag and the registration change together.
        if (listenerRegistered) {
            final RealmResults registeredResults = results;
            if (registeredResults != null) {
                try {
                    // A failure here is only logged; the flag is still cleared below so a later
                    // addRealmListener can register again.
                    registeredResults.removeChangeListener(changeListener);
                } catch (Exception e) {
                    Logger3.logError(e);
                }
                // The flag is cleared only when results is non-null. With null results and the
                // flag set, it stays set.
                listenerRegistered = false;
            }
        }
    }

    /**
     * Sets the service title and its corner icons for the given status code.
     */
    public static void applyStatusButton(final int code, final DocumentViewHolder viewHolder,
            final String title1, final Drawable corner1, final String title2, final Drawable corner2, final String title3, final Drawable corner3, final String title4, final Drawable corner4) {
        // Only codes 102, 104 and 106 change the views. Any other code leaves the title text and
        // icons as they were, which can be whatever a recycled holder last showed.
        switch(code) {
            case 102:
                viewHolder.serviceTitle.setText(title1);
                viewHolder.serviceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, corner1, null);
                viewHolder.serviceCollapsedAction.setCompoundDrawablesWithIntrinsicBounds(null, null, corner1, null);
                break;
            case 104:
                // The title's tag holds the document's additional service code, which
                // onBindViewHolder sets before calling here. A tag of 2 selects the second title
                // and icon for code 104; any other tag or a null tag selects the third.
                if (viewHolder.serviceTitle.getTag() != null && ((Integer) viewHolder.serviceTitle.getTag()).intValue() == 2) {
                    viewHolder.serviceTitle.setText(title2);
                    viewHolder.serviceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, corner2, null);
                    viewHolder.serviceCollapsedAction.setCompoundDrawablesWithIntrinsicBounds(null, null, corner2, null);
                } else {
                    viewHolder.serviceTitle.setText(title3);
                    viewHolder.serviceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, corner3, null);
                    viewHolder.serviceCollapsedAction.setCompoundDrawablesWithIntrinsicBounds(null, null, corner3, null);
                }
                break;
            case 106:
                viewHolder.serviceTitle.setText(title4);
                viewHolder.serviceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, corner4, null);
                viewHolder.serviceCollapsedAction.setCompoundDrawablesWithIntrinsicBounds(null, null, corner4, null);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the access level icon of the document, or hides the view.
     */
    public static void bindStatusIcon(final ImageView view, final StatusDocuments document, final boolean isProfileSet,
            final Drawable pickedUpIcon, final Drawable returnIcon) {
        // Without a profile the icon is always hidden. With a profile, access level 2 shows
        // pickedUpIcon, level 1 shows returnIcon, and any other level hides the view and clears
        // its drawable.
        if (isProfileSet) {
            final int accessLevel = DocumentUtils2.getInfoAccessLevel(document);
            if (accessLevel == 2) {
                view.setImageDrawable(pickedUpIcon);
                view.setVisibility(View.VISIBLE);
                return;
            }
            if (accessLevel == 1) {
                view.setImageDrawable(returnIcon);
                view.setVisibility(View.VISIBLE);
                return;
            }
        }
        view.setImageDrawable(null);
        view.setVisibility(View.GONE);
    }

    /**
     * The route section is replaced by its placeholder when the raw status code is 1, even while
     * the card is visible. For example, visible = true with statusCode 1 shows details and cargo,
     * hides the route and shows the placeholder.
     */
    private void setCardVisibility(final DocumentViewHolder holder, final boolean visible, final int statusCode) {
        holder.detailsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.cargoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.routeLayout.setVisibility(visible && statusCode != 1 ? View.VISIBLE : View.GONE);
        holder.routePlaceholder.setVisibility(!visible || statusCode == 1 ? View.VISIBLE : View.GONE);
        holder.expandButton.setImageDrawable(visible ? expandIcon : collapseIcon);
    }

    /**
     * @param docNumber
     */
    private void openTrackingDetails(final String docNumber) {
        // An invalid number only shows the validator's reason toast and never opens the screen.
        final StatusDocumentValidity validator = new StatusDocumentValidity(docNumber);
        if (!validator.isValid()) {
            validator.showToastWhyNotValid();
            return;
        }
        // activity is nulled in onDetachedFromRecyclerView, so a click arriving after detach opens
        // nothing.
        if (activity != null && !activity.isFinishing()) {
            final Intent intent = new Intent(activity, TrackDeliveryDetailsActivity.class);
            intent.putExtra("DocNumber", docNumber);
            activity.startActivity(intent);
        }
    }

    /**
     * @param docNumber
     */
    private void openTrackingDetailsAnalytics(final String docNumber) {
        // This is the tablet path chosen in onClick. It does the same validation, then starts a
        // parcel-details trace before opening the screen through openActivityWithBundle.
        final StatusDocumentValidity validator = new StatusDocumentValidity(docNumber);
        if (!validator.isValid()) {
            validator.showToastWhyNotValid();
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            AnalyticsEvent2 event = AnalyticsFactory.getOpenParcelDetailsTrace();
            event.start();
            event.putAttribute(TraceConstants.ParcelDetails.Attribute.Initiator.getKey(), TraceConstants.ParcelDetails.Initiator.Tracking.getKey());
            event.putAttribute(TraceConstants.ParcelDetails.Attribute.Model.getKey(), TraceConstants.ParcelDetails.Model.Local.getKey());
            final Bundle bundle = new Bundle();
            bundle.putString("DocNumber", docNumber);
            // The document number travels under the same "DocNumber" key as in the phone path.
            this.activity.openActivityWithBundle(TrackDeliveryDetailsActivity.class, new ModernTrackDetailsActivity(), bundle);
        }
    }

    public static boolean isDeliveredRecently(final StatusDocuments document) {
        // Guards against deleted or detached Realm objects, since reading fields of an invalid
        // object would throw.
        if (document == null || !RealmObject.isValid(document)) {
            return false;
        }
        // True only for archived documents still inside the retention window. For example, with a
        // delivery date of 1,000 ms, a retention of 500 ms and a clock of 1,200 ms, 1,200 < 1,500
        // holds, so an archived document counts as recent.
        return System.currentTimeMillis() < document.getDeliveryDate() + DocumentUpdater.getRetentionMillis() && document.isArchive();
    }

    /**
     * @param docName
     */
    public static void copyToClipboard(final String docName) {
        // The toast is shown only when the copy reports success; its text is formatted with the
        // copied number.
        if (ClipboardUtils.copy(NovaPoshtaApp.getAppContext(), docName)) {
            String msg = ResourceUtils.getString(2131890754, docName);
            ToastUtils.showToast(msg);
        }
    }

    /**
     * Puts the service card back to its empty-text state and detaches its click handlers, so a
     * recycled holder does not keep the views or listeners of the document it showed before.
     */
    public static void resetCardViews(final DocumentViewHolder holder) {
        holder.serviceEmptyText.setText(emptyText);
        holder.serviceEmptyText.setVisibility(View.VISIBLE);
        holder.serviceTitle.setVisibility(View.GONE);
        holder.serviceAction.setVisibility(View.GONE);
        holder.serviceCollapsedAction.setVisibility(View.GONE);
        holder.serviceInfoOne.setVisibility(View.GONE);
        holder.serviceInfoTwo.setVisibility(View.GONE);
        holder.serviceInfoThree.setVisibility(View.GONE);
        holder.serviceInfoFour.setVisibility(View.GONE);
        holder.serviceDivider.setVisibility(View.GONE);
        holder.serviceCard.setOnClickListener(null);
        holder.serviceCard.setOnLongClickListener(null);
        holder.lightReturnLayout.setVisibility(View.GONE);
    }

    /**
     * @param holder
     * @param document
     */
    private void bindCardAction(final DocumentViewHolder holder, final StatusDocuments document) {
        // Passes this adapter as the click listener, so a payment button enabled there is
        // dispatched through onClick.
        bindPaymentAction(holder, document, hideSecondaryText, this, handler);
    }

    public static boolean isRedirectingStatus(final int statusCode, final String statusCodeGm) {
        boolean result;
        // The three service codes count as redirecting by themselves. Otherwise only the exact
        // basis document type "Redirecting" does, and a null type gives false.
        if (statusCode == 102 || statusCode == 104 || statusCode == 106) {
            result = true;
        } else {
            result = TextUtils.equals("Redirecting", statusCodeGm);
        }
        return result;
    }

    /**
     * Inits the realm listener.
     */
    private void initListener() {
        // The lambda ignores its argument and always rebuilds from the results field, so the
        // listener stays valid across updateResults swaps.
        final DocumentsAdapter3 adapter = this;
        this.changeListener = (RealmChangeListener<RealmResults>) results -> adapter.onResultsChanged(results);
    }

    /**
     * On docs changed.
     *
     * @param res
     *            the new RealmResults
     */
    private void onResultsChanged(final RealmResults res) {
        // The passed results are not used. rebuildDocuments reads the results field, which holds
        // the same registered query.
        rebuildDocuments();
    }

    /**
     * Removes the deleted document and remembers it as deleted when it was synced.
     *
     * @param itemRemove
     *            the document to delete
     */
    private void removeDeleted(final StatusDocuments itemRemove, final int statusCode, final String docNumber, final String deliveryName, final String lastCreatedOnTheBasisNumber, Realm realm) {
        // Called inside the Realm transaction opened by deleteDocument. Any exception is caught
        // and logged here rather than rethrown, so executeTransaction still commits whatever
        // writes had already run.
        try {
            // Only synced documents with a mapped status above 3 leave a DeletedTtn record behind,
            // along with optional cleanup of the related basis document and of archive data for
            // final statuses. Offline or early-status documents only get cleanupDeleted.
            if (!itemRemove.isDocumentAddedOffline() && statusCode > 3) {
                final DeletedTtn delTtn = new DeletedTtn();
                delTtn.setNumber(docNumber);
                if (!TextUtils.isEmpty(deliveryName)) {
                    delTtn.setName(deliveryName);
                }
                realm.insertOrUpdate(delTtn);
                if (!TextUtils.isEmpty(lastCreatedOnTheBasisNumber)) {
                    DocumentUtils2.deleteStatusDocumentByNumber(realm, lastCreatedOnTheBasisNumber);
                }
                if (StatusMapper.isFinalCode(statusCode)) {
                    DocumentDb.cleanupArchived(realm, docNumber);
                }
            } else {
                DocumentDb.cleanupDeleted(realm, docNumber);
            }
            presenters.remove(docNumber);
            // The position is looked up before deleteFromRealm. If the document is not in the
            // list, remove(-1) throws and the catch below logs it.
            int position = documentList.indexOf(itemRemove);
            Logger2.debug("position: " + position + " number: " + docNumber);
            StatusDocuments obj = (StatusDocuments) documentList.remove(position);
            // The entry leaves documentList before the Realm object is deleted, so the list never
            // holds an invalid object when the next bind runs.
            obj.deleteFromRealm();
            notifyItemRemoved(position);
            refreshFromPosition(position);
            // A size below 2 means only the null header is left, so the screen is told the list
            // became empty. Archive and active lists post different events.
            if (documentList.size() < 2) {
                if (archived) {
                    EventBus2.getDefault().post(new ValueHolder4());
                } else {
                    EventBus2.getDefault().post(new ArchiveChangedEvent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.logError(e);
        }
    }

    /**
     * Sets the open.
     *
     * @param item
     *            the item
     * @param isOpen
     *            the is open
     * @param realm
     *            the realm
     */
    private static void setOpenFlag(final StatusDocuments item, final boolean isOpen, Realm realm) {
        // Stores the negation of the passed state, so passing the current isOpen flips it. It must
        // run inside a Realm transaction because it writes a managed object.
        item.setOpen(!isOpen);
    }

    /**
     * Toggle archive flag.
     *
     * @param document
     *            the document
     * @param statusCode
     *            the statusCode
     * @param code
     *            the document number
     * @param changed
     *            the changed
     * @param realm
     *            the realm
     */
    private static void toggleArchiveFlag(final StatusDocuments document, final int statusCode, final String code, final boolean[] changed, Realm realm) {
        // Flips the archive flag either way. Only archiving (false to true) of a document whose
        // mapped status is neither 10 nor 7 also runs cleanupArchived.
        try {
            if (document.isArchive()) {
                document.setIsArchive(false);
            } else {
                document.setIsArchive(true);
                if (statusCode != 10 && statusCode != 7) {
                    DocumentDb.cleanupArchived(realm, code);
                }
            }
            // The one-element array lets the lambda report success back to
            // archiveDocumentAndRefresh. It stays false if anything above threw.
            changed[0] = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.logError(e);
        }
    }

    private static void postCounterEvent() {
        // Posted later from bindPaymentAction once a payment timeout expires.
        EventBus2.getDefault().post(new SyncRequestEvent());
    }

    public void refreshFromPosition(final int position) {
        // Notifies a range of getDocumentCount() - position items starting at position, then the
        // item at index getDocumentCount(), which is the footer when it is enabled. With three
        // documents and position 0, that is a range of 4 from 0, then position 4.
        final int count = getDocumentCount();
        notifyItemRangeChanged(position, count - position);
        notifyItemChanged(count);
    }

    public void archiveAllFiltered() {
        // Skips the null header and invalid objects before applying the adapter-bound predicate,
        // since the predicate would otherwise receive null or detached documents.
        final List<StatusDocuments> filteredNumbers = (List<StatusDocuments>) documentList
                .stream()
                .filter(document -> document != null && RealmObject.isValid((StatusDocuments) document))
                .filter(new StatusDocumentPredicate(this))
                .collect(Collectors.toList());
        if (filteredNumbers.isEmpty()) {
            return;
        }
        // One server call carries all selected documents, and its result is ignored. The local
        // archive below runs whether or not the call succeeds.
        APIHelper.archiveDocument(new APICallback() {
            @Override
            public void onFailure(APIError error) {

            }

            @Override
            public void onSuccess(APIResponse success) {

            }
        }, filteredNumbers.toArray(new StatusDocuments[0]));
        // Each selected document is handled by a consumer bound to this adapter after the server
        // request has been queued.
        filteredNumbers.stream().forEach(new StatusDocumentsConsumer(this));
    }

    /**
     * @param state
     * @param holder
     */
    public void bindStatusViews(final int state, final DocumentViewHolder holder) {
        // Maps the state to the (text, icon) pair for applyStatusButton: 102 takes payText with
        // iconDelivered, 104 takes cargoText with iconArrived or deliveryText with iconInTransit
        // depending on the title tag, and 106 takes returnText with iconWaiting.
        applyStatusButton(state, holder, payText, iconDelivered, cargoText, iconArrived,
                deliveryText, iconInTransit, returnText, iconWaiting);
    }

    /**
     * Update results.
     *
     * @param results
     *            the new RealmResults
     */
    public void updateResults(final RealmResults results) {
        // The listener is removed from the old results before the field is replaced; otherwise the
        // old query would keep triggering rebuilds of the new list.
        removeRealmListener();
        this.results = results;
        if (results != null && results.isManaged()) {
            addRealmListener();
            rebuildDocuments();
        } else {
            // Unmanaged or null results are logged and replaced by a list holding only the header
            // slot, so positions 0 and the footer still resolve.
            Logger3.logError(new IllegalStateException("RealmResults must be managed and not null"));
            documentList = new ArrayList(1);
            documentList.add(0, null);
            refresh();
        }
    }

    public void setSwipeListener(final SwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public int getItemCount() {
        // Documents plus header, plus one footer unless it is disabled. For example, two documents
        // with the footer enabled give 3 + 1 = 4 items.
        return getDocumentCount() + (!footerDisabled ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        final int count = getDocumentCount();
        // Fixed ids for the banner (3) and footer (1). Documents use the hash of their number, so
        // the same parcel keeps its id across rebuilds.
        if (position == 0) {
            return 3;
        }
        if (position == getDocumentCount() && !footerDisabled) {
            return 1;
        }
        if (count == 0) {
            Logger3.logError(new IndexOutOfBoundsException("getItemId(position) when empty mDocumentsTrackingRealmResults"));
            return 0;
        }
        // An out-of-range position is clamped to the last entry and logged instead of throwing.
        if (position >= count) {
            position = count - 1;
            Logger3.logError(new IndexOutOfBoundsException("getItemId(position) when positions is >=  mDocumentsTrackingRealmResults.size()"));
        }
        final StatusDocuments document = (StatusDocuments) documentList.get(position);
        if (document != null) {
            return document.getNumber().hashCode();
        }
        Logger3.logError(new IndexOutOfBoundsException("getItemId(position) returns null"));
        // Falls back to the position when the entry is null.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        if (position == 0) { //first
            // The header slot at position 0 is always the ad banner type, even in the archive
            // list.
            return 3;
        }

        // The footer takes the position just past the last document index, but only when it is
        // enabled.
        if (position == getDocumentCount() && !footerDisabled) {
            return 1;
        }

        final StatusDocuments item = getDocument(position);
        // Recently delivered archived documents get type 2 so createViewHolder can inflate a
        // different archive layout for them.
        if (isDeliveredRecently(item)) {
            return 2;
        }

        return 0;
    }

    public void setCallback(final DocumentsAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * @return the number of entries in the list, including the header placeholder
     */
    public int getDocumentCount() {
        // Counts the null header too, so an empty query gives 1 and a list that was never built
        // gives 0.
        final List list = documentList;
        return list == null ? 0 : list.size();
    }

    /**
     * Gets the document at the given position, or a placeholder numbered "00"
     * when it is missing or not valid.
     *
     * @param position
     *            position
     * @return RealmStatusDocument
     */
    public StatusDocuments getDocument(int position) {
        StatusDocuments document = null;
        StatusDocuments found;
        try {
            // A null list or an out-of-range index throws here. Both are caught, logged with the
            // caller and size, and treated as a missing entry.
            found = (StatusDocuments) documentList.get(position);
        } catch (final Exception e) {
            if (documentList == null) {
                Logger2.debug("called from: " + Logger2.getCallerName() + " IndexOutOfBoundsException: mDocumentsTrackingRealmResults is null, position: " + position);
            } else {
                Logger2.debug("called from: " + Logger2.getCallerName() + " IndexOutOfBoundsException: size: " + documentList.size() + " position: " + position);
            }
            Logger3.logError(e);
            found = null;
        }
        if (found != null && RealmObject.isValid(found)) {
            document = found;
        }
        // Never returns null. A missing or invalid entry yields a placeholder numbered "00" and
        // schedules a full rebuild. Index 0 always holds null, so asking for it also yields the
        // placeholder.
        if (document == null) {
            document = new StatusDocuments();
            document.setNumber("00");
            handler.post(this::rebuildDocuments);
        }
        return document;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        addRealmListener();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Banner rows are filled by the fragment added in onViewAttachedToWindow, not by binding.
        if (getItemViewType(position) == VIEW_HOLDER_TYPE_AD) {
            return;
        }
        final int viewType = getItemViewType(position);
        if (viewType == VIEW_HOLDER_TYPE_EMPTY) {
            final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The footer's action button is wired only in the active list. In the archive list it
            // has no listener and is also hidden.
            emptyViewHolder.actionButton.setOnClickListener(!archived ? this : null);
            // With the new-archive flag, the button depends on the profile. Otherwise it is shown
            // only when the database holds archived documents for the current language.
            if (FeatureFlags.isNewArchive()) {
                emptyViewHolder.actionButton.setVisibility(!isProfileSet || archived ? View.GONE : View.VISIBLE);
            } else {
                final boolean hasArchived = DBHelper.getArchivedDocumentsCountByLang(realm) > 0L;
                emptyViewHolder.actionButton.setVisibility(!hasArchived || archived ? View.GONE : View.VISIBLE);
            }
            return;
        }
        final DocumentViewHolder docViewHolder = ((DocumentViewHolder) holder);
        // Closes any swipe menu left open on a recycled holder; a fresh wrapper is set around the
        // current swipe listener on each bind.
        docViewHolder.swipeLayout.smoothCloseMenu(0);
        docViewHolder.headerSpace.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (swipeListener != null) {
            docViewHolder.swipeLayout.setSwipeListener(new SwipeListenerWrapper(this.swipeListener));
        } else {
            docViewHolder.swipeLayout.setSwipeListener(null);
        }
        final StatusDocuments item = getDocument(position);
        boolean isLocalDoc = item.isDocumentAddedOffline();
        final String docNumber = item.getNumber();
        // Presenters are shared through the cache, so expanded state and texts survive rebinding
        // of the same document number.
        DocumentPresenter docPresenter = (DocumentPresenter) presenters.get(docNumber);
        if (docPresenter == null) {
            docPresenter = new DocumentPresenter(locale, item, isLocalDoc, realm, isProfileSet);
            presenters.put(docNumber, docPresenter);
        }
        // Details are made visible first; the local-status branch below hides cargo and route
        // again for documents that get the reduced card.
        setCardVisibility(docViewHolder, true, item.getStatusCodeInt());
        if (docPresenter.isExpanded()) {
            docViewHolder.collapsedHeader.setVisibility(View.GONE);
            docViewHolder.expandedHeader.setVisibility(View.VISIBLE);
            docViewHolder.expandedPrimaryText.setText(docPresenter.getPrimaryText());
            docViewHolder.expandedSecondaryText.setText(docPresenter.getSecondaryText());
        } else {
            docViewHolder.collapsedHeader.setVisibility(View.VISIBLE);
            docViewHolder.expandedHeader.setVisibility(View.GONE);
            docViewHolder.statusTitle.setText(docPresenter.getStatusText());
        }
        final int code = StatusMapper.mapCode(item.getStatusCode());
        Logger2.debug(docPresenter.getStatusText() + " statusCode: " + code);
        // Synced documents whose mapped code is not 2 or 3 get the full card. Offline documents
        // and codes 2 and 3 get the reduced card with a local status line.
        if (!isLocalDoc && code != 2 && code != 3) {
            docViewHolder.localStatusText.setVisibility(View.GONE);
            docViewHolder.localStatusText.setText(noStatusText);
            docViewHolder.localStatusText.setTextColor(ResourceUtils.getColor(2131099702));
        } else {
            resetCardViews(docViewHolder);
            docViewHolder.localStatusText.setTextColor(ResourceUtils.getColor(2131100346));
            docViewHolder.localStatusText.setVisibility(View.VISIBLE);
            docViewHolder.cargoDescription.setVisibility(View.GONE);
            docViewHolder.routeLayout.setVisibility(View.GONE);
            docViewHolder.routePlaceholder.setVisibility(View.GONE);
            docViewHolder.cargoLayout.setVisibility(View.GONE);
            // For the reduced card, codes 2 and 3 show the ready text. Any other code here (an
            // offline document) shows the wait text.
            if (code != 2 && code != 3) {
                docViewHolder.localStatusText.setText(statusWaitText);
            } else {
                docViewHolder.localStatusText.setText(statusReadyText);
            }
        }
        // The status and partner logos are drawn in the header variant that is currently visible,
        // expanded or collapsed.
        final ImageView status = docPresenter.isExpanded() ? docViewHolder.expandedStatusIcon : docViewHolder.statusIcon;
        bindStatusIcon(status, item, isProfileSet, iconPickedUp, iconReturn);
        // The expand button carries its holder rather than a position, so onClick can reach the
        // delete button's position tag and the holder together.
        docViewHolder.expandButton.setTag(docViewHolder);
        docViewHolder.expandButton.setOnClickListener(this);
        // Integer position tags are what onClick and onLongClick read to find the document; each
        // bind refreshes them because positions shift after removals.
        docViewHolder.deleteButton.setTag(position);
        docViewHolder.deleteButton.setOnClickListener(this);
        // Line breaks are stripped so the status fits one line. item.getStatus() must be non-null
        // here.
        docViewHolder.statusText.setText(item.getStatus().replace("\n", ""));
        docViewHolder.card.setTag(position);
        docViewHolder.card.setOnLongClickListener(this);
        docViewHolder.partnerLogo.setVisibility(View.GONE);
        docViewHolder.expandedPartnerLogo.setVisibility(View.GONE);
        final String partnerToken = item.getMarketplacePartnerToken();
        Logger2.debug("docNumber: " + docNumber + " partnerToken: " + partnerToken);
        // Both logos are cleared before any load so a recycled holder never shows the previous
        // document's partner image.
        docViewHolder.expandedPartnerLogo.setVisibility(View.GONE);
        docViewHolder.expandedPartnerLogo.setImageBitmap(null);
        docViewHolder.partnerLogo.setVisibility(View.GONE);
        docViewHolder.partnerLogo.setImageBitmap(null);

        if (!TextUtils.isEmpty(partnerToken)) {
            final ImageView logo = docPresenter.isExpanded() ? docViewHolder.expandedPartnerLogo : docViewHolder.partnerLogo;
            ImageLoader.loadPartnerLogo(partnerToken, logo);
        }

        if (!isLocalDoc && code != 2 && code != 3) {
            docViewHolder.card.setOnClickListener(this);
            docViewHolder.infoOne.setText(docPresenter.getInfoOne());
            docViewHolder.infoTwo.setText(docPresenter.getInfoTwo());
            docViewHolder.citySender.setText(item.getCitySender());
            docViewHolder.cityRecipient.setText(item.getCityRecipient());
            docViewHolder.expandedCitySender.setText(item.getCitySender());
            docViewHolder.expandedCityRecipient.setText(item.getCityRecipient());
            // While hideSecondaryText is true this is empty, so the cargo block appears only when
            // the profile is set and the document has its own cargo description.
            final String secondaryText = !hideSecondaryText ? docPresenter.getCargoDescription() : "";
            String secondaryCargoDescription = item.getCargoDescriptionString();
            if (TextUtils.isEmpty(secondaryText) && (TextUtils.isEmpty(secondaryCargoDescription) || !isProfileSet)) {
                docViewHolder.cargoLayout.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(secondaryText)) {
                    docViewHolder.cargoTitle.setText("");
                } else {
                    docViewHolder.cargoTitle.setText(secondaryText);
                }

                if (!TextUtils.isEmpty(secondaryCargoDescription) && isProfileSet) {
                    docViewHolder.cargoDescription.setText(secondaryCargoDescription);
                } else {
                    docViewHolder.cargoDescription.setText((CharSequence) null);
                }

                if (TextUtils.isEmpty(secondaryText) && (TextUtils.isEmpty(secondaryCargoDescription) || !isProfileSet)) {
                    docViewHolder.cargoLayout.setVisibility(View.GONE);
                } else {
                    docViewHolder.cargoLayout.setVisibility(View.VISIBLE);
                }
            }
            // The archive button is wired in the active list, and in the archive list only for
            // recently delivered rows; those rows also get a different button label.
            if (!archived || (isDeliveredRecently(item) && archived)) {
                docViewHolder.archiveButton.setTag(position);
                docViewHolder.archiveButton.setOnClickListener(this);
                docViewHolder.archiveButton.setBackgroundResource(2131100346);
                if (isDeliveredRecently(item)) {
                    String title = ResourceUtils.getString(2131890094);
                    docViewHolder.archiveText.setText(title);
                }
            }
            docViewHolder.serviceCard.setTag(position);
            docViewHolder.serviceCard.setOnClickListener(null);
            docViewHolder.serviceCard.setOnLongClickListener(null);
            docViewHolder.cargoDescription.setVisibility(isProfileSet ? View.VISIBLE : View.GONE);
            docViewHolder.transactionStatus.setVisibility(View.GONE);
            // The additional service code stored here is what applyStatusButton reads when
            // choosing between the two variants for code 104, so it must be set before
            // bindStatusViews.
            docViewHolder.serviceTitle.setTag(item.getAdditionalServiceCode());
            Logger2.debugTagged("AdditionalServiceCode", " " + item.getAdditionalServiceCode());
            final String lastCreatedOnTheBasisDocumentType = item.getLastCreatedOnTheBasisDocumentType();
            final int rediliveryState = item.getRedelivery();
            final boolean redirectingStatus = isRedirectingStatus(code, lastCreatedOnTheBasisDocumentType);
            final boolean hasAfterPaymentOnGoodsCost = item.hasAfterPaymentOnGoodsCost();
            // The service card appears only for a redelivery state of 1, a redirecting status, or
            // an after-payment on goods cost.
            if (rediliveryState != 1 && !redirectingStatus && !hasAfterPaymentOnGoodsCost) {
                docViewHolder.serviceCard.setVisibility(View.GONE);
                docViewHolder.serviceCard.setOnClickListener(null);
                docViewHolder.serviceCard.setOnLongClickListener(null);
            } else {
                final boolean hasRecipient = TextUtils.equals("RedeliveryGM", lastCreatedOnTheBasisDocumentType)
                        || !TextUtils.isEmpty(item.getPhoneRecipient());
                // A nonzero redelivery sum counts only when the code is not 102. For example, a
                // sum of 200 with code 104 gives true, while with code 102 it gives false unless
                // there is an after-payment cost.
                final boolean hasRedeliverySum = (item.getRedeliverySum() != 0 && code != 102) || hasAfterPaymentOnGoodsCost;
                docViewHolder.serviceCard.setVisibility(View.VISIBLE);
                if (!isProfileSet) {
                    resetCardViews(docViewHolder);
                } else if (!hasRecipient && !hasRedeliverySum || redirectingStatus) {
                    if (!TextUtils.isEmpty(item.getLastCreatedOnTheBasisNumber())) {
                        // A presenter with details fills every service field and lets the card
                        // toggle open and closed. Without details, a non-redirecting card is
                        // hidden, and a redirecting one shows only the collapsed action text when
                        // there is any.
                        if (docPresenter.hasDetails()) {
                            bindStatusViews(code, docViewHolder);
                            docViewHolder.serviceAction.setText(docPresenter.getActionText());
                            docViewHolder.serviceCollapsedAction.setText(docPresenter.getActionText());
                            docViewHolder.serviceInfoOne.setText(docPresenter.getServiceInfoOne());
                            docViewHolder.serviceInfoTwo.setText(docPresenter.getServiceInfoTwo());
                            docViewHolder.serviceInfoThree.setText(docPresenter.getInfoThree());
                            docViewHolder.serviceInfoFour.setText(docPresenter.getInfoFour());
                            docViewHolder.serviceTitle.setVisibility(TextUtils.isEmpty(docViewHolder.serviceTitle.getText()) ? View.GONE : View.VISIBLE);
                            docViewHolder.serviceEmptyText.setVisibility(View.GONE);
                            docViewHolder.serviceAction.setVisibility(View.VISIBLE);
                            docViewHolder.serviceInfoOne.setVisibility(View.VISIBLE);
                            docViewHolder.serviceInfoTwo.setVisibility(View.VISIBLE);
                            docViewHolder.serviceInfoThree.setVisibility(View.VISIBLE);
                            docViewHolder.serviceInfoFour.setVisibility(View.VISIBLE);
                            docViewHolder.serviceDivider.setVisibility(View.VISIBLE);
                            // The stored open flag, flipped by the expand button in onClick,
                            // chooses between the expanded details and the one-line collapsed
                            // action.
                            docViewHolder.serviceExpandedLayout.setVisibility(item.isOpen() ?
                                    View.VISIBLE : View.GONE);
                            docViewHolder.serviceCollapsedAction.setVisibility(item.isOpen() ?
                                    View.GONE : View.VISIBLE);
                            docViewHolder.serviceCard.setOnClickListener(this);
                            docViewHolder.serviceCard.setOnLongClickListener(this);
                        } else if (!redirectingStatus) {
                            resetCardViews(docViewHolder);
                            docViewHolder.serviceCard.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(docPresenter.getActionText())) {
                            docViewHolder.serviceCollapsedAction.setText(docPresenter.getActionText());
                            docViewHolder.serviceExpandedLayout.setVisibility(View.GONE);
                            docViewHolder.serviceCollapsedAction.setVisibility(View.VISIBLE);
                        } else {
                            resetCardViews(docViewHolder);
                            docViewHolder.serviceCollapsedAction.setVisibility(View.GONE);
                        }
                    } else {
                        resetCardViews(docViewHolder);
                        docViewHolder.serviceCard.setVisibility(View.GONE);
                    }
                } else if (item.getRedeliverySum() <= 0 && !(item.getAfterPaymentOnGoodsCost() > 0.0f)
                        && TextUtils.isEmpty(item.getCardMaskedNumber())) {
                    docViewHolder.transactionStatus.setVisibility(View.GONE);
                    docViewHolder.serviceDivider.setVisibility(View.GONE);
                    docViewHolder.serviceCollapsedAction.setVisibility(View.GONE);
                } else {
                    // Uses the code 106 title and icon for the redelivery summary regardless of
                    // the document's own code.
                    bindStatusViews(106, docViewHolder);
                    docViewHolder.serviceAction.setText(redeliveryText);
                    docViewHolder.serviceCollapsedAction.setText(redeliveryText);
                    if (TextUtils.isEmpty(item.getLastTransactionStatusGm())) {
                        Logger2.debug("holder.status.setVisibility(View.GONE) TTN: " + item.getNumber());
                    } else {
                        // The exact value "Delivery" is replaced by the localized delivered text;
                        // any other transaction status is shown as received.
                        if (TextUtils.equals(item.getLastTransactionStatusGm(), "Delivery")) {
                            Logger2.debug("holder.status.setText(forpost_delivered_status) TTN: " + item.getNumber());
                            docViewHolder.transactionStatus.setText(deliveredText);
                        } else {
                            Logger2.debug("item.getLastTransactionStatusGm() TTN: " + item.getNumber());
                            docViewHolder.transactionStatus.setText(item.getLastTransactionStatusGm());
                        }
                        Logger2.debug("holder.status.setVisibility(View.VISIBLE) TTN: " + item.getNumber());
                        docViewHolder.transactionStatus.setVisibility(View.VISIBLE);
                        docViewHolder.serviceDivider.setVisibility(View.GONE);
                    }
                    docViewHolder.serviceExpandedLayout.setVisibility(item.isOpen() ?
                            View.VISIBLE : View.GONE);
                    docViewHolder.serviceCollapsedAction.setVisibility(item.isOpen() ?
                            View.GONE : View.VISIBLE);
                    docViewHolder.serviceDivider.setVisibility(View.GONE);
                }
            }
            final LightReturnConfig lightReturnConfig = configHolder.getLightReturnConfig();
            String lightReturnNumber = item.getLightReturnNumber();
            // The light-return row needs both a return number and a configured entry with a title;
            // a missing one hides the row and detaches its click.
            if (TextUtils.isEmpty(lightReturnNumber) || lightReturnConfig == null ||
                    lightReturnConfig.getEw() == null) {
                docViewHolder.lightReturnLayout.setVisibility(View.GONE);
                docViewHolder.lightReturnLayout.setOnClickListener(null);
            } else {
                docViewHolder.lightReturnLayout.setTag(position);
                docViewHolder.lightReturnLayout.setVisibility(View.VISIBLE);
                docViewHolder.lightReturnLayout.setOnClickListener(this);
                docViewHolder.lightReturnText.setText(lightReturnConfig.getEw().getTitle() + " " + FormattingTextWatcher.formatNumber(lightReturnNumber));
            }
            // The payment button gets its position tag before bindCardAction may attach this
            // adapter as its listener, since onClick needs the tag to find the document.
            docViewHolder.paymentButton.setTag(position);
            bindCardAction(docViewHolder, item);
            return;
        }
        // Reduced cards detach the archive button and recolor it, and hide the service card and
        // cargo description that a recycled holder may still show.
        View view = docViewHolder.archiveButton;
        if (view != null) {
            view.setOnClickListener(null);
            docViewHolder.archiveButton.setBackgroundResource(2131100980);
        }
        docViewHolder.serviceCard.setOnClickListener(null);
        docViewHolder.serviceCard.setOnLongClickListener(null);
        docViewHolder.serviceCard.setVisibility(View.GONE);
        docViewHolder.cargoDescription.setVisibility(View.GONE);
    }

    /**
     * Shows the payment action of the document when it can be paid online.
     *
     * @param holder
     * @param item
     */
    public static void bindPaymentAction(DocumentViewHolder holder, StatusDocuments item, boolean hideSecondaryText,
                                         View.OnClickListener listener, Handler handler) {

        // Everything starts hidden and detached; the blocks below only turn things on. The number
        // tag lets the async callback check the holder still shows this document.
        holder.paymentLayout.setVisibility(View.GONE);
        holder.paymentButton.setOnClickListener(null);
        final String number = item.getNumber();
        holder.paymentLayout.setTag(number);

        AppConfig config = AppConfig.getInstance();
        String docType = item.getLastCreatedOnTheBasisDocumentType();

        // Payment is offered only when both config flags are unset, the document is not the "00"
        // placeholder, hideSecondaryText is true, the basis type is neither redirecting nor cargo
        // return, and PaymentUtils says payment is due.
        if (!config.isFlagSet(2131887186) && !config.isFlagSet(2131887187)
                && !TextUtils.equals(item.getNumber(), "00")
                && hideSecondaryText && !"Redirecting".equals(docType)
                && !"CargoReturn".equals(docType)
                && PaymentUtils.needsPayment(item)) {

            // While the payment time is still valid, a payment counts as pending: the block shows
            // only for a positive time, the button stays inert, and a sync is scheduled for when
            // the timeout runs out.
            if (PaymentUtils.isTimeValid(item.getPaymentTime())) {
                if (item.getPaymentTime() > 0) {
                    holder.paymentLayout.setVisibility(View.VISIBLE);
                }
                holder.paymentText.setText(2131890330);
                //имеется ли смысл вообще вешать этот листнер еще раз?
                holder.paymentButton.setOnClickListener(null);
                Preferences2.setLastUpdateTtnSession(0);
                Preferences2.setLastUserUpdateTtnSession(0);
                // Remaining time is the stored time plus the timeout minus now. For example, a
                // time of 1,000, a timeout of 500 and a clock of 1,200 give 300 ms. A delay
                // already past runs as soon as the looper reaches it.
                long delay = Math.abs(item.getPaymentTime()) + config.getPaymentTimeout() - System.currentTimeMillis();

                Runnable r = () -> postCounterEvent();
                handler.postDelayed(r, delay);

            } else {
                // Once the payment time is no longer valid, the block is shown with the button
                // live, so clicks reach the passed listener.
                holder.paymentLayout.setVisibility(View.VISIBLE);
                holder.paymentText.setText(2131890311);
                holder.paymentButton.setOnClickListener(listener);
            }
        }

        // Independently of the block above, secure-payment documents ask the server whether any
        // services are left to pay and may enable the button when the answer arrives.
        if (StatusDocumentValidity.isSecurePayment(item)) {
            APICallback callback = new APICallback() {
                @Override
                public void onFailure(APIError error) {
                }

                @Override
                public void onSuccess(APIResponse response) {
                    if (response.success && response.data != null && response.data.size() > 0) {
                        RecipientPaymentInfo info = JsonParser.fromJsonElement(response.data.get(0), RecipientPaymentInfo.class);
                        // The tag check drops the answer if the holder was recycled for another
                        // document while the request was in flight.
                        if (info != null && !info.isServicesForPayEmpty() && number.equals(holder.paymentLayout.getTag())) {
                            holder.paymentLayout.setVisibility(View.VISIBLE);
                            holder.paymentButton.setOnClickListener(listener);
                        }
                    }
                }
            };

            APIHelper.tlGetRecipientPaymentInfo(callback, item.getNumber());
        }
    }

    /**
     * Creates the ViewHolder.
     *
     * @param parent
     *            ViewGroup
     * @param viewType
     *            view type
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Reuses the holder that already hosts the banner fragment, so the fragment is not
        // recreated after the banner row scrolls off and back.
        if (viewType == VIEW_HOLDER_TYPE_AD) {
            final AdBannerViewHolder bannerHolder = adBannerHolder;
            return bannerHolder == null ? new AdBannerViewHolder(inflater.inflate(2131558962, parent, false)) : bannerHolder;
        }
        return createViewHolder(inflater, parent, viewType, archived);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Detaching drops the view, swipe listener and activity references and stops Realm
        // notifications. Navigation calls check activity for null afterwards.
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
        swipeListener = null;
        activity = null;
        removeRealmListener();
    }

    @Override
    public boolean onLongClick(final View v) {
        final int id = v.getId();
        // Every view registered for long clicks must carry an Integer position tag, or this cast
        // throws.
        final int index = (Integer) v.getTag();
        if (id == R.id.main_content) {
            copyToClipboard(getDocument(index).getNumber());
            return true;
        }
        if (id == R.id.number_container) {
            final StatusDocuments doc = getDocument(index);
            final String ttn = doc.getLastCreatedOnTheBasisNumber();
            // The basis document number is copied only when it is non-empty and all digits;
            // otherwise the document's own number is copied.
            if (!TextUtils.isEmpty(ttn) && TextUtils.isDigitsOnly(ttn)) {
                copyToClipboard(doc.getLastCreatedOnTheBasisNumber());
            } else {
                copyToClipboard(doc.getNumber());
            }
            return true;
        }
        return false;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The banner is added only in the active list, where fragment is non-null.
        if (holder instanceof AdBannerViewHolder && !archived) {
            try {
                // The tag lookup keeps a second banner fragment from being added when the holder
                // is reattached; commitNow makes the tag findable immediately.
                if (fragment.getChildFragmentManager().findFragmentByTag("ad_banner_fragment") == null) {
                    fragment.getChildFragmentManager()
                            .beginTransaction()
                            .replace(((AdBannerViewHolder) holder).container.getId(),
                                    AdsBannerFragment.newInstance(CampaignType.PARCELS), "ad_banner_fragment")
                            .commitNow();
                    adBannerHolder = ((AdBannerViewHolder) holder);
                }
            } catch (Exception e) {
                Logger3.logError(e);
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    void clearRecycledPool() {
        // documentList must already be built when this runs. The pool is cleared only when a
        // RecyclerView is attached.
        if (!documentList.isEmpty()) {
            final RecyclerView view = recyclerView;
            if (view != null) {
                view.getRecycledViewPool().clear();
            }
        }
    }

    /**
     * Refresh the whole list. Used when we rebuild documents.
     */
    public void refresh() {
        // Renotifies every document row and the footer, as refreshFromPosition(0) does.
        refreshFromPosition(0);
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        // This id is the one the footer's action button is looked up by in EmptyViewHolder; the
        // click asks for screen 1 to be opened.
        if (id == 2131364128) {
            EventBus2.getDefault().post(new OpenScreenEvent(1));
            return;
        }
        // The expand button is tagged with its view holder, not with a position
        if (id == R.id.payment_info_container_btn && view.getTag() instanceof DocumentViewHolder) {
            final DocumentViewHolder viewHolder = ((DocumentViewHolder) view.getTag());
            // The position comes from the delete button's tag in the same holder, set during the
            // last bind.
            final StatusDocuments doc = getDocument((Integer) viewHolder.deleteButton.getTag());
            doc.getNumber();
            // The current open state is read before the transaction; setOpenFlag stores its
            // negation and the full refresh rebinds the card in its new state.
            final boolean isOpen = doc.isOpen();
            if (callback != null) {
                callback.afterChange();
            }
            realm.executeTransaction(realm -> setOpenFlag(doc, isOpen, realm));
            refresh();
            return;
        }
        // The remaining buttons all carry an Integer position tag; a click on any other view is
        // ignored.
        if (view.getTag() instanceof Integer) {
            final int intTag = (Integer) view.getTag();
            if (id == R.id.deleteButton) {
                deleteDocument(getDocument(intTag));
            } else if (id == R.id.restoreButton) {
                archiveDocumentAndRefresh(getDocument(intTag), true);
            } else if (id == R.id.main_content) {
                // Phones open the details screen directly; tablets take the path that also records
                // a trace.
                if (!PopUpHelper.isTablet()) {
                    openTrackingDetails(getDocument(intTag).getNumber());
                } else {
                    openTrackingDetailsAnalytics(getDocument(intTag).getNumber());
                }
                Bundle b = new Bundle();
                b.putString("en", getDocument(intTag).getNumber());
                b.putInt("archive", getDocument(intTag).isArchive() ? 1 : 0);
                AnalyticsHelper3.logEvent(b, "click_parcel_card");
            } else if (id == R.id.number_container) {
                final StatusDocuments doc = getDocument(intTag);
                final String ttn = doc.getLastCreatedOnTheBasisNumber();
                // A valid basis or light-return number opens that document; otherwise the row's
                // own number is opened.
                if (NumberValidator.isValidNumber(ttn)) {
                    if (!PopUpHelper.isTablet()) {
                        openTrackingDetails(ttn);
                    } else {
                        openTrackingDetailsAnalytics(ttn);
                    }
                } else if (!PopUpHelper.isTablet()) {
                    openTrackingDetails(doc.getNumber());
                } else {
                    openTrackingDetailsAnalytics(doc.getNumber());
                }
            } else if (id == R.id.light_mode_sub_title_copy_number) {
                final StatusDocuments doc = getDocument(intTag);
                final String lrrn = doc.getLightReturnNumber();
                if (NumberValidator.isValidNumber(lrrn)) {
                    if (!PopUpHelper.isTablet()) {
                        openTrackingDetails(lrrn);
                    } else {
                        openTrackingDetailsAnalytics(lrrn);
                    }
                } else if (!PopUpHelper.isTablet()) {
                    openTrackingDetails(doc.getNumber());
                } else {
                    openTrackingDetailsAnalytics(doc.getNumber());
                }
            } else if (id == R.id.express_cash_pay_button) {
                payOnline(intTag);
            }
        }
    }


    /**
     * Archive document.
     *
     * @param document
     *            the document
     * @param showAnalytics
     *            whether the document is archived on the server as well
     */
    private void archiveDocumentAndRefresh(final StatusDocuments document, final boolean showAnalytics) {
        // The boolean only decides whether the server is told; the local flag always toggles. The
        // server call also requires a nonzero access level, and its outcome is ignored.
        if (document == null) {
            return;
        }
        if (showAnalytics && DocumentUtils2.getInfoAccessLevel(document) != 0) {
            APIHelper.archiveDocument(new APICallback() {
                @Override
                public void onFailure(APIError error) {
                }

                @Override
                public void onSuccess(APIResponse response) {
                }
            }, document);
        }
        // beforeChange and afterChange bracket the local change, whether or not the toggle
        // succeeds.
        if (callback != null) {
            callback.beforeChange();
        }
        final String documentNumber = document.getNumber();
        int documentStatusCode = StatusMapper.mapCode(document.getStatusCode());
        boolean[] isSuccess = new boolean[] {false};
        realm.executeTransaction(realm -> toggleArchiveFlag(document, documentStatusCode, documentNumber, isSuccess, realm));
        if (isSuccess[0]) {
            Logger2.debug("archive_isSuccess");
            presenters.remove(documentNumber);
            // The document leaves the list in both directions, archiving or restoring, since
            // neither list keeps it once its flag flips. An index of -1 skips the removal.
            final int position = documentList.indexOf(document);
            if (position >= 0 && position < documentList.size()) {
                documentList.remove(position);
                notifyItemRemoved(position);
                refreshFromPosition(position);
                EventBus2.getDefault().post(new ValueHolder4());
            }
        }
        if (callback != null) {
            callback.afterChange();
        }
    }

    /**
     * Delete document.
     *
     * @param item
     *            StatusDocument to delete
     */
    private void deleteDocument(final StatusDocuments item) {
        // Only managed, valid objects can be deleted, so the "00" placeholder from getDocument and
        // stale rows are skipped without calling the callbacks.
        if (item != null && RealmObject.isManaged(item) && RealmObject.isValid(item)) {
            if (callback != null) {
                callback.beforeChange();
            }
            final String docNumber = item.getNumber();
            Logger2.debug("Doc number: " + docNumber);
            // Values are read before the transaction, because removeDeleted deletes the object and
            // its fields cannot be read afterwards.
            final int statusCode = StatusMapper.mapCode(item.getStatusCode());
            final String deliveryNumber = item.getLastCreatedOnTheBasisNumber();
            final String personName = item.getDeliveryName();
            final DocumentsAdapter3 thisAdapter = this;
            realm.executeTransaction(realm -> thisAdapter.removeDeleted(item, statusCode, docNumber, personName, deliveryNumber, realm));
            if (callback != null) {
                callback.afterChange();
            }
        }
    }

    /**
     * Pay online.
     *
     * @param position
     *            list position
     */
    private void payOnline(final int position) {
        final StatusDocuments doc = getDocument(position);
        if (doc == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("en", doc.getNumber());
        AnalyticsHelper3.logEvent(bundle, "click_pay_online");
        // Payer types are looked up by reference in the current-language table; a missing entry
        // yields an empty reference string in the arguments.
        TypeOfPayer payer = (TypeOfPayer) DBHelper.findObjectInDb(realm, TypeOfPayerHolder.getInstance().getLangCurrentLangClass(),
                "ref", doc.getPayerType());
        TypeOfPayer payerRedelivery = (TypeOfPayer) DBHelper.findObjectInDb(realm, TypeOfPayerHolder.getInstance().getLangCurrentLangClass(),
                "ref", doc.getRedeliveryPayer());
        final String payerRef = payer != null ? payer.getRef() : "";
        final String redeliveryPayerRef = payerRedelivery != null ? payerRedelivery.getRef() : "";
        final String number = doc.getNumber();
        final Bundle paymentArgs = new Bundle();
        paymentArgs.putString("PAYER_TYPE_BUNDLE_KEY", payerRef);
        paymentArgs.putString("DOCUMENT_NUMBER_BUNDLE_KEY", number);
        paymentArgs.putFloat("DOCUMENT_COST_BUNDLE_KEY", doc.getDocumentCost());
        paymentArgs.putString("BACKWARD_DELIVERY_PAYER_TYPE_BUNDLE_KEY", redeliveryPayerRef);
        paymentArgs.putBoolean("PAYMENT_VERSION_BUNDLE_KEY", true);
        paymentArgs.putBoolean("INTERNET_DOCUMENT_TYPE_BUNDLE_KEY", false);
        // The payment screen opens only while the activity is live, but the analytics below are
        // sent either way.
        if (activity != null && !activity.isFinishing()) {
            activity.openActivityWithBundle(ChoosePaymentActivity.class, new PaymentFragment(), paymentArgs);
        }
        final AnalyticsEvent2 accountInfoFlow = AnalyticsFactory.getPaymentLoadTrace();
        accountInfoFlow.start();
        accountInfoFlow.putAttribute(TraceConstants.PayOnline.Attribute.From.getKey(), TraceConstants.PayOnline.From.MainScreen.getKey());
        AnalyticsHelper.sendEvent("click", "event", ResourceUtils.getString(2131887454));
        AnalyticsHelper.sendDocumentNumber(number, AnalyticsHelper.TrackingScreen.ElectronicNumber);
    }

    public static void archiveDocumentFromCallback(DocumentsAdapter3 that,
            StatusDocuments document) {
        // Static bridge to the private local archive, which calls archiveDocumentAndRefresh with
        // false so no per-document server call is made.
        that.archiveDocumentLocal(document);
    }

    private boolean isDocumentVisible(StatusDocuments document) {
        // Active lists show every document; archive lists treat only recently delivered ones as
        // shown.
        return !archived || isDeliveredRecently(document);
    }

    private void archiveDocumentLocal(final StatusDocuments document) {
        archiveDocumentAndRefresh(document, false);
    }

    public static boolean isDocumentShown(DocumentsAdapter3 that, StatusDocuments document) {
        // Static bridge that exposes isDocumentVisible outside the adapter.
        return that.isDocumentVisible(document);
    }

    private synchronized void addRealmListener() {
        // Registration needs managed results and happens at most once until removeRealmListener
        // clears the flag; a failure is logged and leaves the flag false.
        if (!listenerRegistered) {
            final RealmResults registeredResults = results;
            if (registeredResults != null && registeredResults.isManaged()) {
                try {
                    results.addChangeListener(changeListener);
                    listenerRegistered = true;
                } catch (Exception e) {
                    Logger3.logError(e);
                }
            }
        }
    }

    /**
     * Holds the container view that the ad banner fragment is committed into.
     */
    static class AdBannerViewHolder extends RecyclerView.ViewHolder {
        final ViewGroup container;

        AdBannerViewHolder(View view) {
            super(view);
            container = (ViewGroup) view.findViewById(R.id.ad_fragment_host_view);
        }
    }

    /**
     * beforeChange is called before archive and delete writes, and afterChange after archive,
     * delete and expand toggles.
     */
    public interface DocumentsAdapterCallback {
        void beforeChange();

        void afterChange();
    }

    /**
     * The footer holder; its action button's id is the one that onClick routes to opening screen
     * 1.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        final View actionButton;

        EmptyViewHolder(View view) {
            super(view);
            actionButton = view.findViewById(2131364128);
        }
    }

}
