/*
 * Binds Realm-backed transaction history records to list rows and reuses inflated rows through a
 * view holder stored in the view's tag. Each row shows a points value, a type, a sum/document line
 * and a date, and fields that are empty are hidden. Call updateRowColors before rows are drawn;
 * until then both stripe colors stay 0. It picks the two alternating background colors from the
 * night-mode flag.
 */
package unnamed;


import ua.selnezo.R;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import ua.selnezo.db.model.TransactionHistory;

/**
 * Transaction history adapter.
 */
public class TransactionHistoryAdapter extends RealmBaseAdapter {
    private final LayoutInflater inflater;
    private final Resources resources;

    private int oddRowColor;
    private int evenRowColor;

    public TransactionHistoryAdapter(Context context, RealmResults data) {
        super(data);

        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    /**
     * The two colors swap with the mode, so the stripe pattern is reversed between day and night.
     */
    public void updateRowColors(boolean nightModeEnabled) {
        oddRowColor = ResourceUtils.getColor(nightModeEnabled ? 2131101024 : 2131100342);
        evenRowColor = ResourceUtils.getColor(!nightModeEnabled ? 2131101024 : 2131100342);
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        final TransactionHistory history = (TransactionHistory) adapterData.get(pos);

        ViewHolder holder;
        if (v == null) {
            v = inflater.inflate(2131558730, parent, false);

            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            // Recycled rows carry their holder in the tag, so the view lookups are not repeated.
            holder = (ViewHolder) v.getTag();        }

        {
            String scores = history.getScores();
            // An empty value or exactly "0" hides the points view; a value such as "00" or "0.0"
            // is still shown.
            if (TextUtils.isEmpty(scores) || scores.equals("0")) {
                holder.scoresView.setText(null);
                holder.scoresView.setVisibility(View.GONE);
            } else {
                Logger3.trace(this, "Scores: " + scores);
                // The sign is detected by any '-' in the string: "15" gets the first format and
                // color, and "-15" gets the second.
                if (!scores.contains("-")) {
                    holder.scoresView.setText(ResourceUtils.getString(2131890893, scores));
                    holder.scoresView.setTextColor(ResourceUtils.getColor(2131099702));
                } else {
                    holder.scoresView.setText(ResourceUtils.getString(2131890892, scores));
                    holder.scoresView.setTextColor(ResourceUtils.getColor(2131100346));
                }
                holder.scoresView.setVisibility(View.VISIBLE);
            }
        }

        // INVISIBLE keeps the type view's space in the row, unlike the GONE used for the other
        // fields.
        if (!TextUtils.isEmpty(history.getType())) {
            holder.typeView.setText(history.getType());
            holder.typeView.setVisibility(View.VISIBLE);
        } else {
            holder.typeView.setText(null);
            holder.typeView.setVisibility(View.INVISIBLE);
        }

        {
            String sum = history.getSum();
            String doc = history.getDocument();

            // Visibility is reset first because a recycled row may have been hidden by the last
            // branch.
            holder.documentView.setVisibility(View.VISIBLE);
            // Four cases: both values use a combined format, sum alone has its own format,
            // document alone is formatted only when it is all digits, and neither hides the view.
            if (!TextUtils.isEmpty(sum) && !TextUtils.isEmpty(doc)) {
                holder.documentView.setText(resources.getString(2131890896, sum, doc));
            } else if (!TextUtils.isEmpty(sum) && TextUtils.isEmpty(doc)) {
                holder.documentView.setText(resources.getString(2131890897, sum));
            } else if (TextUtils.isEmpty(sum) && !TextUtils.isEmpty(doc)) {
                // A document like "12345" goes through a format string, while "A-12" is shown as
                // it is.
                if (TextUtils.isDigitsOnly(doc)) {
                    holder.documentView.setText(resources.getString(2131890895, doc));
                } else {
                    holder.documentView.setText(doc);
                }
            } else {
                holder.documentView.setText(null);
                holder.documentView.setVisibility(View.GONE);
            }
        }

        holder.dateView.setText(history.getFormattedDate());
        // Position 0 gives (0+1)%2 = 1, so the first row takes evenRowColor and position 1 takes
        // oddRowColor.
        v.setBackgroundColor((pos + 1) % 2 == 0 ? oddRowColor : evenRowColor);

        return v;
    }

    public static class ViewHolder {
        public final TextView scoresView, dateView, typeView, documentView;

        /**
         * Looks up the four text views once for each inflated row.
         */
        public ViewHolder(View v) {
            scoresView = (TextView) v.findViewById(R.id.transaction_scores);
            dateView = (TextView) v.findViewById(R.id.transaction_date_view);
            typeView = (TextView) v.findViewById(R.id.transaction_type_view);
            documentView = (TextView) v.findViewById(R.id.transaction_document_view);
        }
    }
}
