/*
 * Test helper that starts StartActivity, answers its pending image request with a file URI, and
 * builds PhotoFrame from the intent the launcher then starts. The Bitmap overload first writes the
 * bitmap to a PNG temp file, so tests can pass pixels directly.
 */
package com.belnelin.photoframes.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user does: the launcher asks for a photo, gets the given file and opens
 * PhotoFrame.
 */
class Launch {

	static PhotoFrame photoFrame(File photo) {
		Activity launcher = Robolectric.setupActivity(StartActivity.class);
		ShadowActivity shadow = shadowOf(launcher);
		// The first started activity is the image request; replying RESULT_OK with data runs
		// onActivityResult, which decodes the file and starts PhotoFrame.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		Intent editor = shadow.getNextStartedActivity();
		assertEquals(PhotoFrame.class.getName(), editor.getComponent().getClassName());
		// The launcher must finish itself once it has handed the photo over.
		assertTrue(launcher.isFinishing());
		// setup runs create, start and resume, so the views exist when the helper returns.
		return Robolectric.buildActivity(PhotoFrame.class, editor).setup().get();
	}

	static PhotoFrame photoFrame(Bitmap photo) throws Exception {
		File file = File.createTempFile("photo", ".png");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return photoFrame(file);
	}
}
