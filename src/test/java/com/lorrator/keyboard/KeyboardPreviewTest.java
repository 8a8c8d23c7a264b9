/*
 * Robolectric tests of KeyboardPreview, opened from HomeActivity's try-keyboard button. Sent text
 * must list newest first and an empty field must send nothing. Back must first show the loaded
 * interstitial and finish only once it closes, or finish at once with ads off. Timing follows
 * StandIn, which answers on the main looper and closes a shown ad after two seconds.
 */
package com.lorrator.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.chinese.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KeyboardPreviewTest {
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The 100 ms idle lets StandIn's load answers run, so the native ad and the interstitial are
     * loaded before a test starts.
     */
    private static KeyboardPreview openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tryKeyboardButton).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(KeyboardPreview.class.getName(), intent.getComponent().getClassName());
        KeyboardPreview preview = Robolectric.buildActivity(KeyboardPreview.class, intent).setup().get();
        idle(100);
        return preview;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row not laid out yet, so callers idle
     * first; each row's root must be a TextView.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void sentTextGoesOnTopNewestFirstAndAnEmptySendDoesNothing() {
        KeyboardPreview preview = openFromHome();
        EditText input = preview.findViewById(R.id.inputField);
        RecyclerView list = preview.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.myTemplate).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.loadingView).getVisibility());

        input.setText("first");
        preview.findViewById(R.id.sendButton).performClick();
        input.setText("second");
        preview.findViewById(R.id.sendButton).performClick();
        assertEquals("", input.getText().toString());
        // The field is empty after the second send, so the third click tests an empty send: the
        // item count must not change.
        int count = list.getAdapter().getItemCount();
        preview.findViewById(R.id.sendButton).performClick();
        assertEquals(count, list.getAdapter().getItemCount());

        // Lets the list lay out its rows so their view holders exist.
        idle(100);
        assertEquals("second", row(list, 0));
        assertEquals("first", row(list, 1));
    }

    @Test
    public void backClosesTheLoadedInterstitialThenFinishes() {
        KeyboardPreview preview = openFromHome();
        preview.findViewById(R.id.backButton).performClick();
        idle(100);
        // After 100 ms the interstitial is up, read through the shared isAdShowing flag, and the
        // preview still waits.
        assertTrue(MainActivity.Companion.isAdShowing());
        assertFalse(preview.isFinishing());
        // 2 s more passes StandIn's two-second dismissal, after which the preview must have
        // finished.
        idle(2_000);
        assertFalse(MainActivity.Companion.isAdShowing());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void withAdsOffTheAdViewsHideAndBackFinishesAtOnce() {
        utils.PrefsUtil.saveBoolean(RuntimeEnvironment.getApplication(), adutils.PrefsUtil.KEY_PREMIUM, true);
        KeyboardPreview preview = openFromHome();
        assertEquals(View.GONE, preview.findViewById(R.id.myTemplate).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.adContainer).getVisibility());
        // No idle: with no interstitial to show, back must finish the preview within this call.
        preview.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(preview.isFinishing());
    }
}
