// Stand-in for the AdMob ad SDK, which can't be had here: a banner-sized view that loads and shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private final AdSize _adSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		_adSize = adSize;
	}

	public void loadAd(AdRequest request) {
	}

	// A destroyed banner shows nothing.
	public void destroy() {
		setVisibility(View.GONE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (_adSize.width * density), widthMeasureSpec),
				resolveSize((int) (_adSize.height * density), heightMeasureSpec));
	}
}
