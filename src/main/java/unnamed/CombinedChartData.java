/*
 * Before handing a list of keyframes to the parent, rewrites each keyframe whose start and end
 * PathValue hold position arrays of different lengths, so that both share one merged position
 * array. Keyframes with a null start or end value, or with equal lengths, pass unchanged even if
 * their positions differ. The list is changed in place and then returned. values() wraps the
 * stored values in a ListValueSource.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class CombinedChartData extends ValueList {
    public CombinedChartData(List list) {
        super(mergeEntries(list));
    }

    private static Keyframe mergeEntry(Keyframe chartEntry) {
        PathValue dataValue = (PathValue) chartEntry.startValue;
        PathValue dataValue2 = (PathValue) chartEntry.endValue;
        if (dataValue == null || dataValue2 == null || dataValue.getPositions().length == dataValue2.getPositions().length) {
            return chartEntry;
        }
        float[] amerged = mergeSortedValues(dataValue.getPositions(), dataValue2.getPositions());
        return chartEntry.create(dataValue.withPositions(amerged), dataValue2.withPositions(amerged));
    }

    private static List mergeEntries(List array) {
        for(int i = 0; i < array.size(); i++) {
            array.set(i, mergeEntry((Keyframe) array.get(i)));
        }
        return array;
    }

    // Joins both arrays, sorts the result and drops repeated values.
    static float[] mergeSortedValues(float[] array1, float[] array2) {
        int Length = array1.length + array2.length;
        float[] array = new float[Length];
        System.arraycopy(array1, 0, array, 0, array1.length);
        System.arraycopy(array2, 0, array, array1.length, array2.length);
        Arrays.sort(array);
        // NaN never equals any float, so it works as a starting marker and the first sorted
        // element is always kept.
        float x = Float.NaN;
        int index = 0;
        for(int i = 0; i < Length; i++) {
            float current = array[i];
            // Sorting puts repeats next to each other, so {0, 0.5} and {0.5, 1} sort to {0, 0.5,
            // 0.5, 1} and compact to {0, 0.5, 1}.
            if(current != x) {
                array[index++] = current;
                x = array[i];
            }
        }
        return Arrays.copyOfRange(array, 0, index);
    }

    @Override
    public ValueSource values() {
        return new ListValueSource(values);
    }
}
