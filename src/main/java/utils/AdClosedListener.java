/*
 * Told when the interstitial closes, or at once without one.
 */
package utils;

public interface AdClosedListener {
    void onAdClosed();
}
