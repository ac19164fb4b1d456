package unnamed;

import java.util.Comparator;

public abstract class EntryComparators {

  static {
    // Reads the comparator so that MapEntry gets initialized.
    Comparator byKey = MapEntry.BY_KEY;
  }

  /** Compares two entries by their keys. */
  public static int compareByKey(MapEntry entry1, MapEntry entry2) {
    // The order follows the keys' compareTo; equal keys give 0.
    return entry1.getKey().compareTo(entry2.getKey());
  }
}
