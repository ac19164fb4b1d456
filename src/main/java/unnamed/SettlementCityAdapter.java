/*
 * Feeds a RecyclerView a list of settlement addresses, optionally framed by a header row and a
 * footer row that appear only when their text is non-empty. Adapter positions are mapped to list
 * indexes by getItemViewType and getAddress, and the other methods rely on that mapping. One
 * holder class serves all three row layouts. Address rows get a title and a description composed
 * from the address fields, and taps go through two shared click handlers to the listeners set by
 * the owner. Each setter for data, header or footer triggers a full refresh.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.data.SettlementCityAddress;

public class SettlementCityAdapter extends RecyclerView.Adapter {
    class AddressViewHolder extends RecyclerView.ViewHolder {
        public View iconView;
        public View rootView;
        public TextView subtitleView;
        public TextView titleView;
        public TextView headerView;
        public TextView footerView;

        public AddressViewHolder(View view) {
            super(view);
            this.rootView = view.findViewById(R.id.item_content);
            this.titleView = view.findViewById(R.id.street_title);
            this.subtitleView = view.findViewById(R.id.region_area_info);
            this.iconView = view.findViewById(R.id.nova_poshta_detail);
            this.headerView = view.findViewById(R.id.tv_header);
            this.footerView = view.findViewById(R.id.tv_city_footer);
        }
    }

    public interface OnFooterClickListener {
        void onFooterClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private enum ViewType {
        HEADER,
        DATA,
        FOOTER
    }

    /**
     * Fallback text shown in place of a missing parent region code; emptyRegionTypeCode plays the
     * same role for a missing region type code.
     */
    private final String emptyRegionCode;
    private final String emptyRegionTypeCode;
    private String footer;
    private OnFooterClickListener footerClickListener;
    private String header;
    private OnItemClickListener itemClickListener;
    public View.OnClickListener onFooterClick;
    public View.OnClickListener onItemClick;
    private final String separator;
    private final ArrayList addresses;

    public SettlementCityAdapter() {
        super();
        this.addresses = new ArrayList();
        String text = ResourceStrings.getString(R.string.area_simple_tag);
        this.emptyRegionCode = text;
        text = ResourceStrings.getString(2131890530);
        this.emptyRegionTypeCode = text;
        String separatorText = " ";
        this.separator = separatorText;
        // Both handlers are built once here and attached to every bound row, so binding creates no
        // new listeners.
        this.onItemClick = view -> this.handleItemClick(view);
        this.onFooterClick = view -> this.handleFooterClick(view);
    }

    /**
     * Returns the type code, a space and the main description, or only the description when the
     * type code is null or empty; for example type "T" and description "Name" give "T Name".
     */
    private String buildTitle(SettlementCityAddress settlementCityAddress) {
        String typeCode = settlementCityAddress.getSettlementTypeCode();
        StringBuffer sb = new StringBuffer();
        if(TextUtils.isEmpty(((CharSequence)typeCode))) {
            sb.append(settlementCityAddress.getMainDescription());
        }
        else {
            sb.append(typeCode);
            sb.append(this.separator);
            sb.append(settlementCityAddress.getMainDescription());
        }

        typeCode = sb.toString();
        return typeCode;
    }

    /**
     * Without an area the result is region then parent code. With an area it is area, parent code,
     * region and region type code. Parts are separated by spaces, and fallback strings stand in
     * for empty codes. For example area "A", an empty parent code, region "R" and type code "t"
     * yield "A", emptyRegionCode, "R" and "t" joined by spaces.
     */
    private String buildDescription(SettlementCityAddress settlementCityAddress) {
        String area = settlementCityAddress.getArea();
        String region = settlementCityAddress.getRegion();
        StringBuffer sb = new StringBuffer();
        if(TextUtils.isEmpty(((CharSequence)area))) {
            sb.append(region);
            sb.append(this.separator);
            if(TextUtils.isEmpty(((CharSequence)settlementCityAddress.getParentRegionCode()))) {
                sb.append(this.emptyRegionCode);
            }
            else {
                sb.append(settlementCityAddress.getParentRegionCode());
            }
        }
        else {
            sb.append(area);
            sb.append(this.separator);
            if(TextUtils.isEmpty(((CharSequence)settlementCityAddress.getParentRegionCode()))) {
                sb.append(this.emptyRegionCode);
            }
            else {
                sb.append(settlementCityAddress.getParentRegionCode());
            }

            sb.append(this.separator);
            sb.append(region);
            sb.append(this.separator);
            if(TextUtils.isEmpty(((CharSequence)settlementCityAddress.getRegionTypesCode()))) {
                sb.append(this.emptyRegionTypeCode);
            }
            else {
                sb.append(settlementCityAddress.getRegionTypesCode());
            }
        }

        area = sb.toString();
        return area;
    }

    /**
     * The tag is the adapter position stored by bindItem, not a list index, so with a header shown
     * the first address arrives as 1 and should be resolved with getAddress.
     */
    private void handleItemClick(View view) {
        int tag = ((Integer)view.getTag()).intValue();
        OnItemClickListener listener = this.itemClickListener;
        if(listener != null) {
            listener.onItemClick(tag);
        }
    }

    private void handleFooterClick(View view) {
        OnFooterClickListener listener = this.footerClickListener;
        if(listener != null) {
            listener.onFooterClick();
        }
    }

    public ArrayList getAddresses() {
        return new ArrayList(this.addresses);
    }

    /**
     * Returns null for header and footer positions, which is how bindItem and getItemId tell the
     * row kinds apart.
     */
    public SettlementCityAddress getAddress(int position) {
        SettlementCityAddress address = null;
        if(this.getItemViewType(position) == ViewType.DATA.ordinal()) {
            // data rows are shifted by one when a header is shown
            if(this.hasHeader()) {
                --position;
            }

            address = (SettlementCityAddress)this.addresses.get(position);
        }

        return address;
    }

    @Override // androidx.recyclerview.widget.RecyclerView$Adapter
    public int getItemCount() {
        // The header and footer each add one row only when their text is non-empty; three
        // addresses with both give five rows.
        int count = this.addresses.size();
        if(this.hasFooter()) {
            count = count + 1;
        }

        if(this.hasHeader()) {
            count = count + 1;
        }

        return count;
    }

    @Override // androidx.recyclerview.widget.RecyclerView$Adapter
    public long getItemId(int position) {
        // Address rows use the hash of their ref as the id; header, footer and addresses without a
        // ref fall back to the negated position, so position 0 gives 0.
        int id;
        SettlementCityAddress address = this.getAddress(position);
        if(address != null) {
            String ref = address.getRef();
            if(ref != null) {
                id = ref.hashCode();
                return ((long)id);
            }
        }

        id = -position;
        return ((long)id);
    }

    @Override // androidx.recyclerview.widget.RecyclerView$Adapter
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and the footer sits past the last address at n +
        // 1; without one, the footer sits at n. For three addresses plus both extras, 0 is the
        // header, 1 to 3 are data and 4 is the footer.
        if(this.hasHeader()) {
            if(position == 0) {
                return ViewType.HEADER.ordinal();
            }

            if(this.hasFooter() && position > this.addresses.size()) {
                return ViewType.FOOTER.ordinal();
            }
        }
        else if(this.hasFooter() && position == this.addresses.size()) {
            return ViewType.FOOTER.ordinal();
        }

        return ViewType.DATA.ordinal();
    }

    /**
     * Null and empty text both hide the footer; hasHeader applies the same rule to the header.
     */
    public boolean hasFooter() {
        boolean empty = TextUtils.isEmpty(this.footer);
        return !empty;
    }

    public boolean hasHeader() {
        boolean empty = TextUtils.isEmpty(this.header);
        return !empty;
    }

    /**
     * Only the views of the current row kind are touched, since the other fields hold whatever
     * findViewById returned for this layout. rootView is used for every row kind, so each layout
     * needs an item_content view.
     */
    public void bindItem(AddressViewHolder addressViewHolder, int position) {
        SettlementCityAddress address = this.getAddress(position);
        if(address != null) {
            addressViewHolder.titleView.setText(this.buildTitle(address));
            addressViewHolder.subtitleView.setText(this.buildDescription(address));
            addressViewHolder.rootView.setTag(position);
            addressViewHolder.rootView.setOnClickListener(this.onItemClick);
            return;
        }

        int viewType = this.getItemViewType(position);
        if(viewType == ViewType.FOOTER.ordinal()) {
            addressViewHolder.rootView.setOnClickListener(this.onFooterClick);
            addressViewHolder.footerView.setText(this.footer);
            return;
        }

        // Reaching here means a header row, which takes no clicks.
        addressViewHolder.rootView.setOnClickListener(null);
        addressViewHolder.headerView.setText(this.header);
    }

    @Override // androidx.recyclerview.widget.RecyclerView$Adapter
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Compares against the same ordinals that getItemViewType returns, so both must keep using
        // ViewType.ordinal().
        if(viewType == ViewType.HEADER.ordinal()) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_header, null);
            return new AddressViewHolder(itemView);
        }
        else if(viewType == ViewType.FOOTER.ordinal()) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_footer, null);
            return new AddressViewHolder(itemView);
        }

        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item, null);
        return new AddressViewHolder(itemView);
    }

    /**
     * A null list leaves the adapter empty instead of failing. The items are copied in, so later
     * changes to the caller's list are not seen.
     */
    public void setAddresses(List list) {
        this.addresses.clear();
        if(list != null) {
            this.addresses.addAll(list);
        }

        this.notifyDataSetChanged();
    }

    public void setFooter(String footer) {
        this.footer = footer;
        this.notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView$Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem(((AddressViewHolder)holder), position);
    }

    /**
     * Passing null or an empty string removes the header row and shifts every data position back
     * by one.
     */
    public void setHeader(String header) {
        this.header = header;
        this.notifyDataSetChanged();
    }

    /**
     * The listener may be null, in which case item clicks are ignored.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setFooterClickListener(OnFooterClickListener onFooterClickListener) {
        this.footerClickListener = onFooterClickListener;
    }
}
