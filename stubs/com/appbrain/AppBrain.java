// Stand-in for the AppBrain ad SDK, which can't be had here: it has no ads, so no interstitial is ever shown.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {
	private static Ads _ads;

	public static void init(Context context) {
		_ads = new Ads();
	}

	// Null until init is called.
	public static Ads getAds() {
		return _ads;
	}

	public static class Ads {
		// Answers whether an interstitial was shown.
		public boolean maybeShowInterstitial(Context context) {
			Log.i("AppBrain", "no interstitial to show");
			return false;
		}
	}
}
