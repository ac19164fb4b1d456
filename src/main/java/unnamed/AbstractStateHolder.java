/*
 * Declares a holder whose subclasses supply its descriptor and its current state.
 */
package unnamed;

public abstract class AbstractStateHolder extends StateHolderBase {

	public abstract StateDescriptor getDescriptor();

	public abstract HolderState getState();

}
