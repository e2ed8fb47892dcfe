/*
 * Builds the login dialog around a LoginFormView in mode 0 and prefills it from the first cached
 * account. If that account has a stored userDc, the password field is masked and useUserDc tells
 * LoginClickListener to send the stored value instead of typed text. The login result leaves this
 * class only through the LoginListener that the caller sets.
 */
package com.fentenix.ui.account;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;

import com.fentenix.openid.AccountBean;
import com.fentenix.openid.AccountCacheHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.LogUtil;

import java.util.ArrayList;

public class LoginDialog {
	private static final String TAG = LoginDialog.class.getSimpleName();

	CustomDialog dialog;
	LoginFormView loginForm;
	public boolean firstEdit = true;
	public boolean useUserDc = false;// 是否使用userdc登陆
	public String userDc;
	Context context;
	ArrayList<AccountBean> accounts;

	public LoginDialog(Context context, boolean canRegister) {
		this.context = context;
		CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(this.context);

		CustomDialog.DialogBuilder b = null;

		loginForm = new LoginFormView(this.context, 0);
		loginForm.setInputTextWatcher(textWatcher);
		loginForm.setInputTouchListener(touchListener);
		// A dialog that offers registration cannot be cancelled: canRegister=true makes
		// setCancelable receive false.
		b = builder.setTitle("爱贝登录").setView(loginForm).setCancelable(!canRegister)
				.setNegativeButton(" 注册", new OpenRegisterListener(this)).setPositiveButton("登录",
				new LoginClickListener(this));
		dialog = b.create();
		dialog.setOnKeyListener(new LoginKeyListener(this));
		Context ctx = context;
		AccountCacheHelper helper = AccountCacheHelper.getInstance();

		accounts = helper.getAcccountList(ctx);
		// With no cached accounts the form stays empty and useUserDc keeps its default of false.
		if (null != accounts && accounts.size() > 0) {
			// 默认显示第一个用户名
			String sUserName = accounts.get(0).getusername();
			String userdc = accounts.get(0).getUserDc();
			if (userdc != null) {
				loginForm.setUserName(sUserName);
				loginForm.setPassword("************");// 屏蔽密码输入框
				useUserDc = true;
				userDc = userdc;
			} else {
				loginForm.setUserName(sUserName);
				loginForm.setPassword("");
				useUserDc = false;
			}
			// The userDc value is never logged; the log shows only asterisks or null to tell
			// whether one exists.
			LogUtil.log( "userName:" + sUserName
					+ "===dc:" + (userdc != null ? "******" : null));

		}
	}

	/**
	 * Does nothing if the dialog was never created or is not currently showing.
	 */
	public final void dismiss() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Null until setLoginListener is called, and again after clearLoginListener.
	 */
	LoginListener loginListener = null;

	public interface LoginListener {
		void login(int errorcode, String userName, String password, boolean isDc);
	}

	public final void setLoginListener(LoginListener loginListener) {
		this.loginListener = loginListener;
	}

	public final void clearLoginListener() {
		loginListener = null;
	}

	/**
	 * Field initializers run before the constructor body, so this watcher and the touch listener
	 * already exist when the constructor hands them to the form.
	 */
	private TextWatcher textWatcher = new LoginTextWatcher(this);

	private View.OnTouchListener touchListener = new LoginTouchListener(this);

}
