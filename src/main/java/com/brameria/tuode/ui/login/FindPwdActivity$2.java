package com.brameria.tuode.ui.login;

import android.content.Intent;

import com.brameria.tuode.message.ToastNotifier;

class FindPwdActivity$2 extends ToastNotifier {
	private final FindPwdActivity activity;
	
	private final String mobile;

	FindPwdActivity$2(FindPwdActivity activity, String mobile) {
		this.activity = activity;
		this.mobile = mobile;
	}

	@Override
	public void showWarning(String response) {
		Intent intent = new Intent(this.activity, SetNewPwdActivity.class);
		intent.putExtra("mobile", mobile);
		intent.putExtra("captcha", this.activity.captcha);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
