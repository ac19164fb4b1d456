package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Route {
  /**
   * Shared instance with an empty name and no items.
   */
  private static final Route EMPTY = builder().build();
  private final String name;
  private final List items;

  Route(String str, List list) {
    this.name = str;
    this.items = list;
  }

  public static Builder builder() {
    return new Builder();
  }

  public List getItems() {
    return this.items;
  }

  public String getName() {
    return this.name;
  }

  public static final class Builder {
    /**
     * Defaults are an empty name and an empty list.
     */
    private String name = "";
    private List items = new ArrayList();

    Builder() {
    }

    public Route build() {
      // This is an unmodifiable view, not a copy, so later changes to a list passed to setItems
      // still show through.
      return new Route(this.name, Collections.unmodifiableList(this.items));
    }

    public Builder setItems(List list) {
      this.items = list;
      return this;
    }

    public Builder setName(String str) {
      this.name = str;
      return this;
    }
  }
}
