package unnamed;

/**
 * Marks the component of the view model scope.
 */
public interface ScopeOwner {
}
