package com.brameria.tuode.ui.login;

import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.PrefsUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.StringListener;

class GestureLoginActivity$1 implements StringListener {
	private final GestureLoginActivity activity;

	GestureLoginActivity$1(GestureLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String pwd) {
		if (pwd.equals(PrefsUtils.getString2(this.activity.account))) {
			IntentUtils.startActivity(this.activity, MainActivity.class);
		} else {
			ToastUtil.showShort("手势密码错误，请重新输入！");
			IntentUtils.startActivity(this.activity, GestureLoginActivity.class);
		}
		this.activity.finish();
	}
}
