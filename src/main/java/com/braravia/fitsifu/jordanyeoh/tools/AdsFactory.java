/*
 * Builds banner ads of two kinds: Google NativeExpressAdView children added into a ViewGroup, and
 * MoPubView banners that are the passed view itself. Taps are reported through the activity's
 * tracking methods. The overload called is picked by the argument's declared type, ViewGroup or
 * View, so passing a view under the wrong type reaches the other network's code. The MoPub
 * variants also send gender and age keywords built from the onboarding selections in
 * AppPreferences.
 */
package com.braravia.fitsifu.jordanyeoh.tools;

import android.content.Context;
import android.location.Location;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.braravia.fitsifu.jordanyeoh.views.activity.MyApplication;
import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MoPubView.BannerAdListener;

/**
 * Static helpers that show, size and target banner ads. Every start method makes its layout
 * visible first and reads the ad coordinates from MyApplication.
 */
public class AdsFactory {

	/**
	 * Adds a new full-width, 80 dp high NativeExpressAdView to adLayout on every call, so two
	 * calls on one layout leave two ads in it. The request carries the app's ad coordinates and a
	 * fixed gender value.
	 */
	public static void startBottomAdView(ViewGroup adLayout, final BaseActivity activity) {
		
		adLayout.setVisibility(View.VISIBLE);
		NativeExpressAdView adView = new NativeExpressAdView(activity);
		// Remove size if required for maximum width
		adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 80));
		adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id_bottom));

		adLayout.addView(adView);

		//Add location information
		Location loc = new Location("");
		loc.setLatitude(((MyApplication)activity.getApplication()).getLatitudeForAds());
		loc.setLongitude(((MyApplication)activity.getApplication()).getLongitudeForAds());

		// Create an ad request. Check your logcat output for the hashed device ID
		// to get test ads on a physical device.
		AdRequest adRequest = new AdRequest.Builder().setGender(1).setLocation(loc)
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF").build();

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdOpened() {
				super.onAdOpened();
				activity.TrackerEvent(activity.getString(R.string.tracker_category_tab_bar), "Tap on Banner Ad");
				activity.IntercomTrackEvent("tapped_on_banner", "count", "1");
			}
		});
		adView.loadAd(adRequest);

	}
	
	/**
	 * Treats adLayout itself as the MoPubView, so the cast throws ClassCastException for any other
	 * view type.
	 */
	public static void startBottomAdView(View adLayout, final BaseActivity activity) {
		
		adLayout.setVisibility(View.VISIBLE);
		MoPubView banner = (MoPubView) adLayout;
		
		banner.setAdUnitId(activity.getString(R.string.mopub_small_banner_ad_unit_id));
		
		//Add location information
		Location loc = new Location("");
		loc.setLatitude(((MyApplication)activity.getApplication()).getLatitudeForAds());
		loc.setLongitude(((MyApplication)activity.getApplication()).getLongitudeForAds());
		banner.setLocation(loc);
		
		int age = AppPreferences.GetOnboardAgeSelection(activity);
		int gender = AppPreferences.GetOnboardSexSelection(activity);
		
		// The stored selection maps to an age by adding 15, and 0 maps to 26. Selection 2 gives
		// 17, selection 0 gives 26, and the unset default of -1 gives 14.
		if (age != 0) {
			age += 15;
		} else{
			age = 26;
		}
		
		// Only a gender selection of 1 yields m_gender:f. Selection 0, any other value and the
		// unset -1 all yield m_gender:m; for example, gender 1 with age selection 3 gives
		// "m_gender:f,m_age:18".
		if(gender != -1){
			if(gender == 0){
				banner.setKeywords("m_gender:m"+",m_age:"+Integer.toString(age));
			} else if (gender == 1){
				banner.setKeywords("m_gender:f"+",m_age:"+Integer.toString(age));
			} else {
				banner.setKeywords("m_gender:m"+",m_age:"+Integer.toString(age));
			}
		} else {
			banner.setKeywords("m_gender:m"+",m_age:"+Integer.toString(age));
		}
		
		
		banner.setBannerAdListener(new BannerAdListener() {
			
			@Override
			public void onBannerLoaded(MoPubView banner) {
				Log.e("MPUB", "ad loaded");
				
			}
			
			@Override
			public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
				
			}
			
			@Override
			public void onBannerExpanded(MoPubView banner) {
				
			}
			
			@Override
			public void onBannerCollapsed(MoPubView banner) {
				
			}
			
			@Override
			public void onBannerClicked(MoPubView banner) {
				activity.TrackerEvent(activity.getString(R.string.tracker_category_tab_bar), "Tap on Banner Ad");
				activity.IntercomTrackEvent("tapped_on_banner", "count", "1");
				
			}
		});

		banner.loadAd();

	}

	/**
	 * Same MoPub setup as the small banner, but with the large ad unit and an extra log line on
	 * failure.
	 */
	public static void startLargeAdView(View adLayout, final BaseActivity activity) {
		
		adLayout.setVisibility(View.VISIBLE);
		MoPubView banner = (MoPubView) adLayout;
		banner.setAdUnitId(activity.getString(R.string.mopub_large_banner_ad_unit_id));
		//Add location information
		Location loc = new Location("");
		loc.setLatitude(((MyApplication)activity.getApplication()).getLatitudeForAds());
		loc.setLongitude(((MyApplication)activity.getApplication()).getLongitudeForAds());
		banner.setLocation(loc);
		
		int age = AppPreferences.GetOnboardAgeSelection(activity);
		int gender = AppPreferences.GetOnboardSexSelection(activity);
		
		// The default runs the other way from the small banner: only selection 0 gives m_gender:m,
		// so the unset -1 gives m_gender:f.
		String keyword = "m_gender:f";
		if (gender == 0) {
			keyword = "m_gender:m";
		}
		
		if (age != 0) {
			age += 15;
		} else{
			age = 26;
		}
		
		keyword += ",m_age:"+Integer.toString(age);
		
		banner.setKeywords(keyword);
		
		banner.setBannerAdListener(new BannerAdListener() {
			
			@Override
			public void onBannerLoaded(MoPubView banner) {
				Log.e("MPUB", "ad loaded");
				
			}
			
			@Override
			public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
				Log.e("MPUB", "ad failed");
				
			}
			
			@Override
			public void onBannerExpanded(MoPubView banner) {
				
			}
			
			@Override
			public void onBannerCollapsed(MoPubView banner) {
				
			}
			
			@Override
			public void onBannerClicked(MoPubView banner) {
				activity.TrackerEvent(activity.getString(R.string.tracker_category_tab_bar), "Tap on Banner Ad");
				activity.IntercomTrackEvent("tapped_on_banner", "count", "1");
				
			}
		});

		banner.loadAd();

	}
	
	/**
	 * Sizes the ad to the gap below R.id.main_content inside contentLayout, so both views must
	 * already be laid out. Before layout both heights read 0, the result is -1 dp and no ad is
	 * added, although adLayout has already been made visible. At 320 dpi (factor 2), 2000 px and
	 * 1400 px give 1000 - 700 - 1 = 299 dp.
	 */
	public static void startLargeAdView(ViewGroup contentLayout, ViewGroup adLayout, final BaseActivity activity) {
		
		adLayout.setVisibility(View.VISIBLE);
		
		// Get the correct ad height in dps
		// The ad uses the space of the content layout left below the main content
		int adHeightDps = pxToDp(activity, contentLayout.getHeight()) - pxToDp(activity, contentLayout.findViewById(R.id.main_content).getHeight()) - 1;
		// No space is left below the main content, so no ad is built
		if (adHeightDps <= 0) {
			return;
		}
		// Cap the height at 1200 dp
		adHeightDps = adHeightDps > 1200 ? 1200 : adHeightDps;
		NativeExpressAdView adView = new NativeExpressAdView(activity);
		// Remove size if required for maximum width
		adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, adHeightDps));
		adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id_large));

		adLayout.addView(adView);

		//Add location information
		Location loc = new Location("");
		loc.setLatitude(((MyApplication)activity.getApplication()).getLatitudeForAds());
		loc.setLongitude(((MyApplication)activity.getApplication()).getLongitudeForAds());

		// Create an ad request. Check your logcat output for the hashed device ID
		// to get test ads on a physical device.
		AdRequest adRequest = new AdRequest.Builder().setGender(1).setLocation(loc)
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF").build();

		// Taps on this ad are reported under the done category rather than the tab-bar category
		// used by the bottom banners.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdOpened() {
				super.onAdOpened();
				activity.TrackerEvent(activity.getString(R.string.tracker_category_done), "Tap on Large Ad");
				activity.IntercomTrackEvent("tapped_on_large_ad", "count", "1");
			}
		});
		adView.loadAd(adRequest);

	}

	/**
	 * Only hides the layout; any NativeExpressAdView children stay attached, so a later start call
	 * on the same layout adds another one beside them.
	 */
	public static void stopAdView(ViewGroup adLayout){
		adLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Destroys the MoPub banner and leaves its visibility as the start method set it.
	 */
	public static void stopAdView(View adLayout){
		MoPubView banner = (MoPubView) adLayout;
		banner.destroy();
	}
	
	public static int pxToDp(Context context, int px) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Divides by densityDpi / 160 (DENSITY_DEFAULT) and truncates toward zero. At 480 dpi, 900
		// px is 900 / 3.0 = 300 dp, and 301 px gives 100 dp.
		int dp = (int) (px / (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
		return dp;
	}
}
