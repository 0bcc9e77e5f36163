/*
 * Supplies the rows of the folder list in Folders, each with a folder name and an icon. A row is
 * inflated only when the list offers no recycled view. setView refills the label and image on
 * every call, so a reused row shows its new position and not the old one. getItem and getItemId
 * return null and 0, and Folders reads names from its own list.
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

public class FolderAdapter extends BaseAdapter {
	private Context _context;
	/**
	 * Holds the caller's list itself, not a copy.
	 */
	private final ArrayList<String> _texts;

	public FolderAdapter(Context context, ArrayList<String> texts) {
		_context = context;
		_texts = texts;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View gridView;

		if (convertView == null) {

			gridView = inflater.inflate(R.layout.gridview_items_folders, null);

			setView(gridView, position);
		} else {
			gridView = convertView;
			
			setView(gridView, position);
		}

		return gridView;
	}

	// Label from the folder name; image from a drawable named after it, or the default one
	private void setView(View gridView, int position) {
		TextView textView = (TextView) gridView.findViewById(R.id.grid_item_label);
		textView.setText(_texts.get(position));

        ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_item_image);
        // For example, "Pistol Sounds" becomes "pistol_sounds"; getIdentifier returns 0 when no
        // drawable has that name, so the default image is used.
        String drawableName = _texts.get(position).toLowerCase().replaceAll(" ", "_");
        int resID = _context.getResources().getIdentifier(drawableName , "drawable", _context.getPackageName());
        if (resID != 0){
            imageView.setImageResource(resID);
        } else {
            imageView.setImageResource(R.drawable.def);
        }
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
