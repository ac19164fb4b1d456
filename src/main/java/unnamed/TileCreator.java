/*
 * Rebuilds a map Tile from a SafeParcel-encoded Parcel by reading each field header in turn.
 * Fields 2, 3 and 4 fill the width, the height and the image bytes, and any other field id is
 * skipped, so the fields may arrive in any order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.Tile;

public final class TileCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int width = 0;
        int height = 0;
        byte[] data = null;
        // Loops up to the object's end offset taken from the header. Missing fields keep a width
        // or height of 0 and null data, so a parcel with only field 2 gives a tile with height 0
        // and no bytes.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                    else {
                        data = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                else {
                    height = SafeParcelReader.readInt(parcel, header);
                }
            }
            else {
                width = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the end offset, so a malformed parcel fails here
        // rather than yielding a tile.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Tile(width, height, data);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new Tile[n];
    }
}
