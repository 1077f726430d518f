/*
 * A dialog that shows every id in frame.frameResIds as a grid of thumbnails and puts the entry at
 * index selected on white. A tap passes the cell position to PickerListener.onPicked and then
 * dismisses the dialog. That position is an index into frameResIds, not a resource id.
 */
package com.belnelin.photoframes.lwp;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Shows every frame as a thumbnail, the selected one marked; a tap picks it and closes the dialog.
 */
class PickerDialog extends Dialog implements AdapterView.OnItemClickListener {

	private final PhotoFrame frame;
	/**
	 * This index is fixed for the dialog's lifetime, so a new selection only shows in a dialog
	 * constructed afterwards.
	 */
	private final int selected;
	private final PickerListener listener;

	PickerDialog(PhotoFrame frame, int selected, PickerListener listener) {
		super(frame);
		this.frame = frame;
		this.selected = selected;
		this.listener = listener;
		setTitle("相框");
		GridView grid = new GridView(frame);
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setColumnWidth(thumbnailSize());
		grid.setAdapter(new ThumbnailAdapter());
		grid.setOnItemClickListener(this);
		setContentView(grid);
	}

	/**
	 * One sixth of the screen width sets both the column width and the cell size; a 720-pixel-wide
	 * screen gives 120-pixel cells.
	 */
	private int thumbnailSize() {
		return frame.screenWidth / 6;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The listener runs before dismiss, so the frame is already applied when the dialog
		// closes.
		listener.onPicked(position);
		dismiss();
	}

	private class ThumbnailAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return frame.frameResIds.length;
		}

		@Override
		public Object getItem(int position) {
			return frame.frameResIds[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is made on every call and convertView is ignored, so each cell's
			// background follows its own position.
			ImageView view = new ImageView(frame);
			view.setLayoutParams(new AbsListView.LayoutParams(thumbnailSize(), thumbnailSize()));
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			// The 8-pixel padding leaves a border where the white background of the selected cell
			// shows around its frame.
			view.setPadding(8, 8, 8, 8);
			// The selected frame stands on a white square; the others on none.
			view.setBackgroundColor(position == selected ? Color.WHITE : Color.TRANSPARENT);
			view.setImageResource(frame.frameResIds[position]);
			return view;
		}
	}
}
