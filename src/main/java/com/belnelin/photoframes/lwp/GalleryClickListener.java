/*
 * Shows the files in frame.frameDir as a grid of thumbnails in a dialog. A tap stores that file's
 * absolute path under LiveService.PICTURE_KEY, closes the dialog and calls frame.setlwp. onClick
 * must run first, because it creates the dialog that onItemClick dismisses.
 */
package com.belnelin.photoframes.lwp;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

/**
 * Shows the saved pictures as thumbnails; a tap makes that picture the live wallpaper's.
 */
class GalleryClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

	private final PhotoFrame frame;
	private AlertDialog dialog;

	GalleryClickListener(PhotoFrame frame) {
		this.frame = frame;
	}

	@Override
	public void onClick(View view) {
		File[] files = frame.frameDir.listFiles();
		// A null listing and an empty one both end in a toast, with no dialog.
		if (files == null || files.length == 0) {
			Toast.makeText(frame, "还没有保存的图片", Toast.LENGTH_SHORT).show();
			return;
		}
		// Cells are square, a quarter of the screen width: 270 by 270 on a 1080-pixel-wide screen.
		final int size = frame.screenWidth / 4;
		GridView grid = new GridView(frame);
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setColumnWidth(size);
		// The layout id 0 is never inflated because getView is overridden.
		grid.setAdapter(new ArrayAdapter<File>(frame, 0, files) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at one eighth of each side, so a 2000 by 1600 picture loads as 250 by
				// 200.
				options.inSampleSize = 8;
				ImageView thumbnail = new ImageView(frame);
				thumbnail.setLayoutParams(new AbsListView.LayoutParams(size, size));
				thumbnail.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
				return thumbnail;
			}
		});
		grid.setOnItemClickListener(this);
		dialog = new AlertDialog.Builder(frame).setTitle("图库").setView(grid).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = (File) parent.getItemAtPosition(position);
		// commit writes before setlwp runs, so the new path is already stored.
		frame.prefsEditor.putString(LiveService.PICTURE_KEY, file.getAbsolutePath()).commit();
		dialog.dismiss();
		frame.setlwp();
	}
}
