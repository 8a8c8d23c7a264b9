/*
 * Bridges to a native prediction library: the static initializer loads the native code, and the
 * async reload runs on a background executor. There it hands the native side a database folder
 * under the app's files directory and a fixed English database file name, sets the same folder as
 * its file path, then reports completion to the listener, after which suggestions are fetched from
 * native code one word at a time.
 */
package com.cyrerex.goaltechaikeyboard.latin;

import android.content.Context;
import android.util.Log;

import listener.DictionaryLoadListener;

import utils.ExecutorUtils;
import utils.JniUtils;

import java.util.Locale;

public class DictionaryFacilitatorImpl {
    public static final String TAG = DictionaryFacilitatorImpl.class.getSimpleName();

    static {
        // Runs when the class is first used, so the native library is loaded before any instance
        // can call the native methods below.
        JniUtils.loadNativeLibrary();
    }


    private native void presageLib(String filesDir, String dbPath);

    private native void setFilePath(String filesDir);

    public native String[] getSuggestionsForWord(final String word);


    /**
     * Initializes the native prediction database in background.
     *
     * @param context The context for reloading.
     * @param locale  the requested locale (not used).
     */
    public void asyncReloadUninitializedMainDictionaries(final Context context,
                                                         final Locale locale, DictionaryLoadListener finishListener) {
        ExecutorUtils.getBackgroundExecutor("Keyboard").execute(() -> {
            reloadUninitializedMainDictionaries(context, finishListener);
        });
    }

    private void reloadUninitializedMainDictionaries(final Context context, DictionaryLoadListener finishListener) {
        Log.d(TAG, "asyncReloadUninitializedMainDictionaries1: ");
        String presageDBFolder = context.getApplicationContext().getFilesDir().getPath() + "/db";
        Log.d(TAG, "asyncReloadUninitializedMainDictionaries2: "+presageDBFolder);
        String presageDBFileName = "database_en.db";
        // The database is opened from <filesDir>/db with database_en.db before the folder is set
        // as file path; the listener then reports true unconditionally once both native calls
        // return, since no result is read back from them.
        presageLib(presageDBFolder, presageDBFileName);
        Log.d(TAG, "asyncReloadUninitializedMainDictionaries3: ");
        setFilePath(presageDBFolder);
        Log.d(TAG, "asyncReloadUninitializedMainDictionaries4: ");
        finishListener.onLoaded(true);
        Log.d(TAG, "asyncReloadUninitializedMainDictionaries5: ");
    }
}
