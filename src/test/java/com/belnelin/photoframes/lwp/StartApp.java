/*
 * Runs one Robolectric test from main, so the app can be driven outside a test suite. With no
 * photo given, the launcher is started and its picker request is answered as cancelled. Otherwise
 * the frame screen is opened for that file and the main looper is drained so the window lays out.
 * The window's decor view is then drawn into a bitmap of its own size and saved.
 */
package com.belnelin.photoframes.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here: the picker answers with the file named by
 * -Dphoto (none cancels it), and the screen that opens is written as a PNG to -Dscreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	public static void main(String[] args) {
		// Exit status is 0 only when every test in the run passed, and 1 otherwise.
		System.exit(new JUnitCore().run(StartApp.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		String photo = System.getProperty("photo", "");
		if (photo.isEmpty()) {
			Activity launcher = Robolectric.setupActivity(StartActivity.class);
			// The launcher's first started intent is the picker request; answering it with no data
			// mimics the user backing out.
			shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivity(),
					Activity.RESULT_CANCELED, null);
			System.out.println("Picker cancelled; launcher finishing: " + launcher.isFinishing());
			return;
		}
		PhotoFrame frame = Launch.photoFrame(new File(photo));
		// Runs queued main-thread work so the decor view has a size; at zero width or height,
		// createBitmap would throw.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = frame.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		String out = System.getProperty("screen", "screen.png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			// The quality argument has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("PhotoFrame shown; screen written to " + out);
	}
}
