/*
 * Feeds a ListView from a Realm list of news, reading the list set through setNewsList directly on
 * every getCount, getItem and getView. Row views are recycled, with a ViewHolder kept in each
 * view's tag so the id lookups happen once per inflated row. Each row shows one item's formatted
 * description, date and text, and its read flag decides whether the checker shows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.realm.RealmList;

import ua.selnezo.R;
import ua.selnezo.db.model.News;

/**
 * News rows of NewsListFragment. An unread row shows the checker view.
 */
public class NewsAdapter extends BaseAdapter {

    /**
     * Starts empty so the adapter reports zero rows before the first setNewsList.
     */
    private RealmList newsList = new RealmList();
    private final LayoutInflater inflater;

    public NewsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setNewsList(RealmList newsList) {
        this.newsList = newsList;
        // Makes the list view ask for the count and rows again against the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        News news = (News) getItem(position);
        ViewHolder holder;
        // A null view means no recycled row is available; only then is the layout inflated and its
        // holder attached as the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_news, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(news.getFormattedDescription());
        holder.date.setText(news.getFormattedDate());
        holder.text.setText(news.getFormattedText());
        // INVISIBLE rather than GONE keeps the checker's space, so read and unread rows lay out
        // the same.
        holder.checker.setVisibility(news.isReaded() ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    static class ViewHolder {
        final TextView title;
        final TextView date;
        final TextView text;
        final View checker;

        ViewHolder(View root) {
            title = root.findViewById(R.id.news_title);
            date = root.findViewById(R.id.news_date);
            text = root.findViewById(R.id.news_text);
            checker = root.findViewById(R.id.item_news_check);
        }
    }
}
