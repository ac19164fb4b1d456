/*
 * Listener for list item touch, click and long-click events. Each event receives the view,
 * position, adapter and item and returns a boolean. Other calls replace, clear or retitle the
 * shown items and report inserted, removed or changed ranges.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public interface ItemEventListener {
   boolean onItemTouch(View v, MotionEvent event, int pos, ItemAdapter adapter, ListItem item);

   boolean onItemClick(View v, int pos, ItemAdapter adapter, ListItem item);

   boolean onItemLongClick(View v, int pos, ItemAdapter adapter, ListItem item);

   void setItems(List items, boolean forceDatasetChanged);

   void setTitle(CharSequence title);

   void clearItems();

   void onRangeInserted(int positionStart, int itemCount);

   void onRangeRemoved(int positionStart, int itemCount);

   void onRangeChangedWithPayload(int positionStart, int itemCount, Object payload);
}
