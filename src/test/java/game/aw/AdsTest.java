package game.aw;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The interstitials, on the ad SDK stand-in's blank ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	// AdMobActivity may be built once in a JVM, so this is its only test.
	@Test
	public void sharedInterstitialIsBuiltOnceShownByShowFrontAndDetached() {
		AdMobActivity activity = Robolectric.buildActivity(AdMobActivity.class).setup().get();
		assertTrue(activity.isFinishing());
		assertThrows(IllegalStateException.class, AdMobActivity::new);
		InterstitialAd ad = AdMobActivity.mInterstitial;
		AdMobActivity.ShowFront();
		shadowOf(getMainLooper()).idle();
		// Loaded, then shown and closed at once by the blank ad.
		assertFalse(ad.isLoaded());
		AdMobActivity.DestroyAdmob();
		assertNull(AdMobActivity.mInterstitial);
		AdMobActivity.ShowFront();
	}

	@Test
	public void frontAdIgnoresBackAtFirstAndFinishesWhenTheAdCloses() {
		ActivityController<AdmobFrontActivity> controller = Robolectric.buildActivity(AdmobFrontActivity.class).setup();
		controller.get().onBackPressed();
		assertFalse(controller.get().isFinishing());
		shadowOf(getMainLooper()).idle();
		assertFalse(controller.get().isFinishing());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
		assertTrue(controller.get().isFinishing());
	}
}
