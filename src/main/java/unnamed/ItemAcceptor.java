/*
 * Declares a test that accepts or rejects an item within a context.
 */
package unnamed;

public interface ItemAcceptor<TItem> {
    boolean accept(TItem item, AcceptContext context);


    public interface AcceptContext {
    }
}
