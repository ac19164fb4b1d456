/*
 * Holds a name and a list of items, created through a Builder whose defaults are an empty name and
 * an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Route {
  private static final Route EMPTY = builder().build();
  private final String name;
  private final List items;

  Route(String name, List items) {
    this.name = name;
    this.items = items;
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
    private String name = "";
    private List items = new ArrayList();

    Builder() {
    }

    public Route build() {
      // The list is wrapped as unmodifiable but not copied, so later changes to a list passed to
      // setItems still show through the built Route.
      return new Route(this.name, Collections.unmodifiableList(this.items));
    }

    public Builder setItems(List items) {
      this.items = items;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }
  }
}
