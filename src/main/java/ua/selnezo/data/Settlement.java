/*
 * Holds the area, description and region names of one settlement as public strings.
 */
package ua.selnezo.data;

public class Settlement {
    public String settlementArea;
    public String settlementDescription;
    public String settlementRegion;
}
