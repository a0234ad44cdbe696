package com.brameria.tuode.ui.login;

import android.os.Process;

import com.brameria.tuode.callback.VoidCallback;

class LoginActivity$2 implements VoidCallback {
	private final LoginActivity activity;

	LoginActivity$2(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult() {
        activity.onBackPressed();
        Process.killProcess(Process.myPid());
    }
}
