/*
 * Fixed verification values: a one-element set of allowed hash strings and a version parsed from
 * "57".
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public abstract class VerificationConstants {
  public static final Set allowedHashes = Collections.singleton(
      "2gCe6pR_AO_Q2Vu8Iep-4AsiKNnUHQxu0FaDHO_qa178GByKybdT_BuE8_dYk99G5Uvx_gdONXAOO2EaXidpVQ==");
  public static final Version versionCode = Version.parse("57");
}
