/*
 * Stores three static callback slots that the splash sets and AdCallbacks reads. Each setter
 * replaces that slot's previous callback, and an unset slot reads as null, which AdCallbacks
 * passes on as a null Callback.
 */
package utils;

import kotlin.jvm.functions.Function0;

/**
 * The splash's app-open ad callbacks: AppOpenManagerNew fires show when an ad loads over the
 * splash, close when that ad is dismissed, and fail when the load fails (through AdCallbacks).
 */
public final class AppOpenAdHelper {
    /**
     * Static, so a callback outlives the screen that set it until it is replaced or set to null.
     */
    private static Function0<?> onShowCallback;
    private static Function0<?> onCloseCallback;
    private static Function0<?> onFailCallback;

    private AppOpenAdHelper() {
    }

    public static Function0<?> getOnShowCallback() {
        return onShowCallback;
    }

    public static void setOnShowCallback(Function0<?> callback) {
        onShowCallback = callback;
    }

    public static Function0<?> getOnCloseCallback() {
        return onCloseCallback;
    }

    public static void setOnCloseCallback(Function0<?> callback) {
        onCloseCallback = callback;
    }

    public static Function0<?> getOnFailCallback() {
        return onFailCallback;
    }

    public static void setOnFailCallback(Function0<?> callback) {
        onFailCallback = callback;
    }
}
