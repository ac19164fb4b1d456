/*
 * ValueList whose createSource returns a new ValueSource over the inherited values on each call.
 */
package unnamed;

import java.util.List;

public class ListDataSource extends ValueList {
    public ListDataSource(List values) {
        super(values);
    }

    @Override
    public ValueSource createSource() {
        return new ValueSource(values);
    }
}
