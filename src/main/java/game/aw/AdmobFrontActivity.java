/*
 * A full activity that loads and shows one interstitial, finishing itself 10 ms after the ad
 * fails, sends the user out of the app or is closed. The back key does nothing until a 5 second
 * timer sets isBackKey. Unlike AdMobActivity, the ad is built on this activity and loaded here,
 * not by a separate call.
 */
package game.aw;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelnonex.astrowings1.market.plus.R;

public class AdmobFrontActivity extends Activity {
	
	private InterstitialAd mInterstitial;
	private Handler _Handler = new Handler();
	/**
	 * Set by the timer posted in onCreate; while false, onBackPressed ignores the key.
	 */
	private boolean isBackKey = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_Handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isBackKey = true;
			}
		}, 5000);
		
		showAdmob();
	}
	@Override
	public void onBackPressed() {
		if(isBackKey) finish();
	}
	public void showAdmob() {
		// Create the interstitial
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.admob_id02));
		mInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// show is posted to the UI thread and runs only if the ad still reports itself
				// loaded.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mInterstitial.isLoaded()) {
							mInterstitial.show();
						}
					}	
				});
				Log.e("Pelnonex","onAdLoaded");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.e("Pelnonex","onAdFailedToLoad");
				_Handler.postDelayed(
					new Runnable() {
						public void run() {
								finish();
						}
					},
					10);
			}
			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				_Handler.postDelayed(
					new Runnable() {
						public void run() {
								Log.e("Pelnonex","종료됨222");
								finish();
						}
					},
					10);
				Log.e("Pelnonex","onAdLeftApplication");
			}
			@Override
			public void onAdOpened() {
				super.onAdOpened();
				Log.e("Pelnonex","onAdOpened");
			}
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Log.e("Pelnonex","onAdClosed");
				_Handler.postDelayed(
					new Runnable() {
						public void run() {
								Log.e("Pelnonex","종료됨222");
								finish();
						}
					},
					10);
			}
		   
		});

		// Loading starts as soon as the activity is created, and its result arrives through the
		// listener above.
		mInterstitial.loadAd(new AdRequest.Builder().build());
	}

}
