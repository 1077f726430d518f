package com.belnelin.photoframes.lwp;

/**
 * Puts the frame picked in PickerDialog behind the photo.
 */
class PickerListener {

	private final PhotoFrame frame;

	PickerListener(PhotoFrame frame) {
		this.frame = frame;
	}

	void onPicked(int index) {
		frame.selectedFrame = index;
		PhotoHolder.frameResId = frame.frameResIds[index];
		frame.frameLayout.setBackgroundResource(PhotoHolder.frameResId);
	}
}
