/*
 * Drives the caption flow through the real activity: the text dialog, the font list it opens, and
 * dragging. It checks that each font row is drawn in its own typeface. A tapped row must move its
 * typeface to the caption and close the list. Drags must move the caption's margins.
 */
package com.belnelin.photoframes.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptionTest {

	@Test
	public void typedCaptionTakesTheChosenFontAndFollowsTheFinger() throws Exception {
		PhotoFrame frame = Launch.photoFrame(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));

		frame.textButton.performClick();
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText("Hello 你好");
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs pending main-thread work before the caption text and dialog state are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Hello 你好", frame.textView.getText().toString());
		assertTrue(frame.fontDialog.isShowing());

		TextView first = (TextView) frame.fontList.getChildAt(0);
		TextView second = (TextView) frame.fontList.getChildAt(1);
		assertSame(frame.fontOne, first.getTypeface());
		assertSame(frame.fontTwo, second.getTypeface());
		assertNotSame(frame.fontOne, frame.fontTwo);
		// Taps row 1, so FontClickListener copies that row's typeface, fontTwo, onto the caption.
		frame.fontList.performItemClick(second, 1, 1);
		assertSame(frame.fontTwo, frame.textView.getTypeface());
		assertFalse(frame.fontDialog.isShowing());

		long now = SystemClock.uptimeMillis();
		frame.textView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 210, 220, 0));
		frame.textView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 240, 250, 0));
		frame.textView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 260, 280, 0));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frame.textView.getLayoutParams();
		// The expected values follow from margins of 200 before the drag. The down event stores
		// 210 - 200 = 10 and 220 - 200 = 20. Only the last move counts: 260 - 10 = 250 and 280 -
		// 20 = 260.
		assertEquals(250, params.leftMargin);
		assertEquals(260, params.topMargin);
	}
}
