/*
 * Holds one string that is set at construction and read through getValue; null is accepted.
 */
package unnamed;

public class StringHolder {

    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }


}
