/*
 * Node with branch and leaf children; NodeDefaults.emptyArray returns the shared EmptyNodes.EMPTY,
 * whatever its argument.
 */
package unnamed;

public interface TreeNode2 extends Node {

    Node[] getBranches();

    Node[] getLeaves();

    abstract class NodeDefaults {
        public static Node[] emptyArray(TreeNode2 nodeType) {
            return EmptyNodes.EMPTY;
        }
    }
}
