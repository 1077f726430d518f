package com.belnelin.photoframes.lwp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: asks the system for a photo, then opens PhotoFrame with it.
 */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				PhotoHolder.bitmap = decodeToFit(data.getData());
				PhotoHolder.frameResId = R.drawable.zframe1;
				startActivity(new Intent(this, PhotoFrame.class));
			} catch (IOException e) {
			}
		}
		finish();
	}

	/**
	 * Decodes the image, scaled down so that it fits the screen.
	 */
	private Bitmap decodeToFit(Uri uri) throws IOException {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(uri, options);
		// Halves the size while the image stays at least twice as large as the screen, to save memory.
		options.inSampleSize = 1;
		while (options.outWidth / 2 / options.inSampleSize >= metrics.widthPixels
				|| options.outHeight / 2 / options.inSampleSize >= metrics.heightPixels) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = decode(uri, options);
		float scale = Math.min(1f, Math.min((float) metrics.widthPixels / bitmap.getWidth(),
				(float) metrics.heightPixels / bitmap.getHeight()));
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}

	private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
		InputStream in = getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}
}
