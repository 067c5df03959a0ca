/*
 * A full-screen translucent dialog with two image buttons and a banner ad. The three-argument
 * constructor dims what lies behind, inflates the layout, finds the buttons, attaches the given
 * click handlers and starts loading the banner, whose listener only logs. The one-argument
 * constructor does none of this, so AdmobShow needs the three-argument form. The banner is resumed
 * by AdmobShow and destroyed once the dialog leaves the window.
 */
package game.aw;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelnonex.astrowings1.market.plus.R;

public class CustomPopup extends Dialog{
	private TextView 		mTitleView;
	private TextView 		mContentView;
	private ImageButton 		mLeftButton;
	private ImageButton 		mRightButton;
	private AdView 			mAdView;
	private Context 		mContext;
	
	public CustomPopup(Context context){
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public CustomPopup(Context context , View.OnClickListener leftListener , View.OnClickListener rightListener){
    	//알파값 적용
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    	// 투명도. 1 이 완전 불투명. 0 이 완전 투명.
    	WindowManager.LayoutParams sLPWindow  = new WindowManager.LayoutParams();
	    sLPWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
	    // FLAG_DIM_BEHIND with dimAmount 0.8 darkens the screen behind the dialog by 80%.
	    sLPWindow.dimAmount = 0.8f;   
	    this.getWindow().setAttributes(sLPWindow);
		mContext = context;
		// The layout must be set before Set_Resources and the banner lookup, or those findViewById
		// calls return null.
		setContentView(R.layout.custom_popup);
		setCancelable(true);
		
		//-----------Resources
		Set_Resources();
		// Must follow Set_Resources, since the buttons are only found there.
		setClickListener(leftListener, rightListener);
	    mAdView = this.findViewById(R.id.adView_);
	    // 광고 요청을 시작하려면 loadAd()를 사용합니다.
	   
	    //배너로 연결
	    
	    mAdView.setAdListener(
	    	new AdListener(){
	    		@Override
	    		public void onAdClosed() {
	    			super.onAdClosed();
	    			LogMessage("onAdClosed");
	    		}
	    		@Override
	    		public void onAdFailedToLoad(int errorCode) {
	    			super.onAdFailedToLoad(errorCode);
	    			LogMessage("onAdFailedToLoad");
	    		}
	    		@Override
	    		public void onAdLeftApplication() {
	    			super.onAdLeftApplication();
	    			LogMessage("onAdLeftApplication");
	    		}
	    		@Override
	    		public void onAdLoaded() {
	    			super.onAdLoaded();
	    			LogMessage("onAdLoaded");
	    		}
	    		@Override
	    		public void onAdOpened() {
	    			super.onAdOpened();
	    			LogMessage("onAdOpened");
	    		}
	    });
	    mAdView.loadAd(new AdRequest.Builder().build());
	}
	private void setClickListener(View.OnClickListener left,View.OnClickListener right)
	{
		// A null listener leaves that button without a handler, so a caller may pass just one.
		if(left!=null)
			mLeftButton.setOnClickListener(left);
		if(right!=null)
			mRightButton.setOnClickListener(right);
	}
	
	public void AdmobShow()
	{
		mAdView.resume();
	}
	@Override
	public void onBackPressed() {
		
		// Back always dismisses the dialog, whatever setCancelable says.
		this.dismiss();
	}
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The banner is released once the popup leaves the screen.
		if (mAdView != null)
			mAdView.destroy();
	}
	
	/**
	 * Every banner event is logged at error level under the "Pelnonex" tag.
	 */
	public void LogMessage(String msg){
		Log.e("Pelnonex",msg);
	}
	
	public void Set_Resources()
	{
		mLeftButton				= findViewById(R.id.Custom_popup_Button_Btn01);
		mRightButton			= findViewById(R.id.Custom_popup_Button_Btn02);
	}
}
