// Stand-in for Android and the GL thread, behind the README's start command: Robolectric plays
// Android and launches the manifest's launcher activity; with no GL here, this class plays the GL
// thread's part with a GL10 stand-in that prints each call. It sends the view the touches given in
// -Dtouches (screen pixels, "x,y x,y ...": down at the first, a move to each, up at the last),
// pauses and resumes the activity, plays a new surface, and exits non-zero on a failure.
package game.aw;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(StartGame.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.out.println(result.wasSuccessful() ? "start: ok" : "start: FAILED");
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** A GL10 that prints each call it gets; the renderer calls only its void methods. */
	public static GL10 printingGL() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					System.out.println("gl " + method.getName() + (args == null ? "[]" : Arrays.toString(args)));
					return null;
				});
	}

	/** The GL thread's part: a new surface of the view's size, then some frames. */
	public static void playSurface(AWView view, int frames) {
		GL10 gl = printingGL();
		view.mRenderer.onSurfaceCreated(gl, null);
		view.mRenderer.onSurfaceChanged(gl, view.deviceWidth, view.deviceHeight);
		for (int i = 0; i < frames; i++)
			view.mRenderer.onDrawFrame(gl);
	}

	private static void touch(AWView view, int action, String point) {
		String[] xy = point.split(",");
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
				Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0);
		System.out.println("touch " + MotionEvent.actionToString(action) + " at " + point + " handled: " + view.dispatchTouchEvent(event));
	}

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Context application = RuntimeEnvironment.getApplication();
		Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		Class<? extends AWActivity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(AWActivity.class);
		ActivityController<? extends AWActivity> controller = Robolectric.buildActivity(launcher, launch).setup();
		AWActivity activity = controller.get();
		AWView view = activity.mView;
		System.out.println("started " + activity.getClass().getName() + ", content " + view.getClass().getSimpleName()
				+ ", screen " + view.deviceWidth + "x" + view.deviceHeight);
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("the game asked to start " + next.getComponent().getClassName());
		System.out.println("that activity finished: " + Robolectric.buildActivity(AdMobActivity.class, next).setup().get().isFinishing());
		playSurface(view, 3);

		String[] points = System.getProperty("touches", "240,400").trim().split("\\s+");
		touch(view, MotionEvent.ACTION_DOWN, points[0]);
		for (int i = 1; i < points.length; i++)
			touch(view, MotionEvent.ACTION_MOVE, points[i]);
		touch(view, MotionEvent.ACTION_UP, points[points.length - 1]);

		System.out.println("pause and resume");
		controller.pause().resume();
		playSurface(view, 1);
		ShadowLooper.idleMainLooper();
		controller.pause().stop().destroy();
	}
}
