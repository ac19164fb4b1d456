/*
 * A factory that makes an empty priority queue ordered by the given comparator.
 */
package unnamed;

import java.util.Comparator;
import java.util.PriorityQueue;

public abstract class PriorityQueues {
    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }
}
