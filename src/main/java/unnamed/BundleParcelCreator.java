/*
 * Rebuilds a zzaj from a SafeParcel-encoded Parcel by reading its single Bundle field. newArray
 * supplies the typed array Parcelable requires.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzaj;

public final class BundleParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Bundle bundle = null;
    // Fields can come in any order. Field 1 is read as a Bundle and all other fields are skipped,
    // so the reader stays aligned. If field 1 is absent, the bundle stays null.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        bundle = SafeParcelReader.createBundle(parcel, header);
      }
    }
    // Verifies that reading ended exactly at the object's declared end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzaj(bundle);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzaj[size];
  }
}
