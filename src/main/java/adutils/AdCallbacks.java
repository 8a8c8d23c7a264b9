/*
 * Adapts the splash's Kotlin callbacks held in AppOpenAdHelper to a plain Callback for the
 * app-open manager, turning an unset callback into null.
 */
package adutils;

import kotlin.jvm.functions.Function0;
import utils.AppOpenAdHelper;

/** AppOpenManagerNew's view of the splash's callbacks, which AppOpenAdHelper holds. */
public final class AdCallbacks {
    public interface Callback {
        void onEvent();
    }

    private AdCallbacks() {
    }

    public static Callback loadedCallback() {
        return wrap(AppOpenAdHelper.getOnShowCallback());
    }

    public static Callback dismissedCallback() {
        return wrap(AppOpenAdHelper.getOnCloseCallback());
    }

    public static Callback failedCallback() {
        return wrap(AppOpenAdHelper.getOnFailCallback());
    }

    private static Callback wrap(Function0<?> callback) {
        // The method reference captures the callback read at this moment, so a later setter call
        // does not change a Callback already handed out.
        return callback == null ? null : callback::invoke;
    }
}
