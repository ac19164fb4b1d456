/*
 * Binds a RecyclerView of tracked delivery documents, stored as Realm rows, to swipeable cards,
 * and handles the card actions: archive, delete, expand or collapse, open details, and long-press
 * to copy a number. The list comes from setDocumentsTrackingRealmResults. Per-number view models
 * are cached in a map that binding, archiving and deleting keep in step with that list. Each
 * document has a counterpart row with the same number in the other locale class (StatusDocumentsUA
 * or StatusDocumentsRU), so archive, delete and toggle write to both. Rows read their position
 * back from view tags set during binding. An optional listener is told when an archive or delete
 * action starts and ends.
 */
package ua.selnezo.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import ua.selnezo.event.UpdateArchiveDocumentTrackingEvent;
import ua.selnezo.event.UpdateMessagesCountEvent;
import ua.selnezo.event.UpdateRealmListEvent;
import unnamed.TrackDeliveryDetailsFragment;
import ua.selnezo.fragments.beacon.BeaconWareHouseReceiveFragment;
import ua.selnezo.postpone.PostponeHelper;
import ua.selnezo.util.AddTtnHelper;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.views.custom.DeliveryStatusIndicator;

/**
 * Acts as its own click and long-click listener for every card. onClick and onLongClick dispatch
 * on the view id and read the adapter position from the tag that onBindViewHolder stored on that
 * view.
 */
public class ReceiveDeliveryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Owning fragment. After an archive it supplies a freshly sorted query, because the archived
     * row must leave the current list.
     */
    final BeaconWareHouseReceiveFragment mParcelsFragment;
    /**
     * Optional and public, so callers assign it directly. Archive and delete call onStartAction
     * before their work and onEndAction after it, whether or not the work succeeded.
     */
    public OnTtnArchiveDeleteActionListener mOnTtnArchiveDeleteActionListener;
    /**
     * Shared profile instance. Its trackDeliveryMode field decides whether the first two rows take
     * their expanded state from the static default array or from each document.
     */
    final UserProfile mUserProfile = UserProfile.getInstance();
    final NovaPoshtaActivity mActivityContext;
    /**
     * Realm instance taken at construction and handed to every view model this adapter creates.
     * The action handlers open and close their own instances instead.
     */
    final Realm mRealm;
    /**
     * Set only by the constructor. It picks the row layout and decides whether the archive button
     * gets wired during binding.
     */
    private final boolean mIsArchiveMode;
    /**
     * Raw RealmResults backing the list. Every position-based lookup, count and delete goes
     * through it, so it must be set before the RecyclerView asks for items.
     */
    private RealmResults mDocumentsTrackingRealmResults;
    final LayoutInflater mLayoutInflater;
    /**
     * Captured once at construction, so a login or logout while the adapter lives is not reflected
     * until a new adapter is built.
     */
    final boolean mIsUserLoggedIn = mUserProfile.isProfileSet();
    /**
     * Cache of view models keyed by document number. It is cleared on a new result set, filled
     * eagerly or lazily, and its entry is removed when a document is archived or deleted.
     */
    final Map<String, StatusDocumentViewModel> mViewModels = new HashMap<>();

    /**
     * Static, so it is computed once per process from the portrait display width. For example, a
     * 1080 px wide display gives (int)(1080 * 0.40) = 432 px as the maximum width of each
     * collapsed city label.
     */
    final static int maxCityCollapsedWidth = (int) (DeviceInfo.displayPortraitWidth * 0.40f);

    /**
     * Opens its own Realm instance, and caches the inflater and both owners for the adapter's
     * lifetime.
     */
    public ReceiveDeliveryListAdapter(NovaPoshtaActivity context, BeaconWareHouseReceiveFragment parcelsFragment) {
        super();
        mRealm = DBHelper.getRealmInstance();
        mActivityContext = context;
        mLayoutInflater = LayoutInflater.from(mActivityContext);
        mParcelsFragment = parcelsFragment;
        mIsArchiveMode = false;
    }


    /**
     * Replaces the list and refreshes the cached locale, because view models format text with it.
     * The argument must not be null, since its size is read immediately.
     */
    public void setDocumentsTrackingRealmResults(RealmResults documentsTracking) {
        Log.i("Called from: " + Log.getMethodName());
        isLocaleUA = NovaPoshtaApp.isAppLocaleUa();
        mLocale = NovaPoshtaApp.getAppLocale();
        mViewModels.clear();
        mDocumentsTrackingRealmResults = documentsTracking;

        // View models are built eagerly only for small lists. With 20 documents all 20 are built
        // here; with 40 none are, and each is built on first bind instead.
        if(documentsTracking.size() < 33) {
            for (Object item : documentsTracking) {
                StatusDocuments document = (StatusDocuments) item;
                String docNumber = document.getNumber();
                // Guards against duplicate document numbers in the results, so the first row with
                // a given number owns the cached view model.
                if (!mViewModels.containsKey(docNumber)) {
                    StatusDocumentViewModel viewModel = new StatusDocumentViewModel(mLocale, document, document.isDocumentAddedOffline(), mRealm, mIsUserLoggedIn);
                    mViewModels.put(docNumber, viewModel);

                }
            }
        }

        // Both a full data-set change and per-item change notifications are sent, so every visible
        // row rebinds with the new view models.
        notifyDataSetChanged();
        notifyItems();
    }

    /**
     * Requests a rebind of each row from index 0 up to and including the current count, which is
     * used after expand or collapse state changes.
     */
    public void notifyItems() {
        final int count = getCount();
        for (int i = 0; i <= count; i++) {
            notifyItemChanged(i);
        }
    }

    /**
     * Same as notifyItems, but starts at the given index. After a removal, only the rows at or
     * below the removed position shift and need rebinding.
     */
    public void notifyItems(int startItemIndex) {
        final int count = getCount();
        for (int i = startItemIndex; i <= count; i++) {
            notifyItemChanged(i);
        }
    }

    /**
     * Marks the document at the position as archived in both locale tables within one transaction.
     * On success it removes the row, replaces the backing list with a fresh query from the
     * fragment and posts an archive update event.
     */
    void onArchive(int position) {
        StatusDocuments itemToArchive = getItem(position);
        if (itemToArchive == null) {
            return;
        }

        if (mOnTtnArchiveDeleteActionListener != null) {
            mOnTtnArchiveDeleteActionListener.onStartAction();
        }

        // Number and status are read before the transaction, because the item becomes archived and
        // may drop out of the live list once committed.
        String docNumber = itemToArchive.getNumber();
        int stateId = DeliveryStatus.getStatusCode(itemToArchive.getStatusCode());
        Realm realm = DBHelper.getRealmInstance();
        boolean isSuccess = false;
        try {
            realm.beginTransaction();
            itemToArchive.setIsArchive(true);
            StatusDocuments statusDocument;
            // Picks the counterpart class: a UA item updates the RU row with the same number, and
            // any other item updates the UA row. The counterpart may be missing, hence the null
            // check.
            if (itemToArchive instanceof StatusDocumentsUA) {
                statusDocument = DBHelper.findDocumentByNumber(realm, StatusDocumentsRU.class, docNumber);
            } else {
                statusDocument = DBHelper.findDocumentByNumber(realm, StatusDocumentsUA.class, docNumber);
            }
            if (statusDocument != null) {
                statusDocument.setIsArchive(true);
            }
            realm.commitTransaction();

            // unsubscribe push if needed
            if (stateId != 10 && stateId != 7) {
                // Runs only after a successful commit, and only when the mapped status code is
                // neither 10 nor 7.
                AddTtnHelper.unsubscribePush(docNumber);
            }

            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // A failure inside the transaction would leave the Realm instance mid-write, so the
            // transaction is cancelled before the instance is closed below.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
        // Closed on both the success and the failure path, since it sits outside the try block.
        DBHelper.closeRealmInstance(realm);

        if (isSuccess) {
            this.notifyItemRemoved(position);
            // The old results still describe the pre-archive list, so a new sorted query from the
            // fragment becomes the source for the rebinds that follow.
            mDocumentsTrackingRealmResults = mParcelsFragment.querySortedDocuments();
            notifyItems(position);

            EventBus.getDefault().post(new UpdateArchiveDocumentTrackingEvent());
            // Dropped from the cache so that a later document with the same number gets a fresh
            // view model.
            mViewModels.remove(docNumber);
        }
        if (mOnTtnArchiveDeleteActionListener != null) {
            mOnTtnArchiveDeleteActionListener.onEndAction();
        }
    }

    /**
     * Deletes the document at the position. Offline-added documents and those with a mapped status
     * of 3 or lower only drop their postponed push subscription. All others are recorded as
     * DeletedTtn, lose their additional document and their OnlineOrder messages, and may be
     * unsubscribed from push. Both branches then delete the row and its locale counterpart.
     */
    void onDelete(int position) {
        final StatusDocuments item = getItem(position);
        if (item == null) {
            return;
        }

        if (mOnTtnArchiveDeleteActionListener != null) {
            mOnTtnArchiveDeleteActionListener.onStartAction();
        }

        Log.i("Doc number: " + item.getNumber() + " at position: " + position);

        String docNumber = item.getNumber();
        int stateId = DeliveryStatus.getStatusCode(item.getStatusCode());
        // Captured up front because the item's fields cannot be read once deleteDocument removes
        // the Realm row.
        String lastCreatedOnTheBasisNumber = item.getLastCreatedOnTheBasisNumber();
        String deliveryName = item.getDeliveryName();

        Realm realm = DBHelper.getRealmInstance();
        try {
            // unsubscribe push if needed
            if (item.isDocumentAddedOffline() || stateId <= 3) {
                // Documents in this branch get no DeletedTtn record and keep their messages; only
                // the pending subscription is removed.
                PostponeHelper.deleteSubscribeToTtnPush(docNumber);
            } else {
                // Each helper below opens and commits its own transaction, so this one must be
                // committed before they run, or Realm would see a nested write.
                realm.beginTransaction();

                // Stores the number, plus the delivery name when one exists, as a deleted-document
                // record. insertOrUpdate overwrites any existing record with the same number.
                DeletedTtn deletedTtn = new DeletedTtn();

                deletedTtn.setNumber(docNumber);

                if (!TextUtils.isEmpty(deliveryName)) {
                    deletedTtn.setName(deliveryName);
                }

                realm.insertOrUpdate(deletedTtn);

                realm.commitTransaction();

                // delete Additional Document
                if (!TextUtils.isEmpty(lastCreatedOnTheBasisNumber)) {
                    deleteAdditionalDocument(realm, lastCreatedOnTheBasisNumber);
                }

                // The messages-count event is posted even when no matching OnlineOrder rows
                // existed.
                deleteMessageWithNumber(realm, docNumber);
                EventBus.getDefault().post(UpdateMessagesCountEvent.getWasDeleted());

                if (stateId != 10 && stateId != 7) {
                    AddTtnHelper.unsubscribePush(docNumber);
                }
            }
            // The cache entry is removed before the row, while the number is still known.
            // deleteDocument then deletes by position from the current backing list.
            mViewModels.remove(docNumber);
            deleteDocument(realm, position, docNumber);

            // Removal plus rebinds from the same index renumber the position tags on the rows that
            // moved up.
            notifyItemRemoved(position);
            notifyItems(position);

            // update tracking fragment and inButton number if necessary
            if (mDocumentsTrackingRealmResults.size() < 2) {
                // When fewer than two documents remain, the screen-level list or archive view is
                // told to refresh through an event, chosen by the archive flag.
                if (mIsArchiveMode) {
                    EventBus.getDefault().post(new UpdateArchiveDocumentTrackingEvent());
                } else {
                    EventBus.getDefault().post(new UpdateRealmListEvent());
                }
            }
        } catch (Exception e) {
            // Any failure, including one inside a helper's own transaction, cancels the open write
            // before the instance is closed.
            e.printStackTrace();
            Crashlytics.logException(e);
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
        DBHelper.closeRealmInstance(realm);

        if (mOnTtnArchiveDeleteActionListener != null) {
            mOnTtnArchiveDeleteActionListener.onEndAction();
        }
    }

    /**
     * Looks up the additional document by number in both locale classes and deletes whichever rows
     * exist in a single transaction. An empty number does nothing.
     */
    void deleteAdditionalDocument(Realm realm, String additionalNumber) {
        if (!TextUtils.isEmpty(additionalNumber)) {
            // Both lookups happen before beginTransaction, so the write only covers the deletes.
            StatusDocumentsUA additionalStatusDocumentsUA = (StatusDocumentsUA) DBHelper.findDocumentByNumber(realm, StatusDocumentsUA.class, additionalNumber);
            StatusDocumentsRU additionalStatusDocumentsRU = (StatusDocumentsRU) DBHelper.findDocumentByNumber(realm, StatusDocumentsRU.class, additionalNumber);
            realm.beginTransaction();
            if (additionalStatusDocumentsUA != null) {
                RealmObject.deleteFromRealm(additionalStatusDocumentsUA);
            }
            if (additionalStatusDocumentsRU != null) {
                RealmObject.deleteFromRealm(additionalStatusDocumentsRU);
            }
            realm.commitTransaction();
        }
    }

    // delete message with doc number
    void deleteMessageWithNumber(Realm realm, String number) {
        // Deletes every OnlineOrder whose number field equals the document number. The transaction
        // runs whenever the helper returns non-null results, even if they are empty.
        RealmResults onlineOrder = DBHelper.findAllOfWhere(realm, OnlineOrder.class, "number", number);
        if (onlineOrder != null) {
            realm.beginTransaction();
            onlineOrder.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    /**
     * Deletes by position from the backing list, then deletes the counterpart row in the other
     * locale class. The position must still point at the intended document, which holds because it
     * is called before any notify.
     */
    void deleteDocument(Realm realm, int position, String number) {
        realm.beginTransaction();
        mDocumentsTrackingRealmResults.deleteFromRealm(position);
        StatusDocuments statusDocument;
        // The counterpart is chosen by the current app locale rather than by the item's class:
        // with a UA locale the RU row is removed, otherwise the UA row.
        if (NovaPoshtaApp.isAppLocaleUa()) {
            statusDocument = DBHelper.findDocumentByNumber(realm, StatusDocumentsRU.class, number);
        } else {
            statusDocument = DBHelper.findDocumentByNumber(realm, StatusDocumentsUA.class, number);
        }
        if (statusDocument != null) {
            RealmObject.deleteFromRealm((RealmModel) statusDocument);
        }
        realm.commitTransaction();
    }

    /**
     * Copies the number to the system clipboard, using the number as both the clip label and its
     * text, then shows a confirmation toast that includes it.
     */
    private void copyNumber(String number) {
        ClipboardManager clipboard = (ClipboardManager) mActivityContext.getSystemService(NovaPoshtaActivity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(number, number);
        clipboard.setPrimaryClip(clip);
        NovaPoshtaApp.showToast(ResHelper.getString(R.string.successfully_copied_text, number));
    }

    /**
     * Returns the document at the position. A null backing list or an out-of-range index is logged
     * and reported instead of thrown. In that case a new, unmanaged placeholder of the locale's
     * class with number "00" is returned, so callers never receive null.
     */
    public StatusDocuments getItem(int position) {
        StatusDocuments item = null;
        try {
            item = (StatusDocuments) mDocumentsTrackingRealmResults.get(position);
        } catch (Exception e) {
            if (mDocumentsTrackingRealmResults == null) {
                Log.i("called from: " + Log.getMethodName() + " IndexOutOfBoundsException: mDocumentsTrackingRealmResults is null, position: " + position);
            } else {
                Log.i("called from: " + Log.getMethodName() + " IndexOutOfBoundsException: size: " + mDocumentsTrackingRealmResults.size() + " position: " + position);
            }
            Crashlytics.logException(e);
        }
        // Also covers a null element. The placeholder class follows the locale flag cached in
        // setDocumentsTrackingRealmResults.
        if (item == null) {
            if (isLocaleUA) {
                item = new StatusDocumentsUA();
            } else {
                item = new StatusDocumentsRU();
            }
            item.setNumber("00");
        }
        return item;
    }

    /**
     * The id is the position, not the document, so ids change whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row uses the same view type; the layout difference comes only from the archive flag at
     * inflation time.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One of two layout resources, selected by the archive flag.
        return new VHolder(mLayoutInflater.inflate(mIsArchiveMode ? 2130903178 : 2130903177, parent, false));
    }

    /**
     * Reads the backing list directly, so it needs setDocumentsTrackingRealmResults to have run
     * first.
     */
    public int getCount() {
        return mDocumentsTrackingRealmResults.size();
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * Resets a recycled card and fills it for the document at the position. It closes the swipe
     * menu, picks expanded or collapsed mode, then takes one of two paths: a short hint card for
     * offline or status 2 or 3 documents, or the full card with dates, cities, price and an
     * optional reverse-delivery block.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final VHolder holder = (VHolder) viewHolder;

        // A recycled holder may still have its swipe menu open from an earlier row, so it is
        // closed without animation.
        holder.swipeMenu.smoothCloseMenu(0);
        holder.topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        final StatusDocuments item = getItem(position);

        boolean isAddedOfflineDocument = item.isDocumentAddedOffline();
        String docNumber = item.getNumber();
        // Lazy half of the view model cache; large lists fill it here on first bind.
        StatusDocumentViewModel viewModel = mViewModels.get(docNumber);
        if (viewModel == null) {
            viewModel = new StatusDocumentViewModel(mLocale, item, isAddedOfflineDocument, mRealm, mIsUserLoggedIn);
            mViewModels.put(docNumber, viewModel);
        }

        // Until the profile has a trackDeliveryMode, the first two rows take their expanded state
        // from the shared static default array, indexed by position 0 or 1. Later rows and later
        // sessions use the document's own open flag.
        if (mUserProfile.trackDeliveryMode == null && position < 2) {
            setItemVisibilityMode(holder, TrackingDeliveryListAdapter.defaultTrackDeliverySession[position]);
        } else {
            setItemVisibilityMode(holder, item.isOpen());
        }

        holder.parcelTitle.setText(viewModel.getNumberFormatted());

        final int statusCode = DeliveryStatus.getStatusCode(item.getStatusCode());

        // An offline-added document, or a mapped status of 2 or 3, gets a reduced card. Timing,
        // price and service type are hidden, and the indicator is set to mode -404 with the raw
        // status text.
        if (isAddedOfflineDocument || (statusCode == 2 || statusCode == 3)) {
            setReverseDeliveryDefault(holder);

            holder.unauthorizedUserMessage.setTextColor(ResHelper.getColor(2131624075));
            holder.unauthorizedUserMessage.setVisibility(View.VISIBLE);
            holder.serviceType.setVisibility(View.GONE);
            holder.timingWrapper.setVisibility(View.GONE);
            holder.timingWrapperCollapsedMode.setVisibility(View.GONE);
            holder.priceWrapper.setVisibility(View.GONE);
            // For a status of 2 or 3, the not-found hint is shown; otherwise the plain offline
            // hint is shown.
            holder.deliveryStatusIndicator.setMode(-404, item.getStatus(), false);
            if ((statusCode == 2 || statusCode == 3)) {
                holder.unauthorizedUserMessage.setText(hint_add_ttn_without_internet_not_found);
            } else {
                holder.unauthorizedUserMessage.setText(hint_add_ttn_without_internet);
            }
        } else {
            holder.unauthorizedUserMessage.setVisibility(View.GONE);
            // The message view is hidden here, but its text and color are reset because the hint
            // branch above may have changed them on a recycled view.
            holder.unauthorizedUserMessage.setText(unauthorized_user_message);
            holder.unauthorizedUserMessage.setTextColor(ResHelper.getColor(2131623965));
            // For a mapped status of -1, the indicator shows the previous status code parsed as an
            // int, with its third argument set to true.
            if (statusCode == -1) {
                holder.deliveryStatusIndicator.setMode(NumberUtils.getInt(item.getPreviousStatusCode()), item.getStatus(), true);
            } else {
                holder.deliveryStatusIndicator.setMode(statusCode, item.getStatus(), false);
            }
        }

        // The toggler carries the whole holder as its tag, not a position. onClick reads the
        // position back from btnDelete's tag, which is set on the next lines.
        holder.trackDeliveryModeToggler.setTag(holder);
        holder.trackDeliveryModeToggler.setOnClickListener(this);
        // Position tags are written on every bind so that recycled views report the row they now
        // show.
        holder.btnDelete.setTag(position);
        holder.btnDelete.setOnClickListener(this);
        holder.parcelStatusExtended.setText(item.getStatus());
        holder.mainContent.setTag(position);
        holder.mainContent.setOnLongClickListener(this);

        // The reduced card drops the main and reverse click handlers and the archive handler.
        // btnArchive is null-checked because the archive layout may lack it.
        if (isAddedOfflineDocument || (statusCode == 2 || statusCode == 3)) {
            if (holder.btnArchive != null) {
                holder.btnArchive.setOnClickListener(null);
                holder.btnArchive.setBackgroundResource(2131624123);
            }
            holder.mainContent.setOnClickListener(null);
            holder.reverseContainer.setOnClickListener(null);
            holder.reverseContainer.setOnLongClickListener(null);
            holder.reverseContainer.setVisibility(View.GONE);
            holder.serviceType.setVisibility(View.GONE);
        } else {
            // Dates come preformatted from the view model, while cities are taken raw from the
            // document for both the expanded and collapsed labels.
            holder.mainContent.setOnClickListener(this);
            holder.departureDate.setText(viewModel.getDepartureDateFormatted());
            holder.dateOfReceipt.setText(viewModel.getDeliveryDateFormatted());
            holder.departureCity.setText(item.getCitySender());
            holder.cityOfReceipt.setText(item.getCityRecipient());
            holder.departureCityCollapsed.setText(item.getCitySender());
            holder.cityOfReceiptCollapsed.setText(item.getCityRecipient());

            String priceFormatted = viewModel.getPriceFormatted();
            String cargoDescription = item.getCargoDescriptionString();

            // The price row is hidden for logged-out users, or when price and cargo description
            // are both empty. The check concatenates them, so "" + "" is empty, but either one
            // non-empty keeps the row.
            if (!mIsUserLoggedIn || TextUtils.isEmpty(priceFormatted + cargoDescription)) {
                holder.priceWrapper.setVisibility(View.GONE);
            } else {
                holder.price.setText(priceFormatted);
                holder.serviceType.setText(cargoDescription);
            }

            // Archive wiring only outside archive mode, with a position tag and background reset
            // for recycled views.
            if (!mIsArchiveMode) {
                holder.btnArchive.setTag(position);
                holder.btnArchive.setOnClickListener(this);

                holder.btnArchive.setBackgroundResource(2131624075);
            }

            // Both listeners are cleared first, so a recycled view does not keep handlers from an
            // earlier row. The redelivery branch below attaches them again.
            holder.reverseContainer.setTag(position);
            holder.reverseContainer.setOnClickListener(null);
            holder.reverseContainer.setOnLongClickListener(null);
            holder.serviceType.setVisibility(mIsUserLoggedIn ? View.VISIBLE : View.GONE);

            // handle reverse delivery
            if (item.getRedelivery() == 1) {
                // Treated as money redelivery when the basis document type is "RedeliveryGM" or a
                // recipient phone is present. A non-zero redelivery sum counts as well unless the
                // status is 102.
                final boolean isRedelivery = "RedeliveryGM".equals(item.getLastCreatedOnTheBasisDocumentType()) || !TextUtils.isEmpty(item.getPhoneRecipient());
                final boolean isRedeliverySum = item.getRedeliverySum() != 0 && statusCode != 102;

                // don't track if user isn't logged in
                if (!mIsUserLoggedIn && (isRedelivery || isRedeliverySum)) {
                    // Logged-out users see only the generic redelivery-ordered text instead of
                    // tracked money-transfer details.
                    setReverseDeliveryDefault(holder);
                } else if (isRedelivery || isRedeliverySum) {
                    holder.reverseTtnTitle.setText(additional_status_document_backward_delivery);
                    holder.reverseTtnTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_return, null);
                    holder.reverseTtnNumberCollapsedMode.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_return, null);
                    holder.reverseTtnNumber.setText(money_transfer_status);
                    holder.reverseTtnNumberCollapsedMode.setText(money_transfer_status);

                    // With a last money transaction status, the status text replaces the date row.
                    // The value "Delivery" maps to a localized delivered string, and any other
                    // value is shown as is.
                    if (!TextUtils.isEmpty(item.getLastTransactionStatusGm())) {
                        if (TextUtils.equals(item.getLastTransactionStatusGm(), "Delivery")) {
                            holder.status.setText(forpost_delivered_status);
                        } else {
                            holder.status.setText(item.getLastTransactionStatusGm());
                        }

                        holder.status.setVisibility(View.VISIBLE);
                        holder.dateTimeContainer.setVisibility(View.GONE);
                        // The reverse block follows the same expanded or collapsed source as the
                        // card itself: the full wrapper when open, the single collapsed number
                        // when closed.
                        if (mUserProfile.trackDeliveryMode == null && position < 2) {
                            holder.reverseTtnWrapper.setVisibility(TrackingDeliveryListAdapter.defaultTrackDeliverySession[position] ? View.VISIBLE : View.GONE);
                            holder.reverseTtnNumberCollapsedMode.setVisibility(TrackingDeliveryListAdapter.defaultTrackDeliverySession[position] ? View.GONE : View.VISIBLE);
                        } else {
                            holder.reverseTtnWrapper.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
                            holder.reverseTtnNumberCollapsedMode.setVisibility(item.isOpen() ? View.GONE : View.VISIBLE);
                        }
                    } else {
                        // No transaction status yet, so the container is hidden here. It is made
                        // visible again after this branch.
                        holder.reverseContainer.setVisibility(View.GONE);
                    }
                    holder.dateTimeContainer.setVisibility(View.GONE);
                } else {
                    // Not money redelivery: the block shows the additional document, which the
                    // view model resolves from the basis number. If that number is empty or the
                    // document is not found locally, it falls back to the default text.
                    boolean hasAdditionalNumber = !TextUtils.isEmpty(item.getLastCreatedOnTheBasisNumber());
                    if (hasAdditionalNumber) {
                        if (viewModel.hasAddDoc()) {
                            // Title and icon depend on the status code of the main item passed
                            // here, not that of the additional document.
                            setAdditionalServiceType(item, holder);
                            holder.reverseTtnNumber.setText(viewModel.getAddDocNumFormatted());
                            holder.reverseTtnNumberCollapsedMode.setText(viewModel.getAddDocNumFormatted());
                            holder.reverseTtnCitySender.setText(viewModel.getAddDocCitySender());
                            holder.reverseTtnCityReceiver.setText(viewModel.getAddDocCityRecipient());
                            holder.reverseTtnSenderDate.setText(viewModel.getAddDocDepartureDateFormatted());
                            holder.reverseTtnReceiverDate.setText(viewModel.getAddDocDeliveryDateFormatted());

                            holder.reverseTtnTitle.setVisibility(View.VISIBLE);
                            holder.reverseTtnInfo.setVisibility(View.GONE);

                            holder.reverseTtnNumber.setVisibility(View.VISIBLE);
                            holder.reverseTtnCitySender.setVisibility(View.VISIBLE);
                            holder.reverseTtnCityReceiver.setVisibility(View.VISIBLE);
                            holder.reverseTtnSenderDate.setVisibility(View.VISIBLE);
                            holder.reverseTtnReceiverDate.setVisibility(View.VISIBLE);
                            holder.dateTimeContainer.setVisibility(View.VISIBLE);

                            if (mUserProfile.trackDeliveryMode == null && position < 2) {
                                holder.reverseTtnWrapper.setVisibility(TrackingDeliveryListAdapter.defaultTrackDeliverySession[position] ? View.VISIBLE : View.GONE);
                                holder.reverseTtnNumberCollapsedMode.setVisibility(TrackingDeliveryListAdapter.defaultTrackDeliverySession[position] ? View.GONE : View.VISIBLE);
                            } else {
                                holder.reverseTtnWrapper.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
                                holder.reverseTtnNumberCollapsedMode.setVisibility(item.isOpen() ? View.GONE : View.VISIBLE);
                            }

                            holder.reverseContainer.setOnClickListener(this);
                            holder.reverseContainer.setOnLongClickListener(this);
                        } else {
                            setReverseDeliveryDefault(holder);
                            holder.reverseContainer.setVisibility(View.GONE);
                        }
                    } else {
                        setReverseDeliveryDefault(holder);
                        holder.reverseContainer.setVisibility(View.GONE);
                    }
                }
                // Any document with redelivery flag 1 ends with the container shown and both
                // listeners attached, whatever the branches above set.
                holder.reverseContainer.setVisibility(View.VISIBLE);
                holder.reverseContainer.setOnClickListener(this);
                holder.reverseContainer.setOnLongClickListener(this);
            } else {
                // Documents without redelivery never show the reverse block.
                holder.reverseContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts the reverse block into its minimal state: only the redelivery-ordered text is visible,
     * and all number, city, date and title views are hidden. Callers decide separately whether the
     * container itself shows.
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
    }

    /**
     * Toggle icons and the other drawables and strings below are resolved once per adapter, as
     * instance fields initialized at construction.
     */
    private final Drawable expandedIcon = ResHelper.getDrawable(2130837752);
    private final Drawable collapsedIcon = ResHelper.getDrawable(2130837753);
    /**
     * Assigned in setDocumentsTrackingRealmResults and passed to each new view model, so it stays
     * null until that method runs.
     */
    Locale mLocale;
    /**
     * Three shipping icons, used for the return, back and redirect cases of the reverse block.
     */
    final Drawable ic_shipping_return = ResHelper.getDrawable(2130837726);
    final Drawable ic_shipping_back = ResHelper.getDrawable(2130837724);
    final Drawable ic_shipping_redirect = ResHelper.getDrawable(2130837725);
    /**
     * Localized texts for the offline hints, the logged-out note and the money-transfer labels,
     * all resolved once.
     */
    final String hint_add_ttn_without_internet = ResHelper.getString(R.string.hint_ttn_added_offline);
    final String hint_add_ttn_without_internet_not_found = ResHelper.getString(R.string.hint_ttn_added_offline_not_found);
    final String unauthorized_user_message = ResHelper.getString(R.string.unauthorized_user_message);
    final String money_transfer_status = ResHelper.getString(R.string.money_transfer_status);
    final String forpost_delivered_status = ResHelper.getString(R.string.forpost_delivered_status);

    final String redelivery_ordered = ResHelper.getString(R.string.redelivery_ordered);
    final String additional_status_document_return = ResHelper.getString(R.string.additional_status_document_return);
    final String additional_status_document_redirecting = ResHelper.getString(R.string.additional_status_document_redirecting);
    final String additional_status_document_backward_delivery = ResHelper.getString(R.string.additional_status_document_backward_delivery);
    /**
     * Initialized at construction and refreshed on each new result set. It selects the placeholder
     * class in getItem and the counterpart table when toggling.
     */
    boolean isLocaleUA = NovaPoshtaApp.isAppLocaleUa();


    /**
     * Dispatches by view id. Delete and archive act on the tagged position; the reverse container
     * and main content open details; the toggler flips expanded state.
     */
    @Override
    public void onClick(View v) {
        // Falls back to 0 when the tag is not an Integer, for example the toggler, whose tag is
        // the holder.
        int position = 0;
        if (v.getTag() instanceof Integer) {
            position = (int) v.getTag();
        }

        switch (v.getId()) {
            case R.id.btnDelete:
                onDelete(position);
                break;

            case R.id.btnArchive:
                onArchive(position);
                break;

            case R.id.reverseContainer: {
                // Opens the reverse document when its number passes NumberUtils.isValidTtn,
                // otherwise the main document. Tablets navigate within the activity and phones
                // start a new activity.
                final StatusDocuments statusDocument = getItem(position);

                // clicked on reverse container

                String reverseEnNumber = statusDocument.getLastCreatedOnTheBasisNumber();
                if (NumberUtils.isValidTtn(reverseEnNumber)) {
                    if (!NovaPoshtaApp.isTablet()) {
                        startDetailTrackDeliveryActivity(reverseEnNumber);
                    } else {
                        startDetailTrackDeliveryFragment(reverseEnNumber);
                    }
                } else {
                    // no valid reverse number: open the main document instead
                    if (!NovaPoshtaApp.isTablet()) {
                        startDetailTrackDeliveryActivity(statusDocument.getNumber());
                    } else {
                        startDetailTrackDeliveryFragment(statusDocument.getNumber());
                    }
                }
                break;
            }

            // Opens details for the tapped document, on a tablet as a fragment screen, on a phone
            // as an activity.
            case R.id.mainContent:
                if (!NovaPoshtaApp.isTablet()) {
                    startDetailTrackDeliveryActivity(getItem(position).getNumber());
                } else {
                    startDetailTrackDeliveryFragment(getItem(position).getNumber());
                }
                break;

            case R.id.trackDeliveryModeToggler: {

                // The holder tag leads to the row's current position through btnDelete's integer
                // tag, set during the same bind.
                final VHolder viewHolder = (VHolder) v.getTag();
                final int innerPosition = (int) viewHolder.btnDelete.getTag();
                final StatusDocuments item = getItem(innerPosition);
                final String docNumber = item.getNumber();
                final boolean isOpen;

                // The current state is read from the same source that binding used, so the flip
                // matches what the user sees on the card.
                if (mUserProfile.trackDeliveryMode == null && innerPosition < 2) {
                    isOpen = TrackingDeliveryListAdapter.defaultTrackDeliverySession[innerPosition];
                } else {
                    isOpen = item.isOpen();
                }

                if (mOnTtnArchiveDeleteActionListener != null) {
                    mOnTtnArchiveDeleteActionListener.onEndAction();
                }

                // The new open flag is written to the displayed item and to its counterpart in the
                // other locale table within one transaction, so both locales remember it.
                Realm realm = DBHelper.getRealmInstance();
                realm.beginTransaction();
                item.setOpen(!isOpen);
                if (isLocaleUA) {
                    StatusDocumentsRU doc = (StatusDocumentsRU) DBHelper.find(realm, StatusDocumentsRU.class, "number", docNumber);
                    if (doc != null) {
                        doc.setOpen(!isOpen);
                    }
                } else {
                    StatusDocumentsUA doc = (StatusDocumentsUA) DBHelper.find(realm, StatusDocumentsUA.class, "number", docNumber);
                    if (doc != null) {
                        doc.setOpen(!isOpen);
                    }
                }
                realm.commitTransaction();
                DBHelper.closeRealmInstance(realm);

                // For the first two rows the static default array is also flipped. Binding reads
                // that array while the profile has no trackDeliveryMode, so without this step the
                // change would not show.
                if (innerPosition < 2) {
                    TrackingDeliveryListAdapter.defaultTrackDeliverySession[innerPosition] = !isOpen;
                }

                // Rebinds every row, because the toggle can change how cards below it render.
                notifyItems();
            }
            break;

            default:
                break;
        }
    }

    /**
     * Long press copies a number and consumes the event. The tag is cast straight to int, so only
     * views given integer position tags in binding are registered.
     */
    @Override
    public boolean onLongClick(View v) {
        int position = (int) v.getTag();

        switch (v.getId()) {
            case R.id.mainContent: {
                copyNumber(getItem(position).getNumber());
                return true;
            }

            case R.id.reverseContainer: {
                final StatusDocuments item = getItem(position);
                // Copies the basis number only when it is non-null and TextUtils.isDigitsOnly
                // accepts it; otherwise it copies the main document number.
                if (item.getLastCreatedOnTheBasisNumber() != null && TextUtils.isDigitsOnly(item.getLastCreatedOnTheBasisNumber())) {
                    copyNumber(item.getLastCreatedOnTheBasisNumber());
                } else {
                    copyNumber(item.getNumber());
                }
                return true;
            }

            default:
                return false;
        }
    }


    /**
     * set additional document icon based on additional document status code
     */
    private void setAdditionalServiceType(StatusDocuments statusDoc, VHolder holder) {
        // Maps codes 102, 104 and 106 to the return, redirect and backward-delivery title and
        // icon. Any other code leaves the title and icons set earlier on the holder.
        switch (DeliveryStatus.getStatusCode(statusDoc.getStatusCode())) {
            case 102:
                holder.reverseTtnTitle.setText(additional_status_document_return);
                holder.reverseTtnTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_back, null);
                holder.reverseTtnNumberCollapsedMode.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_back, null);
                break;

            case 104:
                holder.reverseTtnTitle.setText(additional_status_document_redirecting);
                holder.reverseTtnTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_redirect, null);
                holder.reverseTtnNumberCollapsedMode.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_redirect, null);
                break;

            case 106:
                holder.reverseTtnTitle.setText(additional_status_document_backward_delivery);
                holder.reverseTtnTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_return, null);
                holder.reverseTtnNumberCollapsedMode.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_shipping_return, null);
                break;

            default:
                break;
        }
    }


    /**
     * Phone path: both this and the tablet path pass the number under the same "mTtnNumber" key.
     */
    private void startDetailTrackDeliveryActivity(String number) {
        Intent detailedInfo = new Intent(mActivityContext, TrackDeliveryDetailsActivity.class);
        detailedInfo.putExtra("mTtnNumber", number);
        mActivityContext.startActivity(detailedInfo);
    }

    /**
     * Tablet path: the details fragment gets the number through its arguments bundle and is shown
     * through the activity's navigateToNextScreen.
     */
    private void startDetailTrackDeliveryFragment(String number) {
        Bundle arguments = new Bundle();
        arguments.putString("mTtnNumber", number);
        mActivityContext.navigateToNextScreen(TrackDeliveryDetailsActivity.class, new TrackDeliveryDetailsFragment(), arguments);
    }

    /**
     * Shows either the expanded block group (status indicator, price, timing) or the collapsed
     * timing row, and swaps the toggler icon to match.
     */
    private void setItemVisibilityMode(VHolder viewHolder, boolean isOpen) {
        viewHolder.trackDeliveryWrapper.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        viewHolder.priceWrapper.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        viewHolder.timingWrapper.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        viewHolder.timingWrapperCollapsedMode.setVisibility(!isOpen ? View.VISIBLE : View.GONE);
        viewHolder.trackDeliveryModeToggler.setImageDrawable(isOpen ? expandedIcon : collapsedIcon);
    }

    /**
     * Looks up every row view once per inflated card. Some lookups may find nothing in one of the
     * two layouts, which is why several uses are null-checked.
     */
    public static class VHolder extends RecyclerView.ViewHolder {
        public final View timingWrapperCollapsedMode;
        public final TextView departureDate;
        public final TextView dateOfReceipt;
        public final TextView parcelTitle;
        public final TextView departureCity;
        public final TextView cityOfReceipt;
        public final DeliveryStatusIndicator deliveryStatusIndicator;
        public final TextView reverseTtnSenderDate;
        public final TextView reverseTtnReceiverDate;
        public final TextView status;
        public final View dateTimeContainer;
        public final SwipeHorizontalMenuLayout swipeMenu;
        public final View btnDelete;
        public final View mainContent;
        public final View btnArchive;
        public final TextView price;
        public final TextView serviceType;
        public final View reverseContainer;
        public final TextView reverseTtnTitle;
        public final TextView reverseTtnInfo;
        public final TextView reverseTtnNumber;
        public final TextView reverseTtnCitySender;
        public final TextView reverseTtnCityReceiver;
        public final TextView parcelStatusExtended;
        public final TextView unauthorizedUserMessage;
        public final View trackDeliveryWrapper;
        public final View priceWrapper;
        public final View topDivider;
        public final View timingWrapper;
        public final ImageView trackDeliveryModeToggler;
        public final TextView departureCityCollapsed;
        public final TextView cityOfReceiptCollapsed;
        public final TextView reverseTtnNumberCollapsedMode;
        public final View reverseTtnWrapper;

        /**
         * Lookups run in the constructor, so a recycled holder reuses them on every later bind.
         */
        public VHolder(View itemView) {
            super(itemView);

            long start = System.nanoTime();
            topDivider = itemView.findViewById(R.id.topDivider);
            swipeMenu = (SwipeHorizontalMenuLayout) itemView.findViewById(R.id.swipeMenu);
            mainContent = itemView.findViewById(R.id.mainContent);
            btnArchive = itemView.findViewById(R.id.btnArchive);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            parcelTitle = (TextView) itemView.findViewById(R.id.parcelTitle);
            departureDate = (TextView) itemView.findViewById(R.id.departureDate);
            dateOfReceipt = (TextView) itemView.findViewById(R.id.dateOfReceipt);
            departureCity = (TextView) itemView.findViewById(R.id.departureCity);
            cityOfReceipt = (TextView) itemView.findViewById(R.id.cityOfReceipt);
            deliveryStatusIndicator = (DeliveryStatusIndicator) itemView.findViewById(R.id.deliveryStatusIndicator);
            price = (TextView) itemView.findViewById(R.id.price);
            serviceType = (TextView) itemView.findViewById(R.id.serviceType);
            reverseContainer = itemView.findViewById(R.id.reverseContainer);
            reverseTtnTitle = (TextView) itemView.findViewById(R.id.reverseTtnTitle);
            reverseTtnInfo = (TextView) itemView.findViewById(R.id.reverseTtnInfo);
            reverseTtnNumber = (TextView) itemView.findViewById(R.id.reverseTtnNumber);
            reverseTtnCitySender = (TextView) itemView.findViewById(R.id.reverseTtnCitySender);
            reverseTtnCityReceiver = (TextView) itemView.findViewById(R.id.reverseTtnCityReceiver);
            reverseTtnSenderDate = (TextView) itemView.findViewById(R.id.reverseTtnSenderDate);
            reverseTtnReceiverDate = (TextView) itemView.findViewById(R.id.reverseTtnReceiverDate);
            parcelStatusExtended = (TextView) itemView.findViewById(R.id.parcelStatusExtended);
            // The expanded track wrapper is the status indicator itself, so hiding one hides the
            // other.
            trackDeliveryWrapper = deliveryStatusIndicator;
            status = (TextView) itemView.findViewById(R.id.reverseTtnStatus);
            dateTimeContainer = itemView.findViewById(R.id.dateTimeContainer);
            priceWrapper = itemView.findViewById(R.id.priceWrapper);
            trackDeliveryModeToggler = (ImageView) itemView.findViewById(R.id.trackDeliveryModeToggler);
            timingWrapper = itemView.findViewById(R.id.rightSideWrapper);
            timingWrapperCollapsedMode = itemView.findViewById(R.id.timingWrapperCollapsedMode);
            departureCityCollapsed = (TextView) itemView.findViewById(R.id.departureCityCollapsed);
            cityOfReceiptCollapsed = (TextView) itemView.findViewById(R.id.cityOfReceiptCollapsed);
            reverseTtnNumberCollapsedMode = (TextView) itemView.findViewById(R.id.reverseTtnNumberCollapsedMode);
            reverseTtnWrapper = itemView.findViewById(R.id.reverseTtnWrapper);
            unauthorizedUserMessage = (TextView) itemView.findViewById(R.id.unauthorizedUserMessage);

            // The collapsed city labels are capped at 40% of the portrait width, and only when the
            // layout contains them.
            if (departureCityCollapsed != null) {
                departureCityCollapsed.setMaxWidth(maxCityCollapsedWidth);
            }
            if (cityOfReceiptCollapsed != null) {
                cityOfReceiptCollapsed.setMaxWidth(maxCityCollapsedWidth);
            }

            // Logs construction time in nanoseconds from System.nanoTime.
            Log.i("FirstChildViewHolder init took: " + (System.nanoTime() - start));
        }
    }

    /**
     * Brackets archive and delete work: onStartAction runs before any database change, onEndAction
     * runs after it.
     */
    public interface OnTtnArchiveDeleteActionListener {
        void onStartAction();

        void onEndAction();
    }

}
