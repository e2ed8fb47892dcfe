/*
 * A horizontal pager that lays its children side by side, each one view width wide, and scrolls
 * between them with a Scroller. It intercepts every touch. onTouchEvent feeds the touch to a
 * GestureDetector with MyScrollGestureListener, snaps to the nearest page on release unless
 * skipSnap is set, and then forwards the touch to the child nearest the centre. scrollToPage
 * records the page, notifies the listener and starts the scroll; computeScroll drives each frame
 * of it.
 */
package com.jallatro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Scroller;

public class MyScrollview extends ViewGroup {
	private Scroller scroller;
	private GestureDetector gestureDetector;
	int currentPage = 0;
	private PageChangeListener pageChangeListener;
	private Context context;
	/**
	 * Static, so it is shared by all instances; it suppresses only the next snap, because every
	 * release clears it.
	 */
	public static boolean skipSnap = false;

	public MyScrollview(Context context) {
		super(context);
		this.context = context;
		scroller = new Scroller(this.context);
		gestureDetector = new GestureDetector(this.context,
				new MyScrollGestureListener(this));
	}

	public MyScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		scroller = new Scroller(this.context);
		gestureDetector = new GestureDetector(this.context,
				new MyScrollGestureListener(this));
	}

	final void snapToNearestPage() {
		// Rounds to the nearest page. With width 400, a scrollX of 650 gives (650+200)/400 = 2 and
		// 550 gives 1. The result is clamped to the last child.
		int page = (getScrollX() + getWidth() / 2) / getWidth();
		if (page > getChildCount() - 1) {
			page = getChildCount() - 1;
		}
		scrollToPage(page);
	}

	public final void scrollToPage(int page) {
		// Distance from the current scroll to the page's left edge. For page 1, width 400 and
		// scrollX 650, that is -250.
		int delta = (page * getWidth()) - getScrollX();
		currentPage = page;
		if (pageChangeListener != null) {
			pageChangeListener.onPageChanged(currentPage);
		}
		scroller.startScroll(getScrollX(), 0, delta, 0);
		// Invalidating triggers computeScroll, which plays the scroll animation.
		invalidate();
	}

	public final void setPageChangeListener(PageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the Scroller's current x and asks for another frame until the scroll
		// ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			invalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Takes every touch from the children; they receive events only through the forwarding at
		// the end of onTouchEvent.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			// Child i starts at x = i * width and fills the parent's width and height.
			getChildAt(i).layout(getWidth() * i, 0, (getWidth() * i) + r - l, b - t);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			if (!skipSnap) {
				snapToNearestPage();
			}
			skipSnap = false;
			break;
		}

		// Uses the same nearest-page formula as snapping to pick which child receives the event.
		int index = (getScrollX() + (getWidth() / 2)) / getWidth();
		if (index < getChildCount()) {
			getChildAt(index).dispatchTouchEvent(ev);
		}
		return true;
	}

}
