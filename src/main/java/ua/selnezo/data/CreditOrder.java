/*
 * Tracks a document-photo capture flow. A prepare method fills two ordered maps that share the
 * same picture keys: one maps each key to its captured file path, which stays empty until the
 * photo is taken, and the other maps each key to its step index. getActiveStep and isReadyToUpload
 * walk the path map in insertion order looking for the first empty path. A recaptureStep other
 * than -1 overrides both of them. onDone stores a path, clears that override and posts a change
 * event, and the whole state round-trips through a Parcel in one fixed field order.
 */
package ua.selnezo.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.EventBus2;
import unnamed.OrderChangedEvent;

public class CreditOrder implements Parcelable {
    public int documentType = 0;
    public String documentNumber = "";
    /**
     * Maps each picture key to its file path, where an empty string means not yet captured;
     * because this is a LinkedHashMap, insertion order is the capture order.
     */
    public LinkedHashMap<String, String> documentsPicturesEntries = new LinkedHashMap<>();
    /**
     * Holds the same keys as documentsPicturesEntries, mapped to their step index; getActiveStep
     * unboxes the value found here, so a picture key missing from this map would throw a
     * NullPointerException.
     */
    public LinkedHashMap<String, Integer> documentsStepsEntries = new LinkedHashMap<>();
    public ArrayList<String> documentsPictures = new ArrayList<>();
    /**
     * -1 means no recapture is pending; any other value is returned as the active step and blocks
     * upload until onDone runs.
     */
    public int recaptureStep = -1;
    public boolean showProggress = false;

    /**
     * Returns the step of the first picture whose path is empty. For example, after
     * prepareOldPassportFlow(0, 4, 5) with only PassportFirstPage captured, it returns 4. It
     * returns -1 when every path is set or the maps are empty.
     */
    public int getActiveStep() {
        if (recaptureStep != -1) {
            return recaptureStep;
        }
        for (String fileName : documentsPicturesEntries.keySet()) {
            if (TextUtils.isEmpty(documentsPicturesEntries.get(fileName))) {
                return documentsStepsEntries.get(fileName);
            }
        }
        return -1;
    }

    /**
     * Returns true only when no recapture is pending and every picture has a non-empty path; an
     * empty map therefore counts as ready.
     */
    public boolean isReadyToUpload() {
        if (recaptureStep != -1) {
            return false;
        }
        for (String fileName : documentsPicturesEntries.keySet()) {
            if (TextUtils.isEmpty(documentsPicturesEntries.get(fileName))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the key if absent or overwrites its path; photo must be non-null. Resetting
     * recaptureStep lets getActiveStep move on to the next empty entry.
     */
    public void onDone(String key, File photo) {
        documentsPicturesEntries.put(key, photo.getAbsolutePath());
        recaptureStep = -1;
        EventBus2.getInstance().post(new OrderChangedEvent());
    }

    /**
     * Clears both maps, then adds one entry per recognised index, so the order of the arguments
     * sets the capture order. Indices outside 0–2 are skipped, and a repeated index keeps its
     * first position because the key already exists. Sets documentType to 1, while the old flow
     * sets 0.
     */
    public void prepareNewPassportFlow(int... indices) {
        documentsPicturesEntries.clear();
        documentsStepsEntries.clear();
        for (int step : indices) {
            if (step == 0) {
                documentsPicturesEntries.put("IdCardFrontSide", "");
                documentsStepsEntries.put("IdCardFrontSide", step);
            }
            if (step == 1) {
                documentsPicturesEntries.put("IdCardBackSide", "");
                documentsStepsEntries.put("IdCardBackSide", step);
            }
            if (step == 2) {
                documentsPicturesEntries.put("IdCardIdentificationDocument", "");
                documentsStepsEntries.put("IdCardIdentificationDocument", step);
            }
        }
        documentType = 1;
    }

    /**
     * Uses the same scheme as prepareNewPassportFlow with six pages for indices 0–5, skipping any
     * other index, and sets documentType to 0.
     */
    public void prepareOldPassportFlow(int... indices) {
        documentsPicturesEntries.clear();
        documentsStepsEntries.clear();
        for (int step : indices) {
            if (step == 0) {
                documentsPicturesEntries.put("PassportFirstPage", "");
                documentsStepsEntries.put("PassportFirstPage", step);
            }
            if (step == 1) {
                documentsPicturesEntries.put("PassportSecondPage", "");
                documentsStepsEntries.put("PassportSecondPage", step);
            }
            if (step == 2) {
                documentsPicturesEntries.put("PassportThirdPage", "");
                documentsStepsEntries.put("PassportThirdPage", step);
            }
            if (step == 3) {
                documentsPicturesEntries.put("PassportFourthPage", "");
                documentsStepsEntries.put("PassportFourthPage", step);
            }
            if (step == 4) {
                documentsPicturesEntries.put("PassportLocationPage", "");
                documentsStepsEntries.put("PassportLocationPage", step);
            }
            if (step == 5) {
                documentsPicturesEntries.put("IdentificationNumber", "");
                documentsStepsEntries.put("IdentificationNumber", step);
            }
        }
        documentType = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.documentNumber);
        dest.writeInt(this.documentType);
        dest.writeInt(this.recaptureStep);
        dest.writeStringList(this.documentsPictures);
        dest.writeInt(this.showProggress ? 1 : 0);
        dest.writeInt(this.documentsPicturesEntries.size());
        for (Map.Entry<String, String> entry: this.documentsPicturesEntries.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.documentsStepsEntries.size());
        for (Map.Entry<String, Integer> entry: this.documentsStepsEntries.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeInt(entry.getValue());
        }
    }

    public CreditOrder() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. Map pairs go into the freshly
     * initialised empty maps, which rebuilds them in the original insertion order.
     */
    protected CreditOrder(Parcel in) {
        this.documentNumber = in.readString();
        this.documentType = in.readInt();
        this.recaptureStep = in.readInt();
        this.documentsPictures = in.createStringArrayList();
        this.showProggress = in.readInt() == 1;
        int pictureEntriesSize = in.readInt();
        for (int i = 0; i < pictureEntriesSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.documentsPicturesEntries.put(key, value);
        }
        int stepEntriesSize = in.readInt();
        for (int i = 0; i < stepEntriesSize; i++) {
            String key = in.readString();
            int value = in.readInt();
            this.documentsStepsEntries.put(key, value);
        }
    }

    public static final Parcelable.Creator<CreditOrder> CREATOR = new Parcelable.Creator<CreditOrder>() {
        @Override
        public CreditOrder createFromParcel(Parcel source) {
            return new CreditOrder(source);
        }

        @Override
        public CreditOrder[] newArray(int size) {
            return new CreditOrder[size];
        }
    };
}
