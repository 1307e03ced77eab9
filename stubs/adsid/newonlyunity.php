{
  "Ads_id": [
    {
      "fb_banner": "banner_all",
      "fb_soin_home": "native_home",
      "fb_spin_native": "native_spin",
      "fb_scratch_native": "native_scratch",
      "fb_trippler_native": "native_tripler",
      "fb_Premium_Id_1": "rewarded_video_1",
      "fb_Premium_Id_2": "rewarded_video_2",
      "fb_int_scretch": "interstitial_scratch",
      "fb_int_spin": "interstitial_spin",
      "fb_int_Tripller": "interstitial_tripler",
      "fb_int_share": "interstitial_share",
      "fb_int_Withdraw": "interstitial_withdraw",
      "fb_int_splash": "interstitial_splash",
      "Count_scretch": 8,
      "Count_spin": 12,
      "Count_Tripller": 6
    }
  ]
}
