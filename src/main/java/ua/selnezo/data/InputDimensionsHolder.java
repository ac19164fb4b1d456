/*
 * Describes parcel dimensions given as numeric strings, keeping both the text and the parsed
 * values. It derives package sizes, an "LxWxH" label, volumetric weight and volume from them.
 * byWeight maps a weight to one of a fixed set of box sizes, builds a new holder each time and
 * stores the weight in packageWeight.
 */
package ua.selnezo.data;

import java.io.Serializable;

public class InputDimensionsHolder implements Serializable {
    public final double mWidth;
    public final double mHeight;
    public String mLengthString;
    public String mWidthString;
    public String mHeightString;

    public final double mLength;
    /**
     * Объёмные габариты
     */
    public double packageLength;
    public double packageWidth;
    public double packageHeight;

    public double packageWeight;

    private String formatDimensions;

    /**
     * A single shared mutable instance. The default branch of byWeight returns a new instance
     * with the same dimensions and writes packageWeight into that.
     */
    public static InputDimensionsHolder DEFAULT_DIMENSIONS = new InputDimensionsHolder("16", "11", "10");

    /**
     * Each string must parse as a double, or Double.valueOf throws NumberFormatException. Package
     * sizes are the parsed sizes times ten, so "16" gives 160.
     */
    public InputDimensionsHolder(String length, String width, String height) {
        this.mLengthString = length;
        this.mWidthString = width;
        this.mHeightString = height;

        mLength = Double.valueOf(length);
        mWidth = Double.valueOf(width);
        mHeight = Double.valueOf(height);

        packageLength = mLength * 10;
        packageWidth = mWidth * 10;
        packageHeight = mHeight * 10;


        // For the boxes 46x42x39 and 70x42x40, the package width is set to 400 instead of the 420
        // that the multiplication gives.
        if (mLength == 46 && mWidth == 42 && mHeight == 39
                || mLength == 70 && mWidth == 42 && mHeight == 40) {
            packageWidth = 400;
        }

        formatDimensions();
    }

    public String getWidthString() {
        return mWidthString;
    }

    public String getLengthString() {
        return mLengthString;
    }

    public String getHeightString() {
        return mHeightString;
    }

    public double getWidth() {
        return mWidth;
    }

    public double getHeight() {
        return mHeight;
    }

    public double getLength() {
        return mLength;
    }

    public static InputDimensionsHolder byWeight(double weight) {
        return byWeight(weight, false);
    }

    public static InputDimensionsHolder byWeight(double weight, boolean weight1Kg) {
        InputDimensionsHolder dimensions;

        // The weight is truncated to a whole number before multiplying, so only whole parts 1, 2,
        // 5, 10, 20 and 30 pick a named box. For example, 1.9 gives 1000 and the 23x16x10 box,
        // while 0.5 or 3 gives 0 or 3000 and falls to the default 16x11x10 copy.
        switch (Double.valueOf(weight).intValue() * 1000) {
            default:
                dimensions = new InputDimensionsHolder(DEFAULT_DIMENSIONS.mLengthString,
                        DEFAULT_DIMENSIONS.mWidthString, DEFAULT_DIMENSIONS.mHeightString);
                dimensions.packageWeight = weight;
                break;
            case 1000:
                dimensions = new InputDimensionsHolder("23", "16", "10");
                dimensions.packageWeight = weight;
                break;
            case 2000:
                dimensions = new InputDimensionsHolder("33", "23", "10");
                dimensions.packageWeight = weight;
                break;
            case 5000:
                dimensions = new InputDimensionsHolder("39", "23", "21");
                dimensions.packageWeight = weight;
                break;
            case 10000:
                dimensions = new InputDimensionsHolder("39", "34", "28");
                dimensions.packageWeight = weight;
                break;
            case 20000:
                // With weight1Kg the 20 case uses a 60x39x30 box, otherwise 46x42x39. For the
                // latter, the constructor has already set packageWidth to 400.
                if (weight1Kg) {
                    dimensions = new InputDimensionsHolder("60", "39", "30");
                } else {
                    dimensions = new InputDimensionsHolder("46", "42", "39");
                    dimensions.packageWidth = 400;
                }
                dimensions.packageWeight = weight;
                break;
            case 30000:
                dimensions = new InputDimensionsHolder("70", "42", "40");
                dimensions.packageWidth = 400;
                dimensions.packageWeight = weight;
                break;
        }

        return dimensions;
    }

    private void formatDimensions() {
        // For example, "16", "11", "10" give "16x11x10". The original strings are used, not the
        // parsed numbers.
        formatDimensions = String.format("%sx%sx%s", mLengthString, mWidthString, mHeightString);
    }

    public String getFormattedDimensions() {
        return formatDimensions;
    }

    /**
     * Divides the product of the three sizes by 4000: 16x11x10 gives 1760 / 4000 = 0.44.
     */
    public double getVolumetricWeight() {
        return (mWidth * mHeight * mLength) / 4000;
    }

    /**
     * Divides each size by 100 before multiplying: 16x11x10 gives 0.16 * 0.11 * 0.10 = 0.00176.
     */
    public double getVolumetricVolume() {
        return (mWidth / 100) * (mHeight / 100) * (mLength / 100);
    }

}
