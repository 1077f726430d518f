/*
 * Opens a dialog with a text field. OK copies the typed text into frame.textView and then shows
 * frame.fontDialog; the negative button only closes the dialog.
 */
package com.belnelin.photoframes.lwp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for the caption; OK shows it and then opens the font list.
 */
class TextClickListener implements View.OnClickListener {

	private final PhotoFrame frame;

	TextClickListener(PhotoFrame frame) {
		this.frame = frame;
	}

	@Override
	public void onClick(View view) {
		// Declared final so the anonymous OK listener can read it later.
		final EditText input = new EditText(frame);
		new AlertDialog.Builder(frame).setTitle("文字").setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						frame.textView.setText(input.getText().toString());
						frame.fontDialog.show();
					}
				}).setNegativeButton("取消", null).show();
	}
}
