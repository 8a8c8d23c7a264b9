/*
 * Checks under Robolectric that DictionaryFacilitatorImpl, given presage's English database in the
 * app's files/db folder, loads asynchronously and reports success. It then checks that it offers
 * completions of a partial word and predictions after a preceding word.
 */
package com.cyrerex.goaltechaikeyboard.latin;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DictionaryFacilitatorImplTest {
    @Test
    public void loadsPresageAndPredictsRealWordsForEachText() throws Exception {
        // The test runs with no HOME, as on Android (see the pom).
        assertNull(System.getenv("HOME"));
        Context context = RuntimeEnvironment.getApplication();
        // Where the keyboard's installer puts Debian's database.
        File folder = new File(context.getFilesDir(), "db");
        folder.mkdirs();
        // Files.copy throws if the target already exists, so the folder must not hold the database
        // yet.
        Files.copy(Paths.get("/usr/share/presage/database_en.db"), folder.toPath().resolve("database_en.db"));

        DictionaryFacilitatorImpl dictionary = new DictionaryFacilitatorImpl();
        CompletableFuture<Boolean> loaded = new CompletableFuture<>();
        // The listener completes the future with the load result; get waits up to 60 seconds and
        // throws on timeout.
        dictionary.asyncReloadUninitializedMainDictionaries(context, Locale.ENGLISH, loaded::complete);
        assertTrue(loaded.get(60, TimeUnit.SECONDS));

        List<String> hel = Arrays.asList(dictionary.getSuggestionsForWord("hel"));
        // Every suggestion must extend the typed prefix, and a common word must be among them.
        assertTrue(hel.toString(), hel.contains("help") && hel.stream().allMatch(word -> word.startsWith("hel")));
        List<String> wor = Arrays.asList(dictionary.getSuggestionsForWord("the wor"));
        // With context before the last word, suggestions still complete only that word.
        assertTrue(wor.toString(), wor.contains("world") && wor.stream().allMatch(word -> word.startsWith("wor")));
        // presage's own files are in that folder too.
        assertTrue(new File(folder, "presage.xml").exists() && new File(folder, "lm.db").exists());
    }
}
