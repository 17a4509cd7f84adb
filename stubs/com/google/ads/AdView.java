/*
 * loadAd fetches nothing here and only sets the ad unit id as text, which destroy clears, unlike
 * the SDK's network-loaded banner.
 */
package com.google.ads;

import android.app.Activity;
import android.widget.TextView;

/**
 * Stand-in for Google's legacy AdMob SDK: instead of an ad, a loaded banner shows its ad unit id.
 */
public class AdView extends TextView {

	private String adUnitId;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		setText(adUnitId);
	}

	public void destroy() {
		setText(null);
	}

}
