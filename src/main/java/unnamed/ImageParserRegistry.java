/*
 * Collects Glide ImageHeaderParser instances in the order they are added, with adding and reading
 * synchronized on the registry.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageParserRegistry {
    private final List parsers = new ArrayList();

    public ImageParserRegistry() {
    }

    public synchronized void addParser(ImageHeaderParser parser) {
        parsers.add(parser);
    }

    /**
     * Returns the backing list itself, so parsers added later also show up in it.
     */
    public synchronized List getParsers() {
        return this.parsers;
    }
}
