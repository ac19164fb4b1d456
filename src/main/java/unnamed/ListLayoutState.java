/*
 * Mutable layout state for a list: row and column counts, offset, selection, indices, margins, the
 * item list, the measured flag and the spec. Getters are provided only for rows, offset, count and
 * columns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListLayoutState {
  int rows;
  int selectedIndex = -1;

  int[] indices = null;
  int count = 0;

  int offset = 0;

  int columns;

  final List items = new ArrayList();
  boolean measured;
  LayoutSpec spec;

  int marginLeft;

  int marginTop;

  int marginRight;

  int marginBottom;

  public int getRows() {
    return rows;
  }

  public int getOffset() {
    return offset;
  }

  public int getCount() {
    return count;
  }

  public int getColumns() {
    return columns;
  }

}
