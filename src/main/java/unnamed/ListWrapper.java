package unnamed;

import java.util.List;

/**
 * Pairs a SourceHeader with a list of items and stores both as given.
 */
public class ListWrapper {

    private final SourceHeader header;
    private final List items;

    public ListWrapper(SourceHeader header, List items) {
        this.header = header;
        this.items = items;
    }

    public List getItems() {
        return items;
    }

    public SourceHeader getHeader() {
        return header;
    }
}
