/*
 * Contract for a store keyed by long values, with an id, a state, a count, index lookups and
 * listener registration.
 */
package unnamed;

import android.util.SparseArray;

public interface DataStore2 {


   long getId();

   StoreState getState();

   int indexOf(long key);

   int findIndex(long key, SparseArray target);


   long getCount();

   void register(SleepListener listener);

   void unregister(SleepListener listener);
}
