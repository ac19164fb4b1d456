/*
 * Shows CounterpartyUser rows in a RecyclerView followed by one footer row. setItems appends a
 * blank CounterpartyUser as a placeholder and getItemViewType treats the last position as the
 * footer, so after setItems the list ends with the footer. onBindViewHolder stores each row's
 * position in its view tag, and the shared click listeners read that tag back and pass the
 * position to the OnItemClickListener set for rows or for the footer.
 */
package unnamed;


import ua.selnezo.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ua.selnezo.data.CounterpartyUser;

public class CounterpartyAdapter extends RecyclerView.Adapter
{
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_FOOTER = 1;

    /**
     * Holds CounterpartyUser values plus the trailing placeholder; getItem casts each element
     * back.
     */
    private ArrayList items = new ArrayList();
    private Context context;
    private LayoutInflater inflater;

    private final String nameSeparator = " ";

    private OnItemClickListener itemClickListener;
    private OnItemClickListener footerClickListener;

    public CounterpartyAdapter(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Joins last, first and middle name with single spaces, skipping empty parts; a space follows
     * the last and first names even when nothing comes after, so last L and first F with no middle
     * name give "L F ".
     */
    private String formatFullName(CounterpartyUser user)
    {
        final StringBuffer buffer = new StringBuffer("");
        if (!TextUtils.isEmpty(user.getLastName())) {
            buffer.append(user.getLastName());
            buffer.append(nameSeparator);
        }
        if (!TextUtils.isEmpty(user.getFirstName())) {
            buffer.append(user.getFirstName());
            buffer.append(nameSeparator);
        }
        if (!TextUtils.isEmpty(user.getMiddleName())) {
            buffer.append(user.getMiddleName());
        }
        return buffer.toString();
    }

    public CounterpartyUser getItem(int position)
    {
        return (CounterpartyUser) items.get(position);
    }

    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Ids are just positions, so they change when rows move.
     */
    public long getItemId(int position)
    {
        return position;
    }

    public int getItemViewType(int position) {
        // Only the last position is a footer; an empty list has none.
        if (getItemCount() > 0 && position == getItemCount() - 1) {
            return ITEM_VIEW_TYPE_FOOTER;
        } else {
            return ITEM_VIEW_TYPE_NORMAL;
        }
    }

    public void setItems(ArrayList items)
    {
        // The passed list itself is kept and the placeholder is added to it, so the caller's list
        // grows by one; null is replaced by a new list holding only the placeholder.
        this.items = items;
        if (this.items == null)
        {
            this.items = new ArrayList();
        }
        // add footer dummy item
        this.items.add(new CounterpartyUser());
        notifyDataSetChanged();
    }


    public void setOnFooterClickListener(OnItemClickListener clickListener) {
            this.footerClickListener = clickListener;
    }

    private void onFooterClick(View v) {
        // The tag is the position set in onBindViewHolder, which for the footer is getItemCount()
        // - 1.
        final int position = (int) v.getTag();
        if (this.footerClickListener != null) {
            this.footerClickListener.onPositionClick(position);
        }
    }

    public View.OnClickListener onFooterClickListener = this::onFooterClick;

    public void setOnItemClickListener(OnItemClickListener clickListener)
    {
        this.itemClickListener = clickListener;
    }

    private void onItemClick(View v)
    {
        final int position = (int)v.getTag();
        if (this.itemClickListener != null)
        {
            this.itemClickListener.onPositionClick(position);
        }
    }

    /**
     * One instance serves every row; each click finds its row through the view tag.
     */
    public View.OnClickListener onItemClickListener = this::onItemClick;

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The casts here hold because onCreateViewHolder made an ItemViewHolder for the normal
        // type and a FooterViewHolder otherwise.
        if (getItemViewType(position) == ITEM_VIEW_TYPE_NORMAL) {
            final ItemViewHolder itemViewHolder;
            itemViewHolder = (ItemViewHolder)holder;
            final CounterpartyUser user = getItem(position);
            itemViewHolder.titleText.setText(user.getDescription());

            itemViewHolder.subtitleText.setText(formatFullName(user));

            // Tag and listener go on the view found by R.id.content, so that view takes the clicks
            // rather than the row root.
            itemViewHolder.rootView.setTag(position);
            itemViewHolder.rootView.setOnClickListener(this.onItemClickListener);
        } else {
            final FooterViewHolder footerViewHolder;
            footerViewHolder = (FooterViewHolder)holder;
            footerViewHolder.footerView.setTag(position);
            footerViewHolder.footerView.setOnClickListener(this.onFooterClickListener);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            final View footerView = inflater.inflate(2131558527, null);
            return new FooterViewHolder(footerView);
        } else {
            final View view;
            view = inflater.inflate(2131558668, null);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Receives the adapter position of the clicked row or footer.
     */
    public interface OnItemClickListener
    {
        void onPositionClick(int position);
    }

    /**
     * Title gets the user's description, subtitle the formatted full name.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public View rootView;
        public TextView titleText, subtitleText;

        public ItemViewHolder(View itemView)
        {
            super(itemView);

            rootView = itemView.findViewById(R.id.content);
            titleText = itemView.findViewById(R.id.txt_title);
            subtitleText = itemView.findViewById(R.id.txt_organization);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder
    {
        public View footerView;

        public FooterViewHolder(View itemView)
        {
            super(itemView);
            footerView = itemView.findViewById(R.id.footer_view);
        }
    }

}
