/*
 * Shows the current hour and minute, sized to fit the text. start prepares the paint, resizes the
 * view through its RelativeLayout parameters and posts tickRunnable; stop clears running, the
 * paint, the runnable and the handler so onDraw draws nothing.
 */
package com.jallatro.game.ddz2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Calendar;

import com.jallatro.core.GameGlobals;

/**
 * 自定义绘制时间的控件
 *
 */
public class TimeTextView extends ImageView {
	boolean running = true;
	Paint paint;
	Handler handler = new Handler();
	
	Runnable tickRunnable = new ClockTickTask(this);	
	
	
	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public final void start(){
		paint = new Paint();
		DisplayMetrics dm_= new DisplayMetrics();
		dm_ =GameGlobals.activity.getApplicationContext().getResources().getDisplayMetrics();
		float d = dm_.density;
		// 11 density-independent pixels, e.g. 22 pixels at density 2.0.
		paint.setTextSize((int) (11*d));
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		
		// Width is measured on the sample "12:20"; height is the text size plus top and bottom
		// padding.
		int width = (int)paint.measureText("12:20");
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
		params.width = width;
		params.height = (int) (paint.getTextSize()+getPaddingTop()+ this.getPaddingBottom());
		this.setLayoutParams(params);
		
		running = true;
		handler.post(tickRunnable);
	}
	
	public final void stop(){
		running = false;
		tickRunnable = null;
		paint = null;
		handler = null;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if(running && paint != null){
			long time = System.currentTimeMillis();
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE) ;
			
			String MinStr=minute+"";
			// Only minutes are zero-padded, so 9:05 shows no leading hour zero.
			if(minute<10){
				MinStr="0"+minute;
			}
			
			// The baseline sits one text size below the top padding.
			canvas.drawText(hour+":"+MinStr, 0, paint.getTextSize()+getPaddingTop(), paint);
		}
	}

}
