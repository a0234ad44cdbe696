package com.brameria.tuode.ui.login;

import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.util.PrefsUtils;
import com.brameria.tuode.util.ToastUtil;

class RegisterActivity$2 extends ToastNotifier {
	private final RegisterActivity activity;

	private final String mobile;

	private final String pwd;

	RegisterActivity$2(RegisterActivity activity, String mobile, String pwd) {
		this.activity = activity;
		this.mobile = mobile;
		this.pwd = pwd;
	}

	@Override
	public void showWarning(String response) {
		ToastUtil.showShort("注册成功");
		PrefsUtils.putString("account", mobile);
		PrefsUtils.putString("pwd", pwd);
		this.activity.finish();
	}
}
