package ua.selnezo.api;

import java.util.List;

import unnamed.ApiFieldName;

public class FromPostomatConfig {

    @ApiFieldName("assessedValue")
    public AssessedValue assessedValue;
    @ApiFieldName("parcelCreatedAlert")
    public Alert parcelCreatedAlert;
    @ApiFieldName("warning")
    public String warning;
    @ApiFieldName("sizes")
    public List<Size> sizes;


    /**
     * Nested classes here are static, so each one can be created without a FromPostomatConfig
     * instance.
     */
    public static class Size {
        @ApiFieldName("name")
        public String name;
        /**
         * Weight is a float while Dimensions uses ints, so only weight keeps fractional values.
         */
        @ApiFieldName("maxWeight")
        public float maxWeight;
        @ApiFieldName("dimensions")
        public Dimensions dimensions;
        @ApiFieldName("image")
        public String image;

    }

    public static class Dimensions {
        @ApiFieldName("length")
        public int length;
        @ApiFieldName("width")
        public int width;
        @ApiFieldName("height")
        public int height;

    }

    public static class AssessedValue {
        /**
         * The annotation key has to match the payload text exactly, spelling included. The Java
         * field name is free to differ.
         */
        @ApiFieldName("comission")
        public Threshold comission;
        @ApiFieldName("limit")
        public Threshold limit;


    }

    public static class Threshold {
        /**
         * Same rule as above: the spelling of this key must follow the payload, not the field
         * name.
         */
        @ApiFieldName("threshhold")
        public int threshold;
        @ApiFieldName("alert")
        public Alert alert;

    }

    public static class Alert {
        @ApiFieldName("title")
        public String title;
        @ApiFieldName("message")
        public String message;

    }
}
