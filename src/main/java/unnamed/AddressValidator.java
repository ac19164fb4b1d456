package unnamed;

import java.util.regex.Pattern;

/**
 * Checks references to warehouses, cities and addresses.
 */
public final class AddressValidator {

    private static final Pattern REF = Pattern.compile(
            "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");

    private AddressValidator() {
    }

    /** A reference in the GUID form the API uses, for example "1ec09d88-e1c2-11e3-8c4a-0050568002cf". */
    public static boolean isValidRef(String ref) {
        return ref != null && REF.matcher(ref.trim()).matches();
    }
}
