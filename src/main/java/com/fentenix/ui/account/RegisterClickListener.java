/*
 * Validates the registration form when its register button is pressed, then hands the username and
 * password to the dialog's callback.
 */
package com.fentenix.ui.account;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.utils.StatUtil;

final class RegisterClickListener implements DialogInterface.OnClickListener {
	final RegisterDialog owner;

	RegisterClickListener(RegisterDialog context) {
		owner = context;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {

		StatUtil.onEvent("24107", null);

		boolean cancel = false;

		String account = owner.form.getUserName();
		String pass = owner.form.getPassword();

		// Both fields need at least six characters, the same rule the login button applies.
		if (account.length() < 6 || pass.length() < 6) {
			cancel = true;
			Toast.makeText(owner.context, "用户名或密码至少6位，请重新输入",
					Toast.LENGTH_SHORT).show();
		}

		// This check runs independently of the length test, so both toasts can appear on one
		// click.
		if (!owner.form.isAgreementChecked()) {
			cancel = true;
			Toast.makeText(owner.context, "您尚未接受服务协议", Toast.LENGTH_SHORT)
					.show();
		}

		if (!cancel) {
			// Passes true, then the username as the second argument and the password as the third,
			// both read again from the form.
			if (null != owner.registerCallback)
				owner.registerCallback.register(true, owner.form.getUserName(),
						owner.form.getPassword());
		}
	}
}
