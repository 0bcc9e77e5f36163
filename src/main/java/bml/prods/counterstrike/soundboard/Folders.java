/*
 * Lists the subfolders of the "snd" asset directory and opens the chosen one. onCreate keeps the
 * entries that cannot be opened as files, shows them through FolderAdapter and creates the shared
 * ad. onResume puts the ad back on this screen each time it returns, since sound screens move the
 * same view into their own layout. Tapping a folder starts SoundBoard with the folder name in the
 * "folder" extra.
 */
package bml.prods.counterstrike.soundboard;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

public class Folders extends Activity {
	private static final String BASE_PATH = "snd";
	private FolderAdapter _adapter;

	private AssetManager _assetManager;

	/**
	 * Index i here is list position i, which OnItemClick uses to pick the folder.
	 */
	ArrayList<String> _folders = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);

		setContentView(R.layout.folders);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		_assetManager = getAssets();

		// If listing fails, filesArray stays null.
		String[] filesArray = null;
		try {
			filesArray = _assetManager.list(BASE_PATH);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Entries that cannot be opened as files are taken to be folders
		for (int i = 0; i < filesArray.length; i++) {
			String path = filesArray[i];
			try {
				// The descriptor is closed at once; only whether opening succeeds matters.
				_assetManager.openFd(BASE_PATH + "/" + path).close();
			} catch (IOException e) {
				_folders.add(path);
			}
		}

		_adapter = new FolderAdapter(this, _folders);

		ListView listView = (ListView) findViewById(R.id.mylist);
		listView.setAdapter(_adapter);
		listView.setOnItemClickListener(new OnItemClick());

		// Must come before setAdOnView in onResume, which reads the ad view this creates.
		AdSettings.initAdStuff(this);
	}
	
	
	@Override
	public void onResume() {
		AdSettings.setAdOnView(this);

		super.onResume();
	}
	

	@Override
	public void onDestroy() {
		AdSettings.destroyAdStuff();

		super.onDestroy();
	}


	@Override
	public void onBackPressed() {
		AdSettings.backPressed(this);

		finish();
		return;
	}

	private class OnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> a, View v, int position,
				long id) {
			Intent i = new Intent(Folders.this, SoundBoard.class);
			i.putExtra("folder", _folders.get(position));
			startActivity(i);
			// Passing 0 and 0 turns off the transition animation.
			Folders.this.overridePendingTransition(0, 0);
		}
	}
}
