/*
 * Shows online order messages from Realm in a RecyclerView and handles taps and swipe dismissals
 * on them. setData drops repeat messages that share a digits-only document number, sorts the rest,
 * and caches one OnlineOrderViewModel per position for the formatted title and date, which
 * onBindViewHolder uses while it fills each row by message type. Swiping a row removes it from the
 * visible list and queues it for deletion; undo can reverse the last swipe, and deleteMessageText
 * later deletes the queued messages from Realm in one transaction. Tapping a row marks it read and
 * then, by type, opens a tracking history dialog, the tracking details screen, or a link in the
 * browser.
 */
package ua.selnezo.adapters;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.stanko.tools.IntentHelper;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.OnlineOrder.OnlineOrder;
import ua.selnezo.db.StatusDocumentsRU;
import ua.selnezo.db.StatusDocumentsUA;
import ua.selnezo.event.UpdateMessagesCountEvent;
import ua.selnezo.event.listenrs.ItemTouchHelperAdapter;
import unnamed.TrackDeliveryDetailsFragment;
import ua.selnezo.util.DBHelper;
import unnamed.FormattingTextWatcher;

public class OnlineOrderAdapter extends RecyclerView.Adapter<OnlineOrderAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    final RecyclerView mRecyclerView;
    private final LayoutInflater mLayoutInflater;
    private final NovaPoshtaActivity mActivity;
    /**
     * Messages removed from the visible list but still stored in Realm; deleteMessageText deletes
     * them, and undo takes the last swiped one back out.
     */
    private final List<OnlineOrder> mOnlineOrdersDeletedItems = new ArrayList<>();
    /**
     * Realm instance kept for the adapter's lifetime and used for read flags and lookups;
     * deleteMessageText opens and closes its own instance instead.
     */
    private final Realm mRealm = DBHelper.getRealmInstance();
    /**
     * Cached view models keyed by list position, not by message, so each removal or insertion
     * clears the whole map and models are rebuilt on demand during binding.
     */
    private final Map<Integer, OnlineOrderViewModel> mViewModels = new HashMap<>();
    private List<OnlineOrder> mOnlineOrders;
    /**
     * Last message removed by a swipe, the one onItemUndoDismiss puts back; only that single
     * removal can be undone.
     */
    private OnlineOrder itemRemoved = null;

    public OnlineOrderAdapter(RealmResults<OnlineOrder> orders, NovaPoshtaActivity activity, RecyclerView recyclerView) {
        mLayoutInflater = LayoutInflater.from(activity);
        mActivity = activity;
        mRecyclerView = recyclerView;
        setData(orders);
    }

    /**
     * Replaces the shown list with a deduplicated, sorted copy of the results. Models are built up
     * front only when there are fewer than 50 entries, and keys already in the map keep their old
     * model; for larger lists onBindViewHolder creates models the first time each row is bound.
     */
    public void setData(RealmResults<OnlineOrder> newData) {
        mOnlineOrders = getNoDuplicatesList(newData);

        if (mOnlineOrders.size() < 50) {
            for (int i = 0; i < mOnlineOrders.size(); i++)
                if (!mViewModels.containsKey(i)) {
                    OnlineOrderViewModel viewmodel = new OnlineOrderViewModel(mOnlineOrders.get(i));
                    mViewModels.put(i, viewmodel);
                }
        }
    }

    public OnlineOrder getItem(int position) {
        return mOnlineOrders.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_online_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OnlineOrder order = getItem(position);
        // Builds and caches a model when none exists for this position, as happens for lists of 50
        // or more entries or after the cache was cleared.
        OnlineOrderViewModel model = mViewModels.get(position);

        if (model == null) {
            model = new OnlineOrderViewModel(order);
            mViewModels.put(position, model);
        }

        holder.date.setText(model.getCreatedDateFormatted());

        // Resets the optional views first because a recycled holder keeps the visibility it had
        // for its previous message; each case below turns on only what its type needs.
        holder.chevron.setVisibility(View.INVISIBLE);
        holder.number.setVisibility(View.GONE);
        holder.text.setVisibility(View.GONE);

        holder.title.setText(model.getTitleFormatted());
        String cargoDescription = order.getCargoDescription();

        // Type 0 shows the document number with a chevron. Types 1 and 2 show the description,
        // highlighting a link in it only when no target URL is set, and type 2 also shows a
        // chevron. Types 3 and 4 show formatted courier and feedback texts. Any other type leaves
        // the text and number hidden.
        switch (order.getType()) {
            case 3:
                holder.text.setText(ResHelper.getString(R.string.courier_number_message, order.getNumber()));
                holder.text.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.text.setText(ResHelper.getString(R.string.feedback_number_message, order.getNumber(), order.getAdressComment()));
                holder.text.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (TextUtils.isEmpty(order.getTargetUrl()))
                    markUrlInText(holder.text, cargoDescription);
                else
                    holder.text.setText(cargoDescription);
                holder.text.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (TextUtils.isEmpty(order.getTargetUrl()))
                    markUrlInText(holder.text, cargoDescription);
                else
                    holder.text.setText(cargoDescription);
                holder.text.setVisibility(View.VISIBLE);
                holder.chevron.setVisibility(View.VISIBLE);
                break;
            case 0:
                holder.number.setText(cargoDescription);
                holder.number.setVisibility(View.VISIBLE);
                holder.chevron.setVisibility(View.VISIBLE);
                break;
        }

        if (order.isNew())
            holder.checker.setVisibility(View.VISIBLE);
        else
            holder.checker.setVisibility(View.INVISIBLE);
    }

    /**
     * Colours and underlines only the first span that Patterns.WEB_URL matches in s; if there is
     * no match, or s is empty or null, the plain string is set unchanged.
     */
    private void markUrlInText(TextView text, String s) {
        if (!TextUtils.isEmpty(s)) {
            Matcher m = Patterns.WEB_URL.matcher(s);
            if (m.find()) {
                int start = m.start();
                int end = m.end();

                SpannableString spannable = SpannableString.valueOf(s);
                spannable.setSpan(new ForegroundColorSpan(ResHelper.getColor(R.color.pink)), start, end, 0);
                spannable.setSpan(new UnderlineSpan(), start, end, 0);

                text.setText(spannable);

                Log.i("url found");
                return;
            }
        }
        Log.i("url not found");
        text.setText(s);
    }

    @Override
    public long getItemId(int position) {
        // IDs are list positions, so an item's ID changes whenever rows above it are removed or
        // inserted.
        return position;
    }

    @Override
    public int getItemCount() {
        return mOnlineOrders.size();
    }

    /**
     * Realm only allows changes to a managed object inside a write transaction; every row is
     * redrawn afterwards so the unread marker disappears.
     */
    public void readMessage(int messagePos) {
        mRealm.beginTransaction();
        getItem(messagePos).setIsNew(false);
        mRealm.commitTransaction();

        notifyDataSetChanged();
    }

    // Keeps only the first message for each numeric document number
    private List<OnlineOrder> getNoDuplicatesList(RealmResults<OnlineOrder> orders) {
        List<OnlineOrder> result = new ArrayList<>();
        HashSet<String> docNumbers = new HashSet<>();

        int size = orders.size();
        for (int i = 0; i < size; i++) {
            OnlineOrder order = orders.get(i);

            String docNumber = order.getNumber();

            // Only non-empty, digits-only numbers are merged. For example, two orders numbered 123
            // keep only the one that comes first in the query, while two orders with a number that
            // has letters, or with no number, are both kept.
            if (!TextUtils.isEmpty(docNumber) && TextUtils.isDigitsOnly(docNumber)) {
                if (!docNumbers.contains(docNumber)) {
                    docNumbers.add(docNumber);
                    result.add(order);
                }
            } else result.add(order);
        }

        // Sorting uses OnlineOrder's natural ordering and runs after deduplication, so the copy
        // that is kept is the first one in the original query order, not the first one after
        // sorting.
        Collections.sort(result);
        return result;
    }

    /**
     * Deletes each queued message in one transaction on a separate Realm instance, matching stored
     * rows by sender and message id, and returns how many queued messages found any match.
     */
    public int deleteMessageText() {
        int deletedItemsCount = 0;
        if ((mOnlineOrdersDeletedItems != null) && (mOnlineOrdersDeletedItems.size() > 0)) {
            Realm realm = DBHelper.getRealmInstance();

            realm.beginTransaction();

            for (int i = 0; i < mOnlineOrdersDeletedItems.size(); i++) {
                OnlineOrder message = mOnlineOrdersDeletedItems.get(i);
                // Skips queued objects that Realm has already deleted or invalidated, because
                // reading their fields would throw.
                if (RealmObject.isValid(message)) {

                    RealmResults<OnlineOrder> query = realm.where(OnlineOrder.class)
                            .equalTo("senderUser", message.getSenderUser())
                            .equalTo("messageId", message.getMessageId())
                            .findAll();

                    // Counts one per queued message, not per row: three stored copies with the
                    // same sender and id add only 1.
                    if (!query.isEmpty()) {
                        query.deleteAllFromRealm();
                        deletedItemsCount++;
                    }
                }
            }

            realm.commitTransaction();

            DBHelper.closeRealmInstance(realm);
        }

        return deletedItemsCount;
    }

    /**
     * Finds every stored message with the tapped document number, newest first. If there is more
     * than one, it marks them all read and shows them in a history dialog with delete, more and
     * close buttons; with one or none it goes straight to the tracking details.
     */
    private void showDetailTTNDialog(final int position) {
        final String number = getItem(position).getNumber();

        RealmResults<OnlineOrder> localTtnList = mRealm.where(OnlineOrder.class)
                .equalTo("number", number)
                .findAll()
                .sort("dateCreated", Sort.DESCENDING);

        if (localTtnList.size() > 1) {

            final OnlineOrderAdapterDialog localAdapter = new OnlineOrderAdapterDialog(mActivity, localTtnList, true);

            // The messages are marked read before the dialog appears, so closing the dialog still
            // leaves the whole history read.
            markMessageWasRead(localTtnList);

            View view = mLayoutInflater.inflate(R.layout.dialog_ttn_details, null, false);

            ListView listView = (ListView) view.findViewById(R.id.dialogListView);
            View buttonDelete = view.findViewById(R.id.dialogButtonDelete);
            View buttonMore = view.findViewById(R.id.dialogButtonMore);
            View buttonClose = view.findViewById(R.id.dialogButtonClose);

            listView.setAdapter(localAdapter);

            MaterialDialog.Builder builder = new MaterialDialog.Builder(mActivity);

            builder.title(ResHelper.getString(R.string.history_of_ttn_number) + FormattingTextWatcher.format(number))
                    .titleGravity(GravityEnum.CENTER)
                    .titleColorRes(R.color.colorAccent)
                    .backgroundColorRes(R.color.White)
                    .customView(view, false);

            final MaterialDialog dialog = builder.build();

            // Delete removes the tapped row and queues it for deleteMessageText the same way a
            // swipe does, but it does not record the row in itemRemoved, so undo cannot bring it
            // back.
            buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    mOnlineOrdersDeletedItems.add(getItem(position));
                    mOnlineOrders.remove(position);
                    mViewModels.clear();
                    notifyItemRemoved(position);
                }
            });

            buttonMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startDetailTrackDelivery(number);
                }
            });

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else startDetailTrackDelivery(number);
    }

    /**
     * Opens the details only when the number has a status document in both the UA and the RU
     * tables; if either one is missing, the deleted-document toast is shown instead.
     */
    private void startDetailTrackDelivery(String number) {
        StatusDocumentsUA ua = (StatusDocumentsUA) DBHelper.find(mRealm, StatusDocumentsUA.class, "number", number);
        StatusDocumentsRU ru = (StatusDocumentsRU) DBHelper.find(mRealm, StatusDocumentsRU.class, "number", number);
        if (ua != null && ru != null)
            startDetailTrackDeliveryFragment(number);
        else
            NovaPoshtaApp.showToast(R.string.document_deleted);
    }

    private void startDetailTrackDeliveryFragment(String number) {
        Bundle data = new Bundle();
        data.putString("mTtnNumber", number);
        mActivity.navigateToNextScreen(TrackDeliveryDetailsActivity.class, new TrackDeliveryDetailsFragment(), data);
    }

    /**
     * Updates every record in the history inside a single transaction rather than opening one per
     * item.
     */
    private void markMessageWasRead(RealmResults<OnlineOrder> localTtnList) {
        mRealm.beginTransaction();
        for (int i = 0; i < localTtnList.size(); i++)
            localTtnList.get(i).setIsNew(false);
        mRealm.commitTransaction();
    }

    /**
     * Puts itemRemoved back at its old position, or appends it when the list has shrunk so that
     * the position is past the end; for example, with 3 items left, position 5 appends it at index
     * 3. Nothing happens if the item is already in the list.
     */
    @Override
    public void onItemUndoDismiss(int position) {
        if (!mOnlineOrders.contains(itemRemoved)) {
            if (position <= mOnlineOrders.size() - 1)
                mOnlineOrders.add(position, itemRemoved);
            else
                mOnlineOrders.add(itemRemoved);

            mOnlineOrdersDeletedItems.remove(itemRemoved);
            mViewModels.clear();
            notifyItemInserted(position);
        }
    }

    @Override
    public void onItemAlreadyDismissed(final int position) {
        // Only posts an event so that listeners can refresh the message count; the list itself was
        // already updated in onItemDismiss.
        EventBus.getDefault().post(UpdateMessagesCountEvent.getWasDeleted());
    }

    /**
     * Ignores messages whose Realm object is no longer valid. A new message is marked read first,
     * and on tablets an event is also posted so the unread count refreshes.
     */
    @Override
    public void onClicked(int messagePos) {
        OnlineOrder order = getItem(messagePos);
        if (RealmObject.isValid(order)) {

            if (order.isNew()) {
                readMessage(messagePos);

                if (NovaPoshtaApp.isTablet())
                    EventBus.getDefault().post(UpdateMessagesCountEvent.getWasRead());
            }

            int type = order.getType();

            switch (type) {
                case 0:
                    String number = order.getNumber();
                    // The history opens only for a number that is still tracked and has not been
                    // deleted.
                    boolean deleted = DBHelper.isDocNumberDeleted(number);
                    if (!deleted && DBHelper.isDocNumberTracked(number))
                        showDetailTTNDialog(messagePos);
                    else NovaPoshtaApp.showToast(R.string.document_deleted);
                    break;

                case 2:
                    // Types 1 and 2 open the target URL; if it is empty, they fall back to the
                    // first URL found in the description.
                    String targetUrl = order.getTargetUrl();

                    if (TextUtils.isEmpty(targetUrl)) {
                        String text = order.getCargoDescription();
                        if (!TextUtils.isEmpty(text)) {
                            Matcher m = Patterns.WEB_URL.matcher(text);
                            if (m.find())
                                targetUrl = m.group();
                        }
                    }

                    if (!TextUtils.isEmpty(targetUrl) && !targetUrl.startsWith("http"))
                        targetUrl = "http://" + targetUrl;

                    // Only a failed attempt to open the link is reported; when there is no URL at
                    // all, the tap does nothing more.
                    if (!TextUtils.isEmpty(targetUrl) && !IntentHelper.openUrlInBrowser(mActivity, targetUrl)) {
                        NovaPoshtaApp.showToast(R.string.open_url_in_browser_failed);
                        Crashlytics.log("Unable to open url in external browser. No browser available or security settings forbids. Url: " + targetUrl);
                        Log.e("Can not open url in browser: " + targetUrl);
                    }
                    break;

                // Handled the same way as type 2.
                case 1:
                    String url = order.getTargetUrl();

                    if (TextUtils.isEmpty(url)) {
                        String text = order.getCargoDescription();
                        if (!TextUtils.isEmpty(text)) {
                            Matcher m = Patterns.WEB_URL.matcher(text);
                            if (m.find())
                                url = m.group();
                        }
                    }

                    if (!TextUtils.isEmpty(url) && !url.startsWith("http"))
                        url = "http://" + url;

                    if (!TextUtils.isEmpty(url) && !IntentHelper.openUrlInBrowser(mActivity, url)) {
                        NovaPoshtaApp.showToast(R.string.open_url_in_browser_failed);
                        Crashlytics.log("Unable to open url in external browser. No browser available or security settings forbids. Url: " + url);
                        Log.e("Can not open url in browser: " + url);
                    }
                    break;
            }
        }
    }

    /**
     * Called on swipe: removes the row, records it in itemRemoved for undo and queues it for
     * deleteMessageText; the Realm record stays until that method runs.
     */
    @Override
    public void onItemDismiss(int position) {
        itemRemoved = mOnlineOrders.get(position);
        mOnlineOrdersDeletedItems.add(itemRemoved);
        mOnlineOrders.remove(position);
        mViewModels.clear();
        notifyItemRemoved(position);
    }

    /**
     * Looks up the row views once per inflated item so that binding avoids repeated findViewById
     * calls; checker is the unread marker shown for new messages.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView date;
        public final TextView text;
        public final TextView number;
        final View checker;
        final ImageView chevron;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.txtTitle);
            date = (TextView) view.findViewById(R.id.txtDate);
            text = (TextView) view.findViewById(R.id.txtText);
            number = (TextView) view.findViewById(R.id.txtDocumentNumber);
            checker = view.findViewById(R.id.checker);
            chevron = (ImageView) view.findViewById(R.id.ivChevron);
        }
    }
}
