/*
 * Supplies list data by wrapping the parent's stored values in a new ValueListData on each
 * createData call.
 */
package unnamed;

import java.util.List;

public class ListDataProvider extends ValueListProvider {
  public ListDataProvider(List data) {
    super(data);
  }

  @Override
  public ValueListData createData() {
    return new ValueListData(values);
  }
}
