/*
 * A question with its answer options, filled by Gson and passed as a Parcelable. Each string field
 * starts empty and answer starts as an empty array, so a field keeps that default when the JSON
 * lacks its key. The Parcel form writes the seven strings and then the answers, in an order the
 * Parcel constructor must follow.
 */
package ua.selnezo.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;


public class Imperfection implements Parcelable {
    /**
     * Deprecated, yet still written to and read from the Parcel along with every other field.
     */
    @SerializedName("Description")
    @Deprecated
    private String description = "";
    @SerializedName("Ref")
    @Deprecated
    private String ref = "";
    @SerializedName("Question")
    private String question = "";
    @SerializedName("QuestionRef")
    private String questionRef = "";
    @SerializedName("DeliveryTo")
    private String deliveryTo = "";
    @SerializedName("Language")
    private String language = "";
    @SerializedName("DeliveryType")
    private String deliveryType = "";
    @SerializedName("Answer")
    private ImperfectionAnswer[] answer = {};

    public String getDescription() {
        return this.description;
    }

    public String getRef() {
        return this.ref;
    }

    public String getQuestion() {
        return this.question;
    }

    public String getQuestionRef() {
        return this.questionRef;
    }

    public String getDeliveryTo() {
        return this.deliveryTo;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getDeliveryType() {
        return this.deliveryType;
    }

    public ImperfectionAnswer[] getAnswer() {
        return this.answer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionRef(String questionRef) {
        this.questionRef = questionRef;
    }

    public void setDeliveryTo(String deliveryTo) {
        this.deliveryTo = deliveryTo;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * A null array is written as a null typed array and comes back as null instead of an empty
     * array.
     */
    public void setAnswer(ImperfectionAnswer[] answer) {
        this.answer = answer;
    }

    /**
     * Writes the seven strings in declaration order and then the answers, each serialised by
     * ImperfectionAnswer.writeToParcel; the Parcel constructor reads them back in exactly this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.ref);
        dest.writeString(this.question);
        dest.writeString(this.questionRef);
        dest.writeString(this.deliveryTo);
        dest.writeString(this.language);
        dest.writeString(this.deliveryType);
        dest.writeTypedArray(this.answer, 0);
    }

    public Imperfection() {
    }

    /**
     * Strings come back null if null was written. createTypedArray rebuilds the answers through
     * ImperfectionAnswer.CREATOR.
     */
    protected Imperfection(Parcel in) {
        this.description = in.readString();
        this.ref = in.readString();
        this.question = in.readString();
        this.questionRef = in.readString();
        this.deliveryTo = in.readString();
        this.language = in.readString();
        this.deliveryType = in.readString();
        this.answer = in.createTypedArray(ImperfectionAnswer.CREATOR);
    }

    public static final Parcelable.Creator<Imperfection> CREATOR = new Parcelable.Creator<Imperfection>() {
        @Override
        public Imperfection createFromParcel(Parcel source) {
            return new Imperfection(source);
        }

        @Override
        public Imperfection[] newArray(int size) {
            return new Imperfection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
