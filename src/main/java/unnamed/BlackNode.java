/*
 * Tree node that always reports black, caches its subtree size on first request, and copies itself
 * with any fields replaced.
 */
package unnamed;

public class BlackNode extends EntryNode {

    /** Lazily computed and cached. */
    private int cachedSize = -1;

    BlackNode(Object key, Object value, TreeNode left, TreeNode right) {
        super(key, value, left, right);
    }

    @Override
    public boolean isRed() {
        return false;
    }

    @Override
    protected EntryNode copyWith(
            Object newKey, Object newValue, TreeNode newLeft, TreeNode newRight) {
        // A null argument keeps this node's current value, so copyWith cannot clear a field to
        // null; e.g. copyWith(null, v, null, null) yields a black node with only the value
        // replaced.
        return new BlackNode(
                newKey == null ? getKey() : newKey,
newValue == null ? getValue() : newValue,
newLeft == null ? getLeft() : newLeft,
newRight == null ? getRight() : newRight);
    }

    @Override
    protected TreeNode.Color getColor() {
        return TreeNode.Color.BLACK;
    }

    @Override
    public int size() {
        if (cachedSize == -1) {
            // Needs both children non-null; e.g. children of size 2 and 4 give 2 + 1 + 4 = 7.
            cachedSize = getLeft().size() + 1 + getRight().size();
        }
        return cachedSize;
    }

    @Override
    void setLeft(TreeNode node) {
        // Once size has been read, a new left child would leave the cached count stale, so the
        // change is refused.
        if (cachedSize != -1) {
            throw new IllegalStateException("Can't set left after using size");
        }
        super.setLeft(node);
    }
}
