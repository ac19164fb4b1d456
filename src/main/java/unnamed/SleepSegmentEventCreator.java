/*
 * Rebuilds a SleepSegmentEvent from a safe-parcel. It reads the object header to learn where the
 * object ends, then reads tagged fields until that point: fields 1 and 2 as longs and fields 3 to
 * 5 as ints. Unknown fields are skipped, and any field absent from the parcel keeps its default of
 * 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentEvent;

public final class SleepSegmentEventCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      long startTime = 0L;
      long endTime = 0L;
      int status = 0;
      int field4Value = 0;
      int field5Value = 0;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            startTime = SafeParcelReader.readLong(parcel, header);
            break;
         case 2:
            endTime = SafeParcelReader.readLong(parcel, header);
            break;
         case 3:
            status = SafeParcelReader.readInt(parcel, header);
            break;
         case 4:
            field4Value = SafeParcelReader.readInt(parcel, header);
            break;
         case 5:
            field5Value = SafeParcelReader.readInt(parcel, header);
            break;
         default:
            // Unknown ids are skipped by their recorded size, so the loop stays aligned with the
            // next header.
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Fails if the read position does not land exactly on the recorded end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new SleepSegmentEvent(startTime, endTime, status, field4Value, field5Value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SleepSegmentEvent[size];
   }
}
