/*
 * Realm-stored record of one seat of a parcel. The long constructor fills the volume, three
 * dimensions and weight as unparsed strings, and the two packing refs are set afterwards through
 * their setters. Realm fills the inverse link with the InternetDocument objects whose optionsSeats
 * list holds this seat.
 */
package ua.selnezo.api.EN;

import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.RealmClass;

/**
 * One seat of a parcel: its volume, dimensions and weight as the API takes them, and the packing
 * refs. Stored with the InternetDocument that lists it.
 */
@RealmClass
public class OptionsSeat implements RealmModel {

    public String volumetricVolume;
    public String volumetricWidth;
    public String volumetricLength;
    public String volumetricHeight;
    public String weight;
    public String packRef;
    /**
     * The packing of a fragile seat.
     */
    public String packRef1;

    /**
     * Realm computes this from every InternetDocument whose optionsSeats contains this seat. It
     * stays null while the object is unmanaged and cannot be assigned, which is why it is final
     * and null.
     */
    @LinkingObjects("optionsSeats")
    private final RealmResults<ua.selnezo.db.model.InternetDocument> internetDocumentLinks = null;

    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    public OptionsSeat() {
    }

    public OptionsSeat(String volumetricVolume, String volumetricWidth, String volumetricLength,
                       String volumetricHeight, String weight) {
        this.volumetricVolume = volumetricVolume;
        this.volumetricWidth = volumetricWidth;
        this.volumetricLength = volumetricLength;
        this.volumetricHeight = volumetricHeight;
        this.weight = weight;
    }

    public String getVolumetricWidth() {
        return volumetricWidth;
    }

    public String getVolumetricLength() {
        return volumetricLength;
    }

    public String getVolumetricHeight() {
        return volumetricHeight;
    }

    public String getPackRef() {
        return packRef;
    }

    public void setPackRef(String packRef) {
        this.packRef = packRef;
    }

    /**
     * The accessor names and the field differ: getPackRefFragile and setPackRefFragile read and
     * write packRef1, not packRef.
     */
    public String getPackRefFragile() {
        return packRef1;
    }

    public void setPackRefFragile(String packRefFragile) {
        this.packRef1 = packRefFragile;
    }
}
