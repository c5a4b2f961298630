/*
 * Starts the app from its launcher intent, once with a path extra and once without, and lets the
 * splash's delay run out. It then follows the intent the splash starts into MainActivity to see
 * which URL the WebView loads.
 */
package org.gartelix.mypizzaru;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app starts as the launcher starts it: the splash, then the main screen with the site. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashHandsThePathToMainActivityWhichLoadsTheSite() {
        assertStart("menu", "menu", "https://food-order.example/menu");
        // Without the extra, the splash still passes putExtraUrlPath, as the string "null".
        // MainActivity turns that into the site's start address with its mobile query.
        assertStart(null, "null", "https://food-order.example?ismobile=android");
    }

    private static void assertStart(String path, String expectedExtra, String expectedUrl) {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher entry must be the splash, not MainActivity.
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        if (path != null) {
            launch.putExtra("path", path);
        }
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // The splash waits 2000 ms (Robolectric's frames may already have moved the clock on).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(expectedExtra, next.getStringExtra("putExtraUrlPath"));
        // Whatever data the launch intent carried, none here, must go on unchanged.
        assertEquals(launch.getData(), next.getData());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // getBinding exposes the WebView, and its last loaded URL shows what MainActivity opened.
        assertEquals(expectedUrl, shadowOf(main.getBinding().myWebView).getLastLoadedUrl());
        System.out.println("Started: splash, then MainActivity with " + expectedUrl);
    }
}
