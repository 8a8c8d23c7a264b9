/*
 * Loads the native library; System.loadLibrary throws UnsatisfiedLinkError when it cannot be
 * found.
 */
package utils;

public final class JniUtils {
    /** The project's JNI library, built from src/main/cpp over presage. */
    public static final String NATIVE_LIBRARY = "presagejni";

    private JniUtils() {
    }

    public static void loadNativeLibrary() {
        System.loadLibrary(NATIVE_LIBRARY);
    }
}
