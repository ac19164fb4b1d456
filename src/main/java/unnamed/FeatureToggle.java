/*
 * Static switch with no state whose isEnabled check returns false in every case.
 */
package unnamed;

public abstract class FeatureToggle {

    public static boolean isEnabled() {
        return false;
    }

}
