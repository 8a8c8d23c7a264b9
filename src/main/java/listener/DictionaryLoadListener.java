/*
 * Told when a dictionary load ends, and whether it loaded.
 */
package listener;

public interface DictionaryLoadListener {
    void onLoaded(boolean loaded);
}
