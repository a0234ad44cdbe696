package com.brameria.tuode.callback.http;

import com.brameria.tuode.message.MessageListener;
import com.brameria.tuode.util.ToastUtil;

/**
 * A MessageListener under the result names of the auction screens: success (errCode 0) goes to
 * onResult, an invalid session (errCode -2) to onError, any other message to onFailure.
 */
public abstract class HttpCallback implements MessageListener {

	public abstract void onResult(String result);

	public abstract void onError(String error);

	public void onFailure(String error) {
		ToastUtil.showShort(error);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void showToast(String message) {
		onFailure(message);
	}

	@Override
	public void showWarning(String message) {
		onResult(message);
	}

	@Override
	public void showError(String message) {
		onError(message);
	}
}
