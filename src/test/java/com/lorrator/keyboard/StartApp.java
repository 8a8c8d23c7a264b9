/*
 * Follows the app's chain of screens from the launcher intent. Each started intent is built into
 * its activity, the previous one is destroyed once the new one is set up, and the chain ends when
 * 20 s of looper time start nothing more. Both launches share one application and its preferences,
 * so the second sees what the first left.
 */
package com.lorrator.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The app's start on Robolectric, its host here: `mvn -q test -Dtest=StartApp`. Launches the
 * launcher activity twice, as a user would, and prints each screen it reaches and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As Android does before any activity: the manifest's provider starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        for (String launch : new String[]{"first launch", "second launch"}) {
            System.out.println(launch + ":");
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ActivityController<? extends Activity> screen = null;
            while (intent != null) {
                ActivityController<? extends Activity> next = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                // The old screen goes only after the new one is up, the order Android keeps when
                // one activity opens another.
                if (screen != null) {
                    screen.pause().stop().destroy();
                }
                screen = next;
                System.out.println("  " + screen.get().getClass().getSimpleName() + ": " + texts(screen.get().findViewById(android.R.id.content)));
                // 20 s covers the longest wait SplashTest expects, 12 s with an app open ad.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
                // Null once a screen started nothing, such as one waiting for the user, which ends
                // the chain.
                intent = shadowOf(app).getNextStartedActivity();
            }
            screen.pause().stop().destroy();
        }
    }

    /**
     * Collects texts depth-first: a view not shown, itself or through an ancestor, gives nothing;
     * a TextView or subclass such as Button gives its text in brackets, children unvisited. A
     * title Hi above a button Next gives "[Hi] [Next] ".
     */
    private static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
