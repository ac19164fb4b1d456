/*
 * Ranks a sequence of element widths by counting the sequences that sort before it. Candidates
 * have the same length and total, may optionally need at least one element of width 1, and may cap
 * each element at maxWidth. countSequences walks the widths left to right and uses binomial for
 * the counts.
 */
package unnamed;

public abstract class Combinatorics {

    // n choose r, dividing while multiplying to keep the intermediate values small
    private static int binomial(int n, int r) {
        // Uses the smaller of r and n-r as the divisor range and multiplies only the larger
        // factors, e.g. binomial(5,2): 5/1=5, then 5*4=20, 20/2=10.
        int minDenominator = n - r;
        int maxDenominator = r;
        if (minDenominator > maxDenominator) {
            minDenominator = r;
            maxDenominator = n - r;
        }
        int value = 1;
        int divisor = 1;
        while (n > maxDenominator) {
            value *= n;
            if (divisor <= minDenominator) {
                value /= divisor;
                divisor++;
            }
            n--;
        }
        while (divisor <= minDenominator) {
            value /= divisor;
            divisor++;
        }
        return value;
    }

    // Index of the given element widths among all width sequences of the same total width
    public static int countSequences(int[] widths, int maxWidth, boolean noNarrow) {
        int total = 0;
        for (int width : widths) {
            total += width;
        }
        int length = widths.length;
        int result = 0;
        int narrowMask = 0;
        // For each position except the last, every smaller width it could have taken is counted,
        // with all later elements free, before the real width is consumed.
        for (int bar = 0; bar < length - 1; bar++) {
            int barMask = 1 << bar;
            // A bit stays set for each earlier position whose width was 1, so narrowMask is zero
            // only when no element so far, including this candidate, is narrow.
            narrowMask |= barMask;
            int elementWidth;
            for (elementWidth = 1; elementWidth < widths[bar]; elementWidth++) {
                int remaining = total - elementWidth;
                int remainingElements = length - bar;
                // Compositions of the remaining width into the remaining remainingElements-1
                // parts, each part at least 1.
                int subValue = binomial(remaining - 1, remainingElements - 2);
                if (noNarrow && narrowMask == 0
                        && remaining - (remainingElements - 1) >= remainingElements - 1) {
                    // Removes compositions whose parts are all at least 2, since with noNarrow set
                    // and no narrow element yet these would have no width-1 element at all.
                    subValue -= binomial(remaining - remainingElements, remainingElements - 2);
                }
                if (remainingElements - 1 > 1) {
                    int lessValue = 0;
                    // Subtracts the compositions in which one later part exceeds maxWidth, counted
                    // per too-wide value and multiplied by the number of positions it could take.
                    for (int maxElementWidth = remaining - (remainingElements - 2); maxElementWidth > maxWidth; maxElementWidth--) {
                        lessValue += binomial(remaining - maxElementWidth - 1, remainingElements - 3);
                    }
                    subValue -= lessValue * (length - 1 - bar);
                } else if (remaining > maxWidth) {
                    subValue--;
                }
                result += subValue;
                narrowMask &= ~barMask;
            }
            // After the loop elementWidth equals widths[bar]. For example {2,1} gives result 1:
            // the one lower candidate, {1,2}, is counted.
            total -= elementWidth;
        }
        return result;
    }
}
