/*
 * Shows internet documents from a Realm result set as swipeable rows, followed by one footer row
 * whose index equals the document count. Each document number maps to a cached view model that
 * formats its dates and price and builds its barcode bitmap. Barcodes arrive later through
 * onBitmapReady. Clicks and long clicks reach the adapter through view tags that hold the row
 * position or the holder. Deleting calls the server first and then removes the Realm row; with no
 * network or on failure, it only flags the row as deleted offline. A row's open or collapsed state
 * is kept on the document and, for the first two positions, also in a static session array shared
 * with TrackingDeliveryListAdapter.
 */
package ua.selnezo.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.crashlytics.android.Crashlytics;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.activities.CreateDocumentActivity;
import ua.selnezo.activity.InternetDocumentDetailsActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.DeliveryStatus;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.event.SwitchTrackDeliveryFragmentEvent;
import ua.selnezo.event.UpdateInternetDocumentsCountEvent;
import ua.selnezo.event.UpdateRealmListEvent;
import ua.selnezo.fragments.CreateEditDocumentFragment;
import ua.selnezo.fragments.InternetDocumentDetailsFragment;
import unnamed.InternetDocumentsFragment;
import ua.selnezo.postpone.PostponeHelper;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.util.TrackDeliveryHelper;
import ua.selnezo.views.custom.DeliveryStatusIndicator;

public class InternetDocumentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
        View.OnLongClickListener, InternetDocumentViewModel.OnGenerateBitmapBarcode {
    /**
     * Computed once at class load as 40% of the portrait display width, e.g. 1080 px gives 432 px.
     * It caps both collapsed city labels.
     */
    static final int maxCityCollapsedWidth = (int) (DeviceInfo.displayPortraitWidth * .4f);
    /**
     * Raw RealmResults that every position lookup, count and delete by index reads. It is null
     * until setCreatedDocumentsRealmResults runs, and getCount treats null as zero rows.
     */
    private RealmResults mDocumentsTrackingRealmResults;
    /**
     * Called just before a row's open state is toggled, if set.
     */
    public OnTtnArchiveDeleteActionListener mOnTtnArchiveDeleteActionListener;
    final UserProfile mUserProfile;
    final boolean mIsUserLoggedIn;
    final Drawable ic_shipping_return;
    final Drawable ic_shipping_back;

    private final boolean mIsArchiveMode;
    private final Resources mResources;
    /**
     * Cache of view models keyed by document number. It is cleared when new results arrive, and
     * each entry is dropped when its document is deleted, so a number never reuses a stale model.
     */
    final Map<String, InternetDocumentViewModel> mViewModels;

    /**
     *  {@link #mIsArchiveMode} is hardcoded to true for internet documents
     */
    public InternetDocumentListAdapter(NovaPoshtaActivity context, InternetDocumentsFragment internetDocumentsFragment) {
        // The login state is captured once here. A later login or logout does not change which
        // buttons and fields rows show until a new adapter is built.
        mUserProfile = UserProfile.getInstance();
        mIsUserLoggedIn = mUserProfile.isProfileSet();
        mViewModels = new HashMap<>();
        ic_shipping_return = ResHelper.getDrawable(R.drawable.ic_shipping_return);
        ic_shipping_back = ResHelper.getDrawable(R.drawable.ic_shipping_back);
        ic_shipping_redirect = ResHelper.getDrawable(R.drawable.ic_shipping_redirect);
        hint_add_ttn_without_internet = ResHelper.getString(R.string.hint_ttn_added_offline);
        hint_add_ttn_without_internet_not_found = ResHelper.getString(R.string.hint_ttn_added_offline_not_found);
        unauthorized_user_message = ResHelper.getString(R.string.unauthorized_user_message);
        money_transfer_status = ResHelper.getString(R.string.money_transfer_status);
        forpost_delivered_status = ResHelper.getString(R.string.forpost_delivered_status);
        redelivery_ordered = ResHelper.getString(R.string.redelivery_ordered);
        additional_status_document_return = ResHelper.getString(R.string.additional_status_document_return);
        additional_status_document_redirecting = ResHelper.getString(R.string.additional_status_document_redirecting);
        additional_status_document_backward_delivery = ResHelper.getString(R.string.additional_status_document_backward_delivery);

        mActivityContext = context;
        mLayoutInflater = LayoutInflater.from(mActivityContext);

        mInternetDocumentsFragment = internetDocumentsFragment;
        mResources = context.getResources();
        // Because this is always true, bound footers are hidden and get no click listener.
        mIsArchiveMode = true;
    }

    public void setCreatedDocumentsRealmResults(RealmResults realmResults) {
        // Locale fields are refreshed before any view model is built, so models made here and
        // later in onBindViewHolder use the current app locale.
        Log.i("Called from: " + Log.getMethodName());
        isLocaleUA = NovaPoshtaApp.isAppLocaleUa();
        mLocale = NovaPoshtaApp.getAppLocale();
        mViewModels.clear();
        mDocumentsTrackingRealmResults = realmResults;
        // View models are built up front only for small lists of fewer than 33 rows. Larger lists
        // get theirs lazily in onBindViewHolder. A duplicate number keeps the first document's
        // model.
        if (realmResults != null && realmResults.size() < 33) {
            for (Object o : realmResults) {
                InternetDocument internetDocument = (InternetDocument) o;
                String number = internetDocument.getNumber();
                if (!mViewModels.containsKey(number)) {
                    InternetDocumentViewModel viewModel =
                            new InternetDocumentViewModel(mLocale, internetDocument.getNumber(), internetDocument.getSendDate(),
                                    internetDocument.getDeliveryDate(), internetDocument.getDocumentCost(),
                                    TextUtils.isEmpty(internetDocument.getCargoDescriptionString()), false, mRealm, mIsUserLoggedIn);
                    mViewModels.put(number, viewModel);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void notifyItems() {
        // Rebinds every document row and the footer.
        notifyItems(0);
    }

    public void notifyItems(int itemPosition) {
        // Rebinds rows from itemPosition to the end, then the footer at index getCount(). With 4
        // documents and itemPosition 1, rows 1, 2 and 3 are rebound, then footer 4, so the rows
        // below a removed one pick up their new positions and tags.
        int itemCount = getCount();
        for (int i = itemPosition; i < itemCount; i++) {
            notifyItemChanged(i);
        }
        notifyItemChanged(itemCount);
    }

    void onDelete(int position) {
        // The position comes from the delete button's tag set at bind time. getItem never returns
        // null, and a bad position yields a placeholder.
        final InternetDocument item = getItem(position);
        if (item == null || !isAlive()) return;
        if (NovaPoshtaApp.isNetworkAvailable()) {
            mActivityContext.showProgressDialog();
            APIHelper.deleteDocument(new APICallback<APIResponse>() {
                @Override
                public void onSuccess(APIResponse response) {
                    if (isAlive()) {
                        mActivityContext.hideProgressDialog();
                    }
                    // Order matters here. The cached view model and the Realm row go first, then
                    // the removal is announced. The row's position is read again, as the results
                    // may have changed while the request ran. The results are re-queried before the
                    // remaining rows are rebound so that positions line up with the new list.
                    final int current = mDocumentsTrackingRealmResults.indexOf(item);
                    mViewModels.remove(item.getNumber());
                    // Removes by the freshly read index, so a shift in the results during the
                    // request does not delete a neighbour.
                    deleteDocument(mRealm, current, item.getNumber());
                    notifyItemRemoved(current);
                    if (mInternetDocumentsFragment != null) {
                        mDocumentsTrackingRealmResults = mInternetDocumentsFragment.querySortedDocuments();
                    }
                    notifyItems(current);
                    EventBus.getDefault().post(new UpdateInternetDocumentsCountEvent());
                }

                @Override
                public void onFailure(APIError error) {
                    if (isAlive()) {
                        mActivityContext.hideProgressDialog();
                    }
                    // The position captured before the request is reused here, while the success
                    // path looks the index up again.
                    deleteInternetDocumentOffline(position, item);
                }

            }, item.getRef());
        } else {
            deleteInternetDocumentOffline(position, item);
        }
    }

    /**
     * Keeps the Realm row and flags it as deletedOffline inside a write transaction. It removes
     * the row from the list, rebinds the rows below it, notes the pending deletion with
     * PostponeHelper, and posts a count event and a list refresh event.
     */
    private void deleteInternetDocumentOffline(int position, InternetDocument document) {
        if (document != null) {
            mViewModels.remove(document.getNumber());
            mRealm.beginTransaction();
            document.setDeletedOffline(true);
            mRealm.commitTransaction();
            notifyItemRemoved(position);
            notifyItems(position);
            PostponeHelper.deletedInternetDocumentOffline();
            EventBus.getDefault().post(new UpdateInternetDocumentsCountEvent());
            EventBus.getDefault().post(new UpdateRealmListEvent());
        }
    }

    /**
     * Implemented outside this adapter. Its single callback fires in onClick before an open-state
     * toggle is written.
     */
    interface OnTtnArchiveDeleteActionListener {
        void onEndAction();
    }

    /**
     * Removes by position from the current results, not by number. The position must point at the
     * row in the results as they are now.
     */
    void deleteDocument(final Realm realm, final int position, final String ttnNumber) {
        // Realm allows deletes only inside a write transaction on this instance.
        realm.beginTransaction();
        mDocumentsTrackingRealmResults.deleteFromRealm(position);
        realm.commitTransaction();
    }

    private void copyNumber(String ttnNumber) {
        // The number is both the clip label and its text. The toast confirms the copied value.
        ClipboardManager clipboard = (ClipboardManager) mActivityContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(ttnNumber, ttnNumber);
        clipboard.setPrimaryClip(clip);
        NovaPoshtaApp.showToast(ResHelper.getString(R.string.successfully_copied_text, ttnNumber));
    }

    /**
     * Never returns null. When the results are null or the position is out of range, such as the
     * footer index, the exception is logged and reported, and a detached InternetDocument numbered
     * "00" is returned in its place.
     */
    public InternetDocument getItem(int position) {
        InternetDocument item = null;
        try {
            item = (InternetDocument) mDocumentsTrackingRealmResults.get(position);
        } catch (Exception e) {
            if (mDocumentsTrackingRealmResults == null) {
                Log.i("called from: " + Log.getMethodName() + " IndexOutOfBoundsException: mDocumentsTrackingRealmResults is null, position: " + position);
            } else {
                Log.i("called from: " + Log.getMethodName() + " IndexOutOfBoundsException: size: " + mDocumentsTrackingRealmResults.size() + " position: " + position);
            }
            Crashlytics.logException(e);
        }
        if (item == null) {
            item = new InternetDocument();
            item.setNumber("00");
        }
        return item;
    }

    public boolean isAlive() {
        // Guards progress dialog calls so that callbacks arriving after the activity is finishing
        // do not touch its UI.
        return mActivityContext != null && !mActivityContext.isFinishing();
    }

    /**
     * Holds the add-tracking-number tooltip, which onClick maps to a switch of the tracking
     * fragment.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        final View wrapper;

        FooterHolder(View itemView) {
            super(itemView);
            wrapper = itemView.findViewById(R.id.tooltip_add_tracking_number);
        }
    }

    /**
     * Looks up every view of a document row once, so that binding only sets values. Collapsed-mode
     * views may be missing from the layout, which is why they are null-checked.
     */
    static class VHolder extends RecyclerView.ViewHolder {
        final View topDivider;
        final SwipeHorizontalMenuLayout swipeMenu;
        final View mainContent;
        final View reverseTtnWrapper;
        final TextView parcelTitle;
        final TextView departureDate;
        final TextView dateOfReceipt;
        final TextView departureCity;
        final TextView cityOfReceipt;
        final TextView departureCityCollapsed;
        final TextView cityOfReceiptCollapsed;
        final DeliveryStatusIndicator deliveryStatusIndicator;
        public final TextView serviceType;
        public final TextView status;
        final TextView reverseTtnTitle;
        final TextView reverseTtnInfo;
        final TextView reverseTtnNumber;
        final TextView reverseTtnNumberCollapsedMode;
        final TextView reverseTtnCitySender;
        final TextView reverseTtnCityReceiver;
        final TextView reverseTtnSenderDate;
        final TextView reverseTtnReceiverDate;
        final TextView parcelStatusExtended;
        final View priceWrapper;
        final View trackDeliveryWrapper;
        final View reverseContainer;
        final View dateTimeContainer;
        final View timingWrapper;
        final View timingWrapperCollapsedMode;
        final View btnDelete;
        final View btnEdit;
        final TextView price;
        final ImageView trackDeliveryModeToggler;
        final TextView unauthorizedUserMessage;
        final ImageView mEnNumberBarcode;
        final ImageView partnerLogo;

        VHolder(View view) {
            super(view);
            // Measured with nanoTime, so the logged duration is in nanoseconds despite the
            // variable name.
            final long startMillis = System.nanoTime();

            topDivider = view.findViewById(R.id.divider_top);
            swipeMenu = (SwipeHorizontalMenuLayout) view.findViewById(R.id.swipe_menu_layout);
            mainContent = view.findViewById(R.id.main_container);
            btnEdit = view.findViewById(R.id.btn_edit);
            btnDelete = view.findViewById(R.id.btn_delete);
            parcelTitle = (TextView) view.findViewById(R.id.track_info_display_title);
            departureDate = (TextView) view.findViewById(R.id.departure_date);
            dateOfReceipt = (TextView) view.findViewById(R.id.date_of_receipt);
            departureCity = (TextView) view.findViewById(R.id.departure_city);
            cityOfReceipt = (TextView) view.findViewById(R.id.city_of_receipt);
            deliveryStatusIndicator = (DeliveryStatusIndicator) view.findViewById(R.id.delivery_status_indicator);
            price = (TextView) view.findViewById(R.id.price);
            serviceType = (TextView) view.findViewById(R.id.service_type);
            reverseContainer = view.findViewById(R.id.reverse_delivery_layout);
            reverseTtnTitle = (TextView) view.findViewById(R.id.reverse_ttn_title);
            reverseTtnInfo = (TextView) view.findViewById(R.id.reverse_ttn_info);
            reverseTtnNumber = (TextView) view.findViewById(R.id.reverse_ttn_number);
            reverseTtnCitySender = (TextView) view.findViewById(R.id.reverse_ttn_city_sender);
            reverseTtnCityReceiver = (TextView) view.findViewById(R.id.reverse_ttn_city_receiver);
            reverseTtnSenderDate = (TextView) view.findViewById(R.id.reverse_ttn_shipment_date);
            reverseTtnReceiverDate = (TextView) view.findViewById(R.id.reverse_ttn_receipt_date);
            parcelStatusExtended = (TextView) view.findViewById(R.id.status_description_extended);
            // Alias for the status indicator. setItemVisibilityMode toggles it through this name.
            trackDeliveryWrapper = deliveryStatusIndicator;
            status = (TextView) view.findViewById(R.id.status);
            dateTimeContainer = view.findViewById(R.id.reverse_delivery_layout_datetime);
            priceWrapper = view.findViewById(R.id.price_wrapper);
            trackDeliveryModeToggler = (ImageView) view.findViewById(R.id.toggle_track_delivery_collapsed_mode);
            timingWrapper = view.findViewById(R.id.timing_wrapper);
            timingWrapperCollapsedMode = view.findViewById(R.id.timing_wrapper_collapsed);

            departureCityCollapsed = (TextView) view.findViewById(R.id.departure_city_collapsed);
            cityOfReceiptCollapsed = (TextView) view.findViewById(R.id.city_of_receipt_collapsed);
            reverseTtnNumberCollapsedMode = (TextView) view.findViewById(R.id.reverse_ttn_number_collapsed_mode);
            reverseTtnWrapper = view.findViewById(R.id.reverse_ttn_number_reverse_ttn_wrapper);
            unauthorizedUserMessage = (TextView) view.findViewById(R.id.unauthorized_user_message);
            mEnNumberBarcode = (ImageView) view.findViewById(R.id.bar_code);
            partnerLogo = (ImageView) view.findViewById(R.id.partner_logo);
            // Limits the collapsed city labels to maxCityCollapsedWidth so that long city names
            // cannot crowd the collapsed row.
            if (departureCityCollapsed != null) {
                departureCityCollapsed.setMaxWidth(maxCityCollapsedWidth);
            }
            if (cityOfReceiptCollapsed != null) {
                cityOfReceiptCollapsed.setMaxWidth(maxCityCollapsedWidth);
            }
            Log.i("FirstChildViewHolder init took: " + (System.nanoTime() - startMillis));
        }
    }

    final NovaPoshtaActivity mActivityContext;
    final LayoutInflater mLayoutInflater;
    final InternetDocumentsFragment mInternetDocumentsFragment;

    /**
     * Set by setCreatedDocumentsRealmResults and passed to every view model. It stays null until
     * that method first runs.
     */
    Locale mLocale;
    boolean isLocaleUA;

    /**
     * Realm instance opened in the instance initializer and shared by all reads and writes of this
     * adapter, except the open-state toggle, which uses its own.
     */
    final Realm mRealm;
    final Drawable ic_shipping_redirect;

    final String hint_add_ttn_without_internet;
    final String hint_add_ttn_without_internet_not_found;
    final String unauthorized_user_message;
    final String redelivery_ordered;
    final String money_transfer_status,
            forpost_delivered_status,
            additional_status_document_return,
            additional_status_document_redirecting,
            additional_status_document_backward_delivery
            ;

    /**
     * Icons for the toggle button: one for an expanded row and one for a collapsed row.
     */
    private final Drawable expandedIcon = ResHelper.getDrawable(R.drawable.ic_collapse_24dp);
    private final Drawable collapsedIcon = ResHelper.getDrawable(R.drawable.ic_expand_24dp);

    {
        // Instance initializer that runs before the constructor body, so mRealm is ready before
        // any field that uses it is needed.
        isLocaleUA = NovaPoshtaApp.isAppLocaleUa();
        mRealm = DBHelper.getRealmInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 is the footer, everything else is a document item
        switch (viewType) {
            case 1:
                // Boolean.parseBoolean(null) yields false, so the footer is inflated with parent
                // only for layout params and not attached. This is the same as the item branch.
                return new FooterHolder(mLayoutInflater.inflate(R.layout.tooltip_add_tracking_number_layout, parent, Boolean.parseBoolean(null)));

            case 0:
            default:
                // Type 0 and any unknown type get a document row.
                return new VHolder(mLayoutInflater.inflate(R.layout.tracking_document_list_item_template, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Any non-zero view type is the footer. Its visibility needs both some archived documents
        // and non-archive mode, and mIsArchiveMode is always true here.
        if (getItemViewType(position) != 0/*is footer*/) {
            final FooterHolder footerHolder = (FooterHolder) viewHolder;
            footerHolder.wrapper.setOnClickListener(mIsArchiveMode ? null : this);
            footerHolder.wrapper.setVisibility(DBHelper.getArchivedDocumentsCountByLang(mRealm) != 0 && !mIsArchiveMode ? View.VISIBLE : View.GONE);
            return;
        }
        final VHolder holder = (VHolder) viewHolder;
        // Recycled holders may still show an opened swipe menu from another row, so it is closed
        // instantly with zero duration.
        holder.swipeMenu.smoothCloseMenu(0);
        holder.topDivider.setVisibility(position == 0? View.VISIBLE: View.GONE);
        final InternetDocument item = getItem(position);
        final String number = item.getNumber();
        // Lazily creates the view model when setCreatedDocumentsRealmResults skipped pre-building
        // it or the number is new.
        InternetDocumentViewModel viewModel = mViewModels.get(number);
        if (viewModel == null) {
            viewModel =
                    new InternetDocumentViewModel(mLocale, item.getNumber(), item.getSendDate(), item.getDeliveryDate(), item.getDocumentCost(),
                            TextUtils.isEmpty(item.getCargoDescriptionString()), false, mRealm, mIsUserLoggedIn);
            mViewModels.put(number, viewModel);
        }
        // Barcode generation starts only once per view model. This adapter and the holder are
        // passed so that onBitmapReady can place the bitmap on the row later.
        if (viewModel.getBarcodeNumber() == null) {
            viewModel.setBarcodeNumber(item.getNumber(), this, holder);
        }

        // Visibility is reset in full on every bind, because recycled holders keep the state of
        // their last row.
        final boolean isItemOpen = isItemOpen(position, item);
        setItemVisibilityMode(holder, viewModel, isItemOpen);
        holder.parcelTitle.setText(viewModel.getNumberFormatted());

        final int statusCode = DeliveryStatus.getStatusCode(item.getStatusCode());
        // Because trackDeliveryWrapper is this same view, this overrides the visibility that
        // setItemVisibilityMode just set.
        holder.deliveryStatusIndicator.setVisibility(View.GONE);
        switch (statusCode) {
            // Status codes 2 and 3 replace the details with the not-found hint in the awaiting
            // colour, and hide the service type, timing and price. Other codes hide the message
            // and restore its default text and colour.
            case 2:
            case 3:
                setReverseDeliveryDefault(holder);
                holder.unauthorizedUserMessage.setTextColor(ResHelper.getColor(R.color.status_awaiting));
                holder.unauthorizedUserMessage.setVisibility(View.VISIBLE);
                holder.serviceType.setVisibility(View.GONE);
                holder.timingWrapper.setVisibility(View.GONE);
                holder.timingWrapperCollapsedMode.setVisibility(View.GONE);
                holder.priceWrapper.setVisibility(View.GONE);
                holder.unauthorizedUserMessage.setText(hint_add_ttn_without_internet_not_found);
                break;

            default:
                holder.unauthorizedUserMessage.setVisibility(View.GONE);
                holder.unauthorizedUserMessage.setText(unauthorized_user_message);
                holder.unauthorizedUserMessage.setTextColor(ResHelper.getColor(R.color.color_text_date));
                break;
        }

        // The toggler carries the holder itself, not a position. onClick reads the position from
        // the holder's delete button tag.
        holder.trackDeliveryModeToggler.setTag(holder);
        holder.trackDeliveryModeToggler.setOnClickListener(this);

        // Positions stored in tags are fixed at bind time, which is why removals go through
        // notifyItems to rebind the rows below.
        holder.btnDelete.setTag(position);
        holder.btnDelete.setOnClickListener(this);
        holder.parcelStatusExtended.setVisibility(View.INVISIBLE);

        // This tag is read by onLongClick and onBitmapReady, so it must be an Integer position.
        holder.mainContent.setTag(Integer.valueOf(position));
        holder.mainContent.setOnLongClickListener(this);
        // For codes 2 and 3, rows only keep long click copy and delete. Tapping the row, editing
        // and the reverse section are disabled.
        switch (statusCode) {
            case 2:
            case 3:
                // btnEdit is null-checked here but used without a check in the default branch, so
                // the item layout must provide it for normal rows.
                if (holder.btnEdit != null) {
                    holder.btnEdit.setOnClickListener(null);
                }

                holder.mainContent.setOnClickListener(null);
                holder.reverseContainer.setOnClickListener(null);
                holder.reverseContainer.setOnLongClickListener(null);
                holder.reverseContainer.setVisibility(View.GONE);
                holder.serviceType.setVisibility(View.GONE);
                break;

            default:
                holder.mainContent.setOnClickListener(this);
                holder.departureDate.setText(viewModel.getDepartureDateFormatted());
                holder.dateOfReceipt.setText(viewModel.getDeliveryDateFormatted());
                holder.departureCity.setText(item.getCitySender());
                holder.cityOfReceipt.setText(item.getCityRecipient());
                holder.departureCityCollapsed.setText(item.getCitySender());
                holder.cityOfReceiptCollapsed.setText(item.getCityRecipient());
                holder.price.setText(viewModel.getPriceFormatted());
                holder.serviceType.setText(item.getCargoDescriptionString());
                holder.btnEdit.setTag(position);
                holder.btnEdit.setOnClickListener(this);
                // Editing and the cargo description are shown only to logged-in users.
                holder.btnEdit.setVisibility(mIsUserLoggedIn ? View.VISIBLE : View.GONE);
                holder.reverseContainer.setTag(position);
                // The reverse delivery section is tagged but kept hidden with no listeners, so its
                // onClick and onLongClick branches are not reached from this binding.
                holder.reverseContainer.setOnClickListener(null);
                holder.reverseContainer.setOnLongClickListener(null);
                holder.serviceType.setVisibility(mIsUserLoggedIn ? View.VISIBLE : View.GONE);
                holder.reverseContainer.setVisibility(View.GONE);

                // When a marketplace partner token is present, the logo is fetched asynchronously
                // by Glide as an ARGB_8888 bitmap, resized, and shown. Otherwise the image is
                // cleared and hidden so that a recycled row shows no stale logo.
                final String partnerToken = item.getMarketplacePartnerToken();
                if (!TextUtils.isEmpty(partnerToken)) {
                    final ImageView targetImageView = holder.partnerLogo;
                    Glide.with(mActivityContext)
                            .load("https://partners.example/data/partnerlogo/" + partnerToken + ".png")
                            .asBitmap()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                    if (resource == null) {
                                        targetImageView.setVisibility(View.GONE);
                                        return;
                                    }
                                    targetImageView.setImageBitmap(TrackDeliveryHelper.getResizedLogo(resource));
                                    targetImageView.setVisibility(View.VISIBLE);
                                }
                            });
                } else {
                    holder.partnerLogo.setImageBitmap(null);
                    holder.partnerLogo.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Shows only the redelivery-ordered text and hides every reverse-document number, city and
     * date view.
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

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so they move when rows are removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty or null result set still has count 1.
        return getCount() + 1;
    }

    public int getCount() {
        return mDocumentsTrackingRealmResults == null ? 0 : mDocumentsTrackingRealmResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits just past the last document. With 5 documents, positions 0 to 4 are type
        // 0 and position 5 is type 1.
        final boolean FooterViewType = position == getCount();
        return FooterViewType ? 1 : 0;
    }

    @Override
    public void onClick(final View v) {
        int position;
        // Views without an Integer tag, like the footer or the toggler, get position 0. The
        // toggler branch reads its own position.
        if (v.getTag() instanceof Integer) {
            position = (Integer) v.getTag();
        } else {
            position = 0;
        }
        switch (v.getId()) {
            case R.id.tooltip_add_tracking_number:
                EventBus.getDefault().post(new SwitchTrackDeliveryFragmentEvent(1));
                break;
            case R.id.btn_edit:
                GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_update_doc_button));
                // Phones open a new activity, and tablets open a fragment inside the current
                // activity.
                if (!NovaPoshtaApp.isTablet()) {
                    startEditInternetDocumentActivity(getItem(position).getNumber());
                } else {
                    startEditInternetDocumentFragment(getItem(position).getNumber());
                }
                break;
            case R.id.reverse_delivery_layout:
                InternetDocument statusDocument = getItem(position);
                String reverseEnNumber = statusDocument.getLastCreatedOnTheBasisNumber();
                // Opens the document created on the basis of this one when its number is a valid
                // TTN, and otherwise this document itself.
                if (NumberUtils.isValidTtn(reverseEnNumber)) {
                    if (!NovaPoshtaApp.isTablet()) {
                        startDetailInternetDocumentActivity(reverseEnNumber);
                    } else {
                        startDetailInternetDocumentFragment(reverseEnNumber);
                    }
                } else {
                    if (!NovaPoshtaApp.isTablet()) {
                        startDetailInternetDocumentActivity(statusDocument.getNumber());
                    } else {
                        startDetailInternetDocumentFragment(statusDocument.getNumber());
                    }
                }
                break;
            case R.id.main_container:
                if (!NovaPoshtaApp.isTablet()) {
                    startDetailInternetDocumentActivity(getItem(position).getNumber());
                } else {
                    startDetailInternetDocumentFragment(getItem(position).getNumber());
                }
                break;
            case R.id.btn_delete:
                onDelete(position);
                break;
            case R.id.toggle_track_delivery_collapsed_mode:
                final VHolder holder = (VHolder) v.getTag();
                final int itemPosition = (int) holder.btnDelete.getTag();
                final InternetDocument internetDocument = getItem(itemPosition);
                final String ttnNumber = internetDocument.getNumber();
                boolean wasPreviouslyOpened;
                // For positions 0 and 1, when no track delivery mode is set, the current state
                // comes from the static session array, as in isItemOpen. Every other case reads
                // the stored isOpen flag.
                if (mUserProfile.trackDeliveryMode != null || itemPosition >= 2) {
                    wasPreviouslyOpened = internetDocument.isOpen();
                } else {
                    wasPreviouslyOpened = TrackingDeliveryListAdapter.defaultTrackDeliverySession[itemPosition];
                }
                if (mOnTtnArchiveDeleteActionListener != null) {
                    mOnTtnArchiveDeleteActionListener.onEndAction();
                }
                // A separate Realm instance is opened for this write and closed right after,
                // leaving mRealm open.
                Realm realm = DBHelper.getRealmInstance();
                realm.beginTransaction();
                internetDocument.setOpen(!wasPreviouslyOpened);
                realm.commitTransaction();
                DBHelper.closeRealmInstance(realm);

                // The session array has entries only for positions 0 and 1, so it is kept in step
                // only there.
                if (itemPosition < 2) {
                    TrackingDeliveryListAdapter.defaultTrackDeliverySession[itemPosition] = !wasPreviouslyOpened;
                }
                // All rows are rebound, not just the toggled one.
                notifyItems();
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The tag must be an Integer. Both views wired for long click, mainContent and
        // reverseContainer, get position tags in onBindViewHolder.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.main_container:
                copyNumber(getItem(position).getNumber());
                return true;
            case R.id.reverse_delivery_layout:
                final InternetDocument trackDeliveryDocument = getItem(position);
                // Copies the number of the document created on the basis of this one when it is
                // all digits, and otherwise this document's own number.
                String copiedNumber = TextUtils.isDigitsOnly(trackDeliveryDocument.getLastCreatedOnTheBasisNumber()) ?
                        trackDeliveryDocument.getLastCreatedOnTheBasisNumber() : trackDeliveryDocument.getNumber();
                copyNumber(copiedNumber);
                return true;
        }
        return false;
    }

    @Override
    public void onBitmapReady(final Bitmap bitmap, VHolder holder) {
        if (holder == null) {
            return;
        }
        int position = (int) holder.mainContent.getTag();
        if (position < 0 || position >= getCount()) {
            return;
        }
        final InternetDocument internetDocument = getItem(position);
        // The bitmap is shown only if the row is still open. A collapsed row keeps the barcode
        // hidden.
        if (bitmap != null && holder.mEnNumberBarcode != null && internetDocument != null && isItemOpen(position, internetDocument)) {
            holder.mEnNumberBarcode.setImageBitmap(bitmap);
            holder.mEnNumberBarcode.setVisibility(View.VISIBLE);
        }
    }

    private boolean isItemOpen(int position, InternetDocument internetDocument) {
        // Since && binds tighter than ||, this reads as (no mode && position 0 or 1 && session
        // flag) || isOpen. For example, position 1 with a null mode and session[1] true is open
        // even if isOpen() is false, while position 3 depends only on isOpen().
        return UserProfile.getInstance().trackDeliveryMode == null
                && (position == 0 || position == 1) && TrackingDeliveryListAdapter.defaultTrackDeliverySession[position] || internetDocument.isOpen();
    }

    /**
     * The detail screen receives the number under the "ttnNumber" extra.
     */
    private void startDetailInternetDocumentActivity(String ttnNumber) {
        Intent detailedInfo = new Intent(mActivityContext, InternetDocumentDetailsActivity.class);
        detailedInfo.putExtra("ttnNumber", ttnNumber);
        mActivityContext.startActivity(detailedInfo);
    }

    private void startDetailInternetDocumentFragment(String ttnNumber) {
        Bundle extras = new Bundle();
        extras.putString("ttnNumber", ttnNumber);
        mActivityContext.navigateToNextScreen(InternetDocumentDetailsActivity.class,
                new InternetDocumentDetailsFragment(), extras);
    }

    private void startEditInternetDocumentActivity(String ttnNumber) {
        Intent editInfo = new Intent(mActivityContext, CreateDocumentActivity.class);
        editInfo.putExtra("ttnNumber", ttnNumber);
        // The edit mode is sent as the ordinal of EDIT, so the receiver must map the int back
        // through the same enum order.
        editInfo.putExtra("documentMode", CreateEditDocumentFragment.CreateDocumentMode.EDIT.ordinal());
        mActivityContext.startActivity(editInfo);
    }

    private void startEditInternetDocumentFragment(String ttnNumber) {
        Bundle extras = new Bundle();
        extras.putString("ttnNumber", ttnNumber);
        extras.putInt("documentMode", CreateEditDocumentFragment.CreateDocumentMode.EDIT.ordinal());
        // Tablet variant: the same two extras go in a Bundle for the fragment shown by
        // navigateToNextScreen.
        mActivityContext.navigateToNextScreen(CreateDocumentActivity.class, new CreateEditDocumentFragment(), extras);
    }

    private void setItemVisibilityMode(VHolder holder, final InternetDocumentViewModel viewModel, final boolean isItemOpen) {
        // Open rows show the status, price and full timing sections, and collapsed rows show the
        // compact timing instead. The toggler icon follows the same state.
        holder.trackDeliveryWrapper.setVisibility(isItemOpen ? View.VISIBLE : View.GONE);
        holder.priceWrapper.setVisibility(isItemOpen ? View.VISIBLE : View.GONE);
        holder.timingWrapper.setVisibility(isItemOpen ? View.VISIBLE : View.GONE);
        holder.timingWrapperCollapsedMode.setVisibility(isItemOpen ? View.GONE : View.VISIBLE);
        holder.trackDeliveryModeToggler.setImageDrawable(isItemOpen ? expandedIcon : collapsedIcon);
        // Only the view model's cached bitmap is used here. If it is not ready yet, onBitmapReady
        // shows it later. Clearing the bitmap when hidden stops a recycled row from keeping
        // another document's barcode.
        if (viewModel.getBarcodeNumber() != null && isItemOpen) {
            holder.mEnNumberBarcode.setImageBitmap(viewModel.getBarcodeNumber());
            holder.mEnNumberBarcode.setVisibility(View.VISIBLE);
        } else {
            holder.mEnNumberBarcode.setVisibility(View.GONE);
            holder.mEnNumberBarcode.setImageBitmap(null);
        }
    }
}
