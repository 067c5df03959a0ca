/*
 * Runs the game through native code on a GL surface and keeps its saved data in the "AstroWings"
 * preferences. The constructor reads the "gamedata" string into conf, picks a language code from
 * the locale and records the APK path. On the first surface creation these go to nativeInit and
 * nativeLoadConf; later creations call nativeReload instead. Each frame is drawn natively and
 * padded to at least 28 ms, while SaveGame and GetGame keep a separate "gamesave" string.
 */
package game.aw;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class AWRenderer implements GLSurfaceView.Renderer
{
	public String	 conf = null;
	public boolean	 bWork = false;
	public int		 _OnfirstStart = 0;		// 0 초기화 1 다시그림
	public boolean	bFocus =  false;
	public long		startTime =  System.currentTimeMillis();
	public long		endTime;
	private String apkFilePath 						= null;
	public boolean bLoaded							= false;
	/**
	 * 0 by default, 1 for a Korean locale and 2 for a Japanese one; passed once to nativeInit.
	 */
	private int language 							= 0;
	public GL10 _DrawFrame 							= null;
	private	Context			context;

	public AWRenderer(Context context){
		this.context = context;
		GetPref();
		startTime =  System.currentTimeMillis();
		PackageManager pkgMgr = context.getPackageManager();
		ApplicationInfo appInfo;
		try {
			appInfo = pkgMgr.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
		//언어확인
		Locale locale = context.getResources().getConfiguration().locale;
		// Matched on the locale's string form with Korean checked first: "ko_KR" gives 1, "ja_JP"
		// gives 2, "en_US" stays 0.
		if(String.valueOf(locale).contains("KR") || String.valueOf(locale).contains("ko_KR") || String.valueOf(locale).contains("kr"))
			language = 1;
		else if(String.valueOf(locale).contains("JP") || String.valueOf(locale).contains("ja_JP") || String.valueOf(locale).contains("ja"))
			language = 2;

		
		apkFilePath = appInfo.sourceDir;
		_OnfirstStart = 0;
	}
	//환경설정 읽기
	private void GetPref(){
		SharedPreferences settings = context. getSharedPreferences("AstroWings", Context.MODE_PRIVATE);
		// Returns "" when nothing is stored, so a fresh install still sends an empty string to
		// nativeLoadConf.
		conf = settings.getString("gamedata", "");
	}
	//환경설정 저장
	public void SavePref(){
		SharedPreferences settings = context.
		getSharedPreferences("AstroWings", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		ed.putString("gamedata", conf);
		ed.commit();
	}
	public void SaveGame(String st){
		SharedPreferences settings = context.
		getSharedPreferences("AstroWings", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		ed.putString("gamesave", st);
		ed.commit();
	}
	public String GetGame(){
		SharedPreferences settings = context.
		getSharedPreferences("AstroWings", Context.MODE_PRIVATE);
		return settings.getString("gamesave", "");
	}
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		// _OnfirstStart becomes 1 after this pass, so nativeInit runs once per renderer and later
		// surfaces only reload.
		if(_OnfirstStart == 0){
			Log.e("Pelnonex", "초기화");
			nativeInit(apkFilePath, language);
			if(conf!=null){
				nativeLoadConf(conf);
				//환경설정값 적용
			}
			// conf is cleared once loaded, so SavePref afterwards writes whatever a caller has put
			// in conf since.
			conf = null;
			bLoaded =true;
			_OnfirstStart = 1;
		   } else {
		   //앱 서스펜드 상태에 와 있다가 돌아옴.
		   nativeReload();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		 // Maps a fixed 480x800 game space with y growing downward, whatever the surface size.
		 gl.glMatrixMode(GL10.GL_PROJECTION);
	     gl.glLoadIdentity();
	     // Proj Value
	     gl.glOrthof( 0,480,800,0,1,-1);
		 gl.glMatrixMode(GL10.GL_MODELVIEW);
	     gl.glLoadIdentity();
		 
	     // GL viewports start at the bottom, so this covers only the lower 90% of the surface
	     // height: h = 1920 gives 1728 rows.
	     gl.glViewport(0, 0, w, (int) (h * 0.9f));
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long curTime =  System.currentTimeMillis();
		nativeRender();
		//윈도우 프레임 동작
		bWork = true;
		_DrawFrame = gl;
		long elapsedTime = System.currentTimeMillis() - curTime;
		// Pads each frame to 28 ms, about 35 frames per second: a 10 ms render sleeps 18 ms, and
		// one of 28 ms or more does not sleep.
		if(elapsedTime < 28){
			try {
				Thread.sleep(28 - elapsedTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	// ===========================================================
	// Methods 
	// ===========================================================
	
	private native static void nativeInit(String apk,int language_);
	private native static void nativeReload();
	private native static void nativeClose();
	private native static void nativeResize(int w, int h);
	private native static void nativeRender();
	
	private native static void nativeLoadConf(String conf);

}
