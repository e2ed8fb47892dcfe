/*
 * Robolectric tests of InputMethod's popup. show fills in the edit text, hint, button text and
 * length limit. The button sends the masked text to the script and closes the popup. For phone
 * input, the keyboard hiding sends the text without onOK.
 */
package com.jallatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;

import com.brivira.game.ddz2.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.velritor.lime.HaxeObject;

@RunWith(RobolectricTestRunner.class)
public class InputMethodTest {
	final List<String> calls = new ArrayList<String>();
	/**
	 * Records each script call as method or method:firstArg, so the order of calls can be compared
	 * as one string.
	 */
	final HaxeObject script = new HaxeObject(new HaxeObject.Receiver() {
		public void receive(String method, Object[] args) {
			calls.add(args.length > 0 ? method + ":" + args[0] : method);
		}
	});

	@Before
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Sets the words to mask; a masked word becomes as many asterisks as it has letters.
		InputMethod.setClean("bad,worse");
	}

	@Test
	public void showOpensThePopupAndTheButtonSendsTheMaskedText() {
		// With these arguments the field is a password field limited to 20 characters, as the
		// checks below show.
		InputMethod.show("hello", "OK", "your name", script, 20, 1000);
		// show posts its work to the main thread, so the looper is idled before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(InputMethod.mPop.isShowing());
		assertEquals("hello", InputMethod.editText.getText().toString());
		assertEquals("your name", InputMethod.editText.getHint().toString());
		assertEquals("OK", InputMethod.button.getText().toString());
		assertEquals(20, ((InputFilter.LengthFilter) InputMethod.editText.getFilters()[0]).getMax());
		assertTrue(InputMethod.editText.getTransformationMethod() instanceof PasswordTransformationMethod);

		InputMethod.editText.setText("a bad, worse day");
		InputMethod.button.performClick();
		// doBack carries the masked text and comes before onOK: "bad" becomes *** and "worse"
		// becomes *****.
		assertEquals("[doBack:a ***, ***** day, onOK]", calls.toString());
		assertFalse(InputMethod.mPop.isShowing());
		// After closing, the button text goes back to 完成 rather than staying OK.
		assertEquals("完成", InputMethod.button.getText().toString());
	}

	@Test
	public void phoneInputAndTheKeyboardHiddenSendTheTextWithoutOK() {
		// Empty texts with these numbers give a phone field.
		InputMethod.show("", "", "", script, 11, 100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(InputType.TYPE_CLASS_PHONE, InputMethod.editText.getInputType());
		InputMethod.editText.setText("138");
		// Shrinking menuView's height to 1 fires KeyboardLayout's SHOW, which sends nothing.
		InputMethod.menuView.layout(0, 0, 400, 1); // the keyboard shows
		assertTrue(calls.isEmpty());
		// Growing back fires HIDE, which sends doBack with the text and closes the popup, with no
		// onOK.
		InputMethod.menuView.layout(0, 0, 400, 300); // and hides
		assertEquals("[doBack:138]", calls.toString());
		assertFalse(InputMethod.mPop.isShowing());
	}
}
