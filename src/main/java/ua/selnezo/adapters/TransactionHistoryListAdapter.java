/*
 * Renders transaction history rows from Realm results, one row per record. It shows a score
 * change, a transaction type, an operation line built from the sum and document, and a date. Empty
 * parts are hidden: the score and operation lines collapse, while the type keeps its space. Rows
 * alternate between two background colors that setItemColors picks, so it has to be called before
 * rows are drawn to get the intended colors.
 */
package ua.selnezo.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import ua.selnezo.R;
import ua.selnezo.db.model.TransactionHistory;

public class TransactionHistoryListAdapter extends RealmBaseAdapter<TransactionHistory> {

  private final LayoutInflater mLayoutInflater;
  private final Resources mResources;
  /**
   * Both stay zero until setItemColors runs.
   */
  private int evenColor;
  private int oddColor;

  public static class ViewHolder {

    public final TextView operation;
    public final TextView score;
    public final TextView time;
    public final TextView type;

    public ViewHolder(View rootView) {
      score = (TextView) rootView.findViewById(R.id.score);
      time = (TextView) rootView.findViewById(R.id.time);
      type = (TextView) rootView.findViewById(R.id.type);
      operation = (TextView) rootView.findViewById(R.id.operation);
    }
  }

  public TransactionHistoryListAdapter(Context con,
      RealmResults<TransactionHistory> realmResults) {
    super(con, realmResults);
    mLayoutInflater = LayoutInflater.from(con);
    mResources = con.getResources();
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    final TransactionHistory item = adapterData.get(position);

    ViewHolder holder;

    if (convertView == null) {
      // Inflated against the parent without attaching, so the row gets the list's layout params.
      convertView = mLayoutInflater.inflate(2130903191, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    String scores = item.getScores();

    // A score of "0" is treated like no score and hides the line.
    if (!TextUtils.isEmpty(scores) && !scores.equals("0")) {

      Log.d(this, "Scores: " + scores);

      // The sign is read from the raw string, which is passed unchanged to the template. For
      // example, "15" uses the plus template and "-15" uses the minus template with "-15" as its
      // argument.
      if (!scores.contains("-")) {
        holder.score.setText(ResHelper.getString(R.string.transaction_history_plus, scores));
        holder.score.setTextColor(ResHelper.getColor(2131623965));
      } else {
        holder.score.setText(ResHelper.getString(R.string.transaction_history_minus, scores));
        holder.score.setTextColor(ResHelper.getColor(2131624075));
      }
      holder.score.setVisibility(View.VISIBLE);
    } else {
      holder.score.setText(null);
      holder.score.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(item.getType())) {
      holder.type.setText(item.getType());
      holder.type.setVisibility(View.VISIBLE);
    } else {
      holder.type.setText(null);
      // INVISIBLE rather than GONE keeps the row's layout the same whether or not a type exists.
      holder.type.setVisibility(View.INVISIBLE);
    }

    String sum = item.getSum();
    String document = item.getDocument();

    // Visibility is restored first because a recycled view may have had the operation hidden by
    // the last branch.
    holder.operation.setVisibility(View.VISIBLE);

    if (!TextUtils.isEmpty(sum) && !TextUtils.isEmpty(document)) {
      holder.operation.setText(mResources.getString(R.string.transation_history_full_operation,
          sum, document));
    } else if (!TextUtils.isEmpty(sum) && TextUtils.isEmpty(document)) {
      holder.operation.setText(mResources.getString(R.string.transation_history_sum_operation, sum));
    } else if (TextUtils.isEmpty(sum) && !TextUtils.isEmpty(document)) {
      // A digits-only document such as "12345" is wrapped in the document template. Any other
      // text, such as a plain description, is shown as it is.
      if (TextUtils.isDigitsOnly(document)) {
        holder.operation.setText(mResources.getString(R.string.transation_history_document_operation, document));
      } else {
        holder.operation.setText(document);
      }
    } else {
      holder.operation.setText(null);
      holder.operation.setVisibility(View.GONE);
    }

    holder.time.setText(item.getFormattedDate());

    // Zero-based positions 1, 3, 5 get evenColor, so the first visible row uses oddColor.
    convertView.setBackgroundColor(((position + 1) % 2 == 0) ? evenColor : oddColor);

    return convertView;
  }

  public void setItemColors(boolean isTransInTheName) {
    // The flag swaps which of the two colors the even and odd rows receive.
    evenColor =
        ResHelper.getColor(isTransInTheName ? 2131624152 : 2131624074);
    oddColor = ResHelper.getColor(isTransInTheName ? 2131624074 : 2131624152);
  }
}
