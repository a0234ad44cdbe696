package com.brameria.tuode.ui.login;

import android.text.TextUtils;

import com.brameria.tuode.application.App;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.response.login.LoginResponse;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.PrefsUtils;

class LoginActivity$1 extends ToastNotifier {
	private final LoginActivity activity;

	LoginActivity$1(LoginActivity activity, final String mobile, final String pwd) {
		this.activity = activity;
		this.mobile = mobile;
		this.pwd = pwd;
	}

	private final String mobile;
	private final String pwd;

	@Override
	public void showWarning(String response) {
		LoginResponse loginResponse = JsonUtil.fromJson2(response, LoginResponse.class);
		App.instance.setUserInfo(loginResponse.user);
		App.setToken(loginResponse.token);
		App.setSessionKey(loginResponse.MD5_token);
		App.instance.setLoggedIn(true);
		App.pushAlias = loginResponse.timestamp;
		App.lastSyncTime = loginResponse.correct_second;
		App.instance.sendAliasMessage(com.brameria.tuode.application.App.getSessionKey());
		PrefsUtils.putString("account", mobile);
		PrefsUtils.putString("pwd", pwd);
		PrefsUtils.putString("avatar", loginResponse.user.avatar);
		PrefsUtils.putString("loginState", "1");
		final String account = PrefsUtils.getString2("account");
		if (!TextUtils.isEmpty(account)) {
			// The gesture password is stored under the account key
			final String gesturePwd = PrefsUtils.getString2(account);
			if (TextUtils.isEmpty(gesturePwd)) {
				if (this.activity.extras != null) {
					IntentUtils.startActivityWithBundle(this.activity,
							SetGesturePwdActivity.class, this.activity.extras);
				}
				this.activity.finish();
			} else {
				this.activity.redirectByTo();
			}
		} else {
			this.activity.redirectByTo();
		}
	}
}
