/*
 * Loads the ownership forms once, in the constructor, from the Realm table the language check
 * picks, sorted by description. They are copied out of Realm so the list can still be read after
 * the instance is closed. Rows show each form's full name and report taps to the listener, which
 * is read only when a row is clicked and can be set or replaced at any time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmModel;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.OwnershipForm;
import ua.selnezo.db.model.OwnershipFormRU;
import ua.selnezo.db.model.OwnershipFormUA;

/**
 * The ownership forms stored for the app's language (Ukrainian or Russian table), one row each
 * with its full name; a tap hands the form to the listener.
 */
public class OwnershipFormAdapter extends RecyclerView.Adapter<OwnershipFormAdapter.FormHolder> {

    public interface OnFormClickListener {
        void onFormClick(OwnershipForm ownershipForm);
    }

    private final LayoutInflater inflater;
    private final List<OwnershipForm> forms = new ArrayList<>();
    private OnFormClickListener onFormClickListener;

    public OwnershipFormAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Both model classes are cast to OwnershipForm below, so each must implement it.
        Class<? extends RealmModel> table = NovaPoshtaApp.isSupported() ? OwnershipFormUA.class : OwnershipFormRU.class;
        // try-with-resources closes the Realm instance after the copy; objects still managed by
        // Realm would be invalid after that, hence copyFromRealm.
        try (Realm realm = Realm.getDefaultInstance()) {
            // An empty table gives zero rows, and the list is never reloaded after construction.
            for (RealmModel form : realm.copyFromRealm(realm.where(table).sort("description").findAll())) {
                forms.add((OwnershipForm) form);
            }
        }
    }

    public void setOnFormClickListener(OnFormClickListener listener) {
        this.onFormClickListener = listener;
    }

    @NonNull
    @Override
    public FormHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FormHolder(inflater.inflate(R.layout.item_ownership_form, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FormHolder holder, int position) {
        // The click lambda captures this row's form, so a recycled holder reports the form it was
        // last bound to.
        final OwnershipForm form = forms.get(position);
        holder.nameView.setText(form.getFullName());
        holder.itemView.setOnClickListener(v -> {
            if (onFormClickListener != null) {
                onFormClickListener.onFormClick(form);
            }
        });
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }

    static class FormHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        FormHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.ownership_form_name);
        }
    }
}
