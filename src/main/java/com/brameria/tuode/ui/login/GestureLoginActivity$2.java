package com.brameria.tuode.ui.login;

import android.os.Process;

import com.brameria.tuode.callback.VoidCallback;

class GestureLoginActivity$2 implements VoidCallback {
	private final GestureLoginActivity activity;

	GestureLoginActivity$2(GestureLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult() {
        activity.onBackPressed();
        Process.killProcess(Process.myPid());
    }
}
