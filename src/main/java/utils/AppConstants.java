/*
 * Names the preferences file and the first-launch key that the utilities read and write.
 */
package utils;

public final class AppConstants {
    /** The one SharedPreferences file that holds every saved flag. */
    public static final String PREFS_NAME = "keyboard_prefs";
    /** Saved as true on the first launch, before onboarding opens. */
    public static final String SHARED_FIRST_TIME_OPEN = "first_time_open";

    private AppConstants() {
    }
}
