/*
 * Shows news entries from a RealmList as list rows with title, date, text and a marker that is
 * visible only for unread items. refresh swaps the backing list and redraws, and getView recycles
 * row views through a ViewHolder kept in the view tag.
 */
package ua.selnezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.realm.RealmList;

import ua.selnezo.R;
import ua.selnezo.db.model.News;

public class NewsListAdapter extends BaseAdapter {

    /**
     * Null until refresh is called, so the list must not ask for getCount before the first
     * refresh.
     */
    private RealmList mNewsItems;
    private final LayoutInflater mLayoutInflater;

    public NewsListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's RealmList as it is and notifies, so the list reads the count and rows
     * again.
     */
    public void refresh(RealmList data) {
        mNewsItems = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNewsItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mNewsItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(int pos, View v, ViewGroup vg) {
        News newsItem = (News) getItem(pos);
        ViewHolder holder;
        if (v == null) {
            v = mLayoutInflater.inflate(R.layout.item_news, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.text.setText(newsItem.getFormattedText());
        holder.date.setText(newsItem.getFormattedDate());
        holder.title.setText(newsItem.getFormattedDescription());
        // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows are laid
        // out alike.
        if(newsItem.isReaded()) holder.checker.setVisibility(View.INVISIBLE);
        else holder.checker.setVisibility(View.VISIBLE);
        return v;
    }

    public static class ViewHolder {
        public final TextView text;
        public final TextView title;
        public final TextView date;
        public final View checker;

        public ViewHolder(View root) {
            title = (TextView) root.findViewById(R.id.news_title);
            date = (TextView) root.findViewById(R.id.news_date);
            text = (TextView) root.findViewById(R.id.news_text);
            checker = root.findViewById(R.id.item_news_check);
        }
    }
}
