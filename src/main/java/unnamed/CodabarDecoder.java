/*
 * Decodes one Codabar barcode from a single image row for ZXing. decodeRow turns the row into
 * alternating white and black run lengths in intervals, finds a start character with enough quiet
 * space before it, then reads seven-run characters eight runs apart until a second start/end
 * character appears or the runs end. Characters stay as alphabet indices in decodedChars until
 * verifyCharacters has checked every run width against narrow and wide ranges, and only then
 * become letters. intervals, intervalCount and decodedChars are per-instance scratch state reset
 * by each decodeRow call, so one instance must not decode two rows at the same time.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

import com.google.zxing.NotFoundException;

import java.util.Arrays;
import java.util.Map;

public final class CodabarDecoder extends OneDReader {
    /**
     * Letters indexed in step with CHARACTER_ENCODINGS, so a lookup index selects the printed
     * character here.
     */
    static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();
    /**
     * Each entry is a 7-bit pattern with one bit per run of a character, bit 6 for the first bar
     * down to bit 0 for the last bar, set where that run is wide.
     */
    static final int[] CHARACTER_ENCODINGS = {3, 6, 9, 96, 18, 66, 33, 36, 48, 72, 12, 24, 69, 81, 84, 21, 26, 41, 11, 14};
    private static final char[] START_END_CHARS = {'A', 'B', 'C', 'D'};
    /**
     * Holds alphabet indices stored as chars while decoding, and is rewritten in place to letters
     * once the widths pass verification.
     */
    private final StringBuilder decodedChars = new StringBuilder(20);
    /**
     * Holds run lengths along the row. Entry 0 is the leading white run, odd entries are bar runs
     * and even entries are space runs.
     */
    private int[] intervals = new int[80];
    /**
     * Number of valid entries in intervals; entries past it are zero or left from an earlier row.
     */
    private int intervalCount = 0;

    /**
     * A null array is treated as empty and gives false.
     */
    static boolean contains(char[] array, char key) {
        if (array != null) {
            for (char c : array) {
                if (c == key) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Keeps a free slot at index intervalCount by doubling once the array fills, so with 80 slots
     * the 80th write grows it to 160.
     */
    private void addInterval(int toAdd) {
        int[] array = this.intervals;
        int i = this.intervalCount;
        array[i] = toAdd;
        int newCount = i + 1;
        this.intervalCount = newCount;
        if (newCount >= array.length) {
            int[] tmp = new int[newCount * 2];
            System.arraycopy(array, 0, tmp, 0, newCount);
            this.intervals = tmp;
        }
    }

    private int findStartPattern() throws NotFoundException {
        for (int i = 1; i < this.intervalCount; i += 2) {
            int charOffset = toCharIndex(i);
            if (charOffset != -1 && contains(START_END_CHARS, ALPHABET[charOffset])) {
                int patternSize = 0;
                for (int j = i; j < i + 7; j++) {
                    patternSize += this.intervals[j];
                }
                // The start character needs white space of at least half its width before it
                if (i == 1 || this.intervals[i - 1] >= patternSize / 2) {
                    return i;
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Example: row bits 00111011 give getNextSet 2 and intervals 2, 3, 1, 2, the leading white run
     * first and the final run added after the loop.
     */
    private void readRowIntervals(BitArray row) throws NotFoundException {
        this.intervalCount = 0;
        int i = row.getNextSet(0);
        int end = row.getSize();
        // A row with no black pixel has nothing to decode.
        if (i >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        // set holds the colour that ends the current run, so a pixel of the other colour extends
        // count and a matching pixel closes the run.
        boolean set = true;
        int count = i;
        for (int pos = i; pos < end; pos++) {
            if (row.get(pos) != set) {
                count++;
            } else {
                addInterval(count);
                count = 1;
                set = !set;
            }
        }
        addInterval(count);
    }

    // Classifies the seven intervals starting at start as narrow or wide and looks up the character
    private int toCharIndex(int start) {
        // The run after the seven, the gap before the next character, must exist too, so a
        // character whose runs finish at the last interval is never read.
        int end = start + 7;
        if (end >= this.intervalCount) {
            return -1;
        }
        int[] intervals = this.intervals;
        int lowerMax = 0;
        int lowerMin = Integer.MAX_VALUE;
        for (int i = start; i < end; i += 2) {
            int value = intervals[i];
            if (value < lowerMin) {
                lowerMin = value;
            }
            if (value > lowerMax) {
                lowerMax = value;
            }
        }
        // Bars and spaces get separate thresholds at the midpoint of their narrowest and widest
        // run, so with bars 1, 1, 1, 3 the threshold is 2 and only the 3 counts as wide; when all
        // runs of a kind are equal none of them is wide.
        int lowerThreshold = (lowerMin + lowerMax) / 2;
        int upperMax = 0;
        int upperMin = Integer.MAX_VALUE;
        for (int i = start + 1; i < end; i += 2) {
            int value = intervals[i];
            if (value < upperMin) {
                upperMin = value;
            }
            if (value > upperMax) {
                upperMax = value;
            }
        }
        int upperThreshold = (upperMin + upperMax) / 2;
        // mask is shifted before its first use, so run 0 sets bit 6 and run 6 sets bit 0.
        int mask = 128;
        int pattern = 0;
        for (int i = 0; i < 7; i++) {
            int threshold;
            if ((i & 1) == 0) {
                threshold = lowerThreshold;
            } else {
                threshold = upperThreshold;
            }
            mask >>= 1;
            if (intervals[start + i] > threshold) {
                pattern |= mask;
            }
        }
        // Linear search for the pattern; an unknown pattern returns -1.
        int i = 0;
        while (true) {
            int[] encodings = CHARACTER_ENCODINGS;
            if (i >= encodings.length) {
                return -1;
            }
            if (encodings[i] == pattern) {
                return i;
            }
            i++;
        }
    }

    /**
     * Must run before decodedChars is converted to letters, because charAt is used as an index
     * into CHARACTER_ENCODINGS.
     */
    private void verifyCharacters(int startPos) throws NotFoundException {
        int[] sizes = {0, 0, 0, 0};
        int[] counts = {0, 0, 0, 0};
        int endPos = this.decodedChars.length() - 1;
        int pos = startPos;
        for (int i = 0; i <= endPos; i++) {
            int pattern = CHARACTER_ENCODINGS[this.decodedChars.charAt(i)];
            for (int j = 6; j >= 0; j--) {
                // Group 0 is narrow bars, 1 narrow spaces, 2 wide bars and 3 wide spaces.
                // sizes sums the widths per group and counts tallies them.
                int group = (j & 1) + ((pattern & 1) * 2);
                sizes[group] = sizes[group] + this.intervals[j + pos];
                counts[group] = counts[group] + 1;
                pattern >>= 1;
            }
            // Eight steps pass the seven runs of one character and the gap after it.
            pos += 8;
        }
        float[] maxes = new float[4];
        float[] mins = new float[4];
        // Narrow runs must lie between 0 and the midpoint of the narrow and wide averages, wide
        // runs between that midpoint and about twice their average; with narrow bars averaging 2
        // and two wide bars summing to 12, narrow bars may reach 4 and wide bars range from 4 to
        // 12.75.
        for (int i = 0; i < 2; i++) {
            mins[i] = 0.0f;
            int j = i + 2;
            mins[j] = (((float) sizes[i] / counts[i]) + ((float) sizes[j] / counts[j])) / 2.0f;
            maxes[i] = mins[j];
            maxes[j] = ((sizes[j] * 2.0f) + 1.5f) / counts[j];
        }
        for (int i = 0; i <= endPos; i++) {
            int pattern = CHARACTER_ENCODINGS[this.decodedChars.charAt(i)];
            for (int j = 6; j >= 0; j--) {
                int group = (j & 1) + ((pattern & 1) * 2);
                // Only the seven runs of each character are checked; the gaps between characters
                // are skipped.
                float width = this.intervals[j + startPos];
                if (width < mins[group] || width > maxes[group]) {
                    throw NotFoundException.getNotFoundInstance();
                }
                pattern >>= 1;
            }
            startPos += 8;
        }
    }

    @Override // unnamed.OneDReader
    public Result decodeRow(int rowNumber, BitArray row, Map hints) throws NotFoundException {
        // Zeroing keeps entries past intervalCount from a longer earlier row from reading as real
        // widths.
        Arrays.fill(this.intervals, 0);
        readRowIntervals(row);
        int startOffset = findStartPattern();
        this.decodedChars.setLength(0);
        int nextStart = startOffset;
        while (true) {
            int charOffset = toCharIndex(nextStart);
            if (charOffset != -1) {
                this.decodedChars.append((char) charOffset);
                // Next character starts eight runs later, past the gap.
                int followingStart = nextStart + 8;
                // Stops at the second start/end character or when too few runs remain for another
                // one.
                if ((this.decodedChars.length() > 1 && contains(START_END_CHARS, ALPHABET[charOffset])) || followingStart >= this.intervalCount) {
                    // lastInterval is the white run just after the end character and endInterval
                    // sums that character's seven runs, so with endInterval 20 the space must
                    // reach 10.
                    int lastInterval = this.intervals[followingStart - 1];
                    int endInterval = 0;
                    for (int i = -8; i < -1; i++) {
                        endInterval += this.intervals[followingStart + i];
                    }
                    // The end character needs trailing white space of at least half its width
                    if (followingStart < this.intervalCount && lastInterval < endInterval / 2) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    // Widths are checked while decodedChars still holds indices.
                    verifyCharacters(startOffset);
                    for (int i = 0; i < this.decodedChars.length(); i++) {
                        StringBuilder sb = this.decodedChars;
                        sb.setCharAt(i, ALPHABET[sb.charAt(i)]);
                    }
                    if (!contains(START_END_CHARS, this.decodedChars.charAt(0))) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    StringBuilder sb = this.decodedChars;
                    if (!contains(START_END_CHARS, sb.charAt(sb.length() - 1))) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    // A valid code needs at least four characters, start, two data characters and
                    // end.
                    if (this.decodedChars.length() <= 3) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    // Start and end letters are kept only when the RETURN_CODABAR_START_END hint
                    // is present.
                    if (hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
                        sb.deleteCharAt(sb.length() - 1);
                        this.decodedChars.deleteCharAt(0);
                    }
                    // Summing every run before the start character gives the pixel x where the
                    // code begins.
                    int runningCount = 0;
                    for (int i = 0; i < startOffset; i++) {
                        runningCount += this.intervals[i];
                    }
                    float left = runningCount;
                    int right = runningCount;
                    int i = startOffset;
                    // right adds the runs up to the end character's last bar, leaving out the
                    // trailing space.
                    while (i < followingStart - 1) {
                        right += this.intervals[i];
                        i++;
                    }
                    String resultString = this.decodedChars.toString();
                    float y = rowNumber;
                    Result result = new Result(resultString, null, new ResultPoint[]{new ResultPoint(left, y), new ResultPoint(right, y)}, BarcodeFormat.CODABAR);
                    // Reports the Codabar symbology identifier with the result.
                    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]F0");
                    return result;
                }
                nextStart = followingStart;
            } else {
                // Any unreadable character between start and end rejects the whole row.
                throw NotFoundException.getNotFoundInstance();
            }
        }
    }
}
