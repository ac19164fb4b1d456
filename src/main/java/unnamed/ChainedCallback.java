/*
 * Combines Scope and Element, and exposes a delegate Element.
 */
package unnamed;

public interface ChainedCallback extends
        Scope, Element {

    Element getDelegate();

}
