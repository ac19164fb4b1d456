package unnamed;

import java.util.List;

/** A titled group of offices in the expandable office list. */
public class WarehouseGroup {
    private final String title;
    private final List<WarehouseInfo> items;

    public WarehouseGroup(String title, List<WarehouseInfo> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<WarehouseInfo> getItems() {
        return items;
    }
}
