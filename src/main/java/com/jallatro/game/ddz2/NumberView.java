/*
 * Draws a number from digit bitmaps and animates it like an odometer, settling digits from the
 * rightmost leftward. setText loads the ten digit images and sizes the view; startAnimation resets
 * the counters and posts tickRunnable after 10 ms; onDraw advances the animation one step per draw
 * while painting. setText must run before startAnimation or onDraw, since both read text and the
 * bitmaps.
 */
package com.jallatro.game.ddz2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.jallatro.core.GameGlobals;
import com.jallatro.sdk.SdkLog;
import com.jallatro.util.ResourceUtils;
import com.jallatro.util.StringUtils;

public class NumberView extends View {
	Bitmap[] digitBitmaps;
	Paint paint;
	String text;
	Context context;
	
    /**
     * Position of the digit now scrolling; digits to its right are drawn at their final value and
     * those to its left as 0.
     */
    int currentIndex;
    /**
     * Steps spent on the current digit; ten steps scroll one full digit height.
     */
    int tickCount;
    
	RectF bounds = new RectF();
	
	Handler handler = new Handler();
	
	boolean animating = true;
	
	public NumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
	}
	
	public final void startAnimation(){
		animating = true;
		currentIndex = text.length() - 1;
		tickCount = 0;
		
		handler.postDelayed(tickRunnable, 10);
	}
	
	public final void setText(String text){
		this.text = text;
		
		digitBitmaps = new Bitmap[10];
		for(int i=0;i<digitBitmaps.length;i++){
			int id = ResourceUtils.getRawId(context, "ddz_end_num_"+i);
			digitBitmaps[i] = ResourceUtils.decodeBitmap(context.getResources().openRawResource(id));
		}
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.YELLOW);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);

		DisplayMetrics dm_= new DisplayMetrics();
		dm_ =GameGlobals.activity.getApplicationContext().getResources().getDisplayMetrics();
		int densityDpi = dm_.densityDpi;
		// Every position uses digit 0's scaled size, so e.g. "120" with 40-pixel-wide digits gives
		// a 120-pixel-wide view.
		int width = text.length() * digitBitmaps[0].getScaledWidth(densityDpi);
		int height = digitBitmaps[0].getScaledHeight(densityDpi);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
		setLayoutParams(params);
		
		bounds.left = bounds.top = 0;
		bounds.right = params.width;
		bounds.bottom = params.height;
		
	}
	@Override
	public void onDraw(Canvas canvas) {
		try{
		
			for(int i=text.length()-1;i>=0;i--){
				int n = StringUtils.parseInt(text.substring(i, i+1));
				DisplayMetrics dm_= new DisplayMetrics();
				dm_ =GameGlobals.activity.getApplicationContext().getResources().getDisplayMetrics();
				int densityDpi = dm_.densityDpi;
				float digitWidth = digitBitmaps[0].getScaledWidth(densityDpi);
				float digitHeight = digitBitmaps[0].getScaledHeight(densityDpi);
				
				if(i>currentIndex){ //数字位已经停止
					canvas.drawBitmap(digitBitmaps[n], i*digitWidth, 0, null);
				}else
				if(i==currentIndex){ //数字位正在滚动
					if(currentIndex<0){
						animating = false;
						break;
					}else{
						// Example for digit 5: ticks 0 to 50 scroll through 0 to 5, and at tick 51
						// the digit settles, currentIndex moves left and the next loop iteration
						// starts that digit in the same frame.
						if(tickCount > n*10){ // 0-9 10-19 ...
							currentIndex--;
							tickCount =0;
						}else{
							// n1 is the digit leaving the top; at tickCount 23 it is 2, shifted up
							// by 3/10 of a digit height with 3 sliding in beneath.
							int n1 = (int) (tickCount/10);
							float y = digitHeight*(tickCount%10)/10;
							
							SdkLog.log("onDraw","y="+y);
							
							canvas.drawBitmap(digitBitmaps[n1], i*digitWidth, -y, null);
							// Digit 9 has no following image, so at that step only 9 is drawn.
							if((n1+1)<digitBitmaps.length){
								canvas.drawBitmap(digitBitmaps[n1+1], i*digitWidth, digitHeight-y, null);
							}
							
							tickCount++;
						}
						
					}
				}else{
					canvas.drawBitmap(digitBitmaps[0], i*digitWidth, 0, null);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	Runnable tickRunnable = new DigitTickTask(this);
}
