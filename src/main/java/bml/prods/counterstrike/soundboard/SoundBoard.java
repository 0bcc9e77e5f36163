/*
 * Plays the sounds of one folder. Board.onCreate lists the files; this screen then shows their
 * names without extension, loads each file into a SoundPool and plays the matching sound on tap.
 * Long-press saving comes from Board, and the pool is released in onDestroy.
 */
package bml.prods.counterstrike.soundboard;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;

public class SoundBoard extends Board {
	private SoundPool		_soundPool;
	private SoundBoardAdapter _adapter;
	private int[] _soundIds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setLayout(R.layout.soundboard);
		
        // Index i matches _filesArray and list position i.
        _soundIds = new int[_filesArray.length];

		_adapter = new SoundBoardAdapter(this, arrayToList(_filesArray));
		_listView.setAdapter(_adapter);

		_listView.setOnItemClickListener(new OnItemClick());

		initSounds();
	}
	
	@SuppressWarnings("deprecation")
	private void initSounds() {
		// With at most one stream, starting a sound stops one that is already playing.
		_soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < _adapter.getCount(); i++) {
			AssetFileDescriptor asf = null;
			try {
				asf = _assetManager.openFd(BASE_PATH + "/" + _folder + "/"+ _filesArray[i]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// load returns an id at once while decoding goes on in the background, so a tap right
			// after start may play nothing.
			_soundIds[i] = _soundPool.load(asf, 1);
			// The pool keeps its own copy of the descriptor.
			try {
				if (asf != null) asf.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		_soundPool.release();

		super.onDestroy();
	}

	private class OnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> a, View v, int position,
				long id) {
			// Both volumes 1, priority 0, loop 0 for a single play, rate 1 for normal speed.
			_soundPool.play(_soundIds[position], 1, 1, 0, 0, 1);
		}
	}
}
