/*
 * Robolectric tests of the board that lists and plays one folder's sounds, opened from row 1 of
 * the folder list, which is Team. A tap must play exactly that sound, and closing the screen must
 * release the pool. A long press must offer three tone types, copy the asset into the external
 * ringtones folder, replace its media store row and point the chosen system setting at the new
 * row. The SoundPool shadow turns each asset descriptor into an "offset+length" key, so plays can
 * be matched to files.
 */
package bml.prods.counterstrike.soundboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundBoardTest.AssetSoundPool.class)
public class SoundBoardTest {
	/** Robolectric's pool loads no asset descriptor: this one loads it as a path named after its place in the apk. */
	@Implements(SoundPool.class)
	public static class AssetSoundPool extends ShadowSoundPool {
		/**
		 * Static, so the test can reach the pool that the activity created; it is the one that
		 * most recently loaded an asset.
		 */
		static AssetSoundPool last;
		boolean released;

		@Implementation
		protected int load(AssetFileDescriptor descriptor, int priority) {
			last = this;
			// Hands the key to the path-based load of ShadowSoundPool, so that its wasPathPlayed
			// can later answer per file.
			return load(path(descriptor), priority);
		}

		@Implementation
		protected void release() {
			released = true;
		}

		static String path(AssetFileDescriptor descriptor) {
			// A file stored at offset 1024 with length 5000 gives "1024+5000", so files at
			// different offsets get different keys.
			return descriptor.getStartOffset() + "+" + descriptor.getLength();
		}
	}

	private static ActivityController<Activity> openTeam() throws Exception {
		return Start.open(Start.launch().get(), 1);
	}

	@Test
	public void aTappedFolderOpensWithItsNameInTheTitleAndOneRowASound() throws Exception {
		assertEquals("Sounds - Team\nTap a sound to play it. Long-press it to set it as ringtone, notification or alarm.\n"
				+ "enemy spotted [sound]\nfollow me [sound]\n", Start.screen(openTeam().get()));
	}

	@Test
	public void aTappedSoundPlaysThatSoundAndTheClosedScreenReleasesItsSounds() throws Exception {
		ActivityController<Activity> team = openTeam();
		Activity board = team.get();
		// Row 1 is "follow me", so only that file's key may show up as played.
		Start.tap(board, 1);
		assertTrue(AssetSoundPool.last.wasPathPlayed(path(board, "follow me.ogg")));
		assertFalse(AssetSoundPool.last.wasPathPlayed(path(board, "enemy spotted.ogg")));
		team.pause().stop().destroy();
		assertTrue(AssetSoundPool.last.released);
	}

	@Test
	public void aLongPressedSoundIsSavedAndSetAsTheChosenTone() throws Exception {
		String[] settings = { Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT };
		String[] types = { "ringtone", "notification", "alarm" };
		Activity board = openTeam().get();
		ShadowContentResolver resolver = shadowOf(board.getContentResolver());
		File tone = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/enemy spotted.ogg");
		byte[] asset = readAll(board.getAssets().open("snd/Team/enemy spotted.ogg"));
		// The value of which is both the dialog item and the index into settings and types: 0 is
		// ringtone, 1 is notification and 2 is alarm.
		for (int which = 0; which < 3; which++) {
			AlertDialog dialog = longPress(board, 0);
			assertEquals("Set sound as:", shadowOf(dialog).getTitle());
			assertEquals("[Ringtone, Notification, Alarm]", Arrays.toString(shadowOf(dialog).getItems()));
			shadowOf(dialog).clickOnItem(which);

			// Each choice writes the same target file again, so after every round it must hold the
			// asset's exact bytes.
			assertArrayEquals(asset, readAll(new FileInputStream(tone)));
			// The resolver keeps statements from every round, so index which picks this round's
			// delete and insert.
			InsertStatement insert = resolver.getInsertStatements().get(which);
			// Any old media row for the file's path is deleted before the new one is inserted.
			assertEquals(tone.getPath(), resolver.getDeleteStatements().get(which).getSelectionArgs()[0]);
			assertEquals(tone.getPath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
			// The resolver numbers the inserted rows from 1
			assertEquals(insert.getUri() + "/" + (which + 1), Settings.System.getString(board.getContentResolver(), settings[which]));
			assertEquals("enemy spotted.ogg was set as " + types[which] + ".", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void aToneThatCannotBeCopiedChangesNothing() throws Exception {
		Activity board = openTeam().get();
		File media = new File(Environment.getExternalStorageDirectory(), "media/audio");
		media.mkdirs();
		// A plain file named ringtones takes the place of the folder the copy needs, so the copy
		// fails.
		new File(media, "ringtones").createNewFile();
		shadowOf(longPress(board, 0)).clickOnItem(0);

		assertTrue(shadowOf(board.getContentResolver()).getInsertStatements().isEmpty());
		// The failed copy must leave the media store, the setting and the toasts as they were.
		assertNull(Settings.System.getString(board.getContentResolver(), Settings.System.RINGTONE));
		assertNull(ShadowToast.getLatestToast());
	}

	private static AlertDialog longPress(Activity board, int position) {
		((ListView) board.findViewById(R.id.mylist)).getChildAt(position).performLongClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		// Closes the stream even when reading fails.
		try (in) {
			return in.readAllBytes();
		}
	}

	private static String path(Activity board, String file) throws Exception {
		// Builds the same key the pool built when it loaded this asset, then closes the
		// descriptor.
		try (AssetFileDescriptor descriptor = board.getAssets().openFd("snd/Team/" + file)) {
			return AssetSoundPool.path(descriptor);
		}
	}
}
