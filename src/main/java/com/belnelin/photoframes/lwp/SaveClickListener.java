package com.belnelin.photoframes.lwp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the framed photo with its caption as a new picture in frameDir and offers it as the
 * live wallpaper.
 */
class SaveClickListener implements View.OnClickListener {

	private final PhotoFrame frame;
	private final RelativeLayout.LayoutParams params;

	SaveClickListener(PhotoFrame frame, RelativeLayout.LayoutParams params) {
		this.frame = frame;
		this.params = params;
	}

	@Override
	public void onClick(View view) {
		View full = frame.fullFrameLayout;
		Bitmap picture = Bitmap.createBitmap(full.getWidth(), full.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		full.draw(canvas);
		// The caption stands in the root layout at its margins.
		canvas.translate(params.leftMargin - full.getLeft(), params.topMargin - full.getTop());
		frame.textView.draw(canvas);
		try {
			File file = File.createTempFile("frame", ".png", frame.frameDir);
			FileOutputStream out = new FileOutputStream(file);
			try {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
			PhotoFrame.scanMediaFile(frame, file);
			frame.prefsEditor.putString(LiveService.PICTURE_KEY, file.getAbsolutePath()).commit();
			Toast.makeText(frame, "已保存 " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
			frame.setlwp();
		} catch (IOException e) {
			Toast.makeText(frame, "保存失败", Toast.LENGTH_LONG).show();
		}
	}
}
