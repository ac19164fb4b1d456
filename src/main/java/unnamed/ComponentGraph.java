/*
 * Checks a list of components for dependency cycles using Kahn's algorithm. buildGraph maps
 * ProviderKeys to the nodes registered under them and links each node to the nodes found for its
 * qualifying g() entries. sortComponents then repeatedly takes a node with no incoming edges and
 * removes its edges from its targets. If every component was reached, it returns normally and the
 * list is left in its given order. Otherwise the components still holding both incoming and
 * outgoing edges are reported in a DependencyCycleException.
 */
package unnamed;

import com.google.firebase.components.DependencyCycleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of topological sort using Kahn's algorithm.
 */
abstract class ComponentGraph {

    static void sortComponents(List components) {
        Set<Node> unsortedGraph = buildGraph(components);
        Set<Node> startNodes = findRoots(unsortedGraph);
        int sortedNodesCount = 0;
        // Example: A points to B. Only A starts with no incoming edges. Taking A empties B's
        // incoming set, so B is queued. The count reaches 2, which equals the list size.
        while (!startNodes.isEmpty()) {
            Node node = startNodes.iterator().next();
            startNodes.remove(node);
            sortedNodesCount++;
            Set<Node> outs = node.getOutgoing();
            for (Node outgoing : outs) {
                outgoing.removeIncoming(node);
                if (outgoing.hasNoIncoming()) {
                    startNodes.add(outgoing);
                }
            }
        }
        // A count below the list size means some nodes never lost all incoming edges, or some
        // components never got a node.
        if (sortedNodesCount == components.size()) {
            return; // components are sorted
        }
        List sortedFurther = new ArrayList<>();
        for (Node node : unsortedGraph) {
            // Nodes left with only incoming edges sit downstream of a cycle without being on one,
            // so they are excluded from the report.
            if (!node.hasNoIncoming() && !node.hasNoOutgoing()) {
                sortedFurther.add(node.getComponent());
            }
        }
        throw new DependencyCycleException(sortedFurther);
    }

    private static Set<Node> findRoots(Set<Node> components) {
        Set<Node> result = new HashSet<>();
        for (Node c : components) {
            if (c.hasNoIncoming()) {
                result.add(c);
            }
        }
        return result;
    }

    private static Set<Node> buildGraph(List components) {
        Map<ProviderKey, Set<Node>> requiredBy = new HashMap<>(components.size());
        // Construct graph
        for (Bm component : (List<Bm>) components) {
            Node node = new Node(component);
            for (bu0 dependency : (Set<bu0>) component.j()) {
                // The key pairs each element of j() with the negation of p(). Keys with isSet
                // false accept a single node; a second registration throws.
                ProviderKey key = new ProviderKey(dependency, !component.p());
                if (!requiredBy.containsKey(key)) {
                    requiredBy.put(key, new HashSet<Node>());
                }
                Set<Node> nodes = requiredBy.get(key);
                if (!nodes.isEmpty() && !key.isSet) {
                    // If key points singleton component multiple components can't be provided
                    throw new IllegalArgumentException(
                            String.format("Multiple components provide %s.", dependency));
                }
                nodes.add(node);
            }
        }
        // Bind outgoing edges
        for (Set<Node> nodes : requiredBy.values()) {
            for (Node node : nodes) {
                for (vx dependency : (Set<vx>) node.getComponent().g()) {
                    if (!dependency.e()) {
                        continue;
                    }
                    // Only g() entries whose e() is true produce edges. Keys with no registered
                    // nodes are skipped, so unmatched entries add no edge.
                    ProviderKey key = new ProviderKey(dependency.c(), dependency.g());
                    Set<Node> foundNodes = requiredBy.get(key);
                    if (foundNodes == null) {
                        continue;
                    }
                    for (Node foundNode : foundNodes) {
                        node.addOutgoing(foundNode);
                        foundNode.addIncoming(node);
                    }
                }
            }
        }

        // Nodes registered under several keys appear once, because they are collected into a set.
        Set<Node> allNodes = new HashSet<>();
        for (Set<Node> nodes : requiredBy.values()) {
            allNodes.addAll(nodes);
        }
        return allNodes;
    }

    private static class ProviderKey {
        private final bu0 type;
        private final boolean isSet;

        private ProviderKey(bu0 type, boolean isSet) {
            this.type = type;
            this.isSet = isSet;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ProviderKey
                    && ((ProviderKey) o).type.equals(this.type)
                    && ((ProviderKey) o).isSet == this.isSet;
        }

        @Override
        public int hashCode() {
            // Mixes the type hash with the isSet flag so that the two keys for one type land in
            // different buckets; this stays consistent with equals, which compares both fields.
            return ((type.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(isSet).hashCode();
        }
    }

    /**
     * Edges are stored in both directions: outgoing drives the traversal, and incoming tells when
     * a node becomes free to process.
     */
    private static class Node {

        // Components on which current node depends on
        private final Set<Node> outgoing = new HashSet<>();
        // Components which depends on current node
        private final Set<Node> incoming = new HashSet<>();
        private final Bm component;

        Node(Bm component) {
            this.component = component;
        }

        void addOutgoing(Node node) {
            outgoing.add(node);
        }

        void addIncoming(Node node) {
            incoming.add(node);
        }

        Bm getComponent() {
            return component;
        }

        Set<Node> getOutgoing() {
            return outgoing;
        }

        boolean hasNoOutgoing() {
            return outgoing.isEmpty();
        }

        boolean hasNoIncoming() {
            return incoming.isEmpty();
        }

        void removeIncoming(Node node) {
            incoming.remove(node);
        }
    }
}
