package bml.prods.counterstrike.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundBoardTest.AssetSoundPool.class)
public class SoundBoardTest {
	/** Robolectric's pool loads no asset descriptor: this one loads it as a path named after its place in the apk. */
	@Implements(SoundPool.class)
	public static class AssetSoundPool extends ShadowSoundPool {
		static AssetSoundPool last;

		@Implementation
		protected int load(AssetFileDescriptor descriptor, int priority) {
			last = this;
			return load(path(descriptor), priority);
		}

		static String path(AssetFileDescriptor descriptor) {
			return descriptor.getStartOffset() + "+" + descriptor.getLength();
		}
	}

	private static Activity openTeam() throws Exception {
		return Start.open(Start.launch().get(), 1).get();
	}

	// Job 2
	@Test
	public void aTappedFolderOpensWithItsNameInTheTitleAndOneRowASound() throws Exception {
		assertEquals("Sounds - Team\nTap a sound to play it. Long-press it to set it as ringtone, notification or alarm.\n"
				+ "enemy spotted [sound]\nfollow me [sound]\n", Start.screen(openTeam()));
	}

	// Job 3
	@Test
	public void aTappedSoundPlaysThatSound() throws Exception {
		Activity board = openTeam();
		Start.tap(board, 1);
		assertTrue(AssetSoundPool.last.wasPathPlayed(path(board, "follow me.ogg")));
		assertFalse(AssetSoundPool.last.wasPathPlayed(path(board, "enemy spotted.ogg")));
	}

	private static String path(Activity board, String file) throws Exception {
		return AssetSoundPool.path(board.getAssets().openFd("snd/Team/" + file));
	}
}
