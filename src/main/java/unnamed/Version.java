/*
 * Numeric version built from any string by taking its digit runs as parts, with trailing zero
 * parts dropped, so "1.2.0" and "1.2" are equal. compareVersion orders versions part by part, then
 * by length, and equals, hashCode and toString all work on the same trimmed parts.
 */
package unnamed;

public class Version implements Comparable<Version> {

    /**
     * Most significant part first. Parts come back trimmed only from parse; the public constructor
     * keeps an array such as {1, 0} as given, and that does not equal parse("1").
     */
    private final long[] versionParts;

    public Version(long[] versionParts) {
        this.versionParts = versionParts;
    }

    private int compareParts(long a1, long a2) {
        if (a1 < a2) {
            return -1;
        } else if (a1 > a2) {
            return 1;
        }
        return 0;
    }

    /**
     * null gives an empty version, printed as "0". Splitting on non-digit runs turns "v1.10-beta3"
     * into a leading empty string and then 1, 10 and 3; the empty string is skipped. A run of more
     * than 19 digits overflows long and throws NumberFormatException.
     */
    public static Version parse(String line) {
        if (line == null) {
            return new Version(new long[]{});
        }

        String[] versionStringParts = line.split("[^0-9]+");
        long[] vParts = new long[versionStringParts.length];
        int j = 0;
        for (String versionStringPart: versionStringParts) {
            if (!versionStringPart.isEmpty()) {
                vParts[j] = Long.parseLong(versionStringPart);
                j++;
            }
        }

        // Drop trailing zero parts
        while (--j >= 0 && vParts[j] <= 0) {}

        // After the loop, j indexes the last non-zero part, so adding one gives the count. For
        // "2.0.0", [2, 0, 0] becomes [2]; "0.0" and "" both become empty.
        j++;
        long[] vTrimmedParts = new long[j];
        System.arraycopy(vParts, 0, vTrimmedParts, 0, j);
        return new Version(vTrimmedParts);
    }

    @Override
    public int compareTo(Version other) {
        return compareVersion(other);
    }

    /**
     * When the shared prefix is equal, the longer version is greater, so 1.2 is less than 1.2.1.
     */
    public int compareVersion(Version otherVersion) {
        int i = 0;
        while (i < versionParts.length &&
               i < otherVersion.versionParts.length) {
            int comparison = compareParts(versionParts[i], otherVersion.versionParts[i]);

            if (comparison != 0) {
                return comparison;
            }

            i++;
        }

        return compareParts(versionParts.length, otherVersion.versionParts.length);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof Version)) {
            return false;
        }

        // Equal means equal parts in equal number, which keeps equals consistent with compareTo.
        return compareVersion((Version) other) == 0;
    }

    @Override
    public int hashCode() {
        // Each long part is cast to int, dropping its high bits. Equal versions hold identical
        // parts, so they get equal hashes.
        int h = 0;

        for (long versionPart: versionParts) {
            h = 92821 * h + (int) versionPart;
        }
        return h;
    }

    @Override
    public String toString() {
        // An empty version prints as "0", matching the result of parse(null).
        if (versionParts.length == 0) {
            return "0";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(versionParts[0]);
        for (int i = 1; i < versionParts.length; i++) {
            sb.append('.');
            sb.append(versionParts[i]);
        }
        return sb.toString();
    }

}
