package unnamed;

/**
 * Follows an expandable view: start and end of expanding and collapsing, and the expansion
 * fraction (0 collapsed, 1 expanded) while it moves.
 */
public interface ExpandListener {

    void onExpandStarted();

    void onExpanded();

    void onCollapseStarted();

    void onCollapsed();

    void onProgress(float value);

    default void onExpansionChanged(float expansion) {
        onProgress(expansion);
    }
}
