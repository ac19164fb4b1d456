/*
 * ValueSource backed by a list of Keyframe values. isStatic counts it as static when the list is
 * empty or holds exactly one keyframe that is itself static. toString gives "values=[...]" for a
 * non-empty list and an empty string otherwise.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

abstract class ValueList implements ValueSource {

    final List values;

    ValueList(final List values) {
        this.values = values;
    }

    @Override
    public List getValues() {
        return values;
    }

    @Override
    public boolean isStatic() {
        return this.values.isEmpty() || (this.values.size() == 1 && ((Keyframe) this.values.get(0)).isStatic());
    }

    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        if (!this.values.isEmpty()) {
            value.append("values=");
            value.append(Arrays.toString(this.values.toArray()));
        }
        return value.toString();
    }
}
