/*
 * Binds tracked delivery documents stored in Realm to a RecyclerView list that ends in a footer
 * row, and handles archiving, deleting, expanding, copying and opening those documents. A caller
 * passes the query results to setDocumentsTrackingRealmResults. That method rebuilds a cache of
 * view models keyed by document number, which onBindViewHolder reads and fills lazily for any
 * number missing from it. Each document exists in two locale tables, StatusDocumentsUA and
 * StatusDocumentsRU, so archive, delete and expand changes are written both to the row in the
 * results and to the matching row in the other table. Clicks and long clicks come back to this
 * adapter through tags set at bind time: an Integer position on most views and the holder itself
 * on the expand toggle. Archive and delete are wrapped in the start and end callbacks of an
 * optional listener, and they post EventBus events so other screens reload.
 */
package ua.selnezo.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.app.DeliveryStatus;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.OnlineOrder.OnlineOrder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.DeletedTtn;
import ua.selnezo.db.StatusDocuments;
import ua.selnezo.db.StatusDocumentsRU;
import ua.selnezo.db.StatusDocumentsUA;
import ua.selnezo.event.SwitchTrackDeliveryFragmentEvent;
import ua.selnezo.event.UpdateArchiveDocumentTrackingEvent;
import ua.selnezo.event.UpdateMessagesCountEvent;
import ua.selnezo.event.UpdateRealmListEvent;
import ua.selnezo.firebase.FireBaseStorageHelper;
import ua.selnezo.fragments.ParcelsFragment;
import unnamed.TrackDeliveryDetailsFragment;
import ua.selnezo.postpone.PostponeHelper;
import ua.selnezo.util.AddTtnHelper;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.views.custom.DeliveryStatusIndicator;

/**
 * Lists tracked delivery documents; works in archive mode when created without a {@link ParcelsFragment}.
 */
public class TrackingDeliveryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Expanded state of rows 0 and 1, used while the profile's trackDeliveryMode is null. Being
     * static, it is shared by every adapter instance and outlives them. The expand toggle writes
     * back into it for those two rows.
     */
    public static final boolean[] defaultTrackDeliverySession = {true, true};

    /**
     * Maximum width of the collapsed-mode city labels: 40% of the portrait display width, computed
     * once at class load. For a display 1080 px wide it is (int)(1080 * 0.4f) = 432 px.
     */
    static final int maxCityCollapsedWidth = (int) (DeviceInfo.displayPortraitWidth * 0.4f);

    Locale mLocale;
    /**
     * Raw Realm results of StatusDocuments rows. getCount and getItem read it directly, so it must
     * be set through setDocumentsTrackingRealmResults before the list is laid out.
     */
    private RealmResults mDocumentsTrackingRealmResults;
    private final boolean mIsArchiveMode;
    final UserProfile mUserProfile = UserProfile.getInstance();
    /**
     * Read once when the adapter is built, so a later login or logout only shows up in a new
     * adapter. It gates the cargo description, the delivery icons and the reverse-document
     * details.
     */
    final boolean mIsUserLoggedIn = mUserProfile.isProfileSet();
    /**
     * View models keyed by document number. The map is cleared whenever new results arrive, and
     * single entries are removed on archive or delete so a number that comes back gets a fresh
     * model.
     */
    final Map<String, StatusDocumentViewModel> mViewModels = new HashMap<>();

    final Drawable ic_shipping_return = ResHelper.getDrawable(R.drawable.ic_shipping_return);
    final Drawable ic_shipping_back = ResHelper.getDrawable(R.drawable.ic_shipping_back);
    final Drawable ic_shipping_redirect = ResHelper.getDrawable(R.drawable.ic_shipping_redirect);
    final Drawable ic_delivery_incoming = ResHelper.getDrawable(R.drawable.ic_delivery_incoming);
    final Drawable ic_delivery_outgoing = ResHelper.getDrawable(R.drawable.ic_delivery_outgoing);

    final String hint_add_ttn_without_internet = ResHelper.getString(R.string.hint_ttn_added_offline);
    final String hint_add_ttn_without_internet_not_found = ResHelper.getString(R.string.hint_ttn_added_offline_not_found);
    final String unauthorized_user_message = ResHelper.getString(R.string.unauthorized_user_message);

    final String money_transfer_status = ResHelper.getString(R.string.money_transfer_status);
    final String forpost_delivered_status = ResHelper.getString(R.string.forpost_delivered_status);
    final String redelivery_ordered = ResHelper.getString(R.string.redelivery_ordered);
    final String additional_status_document_return = ResHelper.getString(R.string.additional_status_document_return);
    final String additional_status_document_redirecting = ResHelper.getString(R.string.additional_status_document_redirecting);
    final String additional_status_document_backward_delivery = ResHelper.getString(R.string.additional_status_document_backward_delivery);
    private final Drawable expandedIcon = ResHelper.getDrawable(R.drawable.ic_parcel_details);
    private final Drawable collapsedIcon = ResHelper.getDrawable(R.drawable.ic_parcel_details_collapsed);

    /**
     * Archive-mode constructor: no ParcelsFragment, the narrow archive row layout, no archive
     * button wiring and a hidden footer.
     */
    public TrackingDeliveryListAdapter(NovaPoshtaActivity context) {
        mActivityContext = context;
        mLayoutInflater = LayoutInflater.from(mActivityContext);
        mParcelsFragment = null;
        mIsArchiveMode = true;
    }

    /**
     * Chooses the locale type of placeholder rows in getItem and which other-locale table the
     * expand toggle updates. It is refreshed on each new result set.
     */
    boolean isLocaleUA = NovaPoshtaApp.isAppLocaleUa();

    /**
     * List-mode constructor. The fragment is needed by onArchive to re-query the sorted documents
     * after a row leaves the list.
     */
    public TrackingDeliveryListAdapter(NovaPoshtaActivity context, ParcelsFragment parcelsFragment) {
        mActivityContext = context;
        mLayoutInflater = LayoutInflater.from(mActivityContext);
        mParcelsFragment = parcelsFragment;
        mIsArchiveMode = false;
    }

    final NovaPoshtaActivity mActivityContext;
    final LayoutInflater mLayoutInflater;
    final ParcelsFragment mParcelsFragment;
    /**
     * Realm instance held for the adapter's lifetime and used by view models and by the footer's
     * archived-count query. Each action opens and closes its own short-lived instance instead.
     */
    final Realm mRealm = DBHelper.getRealmInstance();

    /**
     * Swaps in a new result set. The locale settings are refreshed first because the view models
     * format with them; then the cache is rebuilt and everything is redrawn.
     */
    public void setDocumentsTrackingRealmResults(RealmResults documentsTracking) {
        isLocaleUA = NovaPoshtaApp.isAppLocaleUa();
        mLocale = NovaPoshtaApp.getAppLocale();
        mViewModels.clear();
        mDocumentsTrackingRealmResults = documentsTracking;
        int itemsCount = documentsTracking.size();
        // Models are built up front only when there are fewer than 33 documents. Bigger lists get
        // their models lazily in onBindViewHolder, which keeps this call cheap.
        if (itemsCount < 33) {
            for (Object document : documentsTracking) {
                StatusDocuments doc = (StatusDocuments) document;
                final String n = doc.getNumber();
                // When two rows share a number, the model of the first one is kept.
                if (!mViewModels.containsKey(n)) {
                    StatusDocumentViewModel vm = new StatusDocumentViewModel(mLocale, doc, doc.isDocumentAddedOffline(), mRealm, mIsUserLoggedIn);
                    mViewModels.put(n, vm);
                }
            }
        }
        notifyDataSetChanged();
        // After the full refresh, each position is also marked changed explicitly.
        notifyItems();
    }

    public void notifyItems() {
        notifyItems(0);
    }

    /**
     * Marks positions from startItemIndex through getCount as changed. The upper bound is
     * inclusive so the footer at index getCount is covered. For example, 3 documents and a start
     * of 1 notify positions 1, 2 and 3, then 3 again after the loop.
     */
    public void notifyItems(int startItemIndex) {
        final int today = getCount();
        for (int next = startItemIndex; next <= today; next++) {
            notifyItemChanged(next);
        }
        notifyItemChanged(today);
    }

    /**
     * Only one listener is kept, and the field is also public. With null, archive and delete run
     * without callbacks.
     */
    public void setOnTtnArchiveDeleteActionListener(OnTtnArchiveDeleteActionListener onTtnArchiveDeleteActionListener) {
        mOnTtnArchiveDeleteActionListener = onTtnArchiveDeleteActionListener;
    }

    /**
     * Moves one document to the archive. Both locale copies are marked as archived in one
     * transaction, the push subscription is dropped unless the status is finished, and then the
     * row is removed and the list re-queried. Within this class it is reached only from
     * btnArchive, which gets a listener only outside archive mode, so mParcelsFragment is set
     * here.
     */
    void onArchive(int position) {
        StatusDocuments doc = getItem(position);
        if (doc == null) return;
        if (mOnTtnArchiveDeleteActionListener != null)
            mOnTtnArchiveDeleteActionListener.onStartAction();
        String number = doc.getNumber();
        // The status code is normalised through DeliveryStatus before the finished-status check
        // below.
        int status = DeliveryStatus.getStatusCode(doc.getStatusCode());
        // A separate Realm instance is opened for the transaction. It is closed below whether or
        // not the transaction succeeded.
        Realm realm = DBHelper.getRealmInstance();
        StatusDocuments additionalDocuments;
        boolean success = false;
        try {
            realm.beginTransaction();
            // set is archive - true
            doc.setIsArchive(true);
            // change status on other locale
            if (doc instanceof StatusDocumentsUA) {
                additionalDocuments = DBHelper.findDocumentByNumber(realm, StatusDocumentsRU.class, number);
            } else {
                additionalDocuments = DBHelper.findDocumentByNumber(realm, StatusDocumentsUA.class, number);
            }
            // The other-locale copy is flagged in the same transaction, so both tables change
            // together; if anything throws, neither changes.
            additionalDocuments.setIsArchive(true);
            realm.commitTransaction();
            // for not finished ttn
            if (!(status == 10 || status == 7)) {
                // request server to delete push notification
                AddTtnHelper.unsubscribePush(number);
            }
            // Set only after the commit and the push request, so any failure leaves the list and
            // the cache unchanged.
            success = true;
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Closed on both outcomes before the UI updates, which only touch the adapter's own
        // results.
        DBHelper.closeRealmInstance(realm);
        if (success) {
            // The cached model goes first, then the removal animation. The results are then
            // replaced with a fresh sorted query because the archived row no longer belongs in
            // them. Later rows are renotified because their positions shifted by one.
            mViewModels.remove(number);
            notifyItemRemoved(position);
            mDocumentsTrackingRealmResults = mParcelsFragment.querySortedDocuments();
            notifyItems(position);
            // Lets the archive list reload with the newly archived document.
            EventBus.getDefault().post(new UpdateArchiveDocumentTrackingEvent());
        }
        if (mOnTtnArchiveDeleteActionListener != null)
            mOnTtnArchiveDeleteActionListener.onEndAction();
    }

    /**
     * Delete TTN from the realm db and delete
     * the corresponding linking
     */
    void onDelete(int position) {
        // These values are captured up front because the row is deleted from Realm further down.
        final StatusDocuments doc = getItem(position);
        if (doc == null) return;
        if (mOnTtnArchiveDeleteActionListener != null)
            mOnTtnArchiveDeleteActionListener.onStartAction();
        final String number = doc.getNumber();
        final int status = DeliveryStatus.getStatusCode(doc.getStatusCode());
        final String lastCreatedOnTheBasisNumber = doc.getLastCreatedOnTheBasisNumber();
        final String nameEW = doc.getDeliveryName();
        final Realm realm = DBHelper.getRealmInstance();
        try {
            // for ttn that was not added offline and has status code > 3
            if (!doc.isDocumentAddedOffline() && status > 3) {
                // Records the deleted number as a DeletedTtn, adding the delivery name only when
                // it is present.
                realm.beginTransaction();
                DeletedTtn deletedTtn = new DeletedTtn();
                deletedTtn.setNumber(number);
                if (!TextUtils.isEmpty(nameEW))
                    deletedTtn.setName(nameEW);
                realm.insertOrUpdate(deletedTtn);
                realm.commitTransaction();
                // Each helper below commits its own transaction. If a later step throws, the
                // earlier commits stay, and the catch only cancels a transaction that is still
                // open.
                if (!TextUtils.isEmpty(lastCreatedOnTheBasisNumber)) {
                    deleteAdditionalDocument(realm, lastCreatedOnTheBasisNumber);
                }
                deleteMessageWithNumber(realm, number);
                // Tells message-count observers that messages were removed.
                EventBus.getDefault().post(UpdateMessagesCountEvent.getWasDeleted());
                // for not finished ttn and that was not added offline
                if (!(status == 10 || status == 7)) {
                    // request server to delete push notification
                    AddTtnHelper.unsubscribePush(number);
                }
            } else {
                // Documents added offline, or with a status code of 3 or lower, skip the
                // DeletedTtn record and the message cleanup. They only drop the postponed push
                // subscription for the number.
                PostponeHelper.deleteSubscribeToTtnPush(number);
            }
            // The model is dropped together with the row, so the number gets a fresh one if it is
            // tracked again.
            mViewModels.remove(number);
            // Deletes both locale copies, then animates the removal and renotifies the rows that
            // shifted after it.
            deleteDocument(realm, position, number);
            notifyItemRemoved(position);
            notifyItems(position);
            // for empty list update whole realm list
            final int count = mDocumentsTrackingRealmResults.size();
            // After the deletion the live results hold only the remaining documents. With fewer
            // than two left, for example one or none, the whole list is reloaded through an event
            // instead of relying on item notifications. Archive mode posts the archive event and
            // list mode posts the list event.
            if (count < 2) {
                if (mIsArchiveMode)
                    EventBus.getDefault().post(new UpdateArchiveDocumentTrackingEvent());
                else
                    EventBus.getDefault().post(new UpdateRealmListEvent());
            }
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Closed on both outcomes, and the end callback follows either way.
        DBHelper.closeRealmInstance(realm);
        if (mOnTtnArchiveDeleteActionListener != null)
            mOnTtnArchiveDeleteActionListener.onEndAction();
    }

    /**
     * Removes the additional document that was created on the basis of the deleted one from both
     * locale tables in one transaction. Either copy may be missing and is then skipped.
     */
    void deleteAdditionalDocument(Realm realm, String lastCreatedOnTheBasisNumber) {
        if (!TextUtils.isEmpty(lastCreatedOnTheBasisNumber)) {
            StatusDocumentsUA uaDocument = (StatusDocumentsUA) DBHelper.findDocumentByNumber(realm, StatusDocumentsUA.class, lastCreatedOnTheBasisNumber);
            StatusDocumentsRU ruDocument = (StatusDocumentsRU) DBHelper.findDocumentByNumber(realm, StatusDocumentsRU.class, lastCreatedOnTheBasisNumber);
            realm.beginTransaction();
            if (uaDocument != null)
                RealmObject.deleteFromRealm(uaDocument);
            if (ruDocument != null)
                RealmObject.deleteFromRealm(ruDocument);
            realm.commitTransaction();
        }
    }

    /**
     * Delete messages linked to TTN,
     * because the TTN was deleted from the realm db.
     *
     * @param number an ttn which messages will be deleted
     */
    void deleteMessageWithNumber(Realm realm, String number) {
        // Finds all OnlineOrder rows whose number field equals the document number. No transaction
        // is opened when there are none.
        final RealmResults<OnlineOrder> orders = realm.where(OnlineOrder.class).equalTo("number", number).findAll();
        if (!orders.isEmpty()) {
            realm.beginTransaction();
            orders.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    /**
     * Delete TTN from db.
     *
     * @param number   doc number
     */
    void deleteDocument(Realm realm, int position, String number) {
        // Deletes the row at the given position from the current results, and its copy in the
        // other locale table, inside one transaction.
        StatusDocuments docStatus;
        realm.beginTransaction();
        // Deleting by position relies on the results still matching the position that was tagged
        // at bind time.
        mDocumentsTrackingRealmResults.deleteFromRealm(position);
        // The locale is read from the app here rather than from isLocaleUA, so the other table is
        // chosen by the current app locale.
        if (NovaPoshtaApp.isAppLocaleUa()) {
            docStatus = DBHelper.findDocumentByNumber(realm, StatusDocumentsRU.class, number);
        } else {
            docStatus = DBHelper.findDocumentByNumber(realm, StatusDocumentsUA.class, number);
        }
        RealmObject.deleteFromRealm((RealmModel) docStatus);
        realm.commitTransaction();
    }

    /**
     * Callbacks around archive and delete work. onEndAction runs after both success and failure,
     * and the expand toggle in onClick also calls onEndAction.
     */
    public interface OnTtnArchiveDeleteActionListener {
        void onStartAction();

        void onEndAction();
    }

    public OnTtnArchiveDeleteActionListener mOnTtnArchiveDeleteActionListener;

    /**
     * Puts the number on the clipboard as plain text, using the number as the clip label too, and
     * confirms with a toast.
     */
    private void copyNumber(String number) {
        ClipboardManager clipboard = (ClipboardManager) mActivityContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(number, number);
        clipboard.setPrimaryClip(clip);
        NovaPoshtaApp.showToast(ResHelper.getString(R.string.successfully_copied_text, number));
    }

    /**
     * Never returns null. Any failure to read the position, such as a null result set or an index
     * past the end, is logged and reported. A new placeholder of the current locale type with
     * number "00" is returned instead.
     */
    public StatusDocuments getItem(int position) {
        StatusDocuments doc = null;
        try {
            doc = (StatusDocuments) mDocumentsTrackingRealmResults.get(position);
        } catch (Exception e) {
            if (mDocumentsTrackingRealmResults == null) {
                Log.i("called from: " + Log.getMethodName() + " IndexOutOfBoundsException: mDocumentsTrackingRealmResults is null, position: " + position);
            } else {
                Log.i("called from: " + Log.getMethodName() + " IndexOutOfBoundsException: size: " + mDocumentsTrackingRealmResults.size() + " position: " + position);
            }
            Crashlytics.logException(e);
        }
        if (doc == null) {
            if (isLocaleUA) {
                doc = new StatusDocumentsUA();
            } else {
                doc = new StatusDocumentsRU();
            }
            doc.setNumber("00");
        }
        return doc;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is the footer. Boolean.parseBoolean(null) yields false, so the footer, like
        // a row, is inflated without attaching to the parent; RecyclerView attaches it itself.
        // Rows use the narrow archive layout in archive mode.
        return viewType == 1 ? new FooterHolder(mLayoutInflater.inflate(R.layout.view_goto_archive, parent, Boolean.parseBoolean(null)))
                : new VHolder(mLayoutInflater.inflate(mIsArchiveMode ? R.layout.list_item_parcel_archive_narrow : R.layout.list_item_parcel, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every branch below sets visibility and listeners explicitly because holders are recycled
        // between documents of different kinds.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            VHolder vh = (VHolder) viewHolder;
            // Closes any swipe menu left open on a recycled row, with zero duration so no
            // animation shows.
            vh.swipeMenu.smoothCloseMenu(0);
            // Only the first row shows the top divider.
            vh.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            StatusDocuments item = getItem(position);
            boolean isDocumentAddedOffline = item.isDocumentAddedOffline();
            String number = item.getNumber();
            StatusDocumentViewModel vm = mViewModels.get(number);
            // The model is missing when the list had 33 or more documents, or for a placeholder
            // row. It is built and cached here on first bind.
            if (vm == null) {
                vm = new StatusDocumentViewModel(mLocale, item, isDocumentAddedOffline, mRealm, mIsUserLoggedIn);
                mViewModels.put(number, vm);
            }
            // Rows 0 and 1 take their expanded state from the static session array until the user
            // profile has a trackDeliveryMode. Every other row uses the document's stored open
            // flag.
            if (mUserProfile.trackDeliveryMode == null && position < 2) {
                setItemVisibilityMode(vh, defaultTrackDeliverySession[position]);
            } else {
                setItemVisibilityMode(vh, item.isOpen());
            }
            vh.parcelTitle.setText(vm.getNumberFormatted());
            int code = DeliveryStatus.getStatusCode(item.getStatusCode());
            // Offline-added documents and status codes 2 and 3 get a reduced row. It shows a hint
            // message instead of timing, price and service type, and puts the indicator in mode
            // -404.
            if (isDocumentAddedOffline || code == 2 || code == 3) {
                setReverseDeliveryDefault(vh);
                vh.unauthorizedUserMessage.setTextColor(ResHelper.getColor(R.color.aldo_return_field_text));
                vh.unauthorizedUserMessage.setVisibility(View.VISIBLE);
                vh.serviceType.setVisibility(View.GONE);
                vh.timingWrapper.setVisibility(View.GONE);
                vh.timingWrapperCollapsedMode.setVisibility(View.GONE);
                vh.priceWrapper.setVisibility(View.GONE);
                vh.deliveryStatusIndicator.setMode(-404, item.getStatus(), false);
                // Codes 2 and 3 show the not-found hint; offline-added documents with any other
                // code show the plain offline hint.
                if (code == 2 || code == 3) {
                    vh.unauthorizedUserMessage.setText(hint_add_ttn_without_internet_not_found);
                } else {
                    vh.unauthorizedUserMessage.setText(hint_add_ttn_without_internet);
                }
            } else {
                vh.unauthorizedUserMessage.setVisibility(View.GONE);
                // The hidden message is reset to the unauthorized text and the default colour so a
                // recycled row does not keep the hint styling.
                vh.unauthorizedUserMessage.setText(unauthorized_user_message);
                vh.unauthorizedUserMessage.setTextColor(ResHelper.getColor(R.color.default_secondary_text));
                // For code -1 the indicator falls back to the previous status code and gets true
                // as its third argument.
                if (code == -1) {
                    vh.deliveryStatusIndicator.setMode(NumberUtils.getInt(item.getPreviousStatusCode()), item.getStatus(), true);// set previous status code
                } else {
                    vh.deliveryStatusIndicator.setMode(code, item.getStatus(), false);
                }
            }
            setDeliveryIcon(vh.deliveryIcon, item);

            // The toggle carries the holder so onClick can read the bound position from the
            // btnDelete tag.
            vh.trackDeliveryModeToggler.setTag(vh);
            vh.trackDeliveryModeToggler.setOnClickListener(this);

            vh.btnDelete.setTag(position);
            vh.btnDelete.setOnClickListener(this);
            // Line breaks are removed so the status shows on one line.
            vh.parcelStatusExtended.setText(item.getStatus().replace("\n", ""));
            vh.mainContent.setTag(position);
            vh.mainContent.setOnLongClickListener(this);
            // The logo starts hidden. When there is a partner token, the view is handed to
            // FireBaseStorageHelper.loadPartnerLogo; otherwise the old bitmap is cleared as well.
            vh.partnerLogo.setVisibility(View.GONE);
            String partnerToken = item.getMarketplacePartnerToken();
            Log.i("docNumber: " + number + " partnerToken: " + partnerToken);
            if (!TextUtils.isEmpty(partnerToken)) {
                FireBaseStorageHelper.loadPartnerLogo(mActivityContext, partnerToken, vh.partnerLogo);
            } else {
                vh.partnerLogo.setVisibility(View.GONE);
                vh.partnerLogo.setImageBitmap(null);
            }
            // Reduced rows also lose their click handlers and the reverse-document block. The
            // archive button, which some layouts lack, is unwired and given a different
            // background.
            if (isDocumentAddedOffline || code == 2 || code == 3) {
                if (vh.btnArchive != null) {
                    vh.btnArchive.setOnClickListener(null);
                    vh.btnArchive.setBackgroundResource(2131624123);
                }
                vh.mainContent.setOnClickListener(null);
                vh.reverseContainer.setOnClickListener(null);
                vh.reverseContainer.setOnLongClickListener(null);
                vh.reverseContainer.setVisibility(View.GONE);
                vh.serviceType.setVisibility(View.GONE);
            } else {
                // Full rows open details on click. Dates come from the view model's formatting and
                // cities come straight from the document, in both the expanded and the collapsed
                // labels.
                vh.mainContent.setOnClickListener(this);
                vh.departureDate.setText(vm.getDepartureDateFormatted());
                vh.dateOfReceipt.setText(vm.getDeliveryDateFormatted());
                vh.departureCity.setText(item.getCitySender());
                vh.cityOfReceipt.setText(item.getCityRecipient());
                vh.departureCityCollapsed.setText(item.getCitySender());
                vh.cityOfReceiptCollapsed.setText(item.getCityRecipient());

                String price = vm.getPriceFormatted();
                String cargoDescription = item.getCargoDescriptionString();

                // The price block is hidden when there is no price and no cargo description that
                // may be shown; the description only counts for logged-in users. For example, an
                // empty price with a description but no login hides the block, while a price alone
                // keeps it.
                if (TextUtils.isEmpty(price) && (TextUtils.isEmpty(cargoDescription) || !mIsUserLoggedIn)) {
                    vh.priceWrapper.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(price))
                        vh.price.setText(price);
                    if (!TextUtils.isEmpty(cargoDescription) && mIsUserLoggedIn) {
                        vh.serviceType.setText(cargoDescription);// set it only for authorized users
                    } else {
                        vh.serviceType.setText(null);// clear value
                    }
                    if (TextUtils.isEmpty(price) && (TextUtils.isEmpty(cargoDescription) || !mIsUserLoggedIn)) {
                        vh.priceWrapper.setVisibility(View.GONE);
                    } else {
                        // When there is content to show, the block still follows the row's
                        // expanded state, worked out by the same rule as in setItemVisibilityMode.
                        vh.priceWrapper.setVisibility((mUserProfile.trackDeliveryMode == null && position < 2 ? defaultTrackDeliverySession[position] : item.isOpen()) ? View.VISIBLE : View.GONE);
                    }
                }
                // Archive-mode rows have no archive action.
                if (!mIsArchiveMode) {
                    vh.btnArchive.setTag(position);
                    vh.btnArchive.setOnClickListener(this);
                    vh.btnArchive.setBackgroundResource(R.color.aldo_return_field_text);
                }
                // The reverse container's click handlers are cleared here. They are re-enabled
                // only when the full details of an additional document are shown below.
                vh.reverseContainer.setTag(position);
                vh.reverseContainer.setOnClickListener(null);
                vh.reverseContainer.setOnLongClickListener(null);
                vh.serviceType.setVisibility(mIsUserLoggedIn ? View.VISIBLE : View.GONE);
                vh.status.setVisibility(View.GONE);

                // === additional documents
                final String additionalDocType = item.getLastCreatedOnTheBasisDocumentType();
                final int IsRedelivery = item.getRedelivery();
                // Codes 102, 104 and 106, or an additional document of type Redirecting, count as
                // an additional service.
                final boolean hasService = hasAdditionalService(code, additionalDocType);
                if (IsRedelivery == 1 || hasService) {
                    // The money-transfer style is chosen when the type is RedeliveryGM or a
                    // recipient phone exists, or when there is a nonzero redelivery sum on a
                    // status code other than 102. It applies only when there is no additional
                    // service.
                    final boolean isRedeliveryGM = TextUtils.equals("RedeliveryGM", additionalDocType) || !TextUtils.isEmpty(item.getPhoneRecipient());
                    final boolean hasRedeliverySum = item.getRedeliverySum() != 0 && code != 102;
                    vh.reverseContainer.setVisibility(View.VISIBLE);
                    // Users who are not logged in only see the generic redelivery-ordered text.
                    if (!mIsUserLoggedIn) {
                        setReverseDeliveryDefault(vh);
                    } else if ((isRedeliveryGM || hasRedeliverySum) && !hasService) {
                        vh.reverseTtnTitle.setText(additional_status_document_backward_delivery);
                        Drawable i = ic_shipping_return;
                        vh.reverseTtnTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, i, null);
                        vh.reverseTtnNumberCollapsedMode.setCompoundDrawablesWithIntrinsicBounds(null, null, i, null);
                        vh.reverseTtnNumber.setText(money_transfer_status);
                        vh.reverseTtnNumberCollapsedMode.setText(money_transfer_status);
                        // A known money-transfer status replaces the date block. The value
                        // Delivery is shown as the localised delivered text, and any other value
                        // is shown verbatim.
                        if (!TextUtils.isEmpty(item.getLastTransactionStatusGm())) {
                            if (TextUtils.equals(item.getLastTransactionStatusGm(), "Delivery")) {
                                Log.i("holder.status.setText(forpost_delivered_status) TTN: " + item.getNumber());
                                vh.status.setText(forpost_delivered_status);
                            } else {
                                Log.i("item.getLastTransactionStatusGm() TTN: " + item.getNumber());
                                vh.status.setText(item.getLastTransactionStatusGm());
                            }
                            Log.i("holder.status.setVisibility(View.VISIBLE) TTN: " + item.getNumber());
                            vh.status.setVisibility(View.VISIBLE);
                            vh.dateTimeContainer.setVisibility(View.GONE);
                        } else {
                            Log.i("holder.status.setVisibility(View.GONE) TTN: " + item.getNumber());
                        }
                        // The expanded block and the collapsed number line are mutually exclusive.
                        // They follow the same expanded-state rule as the rest of the row.
                        if (mUserProfile.trackDeliveryMode == null && position < 2) {
                            vh.reverseTtnWrapper.setVisibility(defaultTrackDeliverySession[position] ? View.VISIBLE : View.GONE);
                            vh.reverseTtnNumberCollapsedMode.setVisibility(defaultTrackDeliverySession[position] ? View.GONE : View.VISIBLE);
                        } else {
                            vh.reverseTtnWrapper.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
                            vh.reverseTtnNumberCollapsedMode.setVisibility(item.isOpen() ? View.GONE : View.VISIBLE);
                        }
                        vh.dateTimeContainer.setVisibility(View.GONE);
                    } else {
                        // Additional-document details need both a number on the document and a
                        // loaded additional document in the view model.
                        if (!TextUtils.isEmpty(item.getLastCreatedOnTheBasisNumber())) {
                            // Full details: title and icon by status code, and number, cities and
                            // dates from the view model. Click and long click open or copy the
                            // additional document.
                            if (vm.hasAddDoc()) {
                                setAdditionalServiceType(code, vh);// set the type and icon of the additional service
                                vh.reverseTtnNumber.setText(vm.getAddDocNumFormatted());
                                vh.reverseTtnNumberCollapsedMode.setText(vm.getAddDocNumFormatted());
                                vh.reverseTtnCitySender.setText(vm.getAddDocCitySender());
                                vh.reverseTtnCityReceiver.setText(vm.getAddDocCityRecipient());
                                vh.reverseTtnSenderDate.setText(vm.getAddDocDepartureDateFormatted());
                                vh.reverseTtnReceiverDate.setText(vm.getAddDocDeliveryDateFormatted());
                                vh.reverseTtnTitle.setVisibility(View.VISIBLE);
                                vh.reverseTtnInfo.setVisibility(View.GONE);
                                vh.reverseTtnNumber.setVisibility(View.VISIBLE);
                                vh.reverseTtnCitySender.setVisibility(View.VISIBLE);
                                vh.reverseTtnCityReceiver.setVisibility(View.VISIBLE);
                                vh.reverseTtnSenderDate.setVisibility(View.VISIBLE);
                                vh.reverseTtnReceiverDate.setVisibility(View.VISIBLE);
                                vh.dateTimeContainer.setVisibility(View.VISIBLE);
                                if (mUserProfile.trackDeliveryMode == null && position < 2) {
                                    vh.reverseTtnWrapper.setVisibility(defaultTrackDeliverySession[position] ? View.VISIBLE : View.GONE);
                                    vh.reverseTtnNumberCollapsedMode.setVisibility(defaultTrackDeliverySession[position] ? View.GONE : View.VISIBLE);
                                } else {
                                    vh.reverseTtnWrapper.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
                                    vh.reverseTtnNumberCollapsedMode.setVisibility(item.isOpen() ? View.GONE : View.VISIBLE);
                                }
                                vh.reverseContainer.setOnClickListener(this);
                                vh.reverseContainer.setOnLongClickListener(this);
                            } else {
                                // Without loaded details, a service row can still show its
                                // formatted number in collapsed form. Otherwise the placeholder
                                // text is used, and rows without a service hide the block.
                                if (hasService) {
                                    if (!TextUtils.isEmpty(vm.getAddDocNumFormatted())) {
                                        vh.reverseTtnNumberCollapsedMode.setText(vm.getAddDocNumFormatted());
                                        vh.reverseTtnWrapper.setVisibility(View.GONE);
                                        vh.reverseTtnNumberCollapsedMode.setVisibility(View.VISIBLE);
                                    } else {
                                        setReverseDeliveryDefault(vh);
                                    }
                                } else {
                                    setReverseDeliveryDefault(vh);
                                    vh.reverseContainer.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            setReverseDeliveryDefault(vh);
                            vh.reverseContainer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    vh.reverseContainer.setVisibility(View.GONE);
                    vh.reverseContainer.setOnClickListener(null);
                    vh.reverseContainer.setOnLongClickListener(null);
                }
            }
        } else {
            // Footer row. Outside archive mode it is clickable, and it is visible only when at
            // least one archived document exists for the current language. In archive mode it is
            // always hidden.
            FooterHolder fh = (FooterHolder) viewHolder;
            fh.wrapper.setOnClickListener(mIsArchiveMode ? null : this);
            long archivedCount = DBHelper.getArchivedDocumentsCountByLang(mRealm);
            fh.wrapper.setVisibility(archivedCount == 0 || mIsArchiveMode ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Resets the reverse block to the redelivery-ordered text alone, hiding all detail fields and
     * removing the click handlers. It does not change the container's own visibility.
     */
    private void setReverseDeliveryDefault(VHolder viewHolder) {
        viewHolder.reverseTtnInfo.setText(redelivery_ordered);
        viewHolder.reverseTtnInfo.setVisibility(View.VISIBLE);
        viewHolder.reverseTtnTitle.setVisibility(View.GONE);
        viewHolder.reverseTtnNumber.setVisibility(View.GONE);
        viewHolder.reverseTtnNumberCollapsedMode.setVisibility(View.GONE);
        viewHolder.reverseTtnCitySender.setVisibility(View.GONE);
        viewHolder.reverseTtnCityReceiver.setVisibility(View.GONE);
        viewHolder.reverseTtnSenderDate.setVisibility(View.GONE);
        viewHolder.reverseTtnReceiverDate.setVisibility(View.GONE);
        viewHolder.dateTimeContainer.setVisibility(View.GONE);
        viewHolder.reverseContainer.setOnClickListener(null);
        viewHolder.reverseContainer.setOnLongClickListener(null);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift when rows are removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 3 documents give 4 items, with the footer at position 3.
        return 1 + getCount();
    }

    public int getCount() {
        // Counts documents only, without the footer. It needs a result set to have been set.
        return mDocumentsTrackingRealmResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last document is the footer. For example, with 3
        // documents position 3 is type 1 and positions 0 to 2 are type 0.
        return position == getCount() ? 1 : 0;
    }

    @Override
    public void onClick(View v) {
        // Most views carry an Integer position tag. The toggle carries a holder instead, so 0 is
        // used here and its real position is read later.
        int position = v.getTag() instanceof Integer ? (int) v.getTag() : 0;
        switch (v.getId()) {
            case R.id.btnDelete:
                onDelete(position);
                break;
            case R.id.btnArchive:
                onArchive(position);
                break;
            case R.id.lyt_parcel_is_additional_service:// for ttn details
                // Opens the additional document when its number passes NumberUtils.isValidTtn,
                // otherwise the row's own document. Phones get a new activity and tablets get a
                // fragment.
                StatusDocuments item = getItem(position);
                final String enNumber = item.getLastCreatedOnTheBasisNumber();
                if (NumberUtils.isValidTtn(enNumber)) {
                    if (!NovaPoshtaApp.isTablet()) {
                        startDetailTrackDeliveryActivity(enNumber);
                    } else {
                        startDetailTrackDeliveryFragment(enNumber);
                    }
                } else {
                    if (!NovaPoshtaApp.isTablet()) {
                        startDetailTrackDeliveryActivity(item.getNumber());
                    } else {
                        startDetailTrackDeliveryFragment(item.getNumber());
                    }
                }
                break;
            case R.id.mainContent:
                if (!NovaPoshtaApp.isTablet()) {
                    startDetailTrackDeliveryActivity(getItem(position).getNumber());
                } else {
                    startDetailTrackDeliveryFragment(getItem(position).getNumber());
                }
                break;
            case R.id.track_delivery_mode_toggler:
                // The position comes from the btnDelete tag set in the same bind, since the
                // toggle's own tag is the holder.
                final VHolder holder = (VHolder) v.getTag();
                int itemPosition = (int) holder.btnDelete.getTag();
                StatusDocuments item1 = getItem(itemPosition);
                final String number = item1.getNumber();
                // The current state is worked out the same way the row was drawn, so the flip
                // matches what the user saw.
                boolean isOpen = mUserProfile.trackDeliveryMode == null && itemPosition < 2 ? defaultTrackDeliverySession[itemPosition] : item1.isOpen();
                if (mOnTtnArchiveDeleteActionListener != null)
                    mOnTtnArchiveDeleteActionListener.onEndAction();
                // Writes the flipped flag to this row and to its copy in the other locale table;
                // the copy may be missing, in which case only this row changes.
                Realm realm = DBHelper.getRealmInstance();
                realm.beginTransaction();
                item1.setOpen(!isOpen);
                if (isLocaleUA) {
                    StatusDocumentsRU doc = (StatusDocumentsRU) DBHelper.find(realm, StatusDocumentsRU.class, "number", number);
                    if (doc != null) {
                        doc.setOpen(!isOpen);
                    }
                } else {
                    StatusDocumentsUA doc = (StatusDocumentsUA) DBHelper.find(realm, StatusDocumentsUA.class, "number", number);
                    if (doc != null) {
                        doc.setOpen(!isOpen);
                    }
                }
                realm.commitTransaction();
                DBHelper.closeRealmInstance(realm);
                // Rows 0 and 1 also update the session array, because that array, not the stored
                // flag, drives them while trackDeliveryMode is null.
                if (itemPosition < 2) {
                    defaultTrackDeliverySession[itemPosition] = !isOpen;
                }
                // Redraws every row, not just this one.
                notifyItems();
                break;
            case R.id.lyt_parcelsfragment_footer:
                // A footer click posts a SwitchTrackDeliveryFragmentEvent with 1; the footer is
                // inflated from the view_goto_archive layout.
                EventBus.getDefault().post(new SwitchTrackDeliveryFragmentEvent(1));
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Long clicks are registered only on views tagged with an Integer position.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.mainContent:
                copyNumber(getItem(position).getNumber());
                return true;
            case R.id.lyt_parcel_is_additional_service:
                StatusDocuments item = getItem(position);
                // Copies the additional document's number when it is digits only, otherwise the
                // row's own number.
                if (TextUtils.isDigitsOnly(item.getLastCreatedOnTheBasisNumber())) {
                    copyNumber(item.getLastCreatedOnTheBasisNumber());
                } else {
                    copyNumber(item.getNumber());
                }
                return true;
        }
        return false;
    }

    /**
     * Holds the view lookups for one document row. It serves both row layouts, and findViewById
     * returns null for any view a layout does not contain.
     */
    static class VHolder extends RecyclerView.ViewHolder {
        public final TextView status;
        final View reverseContainer;
        final SwipeHorizontalMenuLayout swipeMenu;
        /**
         * used for copying
         */
        final View mainContent;
        final View btnArchive;
        final View btnDelete;
        final TextView parcelTitle;
        final TextView parcelStatusExtended;
        final TextView departureDate;
        final TextView dateOfReceipt;
        final TextView departureCity;
        final TextView cityOfReceipt;
        final TextView departureCityCollapsed;
        final TextView cityOfReceiptCollapsed;
        final DeliveryStatusIndicator deliveryStatusIndicator;
        final TextView price;
        public final TextView serviceType;
        final View priceWrapper;
        final View trackDeliveryWrapper;
        final View timingWrapper;
        final View timingWrapperCollapsedMode;
        final TextView reverseTtnTitle;
        final TextView reverseTtnInfo;
        final TextView reverseTtnNumber;
        final TextView reverseTtnNumberCollapsedMode;
        final View reverseTtnWrapper;
        final TextView reverseTtnCitySender;
        final TextView reverseTtnCityReceiver;
        final TextView reverseTtnSenderDate;
        final TextView reverseTtnReceiverDate;
        final TextView unauthorizedUserMessage;
        final View dateTimeContainer;
        final ImageView trackDeliveryModeToggler;
        final ImageView deliveryIcon;
        final ImageView partnerLogo;
        final View topDivider;

        VHolder(View itemView) {
            super(itemView);
            long s1 = System.nanoTime();
            topDivider = itemView.findViewById(R.id.top_divider);
            swipeMenu = (SwipeHorizontalMenuLayout) itemView.findViewById(R.id.has_swipe_menu);
            mainContent = itemView.findViewById(R.id.mainContent);
            btnArchive = itemView.findViewById(R.id.btnArchive);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            parcelTitle = (TextView) itemView.findViewById(R.id.lyt_parcel_title);
            departureDate = (TextView) itemView.findViewById(R.id.departure_date);
            dateOfReceipt = (TextView) itemView.findViewById(R.id.delivery_date);
            departureCity = (TextView) itemView.findViewById(R.id.from_city);
            cityOfReceipt = (TextView) itemView.findViewById(R.id.to_city);
            deliveryStatusIndicator = (DeliveryStatusIndicator) itemView.findViewById(R.id.indicator);
            price = (TextView) itemView.findViewById(R.id.parcel_price);
            serviceType = (TextView) itemView.findViewById(R.id.service_type);
            reverseContainer = itemView.findViewById(R.id.lyt_parcel_is_additional_service);
            reverseTtnTitle = (TextView) itemView.findViewById(R.id.is_additional_document_title);
            reverseTtnInfo = (TextView) itemView.findViewById(R.id.is_additional_service_info);
            reverseTtnNumber = (TextView) itemView.findViewById(R.id.is_lyt_action_parcel_number_title);
            reverseTtnCitySender = (TextView) itemView.findViewById(R.id.is_city_sender);
            reverseTtnCityReceiver = (TextView) itemView.findViewById(R.id.is_city_receiver);
            reverseTtnSenderDate = (TextView) itemView.findViewById(R.id.is_city_sender_visit_date);
            reverseTtnReceiverDate = (TextView) itemView.findViewById(R.id.is_city_receiver_visit_date);
            parcelStatusExtended = (TextView) itemView.findViewById(R.id.parcel_status_extended);
            // The indicator doubles as the track delivery wrapper, which setItemVisibilityMode
            // hides when the row is collapsed.
            trackDeliveryWrapper = deliveryStatusIndicator;
            status = (TextView) itemView.findViewById(R.id.is_lyt_parcel_operation_status);
            dateTimeContainer = itemView.findViewById(R.id.is_lyt_arrival_date_time_container);
            priceWrapper = itemView.findViewById(R.id.price);
            trackDeliveryModeToggler = (ImageView) itemView.findViewById(R.id.track_delivery_mode_toggler);
            timingWrapper = itemView.findViewById(R.id.departure_destination_timing);
            timingWrapperCollapsedMode = itemView.findViewById(R.id.timing_collapsed);
            departureCityCollapsed = (TextView) itemView.findViewById(R.id.departure_city_collapsed);
            cityOfReceiptCollapsed = (TextView) itemView.findViewById(R.id.city_of_permission_collapsed);
            reverseTtnNumberCollapsedMode = (TextView) itemView.findViewById(R.id.is_lyt_action_parcel_number_title_collapsed_mode);
            reverseTtnWrapper = itemView.findViewById(R.id.lyt_parcel_is_additional_information);
            unauthorizedUserMessage = (TextView) itemView.findViewById(R.id.unauthorized_user_message);
            deliveryIcon = (ImageView) itemView.findViewById(R.id.delivery_icon);
            partnerLogo = (ImageView) itemView.findViewById(R.id.marketplace_partner_logo);
            // The width limit is applied once at creation; the null checks allow a layout without
            // these labels.
            if (departureCityCollapsed != null) {
                departureCityCollapsed.setMaxWidth(maxCityCollapsedWidth);
            }
            if (cityOfReceiptCollapsed != null) {
                cityOfReceiptCollapsed.setMaxWidth(maxCityCollapsedWidth);
            }
            // Logs the construction time in nanoseconds.
            Log.i("FirstChildViewHolder init took: " + (System.nanoTime() - s1));
        }
    }

    /**
     * Holder for the footer row; its wrapper carries the id that onClick matches on.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        final View wrapper;

        FooterHolder(View view) {
            super(view);
            wrapper = view.findViewById(R.id.lyt_parcelsfragment_footer);
        }
    }

    /**
     * True for the return, redirection and reverse delivery status codes
     * or for a redirecting additional document.
     */
    private boolean hasAdditionalService(final int code, final String additionalDocType) {
        boolean hasService = false;
        switch (code) {
            case 104:
            case 106:
            case 102:
                hasService = true;
                break;
            default:
                if (TextUtils.equals("Redirecting", additionalDocType) || TextUtils.equals("Redirecting", additionalDocType)) {
                    hasService = true;
                }
        }
        return hasService;
    }

    /**
     * Shows the expanded or the collapsed layout of the item
     */
    private void setItemVisibilityMode(VHolder viewHolder, boolean isOpen) {
        // Expanded rows show the indicator, the price and the full timing; collapsed rows show
        // only the compact timing line. The toggle icon follows the same state.
        viewHolder.trackDeliveryWrapper.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        viewHolder.priceWrapper.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        viewHolder.timingWrapper.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        viewHolder.timingWrapperCollapsedMode.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        if (isOpen) {
            viewHolder.trackDeliveryModeToggler.setImageDrawable(expandedIcon);
        } else {
            viewHolder.trackDeliveryModeToggler.setImageDrawable(collapsedIcon);
        }
    }

    /**
     * Set an icon indicating two modes: the outgoing or the incoming
     */
    private void setDeliveryIcon(ImageView iv, StatusDocuments d) {
        // Requires a login. Sender name or phone, checked first, gives the incoming icon; only
        // when both are empty does recipient data give the outgoing icon. With neither, the image
        // is cleared and the view hidden.
        boolean hasIcon = false;
        if (mIsUserLoggedIn) {
            if (!TextUtils.isEmpty(d.getSenderFullNameEW()) || !TextUtils.isEmpty(d.getPhoneSender())) {
                iv.setImageDrawable(ic_delivery_incoming);
                hasIcon = true;
            } else if (!TextUtils.isEmpty(d.getRecipientFullNameEW()) || !TextUtils.isEmpty(d.getPhoneRecipient())) {
                iv.setImageDrawable(ic_delivery_outgoing);
                hasIcon = true;
            }
        }
        if (!hasIcon) iv.setImageDrawable(null);
        iv.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the reverse title text and the right-hand icon on both the title and the collapsed
     * number. Codes other than 102, 104 and 106 leave them as they were.
     */
    private void setAdditionalServiceType(final int code, VHolder holder) {
        switch (code) {
            case 102:// return
                holder.reverseTtnTitle.setText(additional_status_document_return);
                holder.reverseTtnTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_back, null);
                holder.reverseTtnNumberCollapsedMode.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_back, null);
                break;
            case 104:// redirection
                holder.reverseTtnTitle.setText(additional_status_document_redirecting);
                holder.reverseTtnTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_redirect, null);
                holder.reverseTtnNumberCollapsedMode.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_redirect, null);
                break;
            case 106:// reverse delivery
                holder.reverseTtnTitle.setText(additional_status_document_backward_delivery);
                holder.reverseTtnTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_return, null);
                holder.reverseTtnNumberCollapsedMode.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_return, null);
                break;
        }
    }

    /**
     * Phone path: the details open in their own activity, with the number under the mTtnNumber
     * extra.
     */
    private void startDetailTrackDeliveryActivity(final String number) {
        Intent detailedInfo = new Intent(mActivityContext, TrackDeliveryDetailsActivity.class);
        detailedInfo.putExtra("mTtnNumber", number);
        mActivityContext.startActivity(detailedInfo);
    }

    /**
     * Tablet path: the same key goes into a bundle, which is passed with the new fragment to the
     * host activity's navigateToNextScreen.
     */
    private void startDetailTrackDeliveryFragment(final String number) {
        TrackDeliveryDetailsFragment fragment = new TrackDeliveryDetailsFragment();
        Bundle params = new Bundle();
        params.putString("mTtnNumber", number);
        mActivityContext.navigateToNextScreen(TrackDeliveryDetailsActivity.class, fragment, params);
    }
}
