/*
 * Holds one shared field that AppOpenManagerNewTest reads and clears.
 */
package adutils;

public final class AdManager {
    /** The screen an app-open ad was last shown over or returned to. */
    public static String currentScreen;

    private AdManager() {
    }
}
