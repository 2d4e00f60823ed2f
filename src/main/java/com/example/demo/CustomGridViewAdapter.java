/*
 * Binds a list of Item objects to a grid: ArrayAdapter holds the list, and getView fills each
 * cell's text and image from the item at its position.
 */
package com.example.demo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Cashownrch1.demo.R;

import java.util.ArrayList;

// Fills each grid cell (layoutResourceId, e.g. row_grid1) with an item's image and title.
public class CustomGridViewAdapter extends ArrayAdapter<Item> {

	private int layoutResourceId;

	public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// This runs only when the grid offers no recycled cell. Inflating with parent but
			// attachToRoot false gives the cell correct layout params and leaves the grid to
			// attach the returned view.
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		Item item = getItem(position);
		((TextView) row.findViewById(R.id.item_text)).setText(item.getTitle());
		((ImageView) row.findViewById(R.id.item_image)).setImageBitmap(item.getImage());
		return row;
	}
}
