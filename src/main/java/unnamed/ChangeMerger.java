/*
 * Collapses a sequence of document view changes into at most one change per document key. Each
 * merge combines the new change with any stored change for the same key using fixed rules, and
 * toList returns the results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ChangeMerger {

  /**
   * A TreeMap keyed by document key, so toList yields changes in key order.
   */
  private final TreeMap changesByKey = new TreeMap();
  public void merge(DocumentViewChange newChange) {
    Route key = newChange.getDocument().getKey();
    DocumentViewChange existingChange = (DocumentViewChange) changesByKey.get(key);
    if (existingChange == null) {
      changesByKey.put(key, newChange);
      return;
    }
    DocumentViewChange.Type existingType = existingChange.getType();
    DocumentViewChange.Type newType = newChange.getType();
    // A stored METADATA change is replaced by any newer change except ADDED. METADATA followed by
    // ADDED falls through to the error below.
    if (newType != DocumentViewChange.Type.ADDED && existingType == DocumentViewChange.Type.METADATA) {
      changesByKey.put(key, newChange);
    } else if (newType == DocumentViewChange.Type.METADATA && existingType != DocumentViewChange.Type.REMOVED) {
      existingChange = DocumentViewChange.create(existingType, newChange.getDocument());
      changesByKey.put(key, existingChange);
    } else if (newType == DocumentViewChange.Type.MODIFIED && existingType == DocumentViewChange.Type.MODIFIED) {
      existingChange = DocumentViewChange.create(DocumentViewChange.Type.MODIFIED, newChange.getDocument());
      changesByKey.put(key, existingChange);
    } else if (newType == DocumentViewChange.Type.MODIFIED && existingType == DocumentViewChange.Type.ADDED) {
      existingChange = DocumentViewChange.create(DocumentViewChange.Type.ADDED, newChange.getDocument());
      changesByKey.put(key, existingChange);
    } else if (newType == DocumentViewChange.Type.REMOVED && existingType == DocumentViewChange.Type.ADDED) {
      changesByKey.remove(key);
    } else if (newType == DocumentViewChange.Type.REMOVED && existingType == DocumentViewChange.Type.MODIFIED) {
      // MODIFIED then REMOVED becomes REMOVED and keeps the previously stored document.
      existingChange = DocumentViewChange.create(DocumentViewChange.Type.REMOVED, existingChange.getDocument());
      changesByKey.put(key, existingChange);
    } else if (newType == DocumentViewChange.Type.ADDED && existingType == DocumentViewChange.Type.REMOVED) {
      existingChange = DocumentViewChange.create(DocumentViewChange.Type.MODIFIED, newChange.getDocument());
      changesByKey.put(key, existingChange);
    } else {
      // Any other pair throws, for example ADDED after ADDED or REMOVED after REMOVED.
      throw Assert.fail("Unsupported combination of changes %s after %s", newType, existingType);
    }
  }

  List toList() {
    return new ArrayList(changesByKey.values());
  }
}
