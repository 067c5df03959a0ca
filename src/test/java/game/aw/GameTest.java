/*
 * Runs the launcher activity under Robolectric and checks how AWActivity, AWView, AWRenderer,
 * Native and the ad activity fit together. Each test starts its own activity with start(). Native
 * calls made by the view and renderer are checked as the text captured from System.out, which
 * captureOut swaps in before each test and restoreOut undoes after it. Events from the native core
 * are simulated by nativeEvent, which invokes Native's private static callbacks by reflection and
 * then drains the main looper, so work they post has run before the assertions.
 */
package game.aw;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.pelnonex.astrowings1.market.plus.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The launcher activity, its view and renderer, and the native core's events, as the game joins them. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	// The native core stand-in prints each call on System.out.
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so restoreOut can put the real stream back; without that, later tests would print into
	 * this test's buffer.
	 */
	private PrintStream savedOut;

	@Before
	public void captureOut() {
		savedOut = System.out;
		// Autoflush makes each println land in the buffer at once.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreOut() {
		System.setOut(savedOut);
	}

	private static AWActivity start() {
		return Robolectric.buildActivity(AWActivity.class).setup().get();
	}

	/** What the native core does: call Native's private callbacks. */
	private static void nativeEvent(String name, Object... args) throws Exception {
		// Every declared method with that name is invoked with the same arguments, so the name
		// must identify one callback.
		for (Method method : Native.class.getDeclaredMethods())
			if (method.getName().equals(name)) {
				method.setAccessible(true);
				// The receiver is null because the callbacks are static.
				method.invoke(null, args);
			}
		// Runs what the callback posted to the main looper, such as toasts and ad loads, before
		// the caller asserts.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startShowsTheGameRegistersAndAsksForTheInterstitial() throws Exception {
		AWActivity activity = start();
		// The package's launch intent must name AWActivity, the manifest's launcher.
		assertEquals(AWActivity.class.getName(), activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
		assertSame(activity.mView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		Field listener = Native.class.getDeclaredField("listener");
		listener.setAccessible(true);
		assertSame(activity, listener.get(null));
		// onCreate's ad launch is the first activity the game starts.
		assertEquals(AdMobActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstSurfaceInitsWithApkLanguageAndConfAndLaterSurfacesReload() {
		RuntimeEnvironment.setQualifiers("ko-rKR");
		// The stored "gamedata" value becomes the conf that nativeLoadConf receives right after
		// nativeInit.
		RuntimeEnvironment.getApplication().getSharedPreferences("AstroWings", 0).edit().putString("gamedata", "<c/>").commit();
		AWActivity activity = start();
		StartGame.playSurface(activity.mView, 0);
		assertTrue(out.toString(), out.toString().contains("native nativeInit(" + activity.getApplicationInfo().sourceDir + ", 1)\nnative nativeLoadConf(<c/>)\n"));
		out.reset();
		// A second surface on the same renderer reloads instead of running init again.
		StartGame.playSurface(activity.mView, 0);
		assertTrue(out.toString().contains("native nativeReload()"));
		assertFalse(out.toString().contains("nativeInit"));
	}

	@Test
	public void surfaceSizeAndFramePacing() {
		AWRenderer renderer = start().mView.mRenderer;
		// Bottom 800 and top 0 in glOrthof put y=0 at the top, so drawing uses the same 480x800
		// space as touches.
		renderer.onSurfaceChanged(StartGame.printingGL(), 480, 800);
		assertTrue(out.toString().contains("gl glMatrixMode[" + GL10.GL_PROJECTION + "]\ngl glLoadIdentity[]\ngl glOrthof[0.0, 480.0, 800.0, 0.0, 1.0, -1.0]\n"));
		assertTrue(out.toString().contains("gl glViewport[0, 0, 480, 720]"));
		long begin = System.nanoTime();
		renderer.onDrawFrame(StartGame.printingGL());
		// Each frame is paced to at least 27 ms, that is 27,000,000 ns.
		assertTrue(System.nanoTime() - begin >= 27000000L);
		assertTrue(out.toString().contains("native nativeRender()"));
	}

	@Test
	public void touchesAreScaledTo480x800() {
		// A 240x400 mdpi screen is 240x400 pixels, so touches are doubled: (120,200) becomes
		// (240,400).
		RuntimeEnvironment.setQualifiers("w240dp-h400dp-mdpi");
		AWView view = start().mView;
		assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 200, 0)));
		assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 130, 210, 0)));
		assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 130, 210, 0)));
		// Cancel is not handled, returns false and prints nothing, which the exact output below
		// confirms.
		assertFalse(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 130, 210, 0)));
		assertEquals("native nativeMouseDown(240, 400)\nnative nativeMouseMove(260, 420)\nnative nativeMouseUp(260, 420)\n", out.toString());
	}

	@Test
	public void windowFocusReachesTheRenderer() {
		AWView view = start().mView;
		view.dispatchWindowFocusChanged(true);
		assertTrue(view.mRenderer.bFocus);
		view.dispatchWindowFocusChanged(false);
		assertFalse(view.mRenderer.bFocus);
	}

	@Test
	public void gameSaveIsKeptForTheNextRenderer() {
		AWActivity activity = start();
		activity.mView.mRenderer.SaveGame("stage 3");
		// A fresh renderer reads back what another renderer saved, so the save outlives the
		// renderer.
		assertEquals("stage 3", new AWRenderer(activity).GetGame());
	}

	@Test
	public void backAsksWithThePopupBeforeLeaving() {
		AWActivity activity = start();
		activity.onBackPressed();
		CustomPopup popup = (CustomPopup) ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		// The load callback checked next arrives only as posted main-looper work.
		shadowOf(getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("Pelnonex").stream().anyMatch(log -> log.msg.equals("onAdLoaded")));
		// Btn02 only closes the popup; the game keeps running.
		popup.findViewById(R.id.Custom_popup_Button_Btn02).performClick();
		assertFalse(popup.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		popup = (CustomPopup) ShadowDialog.getLatestDialog();
		// Back on the popup itself also closes it without leaving.
		popup.onBackPressed();
		assertFalse(popup.isShowing());

		activity.onBackPressed();
		// Btn01 confirms, and the activity finishes.
		ShadowDialog.getLatestDialog().findViewById(R.id.Custom_popup_Button_Btn01).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsXmlIsTheNextStartsConf() throws Exception {
		start();
		nativeEvent("OnConfXML", "<sound on='1'/>");
		// A second activity's first surface loads the XML that the first activity saved.
		StartGame.playSurface(start().mView, 0);
		assertTrue(out.toString().contains("native nativeLoadConf(<sound on='1'/>)"));
	}

	@Test
	public void commandsAreDecodedAndActedOn() throws Exception {
		AWActivity activity = start();
		// Drains the ad activity that onCreate started, so the next read returns the store intent.
		shadowOf(activity).getNextStartedActivity();
		nativeEvent("OnCommand", Command.CMD_Package.getInt(Command.CMD_Package));
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.pelnonex.astrowings1.market.plus", store.getDataString());

		// A command with no partner is only logged.
		nativeEvent("OnCommand", Command.CMD_SAVE.getInt(Command.CMD_SAVE));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void musicAndEffectsPlayAndFollowTheirSettings() throws Exception {
		// Gives every data source empty media info so that MediaPlayer.create succeeds under
		// Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		AWActivity activity = start();
		nativeEvent("OnLoadingBGM", 0);
		// Loading a track does not play it; OnSound is needed for that.
		assertFalse(activity.mBgm.isPlaying());
		nativeEvent("OnSound", 0);
		assertTrue(activity.mBgm.isPlaying());
		assertTrue(activity.mBgm.isLooping());
		nativeEvent("OnConfSound", 0);
		assertFalse(activity.mBgm.isPlaying());
		nativeEvent("OnConfSound", 1);
		assertTrue(activity.mBgm.isPlaying());
		// There is no bgm5 resource, so the old player is released and none replaces it.
		nativeEvent("OnSound", 5);
		assertNull(activity.mBgm);

		nativeEvent("OnCommand", Command.CMD_LOADSOUND.getInt(Command.CMD_LOADSOUND));
		nativeEvent("OnEffect", 0);
		nativeEvent("OnEffectLoop", 0, 2, 1.5f, 3f);
		nativeEvent("OnStopEffect", 0);
		nativeEvent("OnConfEffect", 0);
		// Effects are now off, so this play and the unknown index 9 both play nothing.
		nativeEvent("OnEffect", 0);
		nativeEvent("OnEffect", 9);
		// Exactly two plays of effect0 happened: once with loop 0 and once looping with -1.
		assertEquals("[0, -1]", shadowOf(activity.mSoundPool).getResourcePlaybacks(R.raw.effect0).stream().map(p -> p.loop).toList().toString());
	}

	@Test
	public void messagesAndDialogsReachTheUser() throws Exception {
		start();
		nativeEvent("OnMessage", "stage clear");
		assertEquals("stage clear", ShadowToast.getTextOfLatestToast());

		final boolean[] loaded = new boolean[1];
		// Replaces the shared interstitial with one that records its load, so OnDialog's ShowFront
		// must lead to onAdLoaded on this ad.
		AdMobActivity.mInterstitial = new InterstitialAd(RuntimeEnvironment.getApplication());
		AdMobActivity.mInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				loaded[0] = true;
			}
		});
		nativeEvent("OnDialog", 0, 3);
		assertTrue(loaded[0]);
	}
}
