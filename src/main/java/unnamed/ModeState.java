/*
 * Holds a running count and one of three modes, starting at zero in numeric mode.
 */
package unnamed;

final class ModeState {
  private int count = 0;
  private Mode mode = Mode.NUMERIC;

  private enum Mode {
    NUMERIC,
    ALPHA,
    ISO_IEC_646,
  }

  int getCount() {
    return count;
  }

  /**
   * Adds to the count without bounds checks; setCount replaces it outright.
   */
  void addCount(int suffixCount) {
    count += suffixCount;
  }

  boolean isAlphaMode() {
    return mode == Mode.ALPHA;
  }

  boolean isIsoIec646Mode() {
    return mode == Mode.ISO_IEC_646;
  }

  void setAlphaMode() {
    mode = Mode.ALPHA;
  }

  void setIsoIec646Mode() {
    mode = Mode.ISO_IEC_646;
  }

  void setNumericMode() {
    mode = Mode.NUMERIC;
  }

  void setCount(int count) {
    this.count = count;
  }
}
