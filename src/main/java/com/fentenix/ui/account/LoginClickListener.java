/*
 * Handles the login button. It hides the soft keyboard, picks where the password comes from, and
 * checks that the username and the password each have at least six characters. It then passes them
 * to the dialog's login listener.
 */
package com.fentenix.ui.account;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.utils.StatUtil;

final class LoginClickListener implements DialogInterface.OnClickListener {

	final LoginDialog owner;

	LoginClickListener(LoginDialog context) {
		owner = context;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {

		StatUtil.onEvent("24101", null);

		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) owner.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = owner.dialog.getCurrentFocus();
		if (v != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}

		boolean cancel = false;

		String username = owner.loginForm.getUserName();
		String pass = "";
		// When a cached credential was loaded, the field only shows asterisks, so the stored
		// userDc is sent instead of the field text.
		if (owner.useUserDc) {
			pass = owner.userDc;
		} else {
			pass = owner.loginForm.getPassword();
		}

		// A five-character name such as abc12 fails here and shows a toast, and the listener is
		// not called.
		if (username.length() < 6 || pass.length() < 6) {
			cancel = true;
			Toast.makeText(owner.context, "用户名或密码至少6位，请重新输入",
					Toast.LENGTH_SHORT).show();
		}

		if (!cancel) {
			// With no listener set, a valid click only hides the keyboard and validates the input.
			if (null != owner.loginListener)
				owner.loginListener.login(0, username, pass, owner.useUserDc);
		}
	}
}
