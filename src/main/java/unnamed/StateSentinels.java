/*
 * Holds three shared BracketedString constants built from the texts NULL, UNINITIALIZED and DONE.
 */
package unnamed;

public abstract class StateSentinels {
    public static final BracketedString nullState = new BracketedString("NULL");
    public static final BracketedString uninitializedState = new BracketedString("UNINITIALIZED");
    public static final BracketedString doneState = new BracketedString("DONE");
}
