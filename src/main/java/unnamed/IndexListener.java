/*
 * Callback that receives the integer index of a selection.
 */
package unnamed;

public interface IndexListener {

    void onIndexSelected(int index);

}
