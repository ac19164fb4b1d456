package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.data.Contact;

/**
 * Rows of the phone book screen (ContactsFragment): the contact's name and its formatted phones.
 * setItems replaces the list by reference; the caller notifies the change.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

    private ArrayList<Contact> contacts = new ArrayList<>();
    private final BaseActivity activity;

    public ContactsAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setItems(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    public Contact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Contact contact = getItem(position);
        viewHolder.userName.setText(contact.userName);
        viewHolder.userPhones.setText(contact.userFormattedPhones);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView userName;
        public final TextView userPhones;

        public ViewHolder(View root) {
            super(root);
            userName = root.findViewById(R.id.user_name);
            userPhones = root.findViewById(R.id.user_phone);
        }
    }
}
