package ua.selnezo.api.auto_complete.model;

/**
 * One part of a prediction's description, in the order the description gives them.
 */
public class Terms {
    private String value;
    private int offset;

    public String getValue() {
        return value;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public String toString() {
        return "Terms{value='" + value + "', offset=" + offset + '}';
    }
}
