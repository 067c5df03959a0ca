/*
 * Shows an interstitial ad through a short-lived activity and static state. startAdMobActivity
 * launches it, and onCreate builds the static mInterstitial with its listener and then finishes
 * the activity at once. ShowFront later requests an ad on that object, and the listener shows it
 * on the UI thread once loaded. DestroyAdmob detaches the listener and drops the object.
 */
package game.aw;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelnonex.astrowings1.market.plus.R;

public final class AdMobActivity extends Activity
{
    /**
     * Holds the first instance; nothing in this class clears it, so constructing a second instance
     * throws IllegalStateException.
     */
    public static AdMobActivity AdMobMemoryLeakWorkAroundActivity;
    private Handler _Handler = new Handler();
	public static final void startAdMobActivity(Activity cls_activity)
	{
		 Intent 	intent_Main = new Intent();
		 intent_Main.setComponent(new ComponentName(cls_activity.getApplicationContext(), AdMobActivity.class));
		 cls_activity.startActivity(intent_Main);
	}
 	@Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        showAdmob();
        finish();
   	}
	
	public AdMobActivity()
	{
		if (AdMobMemoryLeakWorkAroundActivity != null) 
		{
			throw new IllegalStateException("This activity should be created only once during the entire application life");
		}
 		AdMobMemoryLeakWorkAroundActivity = this;
 	}
	
	/**
	 * Static, so ShowFront and DestroyAdmob reach it without an instance; it is null until
	 * showAdmob runs.
	 */
	static public InterstitialAd mInterstitial;
	public void showAdmob() {
		
		// Create the interstitial
		mInterstitial = new InterstitialAd(AdMobActivity.this.getApplicationContext());
		mInterstitial.setAdUnitId(getResources().getString(R.string.admob_id02));
		mInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mInterstitial.isLoaded()) {
							mInterstitial.show();
						}
					}	
				});
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

				Log.e("Pelnonex","onAdFailedToLoad");
				// Failing, leaving the app and closing each finish the activity 10 ms later
				// through the handler.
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
								finish();
						}
					},
					10);
			}
			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				_Handler.postDelayed(
					new Runnable() {
						public void run() {
								finish();
						}
					},
					10);
			}

		});
	}
    public static void ShowFront()
    {
    	// If showAdmob has not run yet, mInterstitial is null; the resulting exception is caught
    	// and only logged.
    	try
		{
	    	//로딩 로그
		 	mInterstitial.loadAd(new AdRequest.Builder().build());
		 	 
		 	Log.e("pelnonex","전면광고 정상");
		}
		catch(Exception ex)
	    {
			 
			Log.e("pelnonex","전면광고 "+ex.getMessage());
	    }
    }
	public static void DestroyAdmob(){
		System.gc();
		try
		{
			// With mInterstitial already null, the exception is caught and nothing changes.
			mInterstitial.setAdListener(null);
			mInterstitial = null;
		}
		catch(Exception ex)
	    {
	        //No reference abort
	    }
	}
	
}
