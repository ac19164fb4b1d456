/*
 * Keeps its rows in items, which only runnables posted to the handler change, so the list is read
 * and written on that handler's thread, together with notifyDataSetChanged. Posted runnables run
 * in order, so a clear followed by setItems ends with the new items shown.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.data.MENDocument;

/**
 * Rows of MenDocumentsFragment: number, date, route and cargo of each MENDocument. The list may
 * be handed over from any thread; the redraw is posted to the handler's thread.
 */
public class MenDocumentsAdapter extends RecyclerView.Adapter<MenDocumentsAdapter.DocumentHolder> {

    private final Handler handler;
    private final List<MENDocument> items = new ArrayList<>();

    public MenDocumentsAdapter(Handler handler) {
        this.handler = handler;
    }

    public void clear() {
        handler.post(() -> {
            items.clear();
            notifyDataSetChanged();
        });
    }

    public void setItems(List list) {
        // The raw list is copied and cast on the calling thread before posting. A null list gives
        // no rows, later changes to the caller's list do not reach the adapter, and an element
        // that is not a MENDocument throws here before anything changes.
        final List<MENDocument> copy = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                copy.add((MENDocument) item);
            }
        }
        handler.post(() -> {
            items.clear();
            items.addAll(copy);
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public DocumentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_men_document, parent, false);
        return new DocumentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentHolder holder, int position) {
        MENDocument document = items.get(position);
        holder.number.setText(document.number);
        // Shows creationDate, or dateTime when creationDate is null or empty.
        holder.date.setText(TextUtils.isEmpty(document.creationDate) ? document.dateTime : document.creationDate);
        // Route: country "Poland" with city "Warsaw" gives "Poland, Warsaw"; a country without a
        // city gives the country alone, and no country gives the city alone.
        holder.route.setText(TextUtils.isEmpty(document.countryRecipientDescription)
                ? document.cityRecipient
                : document.countryRecipientDescription + (TextUtils.isEmpty(document.cityRecipient) ? "" : ", " + document.cityRecipient));
        holder.cargo.setText(document.cargoDescription);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each holder looks up its row views once, so binding does no view lookups.
     */
    static class DocumentHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView date;
        final TextView route;
        final TextView cargo;

        DocumentHolder(View view) {
            super(view);
            number = view.findViewById(R.id.men_document_number);
            date = view.findViewById(R.id.men_document_date);
            route = view.findViewById(R.id.men_document_route);
            cargo = view.findViewById(R.id.men_document_cargo);
        }
    }
}
