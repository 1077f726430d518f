/*
 * Checks the two ways the app starts, using Robolectric with native graphics. In one, a picked
 * bitmap opens the frame editor. In the other, the launcher's photo request is cancelled. The
 * first test reads the static PhotoHolder fields that Launch.photoFrame leaves behind, so its
 * checks depend on that shared state.
 */
package com.belnelin.photoframes.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void pickedPhotoOpensTheEditorInTheFirstFrame() throws Exception {
		// Twice the screen's 320 x 470 pixels: it must come back scaled to fit.
		PhotoFrame frame = Launch.photoFrame(Bitmap.createBitmap(640, 940, Bitmap.Config.ARGB_8888));

		assertEquals(320, PhotoHolder.bitmap.getWidth());
		assertEquals(470, PhotoHolder.bitmap.getHeight());
		// A fresh photo is expected to start on the first frame drawable.
		assertEquals(R.drawable.zframe1, PhotoHolder.frameResId);
		// assertSame requires the view to show the very Bitmap instance held in PhotoHolder, not
		// an equal copy.
		assertSame(PhotoHolder.bitmap, ((BitmapDrawable) frame.photoView.getDrawable()).getBitmap());
		assertTrue(frame.frameLayout.getBackground() instanceof BitmapDrawable);
		// All five toolbar buttons must be both visible and wired to a click handler.
		for (View button : new View[] { frame.framesButton, frame.saveButton, frame.effectsButton,
				frame.textButton, frame.galleryButton }) {
			assertTrue(button.isShown());
			assertTrue(button.hasOnClickListeners());
		}
	}

	@Test
	public void launcherAsksForAPhotoAndEndsWhenCancelled() {
		Activity launcher = Robolectric.setupActivity(StartActivity.class);
		ShadowActivity shadow = shadowOf(launcher);
		// setupActivity has already run onCreate through onResume, so the picker intent is queued
		// by now; reading it also removes it from the queue.
		Intent request = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		assertEquals("image/*", request.getType());

		shadow.receiveResult(request, Activity.RESULT_CANCELED, null);

		assertTrue(launcher.isFinishing());
		// After the cancel, no further activity, such as the editor, may have been started.
		assertNull(shadow.getNextStartedActivity());
	}
}
