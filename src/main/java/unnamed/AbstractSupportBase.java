/*
 * Abstract base that combines the ComponentOwner, StateRegistry.Provider and ScopeOwner contracts
 * and adds no members of its own.
 */
package unnamed;

public abstract class AbstractSupportBase implements ComponentOwner, StateRegistry.Provider, ScopeOwner {
}
