/*
 * Reads and writes persisted settings in the default SharedPreferences: counters and dates for
 * spin, scarch and Tripple, three Api strings, ten video flags with a date, and the ad placement
 * ids that Utills passes to the Facebook ads library. Each setter writes one key and commits at
 * once. Each getter returns the stored value or a default of 0, an empty string or false.
 * getInstance caches one instance in the static store, but the constructor is public too. Every
 * instance reads the same default file, so a value written through one is seen by all.
 */
package com.synonix.cashreward.Utill;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {
	public static Preferences store;
	private SharedPreferences pref;
	/**
	 * Each String field holds only the key name under which a value is stored; the value itself
	 * comes from the matching setter.
	 */
	private String PRE_spin_count=  "PRE_spin_count";
	private String PRE_SpinDate=  "PRE_SpinDate";
	private String PRE_scarch_Date=  "PRE_scarch_Date";
	private String PRE_scarch_count=  "PRE_scarch_count";
	private String PRE_Tripple_count=  "PRE_Tripple_count";
	private String PRE_Tripple_Date=  "PRE_Tripple_Date";

	private String PRE_Api_Spin=  "PRE_Api_Spin";
	private String PRE_Api_Scratch=  "PRE_Api_Scratch";
	private String PRE_Api_Tripple=  "PRE_Api_Tripple";

	private String PRE_VideoDate=  "PRE_VideoDate";
	private String PRE_Video1=  "PRE_Video1";
	private String PRE_Video2=  "PRE_Video2";
	private String PRE_Video3=  "PRE_Video3";
	private String PRE_Video4=  "PRE_Video4";
	private String PRE_Video5=  "PRE_Video5";
	private String PRE_Video6=  "PRE_Video6";
	private String PRE_Video7=  "PRE_Video7";
	private String PRE_Video8=  "PRE_Video8";
	private String PRE_Video9=  "PRE_Video9";
	private String PRE_Video10=  "PRE_Video10";

	/**
	 * As above, these strings are the preference keys; the ad id itself is whatever the matching
	 * setter last wrote, and the getter returns an empty string until then.
	 */
	private String PRE_KFbNative = "YOUR_FB_NATIVE_PLACEMENT_ID";
	private String PRE_Fb_Spin_Native="YOUR_FB_SPIN_NATIVE_PLACEMENT_ID";
	private String PRE_Fb_Scratch_Native="YOUR_FB_SCRATCH_NATIVE_PLACEMENT_ID";
	private String PRE_Fb_Trippler_Native="YOUR_FB_TRIPPLER_NATIVE_PLACEMENT_ID";
	private String PRE_KFbBanner = "YOUR_FB_BANNER_PLACEMENT_ID";
	private String PRE_KFbVideo1 = "YOUR_FB_VIDEO1_PLACEMENT_ID";
	private String PRE_KFbVideo2 = "YOUR_FB_VIDEO2_PLACEMENT_ID";

	/**
	 * PRE_KFbFullScreen_Withdraw and PRE_KFbFullScreen_Share hold the same key string, so both
	 * pairs of accessors read and write one shared value.
	 */
	private String PRE_KFbFullScreen_Withdraw = "YOUR_FB_WITHDRAW_SHARE_PLACEMENT_ID";
	private String KFbFullScreen_spin = "YOUR_FB_SPIN_FULLSCREEN_PLACEMENT_ID";
	private String PRE_KFbFullScreen_scratch = "YOUR_FB_SCRATCH_FULLSCREEN_PLACEMENT_ID";
	private String PRE_KFbFullScreen_trippler = "YOUR_FB_TRIPPLER_FULLSCREEN_PLACEMENT_ID";
	private String PRE_KFbFullScreen_Share = "YOUR_FB_WITHDRAW_SHARE_PLACEMENT_ID";
	private String PRE_fb_int_splash = "YOUR_PLACEMENT_ID";
	/**
	 * Static, so it is shared by every instance and is not persisted; it starts at 0 each time the
	 * process starts.
	 */
	public static int splash_on_off;



	/**
	 * Creates the instance on the first call and returns that cached one afterwards, ignoring the
	 * context passed on later calls.
	 */
	public static Preferences getInstance(Context context) {
		if(store == null)
			store = new Preferences(context);
		return store;
	}

	public Preferences(Context context) {
		// getDefaultSharedPreferences gives every instance the same backing file, so an instance
		// built with new sees values set through getInstance.
		pref = PreferenceManager.getDefaultSharedPreferences(context);
	}
	public void setPRE_spin_count(int spin_count) 
	{
		// commit() writes to disk synchronously on the calling thread; its success flag is
		// ignored, so a failed write goes unnoticed.
		pref.edit().putInt(PRE_spin_count, spin_count).commit();;
	}
	/**
	 * Returns 0 when no count has been saved, the same as a count set to zero.
	 */
	public int getPRE_spin_count() 
	{
		return pref.getInt(PRE_spin_count,0);
	}
	public void setPRE_SpinDate(String date) 
	{
		pref.edit().putString(PRE_SpinDate, date).commit();;
	}
	public String getPRE_SpinDate() 
	{
		// An empty string means no date has ever been stored.
		return pref.getString(PRE_SpinDate,"");
	}

	public void setPRE_scarch_count(int PRE_scarch_count) 
	{
		// The parameter shadows the field, so this. is needed to use the key name rather than the
		// count as the key.
		pref.edit().putInt(this.PRE_scarch_count, PRE_scarch_count).commit();;
	}
	public int getPRE_scarch_count() 
	{
		return pref.getInt(PRE_scarch_count,0);
	}


	public void setPRE_scarch_Date(String date) 
	{
		pref.edit().putString(PRE_scarch_Date, date).commit();;
	}
	public String getPRE_scarch_Date() 
	{
		return pref.getString(PRE_scarch_Date,"");
	}

	public void setPRE_Tripple_Date(String date) 
	{	pref.edit().putString(PRE_Tripple_Date, date).commit();;}
	public String getPRE_Tripple_Date() 
	{
		return pref.getString(PRE_Tripple_Date,"");
	}


	public void setPRE_Tripple_count(int PRE_Tripple_count) 
	{
		// Same shadowing as in setPRE_scarch_count: this. picks the key field.
		pref.edit().putInt(this.PRE_Tripple_count, PRE_Tripple_count).commit();;
	}
	public int getPRE_Tripple_count() 
	{
		return pref.getInt(PRE_Tripple_count,0);
	}

	/**
	 * The three Api strings are stored verbatim and default to an empty string.
	 */
	public void setPRE_Api_Spin(String api) 
	{
		pref.edit().putString(PRE_Api_Spin, api).commit();;

	}
	public String getPRE_Api_Spin() 
	{
		return pref.getString(PRE_Api_Spin,"");
	}

	public void setPRE_Api_Scratch(String api) 
	{
		pref.edit().putString(PRE_Api_Scratch, api).commit();;

	}
	public String getPRE_Api_Scratch() 
	{
		return pref.getString(PRE_Api_Scratch,"");
	}

	public void setPRE_Api_Tripple(String api) 
	{
		pref.edit().putString(PRE_Api_Tripple, api).commit();;

	}
	public String getPRE_Api_Tripple() 
	{
		return pref.getString(PRE_Api_Tripple, "");
	}

	/**
	 * The ten video flags are independent and start false; nothing here resets them when
	 * PRE_VideoDate changes, so they change only through these setters.
	 */
	public void setPRE_Video1(boolean Video) 
	{
		pref.edit().putBoolean(PRE_Video1, Video).commit();;
	}
	public boolean getPRE_Video1() 
	{
		return pref.getBoolean(PRE_Video1, false);
	}


	public void setPRE_Video2(boolean valid) 
	{
		pref.edit().putBoolean(PRE_Video2, valid).commit();;
	}
	public boolean getPRE_Video2() 
	{
		return pref.getBoolean(PRE_Video2,false);
	}

	public void setPRE_Video3(boolean valid)
	{
		pref.edit().putBoolean(PRE_Video3, valid).commit();;
	}
	public boolean getPRE_Video3() 
	{
		return pref.getBoolean(PRE_Video3,false);
	}

	public void setPRE_Video4(boolean valid) 
	{
		pref.edit().putBoolean(PRE_Video4, valid).commit();;
	}
	public boolean getPRE_Video4() 
	{
		return pref.getBoolean(PRE_Video4,false);
	}

	public void setPRE_Video5(boolean valid) 
	{
		pref.edit().putBoolean(PRE_Video5, valid).commit();;
	}
	public boolean getPRE_Video5() 
	{
		return pref.getBoolean(PRE_Video5,false);
	}

	public void setPRE_Video6(boolean valid) 
	{
		pref.edit().putBoolean(PRE_Video6, valid).commit();;
	}
	public boolean getPRE_Video6() 
	{
		return pref.getBoolean(PRE_Video6,false);
	}

	public void setPRE_Video7(boolean valid) 
	{
		pref.edit().putBoolean(PRE_Video7, valid).commit();;
	}
	public boolean getPRE_Video7() 
	{
		return pref.getBoolean(PRE_Video7,false);
	}

	public void setPRE_Video8(boolean valid) 
	{
		pref.edit().putBoolean(PRE_Video8, valid).commit();;
	}
	public boolean getPRE_Video8() 
	{
		return pref.getBoolean(PRE_Video8,false);
	}

	public void setPRE_Video9(boolean valid) 
	{
		pref.edit().putBoolean(PRE_Video9, valid).commit();;
	}
	public boolean getPRE_Video9() 
	{
		return pref.getBoolean(PRE_Video9,false);
	}

	public void setPRE_Video10(boolean valid) 
	{
		pref.edit().putBoolean(PRE_Video10, valid).commit();;
	}
	public boolean getPRE_Video10() 
	{
		return pref.getBoolean(PRE_Video10,false);
	}


	/**
	 * Stored as given, with no format check; the getter returns an empty string if it is unset.
	 */
	public void setPRE_VideoDate(String date) 
	{
		pref.edit().putString(PRE_VideoDate, date).commit();;
	}
	public String getPRE_VideoDate() 
	{
		return pref.getString(PRE_VideoDate,"");
	}

// Fb Keys
	public void setPRE_KFbBanner(String id) 
	{
		pref.edit().putString(PRE_KFbBanner, id).commit();;

	}

	public String getPRE_KFbBanner() 
	{
		return pref.getString(PRE_KFbBanner,"");
	}

	public void setPRE_KFbNative(String id) 
	{
		pref.edit().putString(PRE_KFbNative, id).commit();;

	}
	public String getPRE_KFbNative() 
	{
		return pref.getString(PRE_KFbNative,"");
	}
	public void setPRE_Fb_Spin_Native(String id) 
	{
		pref.edit().putString(PRE_Fb_Spin_Native, id).commit();;

	}
	public String getPRE_Fb_Spin_Native() 
	{
		return pref.getString(PRE_Fb_Spin_Native,"");
	}
	public void setPRE_Fb_Scratch_Native(String id) 
	{
		pref.edit().putString(PRE_Fb_Scratch_Native, id).commit();;

	}
	public String getPRE_Fb_Scratch_Native() 
	{
		return pref.getString(PRE_Fb_Scratch_Native,"");
	}

	public void setPRE_Fb_Trippler_Native(String id) 
	{
		pref.edit().putString(PRE_Fb_Trippler_Native, id).commit();;

	}
	public String getPRE_Fb_Trippler_Native() 
	{
		return pref.getString(PRE_Fb_Trippler_Native,"");
	}

	public void setPRE_KFbVideo1(String id) 
	{
		pref.edit().putString(PRE_KFbVideo1, id).commit();;

	}
	public String getPRE_KFbVideo1() 
	{
		return pref.getString(PRE_KFbVideo1,"");
	}

	public void setPRE_KFbVideo2(String id) 
	{
		pref.edit().putString(PRE_KFbVideo2, id).commit();;

	}
	public String getPRE_KFbVideo2() 
	{
		return pref.getString(PRE_KFbVideo2,"");
	}

	public void setPRE_KFbFullScreen_spin(String id) 
	{
		// This key field lacks the PRE_ prefix, but this setter and getKFbFullScreen_spin use the
		// same field, so they stay paired.
		pref.edit().putString(KFbFullScreen_spin, id).commit();;

	}
	public String getKFbFullScreen_spin() 
	{
		return pref.getString(KFbFullScreen_spin,"");
	}

	public void setPRE_KFbFullScreen_scratch(String id) 
	{
		pref.edit().putString(PRE_KFbFullScreen_scratch, id).commit();;
	}
	public String getPRE_KFbFullScreen_scratch() 
	{
		return pref.getString(PRE_KFbFullScreen_scratch,"");
	}

	public void setPRE_KFbFullScreen_trippler(String id) 
	{
		pref.edit().putString(PRE_KFbFullScreen_trippler, id).commit();;
	}
	public String getPRE_KFbFullScreen_trippler() 
	{
		return pref.getString(PRE_KFbFullScreen_trippler,"");
	}

	public void setPRE_KFbFullScreen_Share(String id) 
	{
		// Writes the same key as setPRE_KFbFullScreen_Withdraw, so it overwrites that id too.
		pref.edit().putString(PRE_KFbFullScreen_Share, id).commit();;
	}
	public String getPRE_KFbFullScreen_Share() 
	{
		return pref.getString(PRE_KFbFullScreen_Share,"");
	}

	public void setPRE_KFbFullScreen_Withdraw(String id) 
	{
		pref.edit().putString(PRE_KFbFullScreen_Withdraw, id).commit();;
	}
	public String getPRE_KFbFullScreen_Withdraw() 
	{
		return pref.getString(PRE_KFbFullScreen_Withdraw,"");
	}

	public void setPRE_fb_int_splash(String id) 
	{
		pref.edit().putString(PRE_fb_int_splash, id).commit();;
	}
	public String getPRE_fb_int_splash() 
	{
		return pref.getString(PRE_fb_int_splash,"");
	}
}
