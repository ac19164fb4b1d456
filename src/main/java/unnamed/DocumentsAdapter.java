/*
 * A RecyclerView adapter that keeps its own list of StatusDocuments and shows each entry in the
 * platform's two-line list row, with the number on the first line and the status on the second.
 * setItems swaps the whole list and redraws every row. refresh redraws the same entries, so it
 * only shows changes made to those objects themselves.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.db.model.StatusDocuments;

/**
 * The paid documents waiting at a warehouse that the cargo search screen asks to bring out: each
 * row shows the document number and its status.
 */
public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.ViewHolder> {

    private final Fragment fragment;
    /**
     * The adapter owns this list: callers' entries are copied in, so later changes to the caller's
     * list do not alter the rows until setItems is called again.
     */
    private final List<StatusDocuments> items = new ArrayList<>();

    public DocumentsAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setItems(List<StatusDocuments> documents) {
        items.clear();
        // A null list leaves the adapter empty instead of failing.
        if (documents != null) {
            items.addAll(documents);
        }
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the fragment's context, so requireContext throws if the fragment
        // is not attached when a row is created.
        View view = LayoutInflater.from(fragment.requireContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StatusDocuments document = items.get(position);
        holder.number.setText(document.getNumber());
        holder.status.setText(document.getStatus());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView status;

        ViewHolder(View view) {
            super(view);
            number = view.findViewById(android.R.id.text1);
            status = view.findViewById(android.R.id.text2);
        }
    }
}
