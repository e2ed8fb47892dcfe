/*
 * A text view that shows queued messages one at a time: each slides in from above, rests, then
 * slides up and out. addMessage appends to messageQueue and sends what=1 to the view's handler
 * only when the view is hidden. The handler and the animation listener are both built around this
 * view.
 */
package com.jallatro.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.Vector;

public class MarqueeTextView extends TextView {
	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	Handler handler = new MarqueeHandler(this);
	public Vector messageQueue = new Vector();
	long scrollDelay = 6000;// 滚动间隔停顿时间
	AnimationSet animationSet;

	// 从上方滑入，停留scrollDelay后向上滑出
	private void startMarquee(String text) {
		Rect rect = new Rect();
		this.getLocalVisibleRect(rect);
		this.setText(text);
		this.setVisibility(View.VISIBLE);
		animationSet = new AnimationSet(false);
		TranslateAnimation enterAnimation = new TranslateAnimation(0.0f, 0.0f, -rect.height(), 0.0f);
		enterAnimation.setStartOffset(1000);
		enterAnimation.setDuration(600);
		enterAnimation.setFillAfter(true);
		enterAnimation.setFillBefore(false);
		TranslateAnimation exitAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -this.getHeight());
		exitAnimation.setStartOffset(scrollDelay);
		exitAnimation.setDuration(600);
		exitAnimation.setFillAfter(true);
		exitAnimation.setFillBefore(false);
		animationSet.addAnimation(enterAnimation);
		animationSet.addAnimation(exitAnimation);
		animationSet.setAnimationListener(new MarqueeAnimationListener(this));
		this.startAnimation(animationSet);
		animationSet.startNow();
	}

	public final void addMessage(String message) {
		messageQueue.add(message);
		// While the view is visible, a new message is only added to the queue.
		if (this.getVisibility() != View.VISIBLE) {
			Message msg = new Message();
			msg.what = 1;
			this.handler.sendMessage(msg);
		}
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
