/*
 * Static forwarders to the SupportMenuItem setters for content description and tooltip text. Each
 * returns whatever MenuItem the item's own setter returns.
 */
package unnamed;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public abstract class MenuItemCompatHelper {
  public static MenuItem setContentDescription(SupportMenuItem item, CharSequence value) {
    return item.setContentDescription(value);
  }

  public static MenuItem setTooltipText(SupportMenuItem item, CharSequence value) {
    return item.setTooltipText(value);
  }
}
