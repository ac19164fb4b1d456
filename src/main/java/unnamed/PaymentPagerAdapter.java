/*
 * Builds one pager page per card item. The bonuses card shows its total and an editable amount
 * field that carries every registered text watcher; any other card shows only the online title.
 * setItems replaces the list, and because getItemPosition always answers POSITION_NONE, the pager
 * then discards and rebuilds every page. Each page is tagged with its item, so callers can map a
 * view back to its card.
 */
package unnamed;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.data.MasterPass.BonusesCard;

/**
 * The payment screen's cards (PaymentFragment): the online (NovaPay) card and the bonuses card,
 * whose page has an amount field; the watchers added here follow that field.
 */
public class PaymentPagerAdapter extends PagerAdapter {

    /**
     * Never null, because setItems swaps a null list for an empty one; the caller's list is stored
     * as is, not copied.
     */
    private List<CardItem> items = new ArrayList<>();
    private final List<TextWatcher> textWatchers = new ArrayList<>();

    public void setItems(List<CardItem> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<CardItem> getItems() {
        return items;
    }

    public CardItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Watchers are attached only inside instantiateItem, so a watcher added after a page exists
     * reaches that page's amount field only when the page is next built.
     */
    public void addTextWatcher(TextWatcher watcher) {
        textWatchers.add(watcher);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as changed, so notifyDataSetChanged rebuilds all pages instead of
        // keeping stale ones.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final CardItem item = items.get(position);
        final View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_payment_card, container, false);
        final TextView title = page.findViewById(R.id.payment_card_title);
        final TextView total = page.findViewById(R.id.payment_card_total);
        final EditText amount = page.findViewById(R.id.payment_card_amount);
        if (item instanceof BonusesCard) {
            BonusesCard bonuses = (BonusesCard) item;
            title.setText(R.string.payment_card_bonuses);
            total.setText(String.valueOf(bonuses.getAmountTotal()));
            total.setVisibility(View.VISIBLE);
            // An amount to pay of zero or less leaves the field empty; an amount of 150 shows as
            // "150".
            amount.setText(bonuses.getAmountToPay() > 0 ? String.valueOf(bonuses.getAmountToPay()) : "");
            amount.setVisibility(View.VISIBLE);
            for (TextWatcher watcher : textWatchers) {
                amount.addTextChangedListener(watcher);
            }
        } else {
            title.setText(R.string.payment_card_online);
            total.setVisibility(View.GONE);
            amount.setVisibility(View.GONE);
        }
        page.setTag(item);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
