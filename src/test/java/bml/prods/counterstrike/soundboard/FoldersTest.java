/*
 * Robolectric tests of the launcher's folder screen, driven through the Start helpers. They check
 * the rows it shows, where the ad banner sits, and what back does. The banner is one view held in
 * the static AdSettings._adView, so each check asks whether that same view has moved into the
 * screen now in front.
 */
package bml.prods.counterstrike.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
	@Test
	public void showsTheTitleTheHelpAndOneRowAFolderWithItsImageOrTheDefault() throws Exception {
		// The expected text is the title, then the help line, then one "label [drawable]" line per
		// row: Radio shows the drawable named def, and Team shows the one named team.
		assertEquals("Soundboard\nTap a folder to see its sounds.\nRadio [def]\nTeam [team]\n",
				Start.screen(Start.launch().get()));
	}

	@Test
	public void theBannerSitsUnderTheListAndMovesToAnOpenedFolderAndBack() throws Exception {
		ActivityController<Activity> folders = Start.launch();
		assertUnderTheList(folders.get());

		// Pausing first mirrors the system when a new screen covers this one; the opened folder
		// must then hold the banner.
		folders.pause();
		assertUnderTheList(Start.open(folders.get(), 1).get());

		// Resuming the folder list must take the banner back from the closed board.
		folders.resume();
		assertUnderTheList(folders.get());
	}

	private static void assertUnderTheList(Activity activity) {
		View banner = AdSettings._adView;
		assertSame(activity.findViewById(R.id.relativeLayout), banner.getParent());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
				activity.findViewById(R.id.mylist).getLayoutParams();
		// The ABOVE rule holds the id of the view the list must sit over, so it must equal the
		// banner's id.
		assertEquals(banner.getId(), params.getRules()[RelativeLayout.ABOVE]);
	}

	@Test
	public void backAsksForAnInterstitialAndClosesTheScreenWhoseEndDestroysTheBanner() throws Exception {
		ActivityController<Activity> folders = Start.launch();
		// The AppBrain stub logs under its tag when asked for an interstitial, so clearing first
		// leaves only what back caused.
		ShadowLog.clear();
		folders.get().onBackPressed();
		assertFalse(ShadowLog.getLogsForTag("AppBrain").isEmpty());
		assertTrue(folders.get().isFinishing());

		assertEquals(View.VISIBLE, AdSettings._adView.getVisibility());
		folders.pause().stop().destroy();
		// The AdView stub's destroy hides the view, so GONE shows that destroying the screen
		// destroyed the banner.
		assertEquals(View.GONE, AdSettings._adView.getVisibility());
	}
}
