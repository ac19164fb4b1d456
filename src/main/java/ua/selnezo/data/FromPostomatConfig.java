/*
 * Gson model of a configuration holding a warning text, a list of box sizes, thresholds for the
 * assessed-value commission and limit that each carry an alert, and an alert for when a parcel is
 * created.
 */
package ua.selnezo.data;

import java.util.List;
import com.google.gson.annotations.SerializedName;


public class FromPostomatConfig {
    @SerializedName("warning")
    public String warning;
    @SerializedName("sizes")
    public List<Size> sizes;
    @SerializedName("assessedValue")
    public AssessedValue assessedValue;
    @SerializedName("parcelCreatedAlert")
    public Alert parcelCreatedAlert;

    public class AssessedValue {
        @SerializedName("comission")
        public Threshhold comission;
        @SerializedName("limit")
        public Threshhold limit;
    }

    /**
     * Pairs a numeric threshhold with the alert to show for it; both the commission and the limit
     * use this shape.
     */
    public class Threshhold {
        @SerializedName("threshhold")
        public int threshhold;
        @SerializedName("alert")
        public Alert alert;
    }

    /**
     * Describes one box option: an image reference, a maximum weight, a name and its dimensions.
     */
    public class Size {
        @SerializedName("image")
        public String image;
        @SerializedName("maxWeight")
        public float maxWeight;
        @SerializedName("name")
        public String name;
        @SerializedName("dimensions")
        public Dimensions dimensions;
    }

    public class Alert {
        @SerializedName("message")
        public String message;
        @SerializedName("title")
        public String title;
    }

    public class Dimensions {
        @SerializedName("height")
        public int height;
        @SerializedName("width")
        public int width;
        @SerializedName("length")
        public int length;
    }
}
