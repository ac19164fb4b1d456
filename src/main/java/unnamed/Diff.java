/*
 * Immutable record of a position and two lists.
 */
package unnamed;

import java.util.ArrayList;

public class Diff {
  public final int position;
  public final ArrayList listOne;
  public final ArrayList listTwo;

  /**
   * The arguments cross over: the second argument becomes listTwo and the third becomes listOne.
   */
  public Diff(int pos, ArrayList second, ArrayList first) {
    position = pos;
    listOne = first;
    listTwo = second;
  }
}
