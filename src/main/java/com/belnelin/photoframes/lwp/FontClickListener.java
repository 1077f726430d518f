package com.belnelin.photoframes.lwp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Sets the font of the tapped row on the caption and closes the font list.
 */
class FontClickListener implements AdapterView.OnItemClickListener {

	private final PhotoFrame frame;

	FontClickListener(PhotoFrame frame) {
		this.frame = frame;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		frame.textView.setTypeface(((TextView) view).getTypeface());
		frame.fontDialog.dismiss();
	}
}
