package com.belnelin.photoframes.lwp;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows each font name in its own font: row 0 in fontOne, row 1 in fontTwo.
 */
class FontAdapter extends ArrayAdapter<String> {

	private final PhotoFrame frame;

	FontAdapter(PhotoFrame frame, String[] fontNames) {
		super(frame, android.R.layout.simple_list_item_1, fontNames);
		this.frame = frame;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setTypeface(position == 0 ? frame.fontOne : frame.fontTwo);
		// The list stands on black.
		view.setTextColor(Color.WHITE);
		return view;
	}
}
