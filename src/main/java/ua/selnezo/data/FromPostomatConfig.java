package ua.selnezo.data;

import java.util.List;

import unnamed.ApiFieldName;

/**
 * The field names in the annotations follow the API spelling, including "comission" and
 * "threshhold". Changing them breaks the mapping.
 */
public class FromPostomatConfig {
    @ApiFieldName("warning")
    public String warning;
    @ApiFieldName("sizes")
    public List<Size> sizes;
    @ApiFieldName("assessedValue")
    public AssessedValue assessedValue;
    @ApiFieldName("parcelCreatedAlert")
    public Alert parcelCreatedAlert;

    public class AssessedValue {
        @ApiFieldName("comission")
        public Threshhold comission;
        @ApiFieldName("limit")
        public Threshhold limit;
    }

    /**
     * A numeric limit paired with the alert shown for it.
     */
    public class Threshhold {
        @ApiFieldName("threshhold")
        public int threshhold;
        @ApiFieldName("alert")
        public Alert alert;
    }

    /**
     * maxWeight is fractional, while the dimensions are whole numbers.
     */
    public class Size {
        @ApiFieldName("image")
        public String image;
        @ApiFieldName("maxWeight")
        public float maxWeight;
        @ApiFieldName("name")
        public String name;
        @ApiFieldName("dimensions")
        public Dimensions dimensions;
    }

    public class Alert {
        @ApiFieldName("message")
        public String message;
        @ApiFieldName("title")
        public String title;
    }

    public class Dimensions {
        @ApiFieldName("height")
        public int height;
        @ApiFieldName("width")
        public int width;
        @ApiFieldName("length")
        public int length;
    }
}
