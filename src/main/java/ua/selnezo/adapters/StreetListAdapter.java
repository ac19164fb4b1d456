/*
 * Lists the streets of one city and narrows them as the user types. filter loads every street
 * whose cityRef equals mCityRef and, for non-empty text, keeps rows whose Ukrainian or Russian
 * description contains the text, ignoring case. It then hands the results to the base adapter.
 * getView renders each row as street type, a space, then the description.
 */
package ua.selnezo.adapters;

import ua.selnezo.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import java.util.Locale;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.CityStreet;
import ua.selnezo.db.DBHelper;

public class StreetListAdapter extends RealmBaseAdapter<CityStreet> {

  /**
   * Created lazily from the parent's context because the constructor gives the base adapter no
   * context.
   */
  private LayoutInflater mLayoutInflater;

  public String mCityRef;
  private Realm mRealm;

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    final CityStreet item = adapterData.get(position);

    ViewHolder viewHolder;

    if (convertView == null) {
      if (mLayoutInflater == null) {
        mLayoutInflater = LayoutInflater.from(parent.getContext());
      }
      // Inflated without a parent, so the row ignores layout params from the list.
      convertView = mLayoutInflater.inflate(R.layout.item_street, null);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    viewHolder.street_name.setText(item.getStreetsType() + " " + item.getDescription());
    return convertView;
  }

  /**
   * Empty or null text resets the list to every street of the city.
   */
  public void filter(String charText) {
    RealmResults<CityStreet> findAllFiltered =
        DBHelper.findAllOfWhere(mRealm, CityStreet.class, "cityRef", mCityRef);
    if (!TextUtils.isEmpty(charText)) {
      Locale applLocale = NovaPoshtaApp.getAppLocale();

      // First letter upper, the rest lower, using the app locale; for example "aa-bb" becomes
      // "Aa-bb".
      String normalizedString = getNormalizedString(charText, applLocale);

      // capitalize the part after a hyphen or, failing that, after a space
      int hyphen = normalizedString.indexOf("-");
      // Only the first hyphen, or failing that the first space, gets a capital. The separator must
      // not be first or last. So "aa-bb" becomes "Aa-Bb" and "aa bb cc" becomes "Aa Bb cc", while
      // "-aa" is left as "-aa".
      if (hyphen > 0 && normalizedString.length() > hyphen + 1) {
        normalizedString = normalizedString.substring(0, hyphen + 1) + getNormalizedString(
            normalizedString.substring(hyphen + 1), applLocale);
      } else {
        int space = normalizedString.indexOf(" ");
        if (space > 0 && normalizedString.length() > space + 1) {
          normalizedString = normalizedString.substring(0, space + 1) + getNormalizedString(
              normalizedString.substring(space + 1), applLocale);
        }
      }

      findAllFiltered = findAllFiltered.where()
          .contains("description", normalizedString, Case.INSENSITIVE)
          .or()
          .contains("descriptionRu", normalizedString, Case.INSENSITIVE)
          .findAll();
    }

    updateData(findAllFiltered);
  }

  /**
   * Empty text or a null locale is returned unchanged. A one-character string is just upper-cased.
   */
  private static String getNormalizedString(String charText, Locale locale) {
    return (TextUtils.isEmpty(charText) || locale == null) ? charText
        : (new StringBuilder()
            .append(charText.substring(0, 1).toUpperCase(locale))
            .append(charText.length() > 1 ? charText.substring(1).toLowerCase(locale) : "")
            .toString());
  }

  private class ViewHolder {
    final TextView street_name;

    public ViewHolder(View view) {
      street_name = (TextView) view.findViewById(R.id.street_name);
    }
  }

  /**
   * Passes no context and no data to the base adapter, so rows appear only after filter supplies
   * results.
   */
  protected StreetListAdapter() {
    super(null, null);
  }
}
