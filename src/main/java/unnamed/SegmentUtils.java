package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class SegmentUtils {
    private static final BN0 CLOSED = new BN0("CLOSED");

    public static final BN0 getCLOSED() {
        return CLOSED;
    }

    // Follows the next links to the last node of the list.
    public static final Fn findLastSegment(Fn node) {
        // Stops at the node whose next is the closed marker, or whose next is null while m() is
        // true; a null next with m() false rereads the same node.
        while (true) {
            Object next = Fn.b(node);
            if (next == getCLOSED()) {
                return node;
            }
            Fn nextNode = (Fn) next;
            if (nextNode == null) {
                if (node.m()) {
                    return node;
                }
                continue;
            }
            node = nextNode;
        }
    }

    // Moves forward to the segment with at least the requested id, creating missing
    // segments on the way; returns the boxed segment or the boxed closed marker.
    public static final Object findSegmentAt(XE0 segment, long requiredId, Function2 createSegment) {
        // A segment that reports k() is passed over even when its id already reaches requiredId.
        while (segment.c < requiredId || segment.k()) {
            Object next = Fn.b(segment);
            if (next == getCLOSED()) {
                return YE0.a(CLOSED);
            }
            XE0 nextSegment = (XE0) next;
            if (nextSegment == null) {
                nextSegment = (XE0) createSegment.invoke(segment.c + 1L, segment);
                // If linking the created segment fails, the loop rereads next instead of using the
                // created one.
                if (!segment.o(nextSegment)) {
                    continue;
                }
                if (segment.k()) {
                    segment.n();
                }
            }
            segment = nextSegment;
        }
        return YE0.a(segment);
    }
}
