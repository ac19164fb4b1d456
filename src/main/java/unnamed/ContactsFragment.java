/*
 * Lists the device contacts that have at least one valid phone number, and narrows the list as the
 * toolbar search text changes. onViewCreated builds the adapter, toolbar and list, then
 * startLoadingContacts runs readContacts on a background thread. readContacts queries the contacts
 * provider, collects each contact's formatted numbers, sorts by name and posts the result through
 * handler. The posted task refills allContacts and onContactsLoaded shows it; search then points
 * the adapter at allContacts or at filteredContacts.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.adapter.LinearLayoutManagerWorkaround;
import ua.selnezo.data.Contact;
import ua.selnezo.view.np.NPToolBar;

public class ContactsFragment extends BaseFragment implements SearchQueryListener {

    /**
     * Refilled on the handler's thread from the list readContacts builds in the background, then
     * handed to the adapter.
     */
    private final ArrayList allContacts = new ArrayList();
    /**
     * matchContacts clears and refills this one list on every non-empty query and returns it,
     * instead of building a new list.
     */
    private final ArrayList filteredContacts = new ArrayList();
    /**
     * Built with no Looper argument, so it is bound to the thread that constructs the fragment;
     * readContacts posts its result here.
     */
    private final Handler handler = new Handler();
    private BaseActivity activity;
    private ContactsAdapter adapter;
    private RecyclerView recyclerView;

    private void startLoadingContacts() {
        if (!isAttached()) return;
        activity.showProgress();
        allContacts.clear();
        // readContacts runs the provider queries off the calling thread; its results reach
        // allContacts only through handler.
        BackgroundRunner.runInThread("fillFullContactsListThread", () -> readContacts());
    }

    private void filterContacts(String query) {
        // TextUtils.isEmpty treats null and "" alike, so clearing the search box shows the full
        // list again.
        if (TextUtils.isEmpty(query)) {
            adapter.setItems(allContacts);
        } else {
            adapter.setItems(matchContacts(query));
        }
        adapter.notifyDataSetChanged();
    }

    private ArrayList matchContacts(String query) {
        filteredContacts.clear();

        for (Contact contactModel : (ArrayList<Contact>) allContacts) {
            // A case-insensitive substring match on the name or the formatted phone text; for
            // example, the query "ANN" matches a contact named "Joanne".
            if (contactModel.userName.toLowerCase().contains(query.toLowerCase())
                    || contactModel.userFormattedPhones.toLowerCase().contains(query.toLowerCase())) {
                filteredContacts.add(contactModel);
            }
        }

        return filteredContacts;
    }

    private void setupToolbar(View view) {
        NPToolBar toolBar = view.findViewById(2131363347);
        toolBar.showSearch(this, activity, 2131887641);
    }

    private void setupRecyclerView(View view) {
        recyclerView = view.findViewById(2131363752);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManagerWorkaround(getParentActivity2()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void onContactsLoaded() {
        // This runs later from handler, and the fragment may have been detached in the meantime,
        // so it checks again before touching the activity or adapter.
        if (!isAttached()) return;
        activity.hideProgressOnUi();
        adapter.setItems(allContacts);
        adapter.notifyDataSetChanged();
    }

    private void readContacts() {
        ContentResolver contentResolver = activity.getContentResolver();
        final ArrayList loadedContacts = new ArrayList();

        try (Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)) {

            // A null or empty cursor still falls through to the sort and post below, so the
            // progress indicator is hidden with an empty list.
            if ((cursor != null) && (cursor.getCount() > 0)) {

                int columnIndexId = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                int columnIndexDisplayName = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                int columnIndexHasPhoneNumber = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);

                // ID and display name are required. A missing has-phone column only leaves
                // connectionState at -1, which skips every contact at the check below.
                if (columnIndexId > -1 && columnIndexDisplayName > -1) {

                    while (cursor.moveToNext()) {
                        String contactId = cursor.getString(columnIndexId);
                        String contactDisplayName = cursor.getString(columnIndexDisplayName);

                        int connectionState = -1;

                        if (columnIndexHasPhoneNumber > -1) {
                            // A null or non-numeric value throws NumberFormatException, which the
                            // outer catch handles by ending the whole loop.
                            connectionState = Integer.parseInt(cursor.getString(columnIndexHasPhoneNumber));
                        }

                        // Contacts flagged as having numbers get a second query, which selects
                        // their phone rows by CONTACT_ID passed as a bound selection argument.
                        if (connectionState > 0) {
                            //read phone numbers of current contact
                            Cursor phones = contentResolver
                                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);

                            ArrayList<String> contactPhones = new ArrayList<String>();

                            if (phones != null) {
                                try {
                                int phoneIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                                if (phoneIndex > -1) {
                                    while (phones.moveToNext()) {
                                        String phoneNumber = PhoneUtils2.formatInternationalNumber(phones.getString(phoneIndex));

                                        // Numbers are formatted first and dropped if the formatted
                                        // result fails validation; repeated numbers are kept as
                                        // they are.
                                        if (PhoneUtils2.isValidPhone(phoneNumber)) {
                                            contactPhones.add(phoneNumber);
                                        }
                                    }
                                }

                                } finally {
                                    // Closed in finally, so the per-contact cursor is released
                                    // even if formatting throws.
                                    phones.close();
                                }
                            }

                            if (!contactPhones.isEmpty()) {
                                Contact currentContact = new Contact(contactDisplayName, contactPhones);

                                loadedContacts.add(currentContact);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Contacts gathered before the failure are kept and are still sorted and posted.
            Logger3.logException(e);
        }

        Collections.sort(loadedContacts, new ContactNameComparator(this));

        // Posting also happens when the read failed or found nothing, so the progress indicator is
        // hidden in those cases too if the fragment is still attached.
        handler.post(() -> {
            allContacts.clear();
            allContacts.addAll(loadedContacts);
            onContactsLoaded();
        });
    }

    @Override
    public void search(String query) {
        filterContacts(query);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558564, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = getParentActivity2();

        // With no parent activity nothing is set up and the fragment navigates back. Otherwise the
        // adapter is created first because setupRecyclerView attaches it.
        if (activity != null) {
            adapter = new ContactsAdapter(activity);
            setupToolbar(view);
            setupRecyclerView(view);
            startLoadingContacts();
        } else {
            navigateBack();
        }
    }
}
