/*
 * Shows the device's address-book contacts that have at least one valid phone number and filters
 * them by a search key. onCreateView sets up the toolbar search and the RecyclerView, then starts
 * a background thread that queries the contacts provider and keeps each contact's numbers that
 * format and validate. It sorts the contacts by name, ignoring case, and posts them back through a
 * Handler. Search callbacks then filter mFullList into the reused mFilteredList by
 * case-insensitive substring match on name or formatted phones, and an empty key shows the whole
 * list.
 */
package ua.selnezo.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.adapters.ContactsAdapter;
import ua.selnezo.data.Contact;
import ua.selnezo.interfaces.Searchable;
import ua.selnezo.util.PhoneNumberHelper;
import ua.selnezo.views.np.NPToolBar;

public class ContactsFragment extends NovaPoshtaFragment implements Searchable {

    /**
     * Holds the loaded, sorted contacts; it is only replaced inside the runnable posted to
     * mUIHandler, never from the loader thread.
     */
    private final ArrayList<Contact> mFullList = new ArrayList<>();
    /**
     * Reused across searches: cleared and refilled each time, so the adapter keeps receiving the
     * same list object.
     */
    private final ArrayList<Contact> mFilteredList = new ArrayList<>();
    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the fragment, and posts from the loader thread run there.
     */
    private final Handler mUIHandler = new Handler();
    private NovaPoshtaActivity mNovaPoshtaActivity;
    private ContactsAdapter mContactsAdapter;
    private RecyclerView mContacts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        mNovaPoshtaActivity = getParentActivity();
        mContactsAdapter = new ContactsAdapter(mNovaPoshtaActivity);
        initToolbar(rootView);
        initUI(rootView);
        // Loading starts last because its posted result calls into mContactsAdapter, which must
        // already exist and be attached to the RecyclerView.
        fillFullConntactsList();
        return rootView;
    }

    private void initToolbar(final View rootView) {
        final NPToolBar toolBar = (NPToolBar)rootView.findViewById(R.id.np_toolbar);
        toolBar.initSearch(this, mNovaPoshtaActivity, R.string.input_phone_or_user_name_hint);
    }

    private void initUI(final View rootView) {
        mContacts = (RecyclerView)rootView.findViewById(R.id.contacts);
        mContacts.setHasFixedSize(true);
        mContacts.setLayoutManager(new LinearLayoutManager(getParentActivity()));
        mContacts.setItemAnimator(new DefaultItemAnimator());
        mContacts.setAdapter(mContactsAdapter);
    }

    @Override
    public void performSearch(final String key) {
        filterContactsList(key);
    }

    /**
     * Matching lowercases both sides, so key "ANN" matches a userName of "Joanna".
     */
    private ArrayList<Contact> getFilteredList(final String searchKey) {
        mFilteredList.clear();
        for (final Contact contact : mFullList) {
            if (contact.userName.toLowerCase().contains(searchKey.toLowerCase()) || contact.userFormattedPhones.toLowerCase().contains(searchKey.toLowerCase())) {
                mFilteredList.add(contact);
            }
        }
        return mFilteredList;
    }

    private void filterContactsList(final String searchKey) {
        // Covers both null and "", returning to the full list without scanning it.
        if (TextUtils.isEmpty(searchKey)) {
            mContactsAdapter.setContacts(mFullList);
        } else {
            mContactsAdapter.setContacts(getFilteredList(searchKey));
        }
        // Needed even when the adapter already holds this same list instance, since only its
        // contents changed.
        mContactsAdapter.notifyDataSetChanged();
    }

    private void fillFullConntactsList() {
        if (isAlive()) {
            mNovaPoshtaActivity.showProgressDialog();
            mFullList.clear();
            final Thread fillFullConntactsListThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final ContentResolver contentResolver = mNovaPoshtaActivity.getContentResolver();
                    // Results build up in a thread-local list so the UI-thread lists are never
                    // touched while loading.
                    final ArrayList<Contact> loadedContacts = new ArrayList<>();

                    Cursor cursor = null;

                    try {
                        cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                final String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                                final String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                final String photo = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
                                // HAS_PHONE_NUMBER is read as a string and parsed; contacts
                                // without numbers are skipped before the per-contact phone query
                                // runs.
                                if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                                    // One extra query per contact with phones, selecting rows
                                    // whose CONTACT_ID equals this contact's _ID.
                                    final Cursor pCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                            new String[]{id},
                                            null);
                                    final ArrayList<String> userPhones = new ArrayList<>();
                                    if (pCursor != null) {
                                        try {
                                        while (pCursor.moveToNext()) {
                                            // Each raw number is formatted first and kept only if
                                            // the formatted value passes validation.
                                            final String phone = PhoneNumberHelper.getFormattedPhoneFromServer(pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                                            if (PhoneNumberHelper.isPhoneNumberValid(phone)) {
                                                userPhones.add(phone);
                                            }
                                        }
                                        } finally {
                                            pCursor.close();
                                        }
                                    }
                                    // A contact whose numbers all fail validation is dropped
                                    // entirely.
                                    if (!userPhones.isEmpty()) {
                                        loadedContacts.add(new Contact(name, userPhones));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure, such as a parse error, ends the scan early; contacts
                        // gathered so far are still sorted and shown.
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // Case-insensitive order puts "alice" before "Bob", where a plain compareTo
                    // would put "Bob" first.
                    Collections.sort(loadedContacts, new Comparator<Contact>() {
                        @Override
                        public int compare(Contact lhs, Contact rhs) {
                            return lhs.userName.compareToIgnoreCase(rhs.userName);
                        }
                    });

                    // Hands the results to the UI thread, where the shared lists and the adapter
                    // are used.
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The full list is replaced even if the fragment is no longer alive;
                            // only the dialog and adapter updates are guarded.
                            mFullList.clear();
                            mFullList.addAll(loadedContacts);
                            if (isAlive()) {
                                mNovaPoshtaActivity.hideProgressDialog();
                                mContactsAdapter.setContacts(mFullList);
                                mContactsAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
            fillFullConntactsListThread.setName("fillFullConntactsListThread");
            fillFullConntactsListThread.setPriority(Thread.MAX_PRIORITY);
            fillFullConntactsListThread.start();
        }
    }
}
