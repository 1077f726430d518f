/*
 * Drags the photo with a finger. Each move event shifts the shared static PhotoFrame.matrix by the
 * distance since the previous event and applies it to the touched ImageView.
 */
package com.belnelin.photoframes.lwp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drags the photo with one finger by translating PhotoFrame.matrix.
 */
class PhotoTouchListener implements View.OnTouchListener {

	private float lastX, lastY;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			PhotoFrame.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			((ImageView) view).setImageMatrix(PhotoFrame.matrix);
		}
		// The point is recorded on every event, down included, so a down at (10,10) followed by a
		// move to (25,30) shifts by (15,20).
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
