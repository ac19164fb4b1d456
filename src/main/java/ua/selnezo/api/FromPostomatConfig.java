/*
 * Gson target for nested JSON. The top object holds an assessed-value section with commission and
 * limit thresholds, a parcel-created alert, a warning text and a list of sizes, each with
 * dimensions. The nested classes are static, so they are built without an outer instance. Alert
 * serves both the top level and each Threshold.
 */
package ua.selnezo.api;

import java.util.List;
import com.google.gson.annotations.SerializedName;


public class FromPostomatConfig {

    @SerializedName("assessedValue")
    public AssessedValue assessedValue;
    @SerializedName("parcelCreatedAlert")
    public Alert parcelCreatedAlert;
    @SerializedName("warning")
    public String warning;
    @SerializedName("sizes")
    public List<Size> sizes;


    public static class Size {
        @SerializedName("name")
        public String name;
        /**
         * maxWeight is a float, so fractional JSON numbers parse. The int fields in Dimensions
         * make Gson throw on fractional values.
         */
        @SerializedName("maxWeight")
        public float maxWeight;
        @SerializedName("dimensions")
        public Dimensions dimensions;
        @SerializedName("image")
        public String image;

    }

    public static class Dimensions {
        @SerializedName("length")
        public int length;
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;

    }

    public static class AssessedValue {
        @SerializedName("comission")
        public Threshold comission;
        @SerializedName("limit")
        public Threshold limit;


    }

    public static class Threshold {
        /**
         * Gson reads only the key "threshhold" with a double h, so JSON sending "threshold" leaves
         * this field at 0.
         */
        @SerializedName("threshhold")
        public int threshold;
        @SerializedName("alert")
        public Alert alert;

    }

    public static class Alert {
        @SerializedName("title")
        public String title;
        @SerializedName("message")
        public String message;

    }
}
