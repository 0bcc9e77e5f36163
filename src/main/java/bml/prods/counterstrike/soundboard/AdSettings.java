/*
 * Holds one banner ad view shared by every screen, plus the choices that depend on AD_TYPE.
 * initAdStuff builds and loads the banner, pins it to the bottom of a RelativeLayout and starts
 * AppBrain when AD_TYPE selects it. setAdOnView moves that same view into the calling screen and
 * fits its list between title and banner. destroyAdStuff frees the banner, and backPressed may
 * show an AppBrain interstitial. initAdStuff must run before setAdOnView, because setAdOnView
 * reads _adView.
 */
package bml.prods.counterstrike.soundboard;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

// Set the const correctly to activate the different types of ads
public class AdSettings {
	private enum AdType { ADMOB_APPBRAIN_HOUSE, ADMOB_ONLY };	
	/**
	 * Being a constant, this fixes which branch of each AD_TYPE test below runs.
	 */
	public static final AdType AD_TYPE = AdType.ADMOB_APPBRAIN_HOUSE;

	public static String getAdHashCode(){
		if (AD_TYPE.equals(AdType.ADMOB_APPBRAIN_HOUSE)){
			return "ADMOB_PUBLISHER_ID";
		} else if (AD_TYPE.equals(AdType.ADMOB_ONLY)){
			return "";			
		}
		return "";
	}

	/**
	 * Shared by all screens; a view has one parent at a time, so screens hand it over through
	 * setAdOnView.
	 */
	public static AdView _adView;

	public static void initAdStuff(Activity activity) {
		// Create an ad.
		_adView = new AdView(activity, AdSize.BANNER, getAdHashCode());
		// The id lets setAdOnView lay the list out ABOVE the banner by referring to it.
		_adView.setId(1234);
		AdRequest request = new AdRequest();
		_adView.loadAd(request);

		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		_adView.setLayoutParams(lp1);
		if (AD_TYPE.equals(AdType.ADMOB_APPBRAIN_HOUSE)){
			AppBrain.init(activity);
		} else if (AD_TYPE.equals(AdType.ADMOB_ONLY)){

		}
	}

	public static void setAdOnView(Activity activity) {
		// The banner is removed from the screen that held it before, since addView throws if the
		// child still has a parent.
		RelativeLayout parent = (RelativeLayout) _adView.getParent();
		
		if (parent != null) {
			parent.removeView(_adView);
		}
		RelativeLayout rl = (RelativeLayout) activity
				.findViewById(R.id.relativeLayout);
		rl.addView(_adView);

		ListView listView = (ListView) activity.findViewById(R.id.mylist);

		// Edits the list's own params, so rules from the layout XML stay and the two new rules are
		// added.
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) listView
				.getLayoutParams();
		lp2.addRule(RelativeLayout.BELOW, R.id.textView1);
		lp2.addRule(RelativeLayout.ABOVE, _adView.getId());
		listView.setLayoutParams(lp2);
	}

	public static void destroyAdStuff() {
		if (_adView != null) {
			_adView.destroy();
		}
		if (AD_TYPE.equals(AdType.ADMOB_APPBRAIN_HOUSE)){
			
		} else if (AD_TYPE.equals(AdType.ADMOB_ONLY)){

		}
	}
	
	public static void backPressed(Activity activity){
		if (AD_TYPE.equals(AdType.ADMOB_APPBRAIN_HOUSE)){
			AppBrain.getAds().maybeShowInterstitial(activity);
		} else if (AD_TYPE.equals(AdType.ADMOB_ONLY)){
			
		}
	}
}
