/*
 * Rebuilds a Maps LatLng from a SafeParcelable-encoded parcel by reading field headers until the
 * object's end position. Field 2 becomes the latitude and field 3 the longitude. Any other field
 * is skipped, and a field that is absent leaves its value at 0.0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      double latitude = 0.0D;
      double longitude = 0.0D;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 2) {
            if (fieldId != 3) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               longitude = SafeParcelReader.readDouble(parcel, header);
            }
         } else {
            latitude = SafeParcelReader.readDouble(parcel, header);
         }
      }

      // Fails if the reads did not stop exactly at the object's end position.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new LatLng(latitude, longitude);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LatLng[size];
   }
}
