/*
 * Tests the frame picker and photo dragging through the real activity. openPicker opens the
 * picker, expects 34 frames and checks that only the given index has a non-transparent background.
 * assertFrame checks the index, PhotoHolder's id and the drawn background against the decoded
 * resource. A pick at 11 and then at 2 must each be marked the next time the picker opens.
 */
package com.belnelin.photoframes.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameTest {

	private static GridView openPicker(PhotoFrame frame, int marked) {
		frame.framesButton.performClick();
		// The picker is a plain Dialog whose content view is the grid, so the grid is the first
		// child of the android.R.id.content container.
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		GridView grid = (GridView) content.getChildAt(0);
		assertEquals(34, grid.getAdapter().getCount());
		for (int i = 0; i < 34; i++) {
			int background = ((ColorDrawable) grid.getAdapter().getView(i, null, grid).getBackground())
					.getColor();
			// Only the marked cell may have a background other than transparent.
			assertEquals(i == marked, background != Color.TRANSPARENT);
		}
		return grid;
	}

	private static void assertFrame(PhotoFrame frame, int index, int resId) {
		assertEquals(index, frame.selectedFrame);
		assertEquals(resId, PhotoHolder.frameResId);
		Bitmap shown = ((BitmapDrawable) frame.frameLayout.getBackground()).getBitmap();
		// Compares pixels against a fresh decode of resId, proving the right image stands behind
		// the photo, not merely that an id was stored.
		assertTrue(shown.sameAs(BitmapFactory.decodeResource(frame.getResources(), resId)));
	}

	@Test
	public void pickedFrameStandsBehindThePhotoAndIsMarkedNextTime() throws Exception {
		PhotoFrame frame = Launch.photoFrame(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));

		GridView grid = openPicker(frame, 0);
		grid.performItemClick(null, 11, 11);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// This relies on frameResIds holding R.drawable.zframe2 at index 11 and
		// R.drawable.zframe11 at index 2.
		assertFrame(frame, 11, R.drawable.zframe2);

		openPicker(frame, 11).performItemClick(null, 2, 2);
		assertFrame(frame, 2, R.drawable.zframe11);
		// Reopening only checks that the mark has moved to index 2.
		openPicker(frame, 2);
	}

	@Test
	public void draggingThePhotoTranslatesItsMatrix() throws Exception {
		PhotoFrame frame = Launch.photoFrame(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
		// Copies the static matrix first, because it is shared and may already carry translations.
		Matrix start = new Matrix(PhotoFrame.matrix);
		long now = SystemClock.uptimeMillis();

		// The down event sets the start at (10,10). The two moves shift by (15,20) each, (30,40)
		// in total. The up event only records its point.
		frame.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		frame.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 25, 30, 0));
		frame.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40, 50, 0));
		frame.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 40, 50, 0));

		start.postTranslate(30, 40);
		assertEquals(start, PhotoFrame.matrix);
		assertEquals(start, frame.photoView.getImageMatrix());
	}
}
