/*
 * Shows the stored OnlineOrder records as a swipeable list, marks them all read a few seconds
 * after opening, and reports count changes through EventBus. onCreateView sets up the toolbar and
 * then calls initUI. initUI first has initMessages load every OnlineOrder from the fragment's
 * Realm; once per install, tracked by a shared-preferences flag, it also strips a "number: "
 * prefix from cargo descriptions. initRefreshList then builds the adapter from those results. The
 * messageList and adapter fields are shared with onEvent, which reloads the list on an "added"
 * event, and with onDestroyView, which posts a deleted event.
 */
package ua.selnezo.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.adapters.OnlineOrderAdapter;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.OnlineOrder.OnlineOrder;
import ua.selnezo.event.UpdateMessagesCountEvent;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.util.swipe_util.MyItemTouchHelper;
import ua.selnezo.util.swipe_util.SimpleItemTouchHelperCallback;
import ua.selnezo.view.np.NPToolBar;

public class MessagesListFragment extends NovaPoshtaFragment {

    /**
     * Live Realm results shown by the adapter; initMessages replaces this reference, so any later
     * reload has to pass the new value to the adapter with setData.
     */
    private RealmResults<OnlineOrder> messageList;

    /**
     * Created in initRefreshList; markAllMessagesRead, onEvent and onDestroyView all dereference
     * it, so initRefreshList must have run first.
     */
    OnlineOrderAdapter adapter;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);

        setTabletPaddings(view.findViewById(R.id.relative_layout_wrapper));

        initToolBar(view);
        initUI(view);

        return view;
    }

    private void initUI(View rootView) {
        // initMessages must come first because initRefreshList builds the adapter from the
        // messageList it fills.
        initMessages();
        initRefreshList(rootView);

        NovaPoshtaApp.sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The task runs 3000 ms later, when the fragment may already be gone, so it only
                // touches Realm and the adapter while isAlive() holds.
                if (isAlive()) {
                    markAllMessagesRead();
                }
            }
        }, 3000);
    }

    private void initMessages() {
        // Outside the one-time fix below, the list keeps the order Realm returns; only the fix
        // branch replaces it with a sorted view.
        messageList = mRealm.where(OnlineOrder.class).findAll();

        if (!SharedPrefsHelper.getAreTTNMessagesFixed()) {
            int messagesCount = (messageList != null && !messageList.isEmpty()) ? messageList.size() : 0;

            if (messagesCount > 0) {
                // Orders by number, newest first, then by dateCreated, newest first, and the
                // sorted view also becomes the list that is shown.
                messageList = messageList.sort("number", Sort.DESCENDING, "dateCreated", Sort.DESCENDING);

                // Realm only allows edits inside a transaction; every description change is
                // committed together here.
                mRealm.beginTransaction();
                for (int i = 0; i < messageList.size(); i++) {
                    OnlineOrder onlineOrder = messageList.get(i);

                    String onlineOrderNumber = onlineOrder.getNumber();

                    // Only purely numeric numbers are stripped: number "2045" turns the
                    // description "2045: Parcel" into "Parcel", while a number such as "AB12"
                    // leaves the text untouched.
                    if (!TextUtils.isEmpty(onlineOrderNumber) && TextUtils.isDigitsOnly(onlineOrderNumber)) {
                        onlineOrder.setCargoDescription(onlineOrder.getCargoDescription().replace(onlineOrderNumber + ": ", ""));
                    }
                }
                mRealm.commitTransaction();
            }

            // Saved even when there were no messages, so the fix never runs again, including for
            // messages stored later.
            SharedPrefsHelper.saveAreTTNMessagesFixed(true);
        }
    }

    private void initRefreshList(View rootView) {
        emptyView = (TextView) rootView.findViewById(R.id.text_empty_view);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.pull_to_refresh);

        adapter = new OnlineOrderAdapter(messageList, getParentActivity(), recyclerView);

        if (messageList == null || messageList.isEmpty()) {
            // The short empty text is set only when there is nothing to show; otherwise the
            // layout's own text remains.
            emptyView.setText(getString(R.string.messages_empty_view_text_short));
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Wires swipe gestures on list rows to the adapter through the callback.
        MyItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter, rootView, getActivity());
        MyItemTouchHelper itemTouchHelper = new MyItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //notify if messages were deleted
        if (adapter.deleteMessageText() > 0) {
            // Posted only when deleteMessageText returns a positive value.
            EventBus.getDefault().post(UpdateMessagesCountEvent.getWasDeleted());
        }
    }

    private void initToolBar(View rootView) {
        NPToolBar toolBar = (NPToolBar) rootView.findViewById(R.id.np_toolbar);
        // The back arrow is shown only on phones.
        toolBar.setTitleResAndBack(getParentActivity(), R.string.name_activity_message, !NovaPoshtaApp.isTablet());
    }

    private void markAllMessagesRead() {
        //get message list and mark all read (update transactions)
        RealmResults<OnlineOrder> onlineOrders = DBHelper.findAllOf(mRealm, OnlineOrder.class);
        // With no orders, nothing is written, no event is posted and no analytics click is sent.
        if (onlineOrders != null && !onlineOrders.isEmpty()) {
            mRealm.beginTransaction();
            for (OnlineOrder order : onlineOrders) {
                order.setIsNew(false);
            }
            mRealm.commitTransaction();
            // Redraws rows so they lose their unread look after the batch update.
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(UpdateMessagesCountEvent.getWasRead());

            GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_message_mark_all_read));
        }
    }

    /**
     * Runs on the main thread so the adapter is changed on the UI thread; only "added" events
     * trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMessagesCountEvent event) {
        Log.i("onEvent(): UpdateMessagesCountEvent");
        if (event.isAdded()) {
            // Reloads all orders; since the fix flag is normally already set, this just re-queries
            // Realm.
            initMessages();
            adapter.setData(messageList);
            adapter.notifyDataSetChanged();
        }
    }
}
