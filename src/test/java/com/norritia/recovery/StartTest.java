/*
 * Robolectric tests for the app's start and for when the home screen shows its interstitial ad.
 * The first test builds the splash, walks its view tree to find the glowing loader's particle
 * views, and checks the splash is still open. It then idles the main looper and checks that all
 * five home tiles have a laid-out height. The second test taps the Contacts tile and reads the
 * static counter, increment and interstitialAd fields on SecondSplashActivity. Because those
 * fields persist between tests, its first loop first uses up whatever count earlier taps left.
 */
package com.norritia.recovery;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.norritia.recovery.deletedatarecover.activity.MainActivity;
import com.norritia.recovery.deletedatarecover.adsplashexit.activity.SecondSplashActivity;
import com.norritia.recovery.deletedatarecover.adsplashexit.views.theglowingloader.particles.Circle;
import com.norritia.recovery.deletedatarecover.adsplashexit.views.theglowingloader.particles.Triangle;
import com.norritia.recovery.deletedatarecover.restorecontacts.DeletedContacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsTheLoaderThenOpensTheHomeScreen() {
        SecondSplashActivity splash = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        List<Class<?>> shown = new ArrayList<>();
        collect(splash.getWindow().getDecorView(), shown);
        assertTrue(shown.contains(Circle.class));
        assertTrue(shown.contains(Triangle.class));
        // The splash has not finished itself by the time setup returns, so the loader views are
        // still on screen.
        assertFalse(splash.isFinishing());

        MainActivity home = App.home();
        // Idling the main looper runs the pending layout passes; without it the tile heights could
        // still read 0.
        shadowOf(Looper.getMainLooper()).idle();
        for (int tile : new int[] {R.id.ivImg, R.id.ivVideo, R.id.ivAudio, R.id.ivDocument, R.id.ivContact}) {
            assertTrue(home.findViewById(tile).getHeight() > 0);
        }
    }

    @Test
    public void everyCounterthTileTapShowsTheLoadedInterstitial() {
        // Whatever count earlier taps left, the tap that reaches counter shows the ad.
        MainActivity home = App.home();
        // The loop stops as soon as the ad is shown, so it taps at most counter times, however
        // many taps came before.
        for (int tap = 0; tap < SecondSplashActivity.counter && SecondSplashActivity.interstitialAd.isAdLoaded(); tap++) {
            tapContacts(home);
        }
        assertFalse(SecondSplashActivity.interstitialAd.isAdLoaded());
        // Showing the ad resets increment to 1, which is where the next round of counting starts.
        assertEquals(1, SecondSplashActivity.increment);

        // A new start loads a new interstitial: taps 1 and 2 only count, tap 3 shows it.
        home = App.home();
        for (int tap = 1; tap < SecondSplashActivity.counter; tap++) {
            tapContacts(home);
            assertTrue(SecondSplashActivity.interstitialAd.isAdLoaded());
            // After tap t, increment reads t + 1; for example, tap 2 leaves it at 3.
            assertEquals(tap + 1, SecondSplashActivity.increment);
        }
        tapContacts(home);
        assertFalse(SecondSplashActivity.interstitialAd.isAdLoaded());
        assertEquals(1, SecondSplashActivity.increment);
    }

    /** Taps the Contacts tile, which opens the deleted contacts on every tap, ad or not. */
    private static void tapContacts(MainActivity home) {
        home.findViewById(R.id.ivContact).performClick();
        // getNextStartedActivity consumes the recorded intent, so each tap checks the activity
        // that tap itself started.
        assertEquals(DeletedContacts.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Walks the tree depth-first in pre-order and records each view's class, starting with the
     * root; repeated classes are kept.
     */
    private static void collect(View view, List<Class<?>> shown) {
        shown.add(view.getClass());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
