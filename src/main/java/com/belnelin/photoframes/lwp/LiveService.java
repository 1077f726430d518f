package com.belnelin.photoframes.lwp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: shows the picture last saved or picked in the gallery, scaled to the screen.
 */
public class LiveService extends WallpaperService {

	/**
	 * The preference, in PhotoFrame's "Pref", that holds the path of the wallpaper's picture.
	 */
	static final String PICTURE_KEY = "picture";

	@Override
	public Engine onCreateEngine() {
		return new PictureEngine();
	}

	class PictureEngine extends Engine {

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			draw(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				draw(getSurfaceHolder());
			}
		}

		private void draw(SurfaceHolder holder) {
			Canvas canvas = holder.lockCanvas();
			if (canvas == null) {
				return;
			}
			try {
				canvas.drawColor(Color.BLACK);
				String path = getSharedPreferences("Pref", Context.MODE_PRIVATE)
						.getString(PICTURE_KEY, null);
				Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
				if (picture != null) {
					canvas.drawBitmap(picture, null,
							new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
				}
			} finally {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
