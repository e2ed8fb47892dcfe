/*
 * Shows the clock dialog layout with two buttons: enter_game starts MainActivity only when
 * GameActivity has no instance, then closes the dialog, and cancle_game just closes it.
 */
package com.jallatro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivira.game.ddz2.MainActivity;
import com.brivira.game.ddz2.R;

import org.velritor.lime.GameActivity;

public class DialogAct extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_clock);

		findViewById(R.id.enter_game).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a running instance no new activity starts; the dialog finishes in both
				// cases.
				if (GameActivity.getInstance() == null) {
					Intent activity = new Intent(DialogAct.this, MainActivity.class);
					DialogAct.this.startActivity(activity);
				}
				finish();
			}
		});
		
		findViewById(R.id.cancle_game).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
