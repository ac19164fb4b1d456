/*
 * Gson model for a classification reply: a list of payload entries, each with an annotation spec
 * id, a display name, a detail string and a nested score.
 */
package ua.selnezo.api.autoML;

import java.util.List;
import com.google.gson.annotations.SerializedName;


public class AutoMLResponse {

    /**
     * No initializer sets this field, so it stays null when the JSON has no "payload" key.
     */
    @SerializedName("payload") private List<PayloadBean> payload;

    public List<PayloadBean> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadBean> payload) {
        this.payload = payload;
    }

    /**
     * One entry of the payload list, with its fields mapped one-to-one to the JSON keys named in
     * the annotations.
     */
    public static class PayloadBean {

        @SerializedName("annotationSpecId") private String annotationSpecId;
        /**
         * Null when an entry has no "classification" object, so reading the score needs a null
         * check first.
         */
        @SerializedName("classification") private ClassificationBean classification;
        @SerializedName("detail") private String detail;
        @SerializedName("displayName") private String displayName;

        public String getAnnotationSpecId() {
            return annotationSpecId;
        }

        public ClassificationBean getClassification() {
            return classification;
        }

        public String getDetail() {
            return detail;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setAnnotationSpecId(String annotationSpecId) {
            this.annotationSpecId = annotationSpecId;
        }

        public void setClassification(ClassificationBean classification) {
            this.classification = classification;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Wraps the single "score" number; a missing key leaves it at 0.0.
         */
        public static class ClassificationBean {
            @SerializedName("score") private double score;

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }
        }
    }
}
