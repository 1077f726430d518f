/*
 * When its view is clicked, it opens the frame picker by handing the activity to
 * PhotoFrame.showPickerDialog.
 */
package com.belnelin.photoframes.lwp;

import android.view.View;

/**
 * Opens the frame picker.
 */
class FramesClickListener implements View.OnClickListener {

	private final PhotoFrame frame;

	FramesClickListener(PhotoFrame frame) {
		this.frame = frame;
	}

	@Override
	public void onClick(View view) {
		PhotoFrame.showPickerDialog(frame);
	}
}
