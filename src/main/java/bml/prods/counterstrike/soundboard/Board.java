/*
 * Base screen that lists the sound files in one asset folder and lets any of them be set as a
 * system tone. onCreate reads the folder name from the launching intent's "folder" extra and lists
 * "snd/<folder>". A subclass then calls setLayout to show the title, hook long presses and place
 * the shared ad. A long press opens a three-choice dialog, and the choice copies that asset to the
 * ringtones directory, registers it in MediaStore and makes it the default ringtone, notification
 * or alarm. _filesArray order is the position order used by both the list and the dialog.
 */
package bml.prods.counterstrike.soundboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public abstract class Board extends Activity {
	protected static final String BASE_PATH = "snd";

	protected AssetManager _assetManager;

	protected String[] _filesArray;
	protected String _folder;
	protected OnItemLongClick _onItemLongClick;

	protected ListView _listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which runs later in setLayout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);

		_assetManager = getAssets();

		Bundle extras = getIntent().getExtras();
		// The launching intent must carry a "folder" extra; Folders supplies it when a folder is
		// tapped.
		_folder = extras.getString("folder");

		try {
			_filesArray = _assetManager.list(BASE_PATH + "/" + _folder);
		} catch (IOException e) {
			// On failure the error is only printed and _filesArray stays null.
			e.printStackTrace();
		}

		_onItemLongClick = new OnItemLongClick();
	}

	/**
	 * Call after onCreate; the custom title can be set only after setContentView, and the layout
	 * must hold R.id.title, R.id.mylist and R.id.relativeLayout.
	 */
	protected void setLayout(int layout) {
		setContentView(layout);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(this.getResources().getString(R.string.app_name_short)
				+ " - " + _folder);

		_listView = (ListView) findViewById(R.id.mylist);
		_listView.setOnItemLongClickListener(_onItemLongClick);

		AdSettings.setAdOnView(this);		
	}

	/**
	 * Cuts each name at its first dot, so "boom.ogg" gives "boom" and "a.b.ogg" gives "a"; a name
	 * with no dot makes substring throw.
	 */
	protected ArrayList<String> arrayToList(String[] array) {
		ArrayList<String> ret = new ArrayList<String>();
		for (int i = 0; i < array.length; i++) {
			String item = array[i];
			int dot = item.indexOf(".");
			ret.add(item.substring(0, dot));
		}
		return ret;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; the caller closes both streams.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * toneName is the full asset file name with its extension; toneType is a RingtoneManager TYPE_
	 * constant.
	 */
	private void saveAsTone(String toneName, int toneType) {

		String toneDirPath = Environment.getExternalStorageDirectory().getPath()
				+ "/media/audio/ringtones/";

		File toneDir = new File(toneDirPath);
		if (!toneDir.exists()) {
			toneDir.mkdirs();
		}

		InputStream in = null;
		OutputStream out = null;
		try {
			in = _assetManager.open(BASE_PATH + "/" + _folder + "/"
					+ toneName);
			// An existing file with the same name is overwritten.
			out = new FileOutputStream(toneDirPath + toneName);
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// The finally block still runs after this return, so the streams are closed either
			// way.
			return;
		} finally {
			// Closes what a failed copy left open.
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		ContentValues media = new ContentValues();

		media.put(MediaStore.MediaColumns.DATA, toneDirPath + toneName);
		media.put(MediaStore.MediaColumns.TITLE, toneName);
		media.put(MediaStore.MediaColumns.MIME_TYPE, "audio");
		media.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));
		media.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		media.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		media.put(MediaStore.Audio.Media.IS_ALARM, true);
		media.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// Insert it into the database
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(toneDirPath
				+ toneName);

		// Removing any row for the same path first keeps a single MediaStore entry when the same
		// sound is set again.
		getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?",
				new String[] { toneDirPath + toneName });
		final Uri newUri = getContentResolver().insert(uri, media);

		String msg;
		try {
			RingtoneManager.setActualDefaultRingtoneUri(
					this, toneType, newUri);
			msg = "";

			if (toneType == RingtoneManager.TYPE_RINGTONE) {
				msg = "ringtone.";
			} else if (toneType == RingtoneManager.TYPE_NOTIFICATION) {
				msg = "notification.";
			} else if (toneType == RingtoneManager.TYPE_ALARM) {
				msg = "alarm.";
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If setting the default fails, no toast is shown.
			return;
		}

		// For example, "boom.ogg" with TYPE_ALARM gives "boom.ogg was set as alarm."
		msg = toneName + " was set as " + msg;
		Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL,0,0);
		toast.show();
	}

	protected class OnItemLongClick implements AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> a, View v,
				int position, long id) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					Board.this);
			builder.setTitle("Set sound as:");
			final CharSequence[] types = { "Ringtone", "Notification", "Alarm" };
			builder.setItems(types, new OnPopupItemClick(position));
			AlertDialog dialog = builder.create();
			dialog.show();
			// Returning true consumes the long press, so it does not also count as a normal item
			// click.
			return true;
		}
	}

	/**
	 * Keeps the pressed list position; which values 0, 1 and 2 follow the order of the types array
	 * in OnItemLongClick.
	 */
	private class OnPopupItemClick implements DialogInterface.OnClickListener {
		private int _position;

		public OnPopupItemClick(int pos) {
			_position = pos;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == 0) {
				saveAsTone(_filesArray[_position], RingtoneManager.TYPE_RINGTONE);
			} else if (which == 1) {
				saveAsTone(_filesArray[_position],
						RingtoneManager.TYPE_NOTIFICATION);
			} else if (which == 2) {
				saveAsTone(_filesArray[_position],
						RingtoneManager.TYPE_ALARM);
			}
		}
	}
}
