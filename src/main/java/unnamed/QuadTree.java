/*
 * A point quadtree that stores Locatable items by location inside fixed bounds and answers
 * rectangular range queries. add and remove first check the root bounds, then descend through
 * insertAt or removeAt, picking a quadrant by comparing the point with the node's midpoints. A
 * leaf keeps its items in an insertion-ordered set until it exceeds 50 items while shallower than
 * depth 40; subdivide then creates four children and reinserts those items. query walks every node
 * whose bounds meet the query rectangle, taking whole leaves that lie inside it and testing the
 * other items point by point.
 */
package unnamed;

import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.geometry.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class QuadTree {
    private final Bounds bounds;
    /**
     * Null for a leaf; after subdivide it holds four quadrants in the order low-y/low-x,
     * low-y/high-x, high-y/low-x, high-y/high-x, and items is null.
     */
    private List children;
    /**
     * The root has depth 0 and each subdivision adds one, so a leaf at depth 40 never splits
     * further.
     */
    private final int depth;
    /**
     * Created lazily, so a leaf that never received an item keeps null here.
     */
    private Set items;

    public interface Locatable {
        Point getLocation();
    }

    public QuadTree(double minX, double maxX, double minY, double maxY) {
        this(new Bounds(minX, maxX, minY, maxY));
    }

    private void insertAt(double x, double y, Locatable item) {
        List children = this.children;
        if (children != null) {
            // A point exactly on a midline goes to the higher side, e.g. x == midX lands in child
            // 1 or 3; removeAt applies the same rule so it reaches the same leaf.
            if (y < this.bounds.midY) {
                if (x < this.bounds.midX) {
                    ((QuadTree) children.get(0)).insertAt(x, y, item);
                } else {
                    ((QuadTree) children.get(1)).insertAt(x, y, item);
                }
            } else if (x < this.bounds.midX) {
                ((QuadTree) children.get(2)).insertAt(x, y, item);
            } else {
                ((QuadTree) children.get(3)).insertAt(x, y, item);
            }
            return;
        }
        if (this.items == null) {
            this.items = new LinkedHashSet();
        }
        this.items.add(item);
        // The split fires when the 51st item arrives; the depth cap stops endless splitting when
        // many items share one point and would all fall into the same quadrant.
        if (this.items.size() > 50 && this.depth < 40) {
            subdivide();
        }
    }

    private boolean removeAt(double x, double y, Locatable item) {
        List children = this.children;
        if (children != null) {
            if (y >= this.bounds.midY) {
                return x < this.bounds.midX ? ((QuadTree) children.get(2)).removeAt(x, y, item) : ((QuadTree) children.get(3)).removeAt(x, y, item);
            }
            if (x < this.bounds.midX) {
                return ((QuadTree) children.get(0)).removeAt(x, y, item);
            }
            return ((QuadTree) children.get(1)).removeAt(x, y, item);
        }
        Set items = this.items;
        if (items == null) {
            return false;
        }
        // Routing uses the location returned at removal time, so the item is found only if that
        // location leads to the leaf it was stored in.
        return items.remove(item);
    }

    private void collectIn(Bounds bounds, Collection result) {
        if (this.bounds.intersects(bounds)) {
            List children = this.children;
            if (children != null) {
                for (QuadTree child : (List<QuadTree>) children) {
                    child.collectIn(bounds, result);
                }
                return;
            }
            Set items = this.items;
            if (items == null) {
                return;
            }
            // When the query covers this node's whole bounds, every item qualifies and the
            // per-point test is skipped.
            if (bounds.contains(this.bounds)) {
                result.addAll(this.items);
                return;
            }
            for (Locatable pointItem : (Set<Locatable>) this.items) {
                if (bounds.contains(pointItem.getLocation())) {
                    result.add(pointItem);
                }
            }
        }
    }

    private void subdivide() {
        Bounds bounds = this.bounds;
        this.children = new ArrayList(4);
        this.children.add(new QuadTree(bounds.minX, bounds.midX, bounds.minY, bounds.midY, this.depth + 1));
        this.children.add(new QuadTree(bounds.midX, bounds.maxX, bounds.minY, bounds.midY, this.depth + 1));
        this.children.add(new QuadTree(bounds.minX, bounds.midX, bounds.midY, bounds.maxY, this.depth + 1));
        this.children.add(new QuadTree(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY, this.depth + 1));
        Set oldItems = this.items;
        // items is cleared before reinsertion so insertAt, now seeing children, pushes each old
        // item into a child rather than back into this leaf.
        this.items = null;
        for (Locatable item : (Set<Locatable>) oldItems) {
            insertAt(item.getLocation().x, item.getLocation().y, item);
        }
    }

    public void add(Locatable item) {
        Point point = item.getLocation();
        // Items whose location falls outside the root bounds are dropped without notice.
        if (this.bounds.contains(point.x, point.y)) {
            insertAt(point.x, point.y, item);
        }
    }

    public void clear() {
        // Drops the whole subtree and empties the root set; bounds and depth are kept, so the tree
        // can be refilled.
        this.children = null;
        Set items = this.items;
        if (items != null) {
            items.clear();
        }
    }

    public boolean remove(Locatable item) {
        Point point = item.getLocation();
        if (this.bounds.contains(point.x, point.y)) {
            return removeAt(point.x, point.y, item);
        }
        return false;
    }

    public Collection query(Bounds bounds) {
        // Each query fills and returns a new list.
        ArrayList result = new ArrayList();
        collectIn(bounds, result);
        return result;
    }

    public QuadTree(Bounds bounds) {
        this(bounds, 0);
    }

    private QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
        this(new Bounds(minX, maxX, minY, maxY), depth);
    }

    private QuadTree(Bounds bounds, int depth) {
        this.children = null;
        this.bounds = bounds;
        this.depth = depth;
    }
}
