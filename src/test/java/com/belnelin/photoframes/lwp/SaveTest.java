/*
 * Tests saving, the gallery and the live wallpaper. A save must write a PNG into frameDir, store
 * its path under PICTURE_KEY, show the path in a toast and start the live wallpaper chooser. A
 * failed write must do none of these. The gallery tests cover picking a saved picture and the
 * empty case. The last test drives LiveService's engine against a mocked surface.
 */
package com.belnelin.photoframes.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

	private static PhotoFrame startWithRedPhoto() throws Exception {
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		return Launch.photoFrame(photo);
	}

	private static String storedPath(PhotoFrame frame) {
		// Reads the preferences the app writes; null means no picture has been stored.
		return frame.prefs.getString(LiveService.PICTURE_KEY, null);
	}

	private static void assertChooserStarted(PhotoFrame frame) {
		Intent chooser = shadowOf(frame).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		// The chooser must name LiveService in this package as the wallpaper component.
		assertEquals(new ComponentName("com.belnelin.photoframes.lwp", LiveService.class.getName()),
				chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void savedPictureShowsFramePhotoAndCaption() throws Exception {
		PhotoFrame frame = startWithRedPhoto();
		// A blue caption makes its pixels easy to count in the saved image.
		frame.textView.setText("Hi");
		frame.textView.setTextColor(Color.BLUE);
		// Lets the text change settle before the save draws the views.
		shadowOf(Looper.getMainLooper()).idle();
		frame.saveButton.performClick();

		String path = storedPath(frame);
		assertEquals(frame.frameDir, new File(path).getParentFile());
		assertTrue(ShadowToast.getTextOfLatestToast().contains(path));
		assertChooserStarted(frame);
		Bitmap saved = BitmapFactory.decodeFile(path);
		int frameColour = BitmapFactory.decodeResource(frame.getResources(), R.drawable.zframe1).getPixel(0, 0);
		// (3, 3) is expected to show the frame image, so it must match the frame's own top-left
		// colour.
		assertEquals(frameColour, saved.getPixel(3, 3));
		// The 40 by 30 red photo is expected at an offset of 16, which puts its centre at (36,
		// 31).
		assertEquals(Color.RED, saved.getPixel(16 + 20, 16 + 15));
		int blue = 0;
		// A region is searched rather than one pixel because glyph shapes vary; more than 50 blue
		// pixels shows the caption was drawn near its margins.
		for (int x = 200; x < saved.getWidth(); x++) {
			for (int y = 200; y < 270; y++) {
				blue += saved.getPixel(x, y) == Color.BLUE ? 1 : 0;
			}
		}
		assertTrue(blue > 50);
	}

	@Test
	public void failedWriteSaysSoAndStoresNothing() throws Exception {
		PhotoFrame frame = startWithRedPhoto();
		// createTempFile throws IOException for a directory that doesn't exist, so the catch
		// branch runs.
		frame.frameDir = new File(frame.frameDir, "missing/folder");
		frame.saveButton.performClick();

		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
		assertNull(storedPath(frame));
		// No activity may be started when the write fails.
		assertNull(shadowOf(frame).getNextStartedActivity());
	}

	@Test
	public void galleryTapMakesThatPictureTheWallpaper() throws Exception {
		PhotoFrame frame = startWithRedPhoto();
		// Two saves give two files because createTempFile picks a new name each time.
		frame.saveButton.performClick();
		frame.saveButton.performClick();
		// Drains the chooser intents from both saves, so the later check sees only the one started
		// by the gallery tap.
		while (shadowOf(frame).getNextStartedActivity() != null) {
		}
		// Clears the stored path so the check proves that the gallery tap wrote it.
		frame.prefsEditor.clear().commit();

		frame.galleryButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		GridView grid = (GridView) shadowOf(dialog).getView();
		// Exactly the two saved files are expected, so frameDir must start empty.
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);

		assertEquals(((File) grid.getAdapter().getItem(0)).getAbsolutePath(), storedPath(frame));
		assertFalse(dialog.isShowing());
		assertChooserStarted(frame);
	}

	@Test
	public void emptyGalleryOnlySaysSo() throws Exception {
		PhotoFrame frame = startWithRedPhoto();
		frame.galleryButton.performClick();

		assertEquals("还没有保存的图片", ShadowToast.getTextOfLatestToast());
		// No dialog of any kind may be created when frameDir is empty.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void wallpaperDrawsTheStoredPictureOrBlack() throws Exception {
		Bitmap surface = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
		SurfaceHolder holder = mock(SurfaceHolder.class);
		// Each lockCanvas returns a canvas over the same bitmap, so the test reads what draw
		// painted.
		when(holder.lockCanvas()).thenReturn(new Canvas(surface));
		WallpaperService.Engine engine = Robolectric.setupService(LiveService.class).onCreateEngine();

		surface.eraseColor(Color.WHITE);
		// With no path stored, the whole surface must be painted black.
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 20, 30);
		assertEquals(Color.BLACK, surface.getPixel(0, 0));
		assertEquals(Color.BLACK, surface.getPixel(19, 29));

		Bitmap picture = Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.GREEN);
		File file = File.createTempFile("picture", ".png");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Writes to the "Pref" file that the engine reads, through the application context.
		RuntimeEnvironment.getApplication().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
				.putString(LiveService.PICTURE_KEY, file.getPath()).commit();
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 20, 30);
		// The 4 by 6 picture is stretched over the whole 20 by 30 surface, so both corners are
		// green.
		assertEquals(Color.GREEN, surface.getPixel(0, 0));
		assertEquals(Color.GREEN, surface.getPixel(19, 29));
		// One unlock per draw, and there are two draws.
		verify(holder, times(2)).unlockCanvasAndPost(any());
	}
}
