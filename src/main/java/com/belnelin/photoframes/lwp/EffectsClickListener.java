/*
 * Shows the effect list in a dialog and applies the picked effect to frame.currentBitmap. The
 * result is stored back and shown, so each pick builds on the one before. The same object is the
 * button's click listener, which opens the dialog, and the dialog's item listener, which runs the
 * effect.
 */
package com.belnelin.photoframes.lwp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Lists the effects; the chosen one runs on the current photo, so effects add up.
 */
class EffectsClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

	/**
	 * The order of these names must match the case numbers in onClick(DialogInterface, int): index
	 * 0 runs Brightness and the last name falls to the default branch.
	 */
	static final String[] EFFECT_NAMES = { "亮度", "滤色", "对比度", "黑白", "反色", "饱和度",
			"棕褐色", "雪花", "噪点" };

	private final PhotoFrame frame;

	EffectsClickListener(PhotoFrame frame) {
		this.frame = frame;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(frame).setTitle("特效").setItems(EFFECT_NAMES, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bitmap src = frame.currentBitmap;
		Bitmap result;
		// Any index outside 0 to 7 reaches default, so the ninth entry runs applyFleaEffect.
		switch (which) {
		case 0:
			result = PhotoFrame.Brightness(src, 40);
			break;
		case 1:
			result = PhotoFrame.ColorFilter(src, 1.0, 0.8, 0.6);
			break;
		case 2:
			result = PhotoFrame.Contrast(src, 50);
			break;
		case 3:
			result = frame.GreyScale(src);
			break;
		case 4:
			result = PhotoFrame.Invert(src);
			break;
		case 5:
			result = PhotoFrame.Saturation(src, 2);
			break;
		case 6:
			result = PhotoFrame.SepiaToneRed(src, 50, 1.5, 0.6, 0.12);
			break;
		case 7:
			result = PhotoFrame.SnowEffect(src);
			break;
		default:
			result = PhotoFrame.applyFleaEffect(src);
			break;
		}
		// Both the field and the view take the result, so the next effect reads it; EffectsTest
		// checks the shown bitmap is this same object.
		frame.currentBitmap = result;
		frame.photoView.setImageBitmap(result);
	}
}
