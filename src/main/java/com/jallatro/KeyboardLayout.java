/*
 * Turns height changes of this RelativeLayout into keyboard show or hide events for the single
 * listener given to setOnkbdStateListener.
 */
package com.jallatro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The input popup's layout. The soft keyboard shrinks it when it shows and gives the room back
 * when it hides, and the listener is told which.
 */
public class KeyboardLayout extends RelativeLayout {
	public static final int KEYBOARD_STATE_SHOW = -3;
	public static final int KEYBOARD_STATE_HIDE = -2;

	public interface onKybdsChangeListener {
		public void onKeyBoardStateChange(int state);
	}

	private onKybdsChangeListener listener;

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnkbdStateListener(onKybdsChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// An oldh of 0 is the first layout, not a keyboard change, so it is skipped, and
		// width-only changes report nothing. Example: a height going from 300 to 1 reports SHOW,
		// and going back from 1 to 300 reports HIDE.
		if (listener != null && oldh > 0 && h != oldh) {
			listener.onKeyBoardStateChange(h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
		}
	}
}
