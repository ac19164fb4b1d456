/*
 * Creates a new InspectionCompanion.UninitializedPropertyMapException on each call without
 * throwing it.
 */
package unnamed;

import android.view.inspector.InspectionCompanion;

public abstract class InspectionExceptions {
  public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyException() {
    return new InspectionCompanion.UninitializedPropertyMapException();
  }
}
