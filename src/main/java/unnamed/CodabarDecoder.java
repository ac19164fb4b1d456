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
    static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();
    /**
     * Each entry is the 7-element pattern of the ALPHABET character at the same index. A set bit
     * marks a wide element, and bit 6 is the first element.
     */
    static final int[] CHARACTER_ENCODINGS = {3, 6, 9, 96, 18, 66, 33, 36, 48, 72, 12, 24, 69, 81, 84, 21, 26, 41, 11, 14};
    private static final char[] START_END_CHARS = {'A', 'B', 'C', 'D'};
    private final StringBuilder decodedChars = new StringBuilder(20);
    /**
     * Holds run lengths along the row. Entry 0 is the leading white run, odd entries are bar runs
     * and even entries are space runs.
     */
    private int[] intervals = new int[80];
    private int intervalCount = 0;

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

    private void addInterval(int toAdd) {
        int[] iArr = this.intervals;
        int i = this.intervalCount;
        iArr[i] = toAdd;
        int i2 = i + 1;
        this.intervalCount = i2;
        if (i2 >= iArr.length) {
            // Doubles the array once it fills, so the next add always has a free slot.
            int[] tmp = new int[i2 * 2];
            System.arraycopy(iArr, 0, tmp, 0, i2);
            this.intervals = tmp;
        }
    }

    private int findStartPattern() throws NotFoundException {
        // Stepping by 2 from 1 means every candidate starts on a bar.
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

    private void readRowIntervals(BitArray row) throws NotFoundException {
        this.intervalCount = 0;
        int i = row.getNextSet(0);
        int end = row.getSize();
        if (i >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        boolean set = true;
        int count = i;
        for (int i2 = i; i2 < end; i2++) {
            if (row.get(i2) != set) {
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
        int i2 = start + 7;
        // Needs the seven element runs plus the gap run after them.
        if (i2 >= this.intervalCount) {
            return -1;
        }
        int[] intervals = this.intervals;
        int lowerMax = 0;
        int lowerMin = Integer.MAX_VALUE;
        for (int i3 = start; i3 < i2; i3 += 2) {
            int value = intervals[i3];
            if (value < lowerMin) {
                lowerMin = value;
            }
            if (value > lowerMax) {
                lowerMax = value;
            }
        }
        // Bars and spaces get separate thresholds at the midpoint of their narrowest and widest
        // run. For example, bars of 2, 2, 6 and 2 give a threshold of 4, so only the 6 counts as
        // wide.
        int lowerThreshold = (lowerMin + lowerMax) / 2;
        int upperMax = 0;
        int upperMin = Integer.MAX_VALUE;
        for (int i4 = start + 1; i4 < i2; i4 += 2) {
            int value2 = intervals[i4];
            if (value2 < upperMin) {
                upperMin = value2;
            }
            if (value2 > upperMax) {
                upperMax = value2;
            }
        }
        int upperThreshold = (upperMin + upperMax) / 2;
        int mask = 128;
        int pattern = 0;
        for (int i5 = 0; i5 < 7; i5++) {
            int threshold;
            if ((i5 & 1) == 0) {
                threshold = lowerThreshold;
            } else {
                threshold = upperThreshold;
            }
            // Shifting before the test maps offset 0 to bit 6 and offset 6 to bit 0.
            mask >>= 1;
            if (intervals[start + i5] > threshold) {
                pattern |= mask;
            }
        }
        int i6 = 0;
        while (true) {
            int[] iArr = CHARACTER_ENCODINGS;
            if (i6 >= iArr.length) {
                return -1;
            }
            if (iArr[i6] == pattern) {
                return i6;
            }
            i6++;
        }
    }

    /**
     * At this point decodedChars still holds table indices, not letters, so this must run before
     * the ALPHABET mapping in decodeRow.
     */
    private void verifyCharacters(int startPos) throws NotFoundException {
        int[] queuePosition = {0, 0, 0, 0};
        int[] charityWeight = {0, 0, 0, 0};
        int endPos = this.decodedChars.length() - 1;
        int startPos2 = startPos;
        for (int i = 0; i <= endPos; i++) {
            int pattern = CHARACTER_ENCODINGS[this.decodedChars.charAt(i)];
            for (int j = 6; j >= 0; j--) {
                // Group 0 is narrow bars, 1 narrow spaces, 2 wide bars and 3 wide spaces.
                // queuePosition sums the widths per group and charityWeight counts them.
                int group = (j & 1) + ((pattern & 1) * 2);
                queuePosition[group] = queuePosition[group] + this.intervals[j + startPos2];
                charityWeight[group] = charityWeight[group] + 1;
                pattern >>= 1;
            }
            startPos2 += 8;
        }
        float[] averages = new float[4];
        float[] patternLength = new float[4];
        for (int i2 = 0; i2 < 2; i2++) {
            patternLength[i2] = 0.0f;
            int i3 = i2 + 2;
            // Narrow elements may be 0 up to the midpoint of the narrow and wide averages, and
            // wide elements start at that midpoint. For example, averages of 2 and 6 allow narrow
            // widths from 0 to 4.
            patternLength[i3] = (((float) queuePosition[i2] / charityWeight[i2]) + ((float) queuePosition[i3] / charityWeight[i3])) / 2.0f;
            averages[i2] = patternLength[i3];
            // The wide upper bound is twice the wide average plus 1.5 divided by the group count.
            averages[i3] = ((queuePosition[i3] * 2.0f) + 1.5f) / charityWeight[i3];
        }
        for (int i4 = 0; i4 <= endPos; i4++) {
            int pattern2 = CHARACTER_ENCODINGS[this.decodedChars.charAt(i4)];
            for (int j2 = 6; j2 >= 0; j2--) {
                int group2 = (j2 & 1) + ((pattern2 & 1) * 2);
                float f = this.intervals[j2 + startPos];
                if (f < patternLength[group2] || f > averages[group2]) {
                    throw NotFoundException.getNotFoundInstance();
                }
                pattern2 >>= 1;
            }
            startPos += 8;
        }
    }

    @Override // unnamed.OneDReader
    public Result decodeRow(int rowNumber, BitArray row, Map hints) throws NotFoundException {
        // Clears run lengths left over from the previous row.
        Arrays.fill(this.intervals, 0);
        readRowIntervals(row);
        int startOffset = findStartPattern();
        this.decodedChars.setLength(0);
        int nextStart = startOffset;
        while (true) {
            int charOffset = toCharIndex(nextStart);
            if (charOffset != -1) {
                this.decodedChars.append((char) charOffset);
                int nextStart2 = nextStart + 8;
                // Stops at the second start/stop character or when the runs are used up.
                if ((this.decodedChars.length() > 1 && contains(START_END_CHARS, ALPHABET[charOffset])) || nextStart2 >= this.intervalCount) {
                    int lastInterval = this.intervals[nextStart2 - 1];
                    int endInterval = 0;
                    for (int i = -8; i < -1; i++) {
                        endInterval += this.intervals[nextStart2 + i];
                    }
                    // The end character needs trailing white space of at least half its width
                    if (nextStart2 < this.intervalCount && lastInterval < endInterval / 2) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    verifyCharacters(startOffset);
                    for (int i2 = 0; i2 < this.decodedChars.length(); i2++) {
                        StringBuilder sb = this.decodedChars;
                        sb.setCharAt(i2, ALPHABET[sb.charAt(i2)]);
                    }
                    if (!contains(START_END_CHARS, this.decodedChars.charAt(0))) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    StringBuilder sb2 = this.decodedChars;
                    if (!contains(START_END_CHARS, sb2.charAt(sb2.length() - 1))) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    // Four or more characters are required, which means at least two data
                    // characters between start and stop.
                    if (this.decodedChars.length() <= 3) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    // Start and stop characters are kept only when the RETURN_CODABAR_START_END
                    // hint is present.
                    if (hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
                        StringBuilder sb3 = this.decodedChars;
                        sb3.deleteCharAt(sb3.length() - 1);
                        this.decodedChars.deleteCharAt(0);
                    }
                    int runningCount = 0;
                    for (int i3 = 0; i3 < startOffset; i3++) {
                        runningCount += this.intervals[i3];
                    }
                    float left = runningCount;
                    int runningCount2 = runningCount;
                    int i4 = startOffset;
                    // The right edge ends after the stop character and excludes its trailing
                    // space.
                    while (i4 < nextStart2 - 1) {
                        runningCount2 += this.intervals[i4];
                        i4++;
                    }
                    String resultString = this.decodedChars.toString();
                    int runningCount3 = rowNumber;
                    float f = runningCount3;
                    Result result = new Result(resultString, null, new ResultPoint[]{new ResultPoint(left, f), new ResultPoint(runningCount2, f)}, BarcodeFormat.CODABAR);
                    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]F0");
                    return result;
                }
                nextStart = nextStart2;
            } else {
                throw NotFoundException.getNotFoundInstance();
            }
        }
    }
}
