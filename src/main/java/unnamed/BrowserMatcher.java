package unnamed;

import java.util.Set;

/**
 * Matches Chrome, Firefox and Samsung Browser packages.
 */

public class BrowserMatcher implements BrowserFilter {

    /**
     * Each browser has a primary matcher that requires a minimum version, and a secondary one that
     * accepts any version.
     */
    public static final BrowserMatcher CHROME_PRIMARY = new BrowserMatcher("com.android.chrome",
            ChromeBrowser.CHROME_SIGNATURES, true, VersionConstraint.atLeast(ChromeBrowser.CHROME_BETA_VERCODE));
    public static final BrowserMatcher CHROME_SECONDARY = new BrowserMatcher("com.android.chrome",
            ChromeBrowser.CHROME_SIGNATURES, false, VersionConstraint.ANY);

    public static final BrowserMatcher FIREFOX_PRIMARY = new BrowserMatcher("org.mozilla.firefox",
            VerificationConstants.allowedHashes, true, VersionConstraint.atLeast(VerificationConstants.versionCode));
    public static final BrowserMatcher FIREFOX_SECONDARY = new BrowserMatcher("org.mozilla.firefox",
            VerificationConstants.allowedHashes, false, VersionConstraint.ANY);

    public static final BrowserMatcher SAMSUNG_SECONDARY = new BrowserMatcher("com.sec.android.app.sbrowser",
            SamsungBrowser.SAMSUNG_SIGNATURES, false, VersionConstraint.ANY);
    public static final BrowserMatcher SAMSUNG_PRIMARY = new BrowserMatcher("com.sec.android.app.sbrowser",
            SamsungBrowser.SAMSUNG_SIGNATURES, true, VersionConstraint.atLeast(SamsungBrowser.SAMSUNG_BETA_VERCODE));

    private String packageName;
    private Set signatures;
    private boolean primary;
    /* Rule that the version of the browser has to satisfy. */
    private VersionConstraint certificateMatcher;

    /**
     * @param packageName The package name to match
     * @param signatures All allowed signatures for the browser
     * @param primary The flag the browser has to carry
     * @param certificateMatcher Rule the version of the browser has to satisfy
     */
    public BrowserMatcher(String packageName, Set signatures, boolean primary,
               VersionConstraint certificateMatcher){
        this.packageName = packageName;
        this.signatures = signatures;
        this.primary= primary;
        this.certificateMatcher = certificateMatcher;
    }

    /**
     * Matches when the package name, the flag, the version and the signatures all match.
     */
    @Override
    public boolean matches(BrowserInfo customTabsPackage) {
        // Every part must match. Signatures use Set.equals, so the browser's set must equal the
        // allowed set exactly, not just share a member. A null primary flag on the info throws
        // when unboxed.
        return packageName.equals(customTabsPackage.packageName)
                && primary == customTabsPackage.primary.booleanValue()
                && certificateMatcher.matches(customTabsPackage.version)
                && signatures.equals(customTabsPackage.signatures);
    }
}
