/*
 * Hosts the game's view and answers the native core's events, which reach it through Native once
 * onCreate registers the activity as listener. onCreate also starts the ad activity, and
 * onBackPressed asks through a CustomPopup before finishing. Background music is one MediaPlayer
 * per track index. Effects are SoundPool samples loaded from raw resources named effect0, effect1
 * and so on, and looping streams are kept by effect index so they can be stopped. Music plays only
 * while a play request (bMusic) and the sound setting (bSound) are both on; updateBgm applies that
 * rule on resume and after each change.
 */
package game.aw;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Toast;

/**
 * The launcher activity. Shows the game's AWView, loads the native core and receives its events
 * through Native. Back asks with a CustomPopup before leaving the game.
 */
public class AWActivity extends Activity implements Native.EventListener
{
	static {
		// Runs when the class is initialized, so the native library is loaded before onCreate
		// registers with Native.
		System.loadLibrary("aw");
	}

	public AWView mView;
	MediaPlayer mBgm = null;
	/**
	 * -1 means no track has been loaded, so the first OnSound with any other index loads one.
	 */
	private int mBgmIdx = -1;
	/**
	 * Only OnSound sets it, to true; once music has been requested, bSound alone turns it off and
	 * on.
	 */
	private boolean bMusic = false;
	private boolean bSound = true;
	SoundPool mSoundPool = null;
	private boolean bEffect = true;
	/**
	 * Maps an effect index to the sample id that SoundPool.load returned.
	 */
	private SparseIntArray mEffects = new SparseIntArray();
	/**
	 * Maps an effect index to its looping stream id; a second loop of the same index overwrites
	 * the first stream's id.
	 */
	private SparseIntArray mLoopStreams = new SparseIntArray();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = new AWView(this);
		setContentView(mView);
		Native.setListener(this);
		AdMobActivity.startAdMobActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mView.onPause();
		// Pausing only a playing player leaves a never-started one alone; onResume's updateBgm
		// restarts it if the settings still allow.
		if (mBgm != null && mBgm.isPlaying())
			mBgm.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mView.onResume();
		updateBgm();
	}

	@Override
	protected void onDestroy() {
		AdMobActivity.DestroyAdmob();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// A one-element array lets the listeners, which are built before the popup exists, reach
		// the popup once it is assigned.
		final CustomPopup[] popup = new CustomPopup[1];
		popup[0] = new CustomPopup(this, new View.OnClickListener() {
			public void onClick(View v) {
				popup[0].dismiss();
				finish();
			}
		}, new View.OnClickListener() {
			public void onClick(View v) {
				popup[0].dismiss();
			}
		});
		popup[0].show();
	}

	//res/raw 의 사운드 파일: bgm0, effect0 ...
	private int getSoundId(String kind, int idx) {
		// getIdentifier returns 0 when no such resource exists; kind "effect" with idx 2 looks up
		// raw/effect2.
		return getResources().getIdentifier(kind + idx, "raw", getPackageName());
	}

	private void loadEffects() {
		if (mSoundPool == null)
			mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		// Loading stops at the first missing index: with effect0 and effect1 but no effect2, two
		// samples load and any later ones are never reached.
		for (int idx = 0, id; (id = getSoundId("effect", idx)) != 0; idx++)
			mEffects.put(idx, mSoundPool.load(this, id, 1));
	}

	private int playEffect(int idx, int loop) {
		// A return of 0 means nothing played, which OnEffectLoop reads as no stream.
		if (!bEffect || mSoundPool == null || mEffects.indexOfKey(idx) < 0) {
			Log.e("Pelnonex", "effect " + idx + " not played");
			return 0;
		}
		// Full volume on both channels, priority 1, rate 1; loop 0 plays once and -1 repeats until
		// stopped.
		return mSoundPool.play(mEffects.get(idx), 1, 1, 1, loop, 1);
	}

	public void OnMessage(final String text) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(AWActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void OnLoadingBGM(int idx) {
		// Releases the old player first. mBgmIdx changes even when the track is missing, so a
		// repeated OnSound with that index does not retry and mBgm stays null.
		if (mBgm != null)
			mBgm.release();
		mBgm = null;
		mBgmIdx = idx;
		int id = getSoundId("bgm", idx);
		if (id != 0)
			mBgm = MediaPlayer.create(this, id);
		else
			Log.e("Pelnonex", "no sound bgm" + idx);
	}

	public void OnSound(int idx) {
		if (mBgmIdx != idx)
			OnLoadingBGM(idx);
		bMusic = true;
		updateBgm();
	}

	public void OnConfSound(int idx) {
		// Only 1 turns sound on; any other value turns it off.
		bSound = idx == 1;
		updateBgm();
	}

	//배경음: 켜져 있고 재생 요청이 있을 때만 재생
	private void updateBgm() {
		// With no track loaded the flags are still kept and take effect on the next call after a
		// track loads.
		if (mBgm == null)
			return;
		if (bMusic && bSound) {
			mBgm.setLooping(true);
			mBgm.start();
		} else if (mBgm.isPlaying())
			mBgm.pause();
	}

	public void OnEffect(int idx) {
		playEffect(idx, 0);
	}

	public void OnEffectLoop(int idx, int weaponNum, float gametime, float looptime) {
		int stream = playEffect(idx, -1);
		// Only streams that started are recorded, so OnStopEffect skips failed plays.
		if (stream != 0)
			mLoopStreams.put(idx, stream);
	}

	public void OnStopEffect(int idx) {
		if (mSoundPool != null && mLoopStreams.indexOfKey(idx) >= 0) {
			mSoundPool.stop(mLoopStreams.get(idx));
			mLoopStreams.delete(idx);
		}
	}

	public void OnConfEffect(int idx) {
		// Affects only later plays; loops already running keep going until OnStopEffect.
		bEffect = idx == 1;
	}

	public void OnDialog(int idx, int sec) {
		runOnUiThread(new Runnable() {
			public void run() {
				AdMobActivity.ShowFront();
			}
		});
	}

	public void OnCommand(int num) {
		// A code past the last constant throws from getEnum; CommandTest shows this for 12.
		Command command = Command.getEnum(num);
		switch (command) {
		case CMD_LOADSOUND:
			loadEffects();
			break;
		case CMD_Package:
			runOnUiThread(new Runnable() {
				public void run() {
					// Opens the store's page for this app's own package id.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				}
			});
			break;
		default:
			Log.e("Pelnonex", "command " + command);
		}
	}

	public void OnConfXML(String text) {
		// The renderer stores and saves the text, and the next start loads it as the game's conf.
		mView.mRenderer.conf = text;
		mView.mRenderer.SavePref();
	}

	public void OnRequestLoad(int idx) {
		Log.e("Pelnonex", "request load " + idx);
	}

	public void OnCallOF(long o, long f, long currentRecord, long exelRecord) {
		Log.e("Pelnonex", "OnCallOF " + o + " " + f + " " + currentRecord + " " + exelRecord);
	}
}
