/*
 * Performs integer division rounded by a RoundingMode: truncating division first, then a one-step
 * adjustment in the chosen direction when there is a remainder.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class RoundingDivision {

    public static int divide(int x, int y, RoundingMode roundingMode) {
        if (y == 0) {
            throw new ArithmeticException("/ by zero");
        }

        int result = x / y;
        int diff = x - y * result;

        if (diff == 0)
            return result;

        // Equals 1 when x and y share a sign and -1 otherwise, taken from the sign bit of x^y; for
        // example, x=-7 and y=2 give -1.
        int signum = 1 | ((x ^ y) >> (Integer.SIZE - 1));

        switch (roundingMode) {
            case UNNECESSARY:
                throw new ArithmeticException("Rounding necessary");
            case DOWN:
                return result;
            case CEILING:
                if (signum > 0) {
                    result += signum;
                }
                return result;
            case FLOOR:
                if (signum < 0) {
                    result += signum;
                }
                return result;
            case HALF_UP:
            case HALF_DOWN:
            case HALF_EVEN:
                int abs = Math.abs(diff);
                // Compares the remainder with its distance to the next multiple, where zero marks
                // a tie. For example, 7/2 with HALF_EVEN gives result 3, abs 1 and optDiff 0, and
                // the odd 3 rounds to 4.
                int optDiff = abs - (Math.abs(y) - abs);
                if ((optDiff > 0) || (
                        (optDiff == 0) && ((roundingMode == RoundingMode.HALF_UP)
                                || (roundingMode == RoundingMode.HALF_EVEN) & ((result & 1) != 0)))) {
                    result += signum;
                }
                return result;
            case UP:
                result += signum;
                return result;
            default:
                throw new AssertionError();
        }
    }

}
