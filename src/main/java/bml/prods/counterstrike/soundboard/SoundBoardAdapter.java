/*
 * Supplies the rows of the sound list, each with a sound name and the same sound icon. A row is
 * inflated only when the list offers no recycled view, and setView refills it each time so reused
 * rows show the current name. getItem and getItemId return null and 0, since SoundBoard maps
 * positions through its own arrays.
 */
package bml.prods.counterstrike.soundboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SoundBoardAdapter extends BaseAdapter {
	private Context _context;
	/**
	 * Holds the caller's list itself; the names come from Board.arrayToList.
	 */
	private final ArrayList<String> _texts;

	public SoundBoardAdapter(Context context, ArrayList<String> texts) {
		_context = context;
		_texts = texts;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View gridView;

		if (convertView == null) {

			gridView = inflater.inflate(R.layout.gridview_items_sounds, null);

			setView(gridView, position);
		} else {
			gridView = convertView;
			
			setView(gridView, position);
		}

		return gridView;
	}

	private void setView(View gridView, int position) {
		TextView textView = (TextView) gridView
				.findViewById(R.id.grid_item_label);
		textView.setText(_texts.get(position));

		ImageView imageView = (ImageView) gridView
				.findViewById(R.id.grid_item_image);
		// Every row gets this image, whatever the sound.
		imageView.setImageResource(R.drawable.sound);
	}

	@Override
	public int getCount() {
		return _texts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
