/*
 * Base class that holds one int, fixed at construction and read through a final getter.
 */
package unnamed;

abstract class IntHolder {

    private final int value;

    IntHolder(int value) {
        this.value = value;
    }

    final int getValue() {
        return value;
    }
}
