/*
 * A slash-separated path of segments, used by DatabaseId.parse. Parsing drops empty segments and
 * rejects doubled slashes, and the canonical form joins the segments with single slashes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResourcePath extends SegmentedPath {
    public static final ResourcePath EMPTY = new ResourcePath(Collections.emptyList());

    private ResourcePath(List<String> segments) {
        super(segments);
    }

    public static ResourcePath create(List<String> segments) {
        // An empty list reuses the shared EMPTY instance instead of allocating a new one.
        return segments.isEmpty() ? EMPTY : new ResourcePath(segments);
    }

    public static ResourcePath parse(String path) {
        if (path.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        }
        // A leading slash leaves an empty first element after split, and the loop skips it, so
        // "/a/b/" parses to [a, b].
        String[] splitted = path.split("/");
        ArrayList<String> segments = new ArrayList<>(splitted.length);
        for (String segment : splitted) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new ResourcePath(segments);
    }

    @Override
    ResourcePath withSegments(List<String> segments) {
        return new ResourcePath(segments);
    }

    @Override
    public String toCanonicalString() {
        StringBuilder builder = new StringBuilder();
        // Slashes go only between segments, so [a, b] prints as a/b with no outer slashes.
        for (int i = 0; i < segments.size(); i++) {
            if (i > 0) {
                builder.append("/");
            }
            builder.append((String)this.segments.get(i));
        }
        return builder.toString();
    }
}
