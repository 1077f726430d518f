package com.belnelin.photoframes.lwp;

import android.graphics.Bitmap;

/**
 * Holds the picked photo and its frame from the launcher until PhotoFrame reads them.
 */
class PhotoHolder {

	static Bitmap bitmap;
	static int frameResId;
}
