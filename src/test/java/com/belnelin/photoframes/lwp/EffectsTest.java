/*
 * Tests the effects through the dialog and tests PhotoFrame's filter functions directly. The
 * dialog test applies brightness and then invert and expects the combined result on each pixel. It
 * then shows that each of the nine entries changes the picked photo. The other tests pin the
 * arithmetic of brightness, contrast, sepia and saturation on single pixels.
 */
package com.belnelin.photoframes.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {

	private static Bitmap pixel(int color) {
		Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		bitmap.setPixel(0, 0, color);
		return bitmap;
	}

	/**
	 * Opens the effects dialog, taps row effect, and checks that the shown drawable is exactly
	 * currentBitmap.
	 */
	private static Bitmap choose(PhotoFrame frame, int effect) {
		frame.effectsButton.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, effect, effect);
		Bitmap shown = ((BitmapDrawable) frame.photoView.getDrawable()).getBitmap();
		assertSame(frame.currentBitmap, shown);
		return shown;
	}

	@Test
	public void chosenEffectsAddUpOnTheShownPhoto() throws Exception {
		Bitmap photo = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 8; y++) {
				// Red runs from 20 to 245 and green from 10 to 220, so brightness clamps some red
				// values: at x = 9, 245 + 40 = 285 becomes 255.
				photo.setPixel(x, y, Color.rgb(25 * x + 20, 30 * y + 10, 120));
			}
		}
		PhotoFrame frame = Launch.photoFrame(photo);
		Bitmap picked = frame.currentBitmap;

		choose(frame, 0);
		Bitmap shown = choose(frame, 4);
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 8; y++) {
				int p = photo.getPixel(x, y);
				// Brightness and then invert: at x = 4, y = 2 the pixel (120, 70, 120) becomes
				// (160, 110, 160) and then (95, 145, 95).
				assertEquals(Color.rgb(255 - Math.min(255, Color.red(p) + 40),
						255 - Math.min(255, Color.green(p) + 40), 255 - Math.min(255, Color.blue(p) + 40)),
						shown.getPixel(x, y));
			}
		}

		for (int effect = 0; effect < 9; effect++) {
			// Resets to the picked photo each time so every effect is measured alone against it.
			frame.currentBitmap = picked;
			assertFalse(EffectsClickListener.EFFECT_NAMES[effect], choose(frame, effect).sameAs(picked));
		}
	}

	@Test
	public void brightnessClampsEachChannelAndKeepsAlpha() {
		Bitmap src = pixel(Color.argb(255, 230, 100, 20));
		// 230 + 40 is clamped to 255; in the second case 20 - 40 is clamped to 0.
		assertEquals(Color.rgb(255, 140, 60), PhotoFrame.Brightness(src, 40).getPixel(0, 0));
		assertEquals(Color.rgb(190, 60, 0), PhotoFrame.Brightness(src, -40).getPixel(0, 0));
	}

	@Test
	public void contrastSquaresItsFactorAroundMidGrey() {
		Bitmap src = pixel(Color.rgb(200, 100, 127));
		assertEquals(Color.rgb(200, 100, 127), PhotoFrame.Contrast(src, 0).getPixel(0, 0));
		// factor 4: 200 is clamped to 255, 100 falls to 17
		assertEquals(Color.rgb(255, 17, 125), PhotoFrame.Contrast(src, 100).getPixel(0, 0));
		// At -100 every channel is expected to land on 127, the value the blue channel already
		// has.
		assertEquals(Color.rgb(127, 127, 127), PhotoFrame.Contrast(src, -100).getPixel(0, 0));
	}

	@Test
	public void sepiaAddsDepthToGreyAndCapsAt255() {
		// grey (0.3 * 200 + 0.59 * 200 + 0.11 * 200) = 200
		Bitmap sepia = PhotoFrame.SepiaToneRed(pixel(Color.rgb(200, 200, 200)), 50, 2.2, 0.5, 0.1);
		// With grey 200 and depth 50, each channel is 200 plus 50 times its factor: 310 capped to
		// 255, then 225 and 205.
		assertEquals(Color.rgb(255, 225, 205), sepia.getPixel(0, 0));
	}

	@Test
	public void saturationZeroGivesGreyAndKeepsAlpha() {
		int grey = PhotoFrame.Saturation(pixel(Color.argb(255, 200, 100, 50)), 0).getPixel(0, 0);
		assertEquals(Color.rgb(200, 200, 200), grey);
		// Alpha 128 must survive exactly; the colour channels only need to be within 2, which
		// leaves room for rounding.
		int doubled = PhotoFrame.Saturation(pixel(Color.argb(128, 200, 150, 100)), 2).getPixel(0, 0);
		assertEquals(128, Color.alpha(doubled));
		assertEquals(Color.red(doubled), 200, 2);
		assertEquals(Color.blue(doubled), 0, 2);
	}
}
