/*
 * Immutable holder pairing a BitMatrixData value with an index and a PointInfo position; all three
 * are set once in the constructor and only read afterwards.
 */
package unnamed;

final class ResultHolder {
    private final BitMatrixData value;
    private final int index;
    private final PointInfo position;

    ResultHolder(BitMatrixData value, int index, PointInfo position) {
        this.value = value;
        this.index = index;
        this.position = position;
    }

    public BitMatrixData getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }

    public PointInfo getPosition() {
        return position;
    }
}
