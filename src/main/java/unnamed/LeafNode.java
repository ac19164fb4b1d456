/*
 * Node that always reports itself as a leaf and returns itself from asLeaf, inheriting the rest
 * from RestrictedBase.
 */
package unnamed;

public final class LeafNode extends RestrictedBase implements Node {

    @Override
    public boolean isLeaf() {
        return true;
    }

    @Override
    public LeafNode asLeaf() {
        return this;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
