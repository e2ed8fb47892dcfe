/*
 * Runs a four-page tutorial in a ViewFlipper, with four indicator images that mark the current
 * page. pageIndex holds the current page. showPage gives the current indicator the teach_help01
 * image and the others teach_help02, and shows the finish button only on the last page. Touches on
 * the activity go through onTouchEvent to the GestureDetector, which calls onFling. A left fling,
 * or releasing the skip button, moves forward and closes the activity after the last page. A right
 * fling moves back. The buttons use onTouch instead of click listeners so they can swap their
 * pressed and normal backgrounds.
 */
package com.jallatro.teach;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.brivira.game.ddz2.R;

public class TeachActivity extends Activity implements GestureDetector.OnGestureListener,View.OnTouchListener{
	private ImageView pageImage1,pageImage2,pageImage3,pageImage4;
	private Button skipButton;
	private ViewFlipper flipper;
	private GestureDetector gestureDetector;
	private Button finishButton;
	private int pageIndex=0;//第一页
	/**
	 * Must match the number of flipper children and indicators; showPage handles only indexes 0 to
	 * 3.
	 */
	private int pageCount=4;
	private void showPage()
	{
		
		if(pageIndex==0)
		{
			pageImage1.setBackgroundResource(R.drawable.teach_help01);
			pageImage2.setBackgroundResource(R.drawable.teach_help02);
			pageImage3.setBackgroundResource(R.drawable.teach_help02);
			pageImage4.setBackgroundResource(R.drawable.teach_help02);
			finishButton.setVisibility(View.INVISIBLE);
		}
		else if(pageIndex==1)
		{
			pageImage1.setBackgroundResource(R.drawable.teach_help02);
			pageImage2.setBackgroundResource(R.drawable.teach_help01);
			pageImage3.setBackgroundResource(R.drawable.teach_help02);
			pageImage4.setBackgroundResource(R.drawable.teach_help02);
			finishButton.setVisibility(View.INVISIBLE);
		}
		else if(pageIndex==2)
		{
			pageImage1.setBackgroundResource(R.drawable.teach_help02);
			pageImage2.setBackgroundResource(R.drawable.teach_help02);
			pageImage3.setBackgroundResource(R.drawable.teach_help01);
			pageImage4.setBackgroundResource(R.drawable.teach_help02);
			
			finishButton.setVisibility(View.INVISIBLE);
		}
		else if(pageIndex==3)
		{
			pageImage1.setBackgroundResource(R.drawable.teach_help02);
			pageImage2.setBackgroundResource(R.drawable.teach_help02);
			pageImage3.setBackgroundResource(R.drawable.teach_help02);
			pageImage4.setBackgroundResource(R.drawable.teach_help01);
			
			finishButton.setVisibility(View.VISIBLE);
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 		// Window features must be requested before setContentView, or the call throws.
 		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.teach_1);
        skipButton = (Button)this.findViewById(R.id.skipteach);
        pageImage1= (ImageView)this.findViewById(R.id.teach_1);
        pageImage2= (ImageView)this.findViewById(R.id.teach_2);
        pageImage3= (ImageView)this.findViewById(R.id.teach_3);
        pageImage4= (ImageView)this.findViewById(R.id.teach_4);
        finishButton= (Button)this.findViewById(R.id.finishteach);
        // The activity itself is the listener, so detected gestures call the onFling and
        // onSingleTapUp methods below.
        gestureDetector = new GestureDetector(this);
        flipper = (ViewFlipper)this.findViewById(R.id.viewflipper);
        
        skipButton.setOnTouchListener(this);
        finishButton.setOnTouchListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
            }
            return false;
    }
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		 // A horizontal move of more than 60 pixels counts as a page change. For example, a fling
		 // from x 300 to x 200 moves by 100 and goes to the next page.
		 if(e1.getX()-e2.getX()>60f)
		 {
			 pageIndex++;//下一页
			 // On the last page the index becomes 4 and the activity finishes without moving the
			 // flipper.
			 if(pageIndex>=pageCount)
			 {
				 finish();
			 }
			 if(pageIndex<pageCount){
				 showPage();
				 flipper.setInAnimation(this.getApplicationContext(), R.anim.teach_push_left_in);
				 flipper.setOutAnimation(this.getApplicationContext(), R.anim.teach_push_left_out);
				 flipper.showNext();
			 }
			 return true;
		 }
		 else if(pageIndex!=0 && e1.getX()-e2.getX()<-60f){
			 //上一页
			 pageIndex--;
			 flipper.setInAnimation(this.getApplicationContext(), R.anim.teach_push_right_in);
			 flipper.setOutAnimation(this.getApplicationContext(), R.anim.teach_push_right_out);
			 flipper.showPrevious();
			 if(pageIndex<0)
			 {
				 pageIndex=pageCount-1;
			 }
			 showPage();
			 return true;
		 }else{
			 // Short or mostly vertical flings are not handled.
			 return false;
		 }
		
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
			// Redraws the indicators for the current page without changing it.
			showPage();
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){	
			case R.id.skipteach:
				// Pressing down shows the pressed image; the page change happens only on release.
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					skipButton.setBackgroundResource(R.drawable.teach_skip_pressed);
				}
				else if(event.getAction()==MotionEvent.ACTION_UP)
				{
				skipButton.setBackgroundResource(R.drawable.teach_skip);
				// Releasing the button advances one page, just like a left fling.
				pageIndex++;//下一页
				 if(pageIndex>=pageCount)
				 {
					 finish();
				 }
				 if(pageIndex<pageCount){
					 showPage();
					 flipper.setInAnimation(this.getApplicationContext(), R.anim.teach_push_left_in);
					 flipper.setOutAnimation(this.getApplicationContext(), R.anim.teach_push_left_out);
					 flipper.showNext();
				}
				}
				break;
			case R.id.finishteach:
				if(event.getAction()==MotionEvent.ACTION_UP)
					finish();
				break;
		}
			// Returning false lets the button go on with its own touch handling.
			return false;
		
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Every touch the child views do not consume reaches the gesture detector here.
		return gestureDetector.onTouchEvent(event);
	}
}
