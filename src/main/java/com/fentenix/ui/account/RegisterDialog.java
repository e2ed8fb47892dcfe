/*
 * Builds the registration dialog over a LoginFormView in mode 1. It has either a single register
 * button or register plus cancel buttons. The register click goes through RegisterClickListener to
 * the callback the caller sets.
 */
package com.fentenix.ui.account;

import android.content.Context;
import android.content.DialogInterface;

public class RegisterDialog {
	private static final String TAG = RegisterDialog.class.getSimpleName();

	private CustomDialog dialog;
	private CustomDialog.DialogBuilder builder;
	LoginFormView form;
	Context context;

	public RegisterDialog(Context context, boolean isCancelDirectly,
			boolean isHideCancel) {
		this.context = context;
		this.form = new LoginFormView(this.context, 1);
		this.builder = new CustomDialog.DialogBuilder(this.context);
		this.builder.setTitle("爱贝注册").setView(this.form);

		// isCancelDirectly=true makes the dialog non-cancellable.
		this.builder.setCancelable(!isCancelDirectly);
		if (isHideCancel) {
			// With isHideCancel true only the register button is added, and cancelListener is
			// never attached.
			this.builder.setSingleButton("注册", this.registerListener);
		} else {
			this.builder.setPositiveButton("注册", this.registerListener).setNegativeButton("取消",
					this.cancelListener);
		}
		dialog = builder.create();
		dialog.setOnKeyListener(new RegisterKeyListener(this));
	}

	public final void dismiss() {
		if (null != dialog && dialog.isShowing())
			dialog.dismiss();
	}

	/**
	 * While null, a valid register click only validates and calls nothing.
	 */
	RegisterListener registerCallback = null;

	public interface RegisterListener {
		void register(boolean paramBoolean, String repassword, String accountID);
	}

	public final void setRegisterCallback(RegisterListener registerCallback) {
		this.registerCallback = registerCallback;
	}

	public final void clearRegisterCallback() {
		registerCallback = null;
	}

	/**
	 * Both listener fields are initialized before the constructor body runs, so the builder
	 * receives non-null listeners.
	 */
	private DialogInterface.OnClickListener cancelListener = new RegisterCancelListener(
			this);

	private DialogInterface.OnClickListener registerListener = new RegisterClickListener(
			this);

}
