package com.brameria.tuode.ui.login;

import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.CodeCountDownTimer;

class RegisterActivity$1 extends ToastNotifier {
	private final RegisterActivity activity;

	RegisterActivity$1(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showWarning(String response) {
		ToastUtil.showShort("验证码发送成功，请查收！");
		new CodeCountDownTimer(60000, 1000, this.activity.sendCodeButton).start();
	}
}
