/*
 * Binds two parallel arrays to list rows: getView reuses a recycled row or inflates
 * activity_item_picture_1, then writes the label and icon at the same position. The row count
 * comes from web, so imageId must be at least as long.
 */
package soft.liveonyoutube;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Main_'s rows: label web[i] drawn with icon imageId[i].
 */
public class CustomList extends ArrayAdapter<String>
{
	private final Activity context;
	private final String[] web;
	private final Integer[] imageId;

	public CustomList(Activity context, String[] web, Integer[] imageId)
	{
		super(context, R.layout.activity_item_picture_1, web);
		this.context = context;
		this.web = web;
		this.imageId = imageId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		// A recycled row still shows its previous item, which is harmless because both views are
		// overwritten below.
		if (row == null)
		{
			row = context.getLayoutInflater().inflate(R.layout.activity_item_picture_1, parent, false);
		}
		((TextView) row.findViewById(R.id.txt_c1)).setText(web[position]);
		((ImageView) row.findViewById(R.id.img_c1)).setImageResource(imageId[position]);
		return row;
	}
}
