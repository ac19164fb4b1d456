/*
 * Walks a binary search tree in key order, forward or reversed, keeping an explicit stack of nodes
 * still to visit. Each entry comes back as a fresh key-value pair. The constructor seeds the stack
 * with the path to the first entry. next pops it and stacks the spine of its next subtree, and
 * hasNext only checks whether the stack is empty.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class EntryIterator implements Iterator {
    private final ArrayDeque stack = new ArrayDeque<>();
    private final boolean reverse;

    /**
     * Forward, iteration starts at the smallest key that is at least key; reversed, at the largest
     * key that is at most key. A null key forces cmp to 1, so iteration starts at the first entry.
     * Example: root 10 with children 5 and 15, key 7, forward: 10 is pushed, 5 is passed over to
     * its empty right side, so next first returns 10, then 15.
     */
    EntryIterator(TreeNode node, Object key, Comparator comparator, boolean reverse) {
        this.reverse = reverse;
        while (!node.isEmpty()) {
            int cmp;
            if (key != null) {
                if (reverse) cmp = comparator.compare(key, node.getKey());
                else cmp = comparator.compare(node.getKey(), key);
            } else
                cmp = 1;
            if (cmp < 0) {
                if (reverse) node = node.getLeft();
                else node = node.getRight();
            } else if (cmp == 0) {
                stack.push((EntryNode) node);
                break;
            } else {
                stack.push((EntryNode) node);
                if (reverse) node = node.getRight();
                else node = node.getLeft();
            }
        }
    }

    @Override
    public Map.Entry next() {
        try {
            EntryNode pop = (EntryNode) stack.pop();
            AbstractMap.SimpleEntry entry = new AbstractMap.SimpleEntry(pop.getKey(), pop.getValue());
            TreeNode treeNode;
            if (reverse) {
                // The reversed successor is the rightmost node of the left subtree, so that spine
                // is stacked; forward mirrors this with the right subtree's leftmost spine.
                treeNode = pop.getLeft();
                while (!treeNode.isEmpty()) {
                    stack.push((EntryNode) treeNode);
                    treeNode = treeNode.getRight();
                }
            } else {
                treeNode = pop.getRight();
                while (!treeNode.isEmpty()) {
                    stack.push((EntryNode) treeNode);
                    treeNode = treeNode.getLeft();
                }
            }
            return entry;
        } catch (EmptyStackException e) {
            throw new NoSuchElementException();
        }
    }

    @Override
    public boolean hasNext() {
        return stack.size() > 0;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove called on immutable collection");
    }
}
