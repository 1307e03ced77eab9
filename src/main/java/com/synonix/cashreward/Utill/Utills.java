/*
 * Shared UI and ad helpers: a pop-in scale animation, a connectivity check, a progress dialog
 * pair, and loaders that show Facebook banner, interstitial and native ads. Each loader builds a
 * new Preferences, picks an id by position, and does nothing when that id is empty. The last
 * banner, interstitial and native ad are held in static fields, so each load replaces the previous
 * reference. FullScreenAdLoadFb closes the caller's progress dialog once the ad shows, fails or
 * cannot load. showNativeFb reuses the ad that loadNativeFb last created.
 */
package com.synonix.cashreward.Utill;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.synonix.cashreward.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Utills
{

	/**
	 * One shared OvershootInterpolator; animationPopUp starts the view at 90% scale and grows it
	 * to full size over 40 ms, briefly passing 1.0 before settling.
	 */
	public static Interpolator INTERPOLATOR = new OvershootInterpolator();
	public static void animationPopUp(View v) {
		if (v == null)
			return;
		v.setScaleY(0.9f);
		v.setScaleX(0.9f);
		v.animate().scaleY(1).scaleX(1).setDuration(40).setInterpolator(INTERPOLATOR).start();
	}
	
	public static Boolean isOnline(Context ctx)
	{
		ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		// Returns true as soon as the active network reports connected or connecting.
		if ( (( netInfo != null && netInfo.isConnectedOrConnecting() )) || (( netInfo != null )
				&& netInfo.isConnected() && conMgr.getActiveNetworkInfo().isAvailable())) 
		{
			return true;
		}
		else if ( netInfo == null || !netInfo.isConnected())
		{
			if (conMgr != null) 
			{
	            // With no usable active network, scans every network for a WIFI or MOBILE one that
	            // is both connected and available, printing each type name.
	            NetworkInfo[] networkInfoList = conMgr.getAllNetworkInfo();
	            for (NetworkInfo networkInfo : networkInfoList) 
	            {
	                System.out.println("get network type :::"+networkInfo.getTypeName());
	                if ((networkInfo.getTypeName().equalsIgnoreCase("WIFI") || 
	                		networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))) 
	                {
	                    if (networkInfo.isConnected() && networkInfo.isAvailable())
	                        return true;
	                }
	            }
	        }
			return false;
		}

		URL url;
		try
		{
			url = new URL("http://www.google.com");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(3000);
			urlc.connect();
			if (urlc.getResponseCode() != HttpURLConnection.HTTP_OK) 
			{ // 200 = "OK" code (http connection is fine).
				return false;
			} 
			else 
			{
				return true;
			}
			
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Static, so every call overwrites the previous ad reference; preferences is likewise replaced
	 * by each loader.
	 */
	static  AdView AdView_fb;
	static  InterstitialAd mInterstitialAd;
	public static NativeAd nativeAd;
	public  static Preferences preferences;
	public static void bannerAdLoadFacebook(Context context, LinearLayout layout)
	{
		preferences=new Preferences(context);
		String PRE_fb_banner=preferences.getPRE_KFbBanner();
		// An empty stored id, the default, skips loading, and so does being offline.
		if (!PRE_fb_banner.equalsIgnoreCase("") && PRE_fb_banner!="")
		{
			if (isOnline(context))
			{
				AdView_fb = new AdView(context,  PRE_fb_banner, AdSize.BANNER_HEIGHT_50);
				// The AdView joins the layout before it loads, so each call appends one more
				// banner view, even if loading later fails.
				layout.addView(AdView_fb);
				AdView_fb.setAdListener(new AdListener() {
					@Override
					public void onError(Ad ad, AdError adError) {
						Log.e("facebook_error_banner",adError.getErrorMessage());
					}

					@Override
					public void onAdLoaded(Ad ad) {


					}

					@Override
					public void onAdClicked(Ad ad) {

					}

					@Override
					public void onLoggingImpression(Ad ad) {
					}
				});
				AdView_fb.loadAd();
			}
		}
	}
	public static void FullScreenAdLoadFb(Context context,final Dialog progressDialog,int position)
	{
		preferences=new Preferences(context);
		String PRE_fb_full_screen="";
		// Position 0 maps to scratch, 1 to spin, 2 to trippler, 3 to share and 4 to withdraw; any
		// other value leaves the id empty and just dismisses the dialog. Share and withdraw read
		// the same key.
		if (position==0)
		{
			PRE_fb_full_screen=preferences.getPRE_KFbFullScreen_scratch();
		}else if (position==1)
		{
			PRE_fb_full_screen=preferences.getKFbFullScreen_spin();
		}else if (position==2)
		{
			PRE_fb_full_screen=preferences.getPRE_KFbFullScreen_trippler();
		}else if (position==3)
		{
			PRE_fb_full_screen=preferences.getPRE_KFbFullScreen_Share();
		}else if (position==4)
		{
			PRE_fb_full_screen=preferences.getPRE_KFbFullScreen_Withdraw();
		}
		// With no id or no network no ad loads, so the caller's progressDialog is dismissed at once
		// (after these checks).
		if (!PRE_fb_full_screen.equalsIgnoreCase("") && PRE_fb_full_screen!="") {
			if (isOnline(context)) {
				mInterstitialAd = new InterstitialAd(context, PRE_fb_full_screen);
				mInterstitialAd.setAdListener(new InterstitialAdListener() {
					@Override
					public void onInterstitialDisplayed(Ad ad) {
					}

					@Override
					public void onInterstitialDismissed(Ad ad) {
						stopLoader(progressDialog);
					}

					@Override
					public void onError(Ad ad, AdError adError) {
						Log.e("facebook_error",adError.getErrorMessage());
						stopLoader(progressDialog);
					}

					@Override
					public void onAdLoaded(Ad ad) {
						// Shows the ad as soon as it loads and then dismisses the loader, so the
						// dialog covers only the loading time; the later dismissed callback finds
						// the dialog already hidden.
						if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
							mInterstitialAd.show();
							stopLoader(progressDialog);
						}
					}

					@Override
					public void onAdClicked(Ad ad) {

					}

					@Override
					public void onLoggingImpression(Ad ad) {
					}
				});
				mInterstitialAd.loadAd();
				// Returns early so the loader stays up until a listener callback dismisses it.
				return;
			}

		}
		stopLoader(progressDialog);
	}
	/** Start a progress loader **/
	public static Dialog startLoader(final Context context) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		dialog.setContentView(R.layout.progress);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Cancelable, so a back press can close it before stopLoader runs; the wrap-content size
		// is applied only after show().
		dialog.setCancelable(true);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}

	// progress loader
	public static Dialog stopLoader(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
			return null;
		}
		return null;

	}


	public static void loadNativeFb(final Context context, final LinearLayout ll_ad_fb, int position)
	{
		preferences=new Preferences(context);
		String PRE_KFbNative;
		// Position 0 and any value other than 1, 2 or 3 use the general native id; unlike the
		// banner and interstitial loaders, this loader makes no online check.
		if (position==0)
		{
			PRE_KFbNative=preferences.getPRE_KFbNative();
		}else if (position==1)
		{
			PRE_KFbNative=preferences.getPRE_Fb_Spin_Native();
		}else if (position==2)
		{
			PRE_KFbNative=preferences.getPRE_Fb_Scratch_Native();
		}else if (position==3)
		{
			PRE_KFbNative=preferences.getPRE_Fb_Trippler_Native();
		}else
		{
			PRE_KFbNative= preferences.getPRE_KFbNative();
		}

			if (!PRE_KFbNative.equalsIgnoreCase("") && PRE_KFbNative!="")
			{
				nativeAd = new NativeAd(context, PRE_KFbNative);
				nativeAd.setAdListener(new NativeAdListener() {
					@Override
					public void onError(Ad ad, AdError adError) {
						Log.e("ad", "error");
					}

					@Override public void onAdLoaded(Ad ad) {
						Log.e("ad", "load");
						// Renders the ad this call loaded, even when a later call has replaced nativeAd.
						NativeAd loaded = (NativeAd) ad;
						if (loaded != null && loaded.isAdLoaded()) {
							View adView = NativeAdView.render(context, loaded, NativeAdView.Type.HEIGHT_300);
							// Each loaded ad is appended, so repeated calls stack ad views in
							// ll_ad_fb.
							ll_ad_fb.addView(adView);
						}
					}

					@Override
					public void onAdClicked(Ad ad) {

					}

					@Override
					public void onMediaDownloaded(Ad ad) {
					}

					@Override
					public void onLoggingImpression(Ad ad) {
					}
				});
				nativeAd.loadAd();
			}


	}
	public static void  showNativeFb(Context context,LinearLayout ll_ad_fb_common)
	{
		// Does nothing when no native ad has been created. If the last one has not loaded yet, the
		// container is hidden; otherwise its children are replaced by a fresh rendering of that
		// ad.
		if (nativeAd!=null)
		{
			if (nativeAd.isAdLoaded())
			{
				View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
				ll_ad_fb_common.removeAllViews();
				ll_ad_fb_common.addView(adView);
			}else
			{
				ll_ad_fb_common.setVisibility(View.GONE);
			}

		}
	}
}
