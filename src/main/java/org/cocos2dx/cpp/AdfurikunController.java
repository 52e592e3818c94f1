/*
 * Manages a banner anchored to the bottom of the screen and an interstitial through the Google
 * Mobile Ads SDK, and reports interstitial outcomes to native code. Callers get the single shared
 * instance through getInstace, and init must run once before setBannerHidden, setBannerVisible or
 * loadInterstitial, because those methods use the views it creates. loadInterstitial records
 * whether the game should end and starts a request, and the interstitial is shown as soon as it
 * loads. When that flag is set, closing the ad calls onAdClosedAndEndGame, and a failed load shows
 * an error dialog whose OK button calls onFailedToLoad.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdfurikunController{
    
    /**
     * Ad unit ids passed to setAdUnitId for the banner and the interstitial.
     */
    public static final String ADMOB_MEDIATION_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String ADMOB_INTERSTITIAL_MEDIATION_ID = "ca-app-pub-0000000000000000/1111111111";
    public static final AdSize ADMOB_ADSIZE = AdSize.BANNER;
    
    
    /**
     * Context for the failure dialog; it is set at the end of init.
     */
    private Activity _activity;
    private static AdfurikunController _instance = null;
    /**
     * These views stay null until init runs.
     */
    private static AdView _adView = null;
    private static InterstitialAd _interstitialView = null;

    /**
     * Set by each loadInterstitial call and read by the interstitial listener; when true, closing
     * the ad or failing to load it ends the game.
     */
    private boolean _closeGame;
    /**
     * Creates the instance on the first call and returns that same instance afterward.
     */
    public static AdfurikunController getInstace()
    {
        if(_instance == null)
        {
            _instance = new AdfurikunController();
        }
        return _instance;
    }
    
    /**
     * Puts the banner at the bottom of the given layout, starts its first request and prepares the
     * interstitial. The listeners read _activity and _closeGame only later, so setting them last is
     * enough.
     */
    public void init(Activity activity, FrameLayout layout)
    {
        // create admob
        _adView = new AdView(activity);
        _adView.setAdUnitId(ADMOB_MEDIATION_ID);
        _adView.setAdSize(ADMOB_ADSIZE);
        _adView.setAdListener(new AdListener(){
            // True once a retry has been issued for a failure.
            private boolean isFailed = false;
        	@Override
            public void onAdFailedToLoad(int errorID)
            {
        		super.onAdFailedToLoad(errorID);
 
        		// 内部エラーまたは在庫なしの場合、一度だけ再読み込みする。
        		if(errorID == AdRequest.ERROR_CODE_INTERNAL_ERROR || errorID == AdRequest.ERROR_CODE_NO_FILL)
        		{
        			// For example, a first NO_FILL sets the flag and reloads; if that reload also
        			// fails, this returns and no further request is made. Other error codes never
        			// retry.
        			if(isFailed)
        			{
        				return;
        			}
        			isFailed = true;
        			
            		AdRequest adRequest = new AdRequest.Builder()
            			.build();
                    _adView.loadAd(adRequest);
        		}
            }
        	@Override
            public void onAdLoaded()
        	{
        		super.onAdLoaded();
        		// Clearing the flag lets a failure after this success retry once more.
        		isFailed = false;
        	}
        });
        {
            // Initial banner request; the listener is attached first, so a failure of this request
            // is already handled.
            AdRequest adRequest = new AdRequest.Builder()
            	.build();
            _adView.loadAd(adRequest);
        }
        
        // admob add view
        RelativeLayout  mainLayout = new RelativeLayout(activity);
        // The wrapper fills the given layout, so the bottom-alignment rule places the banner at
        // the bottom of that whole area.
        RelativeLayout.LayoutParams mainLayoutParam =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams adViewLayoutParam =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // adView を画面の下端に配置します。
        adViewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mainLayout.addView(_adView, adViewLayoutParam);
        layout.addView(mainLayout, mainLayoutParam);
        
        
        // インタースティシャル广告
        _interstitialView = new InterstitialAd(activity);
        _interstitialView.setAdUnitId(ADMOB_INTERSTITIAL_MEDIATION_ID);
        // インタースティシャル 设置广告监听器。
        _interstitialView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            	super.onAdLoaded();
            	// The ad is shown the moment loading finishes, so each loadInterstitial call leads
            	// to a display once an ad arrives.
            	_interstitialView.show();
            }
         
            @Override
            public void onAdFailedToLoad(int errorCode) {
            	super.onAdFailedToLoad(errorCode);
            	// When the end-game flag is false, failures are ignored silently.
            	if(_closeGame)
            	{
            		// Confirming the dialog hands control to the native onFailedToLoad.
            		Dialog dialog = new AlertDialog.Builder(_activity)
                		.setTitle("エラー")
                        .setMessage("API接続エラー。アプリを終了します。")
                        .setPositiveButton("OK" , new DialogInterface.OnClickListener(){
                        	@Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                        		onFailedToLoad();
                            }
                        })
                        .create();
                    dialog.show();
            	}
            }
            @Override
            public void onAdClosed() {
            	super.onAdClosed();
            	// When the flag is false, closing the ad simply returns to the game.
            	if(_closeGame)
            	{
            		onAdClosedAndEndGame();
            	}
            }
        });
 
        _closeGame = false;
        _activity = activity;
    }
    
    
    /**
     * INVISIBLE keeps the banner's layout space, so other content does not shift when the banner
     * is toggled.
     */
    public void setBannerHidden(){
        _adView.setVisibility(View.INVISIBLE);
    }
    
    public void setBannerVisible(){
        _adView.setVisibility(View.VISIBLE);
    }

    public void loadInterstitial(Boolean closeGame){
    	// The Boolean is unboxed into the field, so a null argument fails here.
    	_closeGame = closeGame;
    	
         // Each call starts a new request, and the flag set above applies to whichever outcome
         // arrives next.
         _interstitialView.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Implemented in native code and invoked by the interstitial listener only when the end-game
     * flag is set.
     */
    public static native void onAdClosedAndEndGame();
    public static native void onFailedToLoad();
}
