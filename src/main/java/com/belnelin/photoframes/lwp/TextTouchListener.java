package com.belnelin.photoframes.lwp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Drags the caption by moving the left and top margins of its layout params.
 */
class TextTouchListener implements View.OnTouchListener {

	private final PhotoFrame frame;

	TextTouchListener(PhotoFrame frame) {
		this.frame = frame;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The touch point is kept relative to the margins, so the caption follows the finger.
			frame.touchX = event.getRawX() - params.leftMargin;
			frame.touchY = event.getRawY() - params.topMargin;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			params.leftMargin = Math.round(event.getRawX() - frame.touchX);
			params.topMargin = Math.round(event.getRawY() - frame.touchY);
			view.setLayoutParams(params);
		}
		return true;
	}
}
