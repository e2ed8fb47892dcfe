/*
 * Drives TeachActivity's four-page ViewFlipper with synthetic touch events and direct onFling and
 * onKeyDown calls. Each test checks the page shown, the page indicators' drawables, the skip and
 * finish buttons and whether the activity is finishing. at builds a MotionEvent at the given x and
 * at y 100, and indicator reads the resource id that an indicator's background was made from.
 */
package com.jallatro.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.brivira.game.ddz2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeachActivityTest {
	TeachActivity teach;
	ViewFlipper flipper;

	@Before
	public void start() {
		teach = Robolectric.buildActivity(TeachActivity.class).setup().get();
		flipper = (ViewFlipper) teach.findViewById(R.id.viewflipper);
	}

	static MotionEvent at(int action, float x) {
		// Arguments are down time 0, event time 0, the action, x, y 100 and meta state 0.
		return MotionEvent.obtain(0, 0, action, x, 100, 0);
	}

	int indicator(int id) {
		return shadowOf(teach.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void skipStepsThroughThePagesAndClosesAfterTheLast() {
		View skip = teach.findViewById(R.id.skipteach);
		// Each skip tap shows the pressed drawable on DOWN and the plain one on UP, then moves on
		// a page; the fourth tap, on the last page, finishes the activity.
		for (int page = 1; page <= 4; page++) {
			skip.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, 10));
			assertEquals(R.drawable.teach_skip_pressed, shadowOf(skip.getBackground()).getCreatedFromResId());
			skip.dispatchTouchEvent(at(MotionEvent.ACTION_UP, 10));
			assertEquals(R.drawable.teach_skip, shadowOf(skip.getBackground()).getCreatedFromResId());
			assertEquals(page < 4, !teach.isFinishing());
			if (page < 4) {
				assertEquals(View.VISIBLE, skip.getVisibility());
				// The finish button is visible only on the last page, index 3.
				assertEquals(page == 3, teach.findViewById(R.id.finishteach).getVisibility() == View.VISIBLE);
				assertEquals(page, flipper.getDisplayedChild());
				// The indicator for the current page shows teach_help01.
				assertEquals(R.drawable.teach_help01, indicator(new int[] { R.id.teach_1, R.id.teach_2, R.id.teach_3, R.id.teach_4 }[page]));
			}
		}
		// on the last page, a tap on the finish button closes the screen
		start();
		skip = teach.findViewById(R.id.skipteach);
		for (int page = 1; page < 4; page++) {
			skip.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, 10));
			skip.dispatchTouchEvent(at(MotionEvent.ACTION_UP, 10));
		}
		View finish = teach.findViewById(R.id.finishteach);
		finish.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, 10));
		assertFalse(teach.isFinishing());
		// The finish button closes the screen on release, not on press.
		finish.dispatchTouchEvent(at(MotionEvent.ACTION_UP, 10));
		assertTrue(teach.isFinishing());
	}

	@Test
	public void flingLeftAndRightMovesBetweenPages() {
		// A fling from x 300 to x 100 with x velocity -2000 goes forward one page, so teach_2
		// turns to teach_help01 and teach_1 to teach_help02.
		assertTrue(teach.onFling(at(MotionEvent.ACTION_DOWN, 300), at(MotionEvent.ACTION_UP, 100), -2000, 0));
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals(R.drawable.teach_help01, indicator(R.id.teach_2));
		assertEquals(R.drawable.teach_help02, indicator(R.id.teach_1));
		// The opposite fling goes back to page 0.
		assertTrue(teach.onFling(at(MotionEvent.ACTION_DOWN, 100), at(MotionEvent.ACTION_UP, 300), 2000, 0));
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals(R.drawable.teach_help01, indicator(R.id.teach_1));
		// no page before the first
		assertFalse(teach.onFling(at(MotionEvent.ACTION_DOWN, 100), at(MotionEvent.ACTION_UP, 300), 2000, 0));
	}

	@Test
	public void backCloses() {
		// Back is consumed, so onKeyDown returns true, and it finishes the activity.
		assertTrue(teach.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(teach.isFinishing());
	}
}
