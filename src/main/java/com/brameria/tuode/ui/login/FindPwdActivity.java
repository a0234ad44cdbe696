/*
 * First step of password recovery. The user enters a phone number and asks UserApi to send a
 * recovery captcha, then submits the phone number and captcha for verification. onClickEvent
 * checks the input before each request. CaptchaSentNotifier starts a 60-second countdown on the
 * send button. CaptchaVerifiedNotifier opens SetNewPwdActivity with the phone number and captcha.
 * The captcha field is shared with that handler so it can pass on the value read when the user
 * pressed next.
 */
package com.brameria.tuode.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.tuode.R;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.net.api.UserApi;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.util.Validator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.widget.CodeCountDownTimer;
import android.content.Intent;

public class FindPwdActivity extends BaseActivity {
	@ViewInject(R.id.phone_field)
	private EditText phoneEdit;

	@ViewInject(R.id.identification_code_field)
	private EditText codeEdit;

	@ViewInject(R.id.getCode)
	Button sendCodeButton;

	@ViewInject(R.id.next)
	private Button nextButton;

	/**
	 * Set on each "next" click just before the verify request, and read back later by
	 * CaptchaVerifiedNotifier when the response arrives.
	 */
	String captcha;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_find_password);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		sendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@OnClick(R.id.top_view_back)
	public void back(View view) {
		finish();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClickEvent(View v) {
		// Trimmed once before the switch so both branches check the same value, and padded input
		// such as " 12345678901 " counts as 11 characters.
		String mobile = phoneEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.getCode:
			if (TextUtils.isEmpty(mobile)) {
				ToastUtil.showShort("请先输入手机号码");
				return;
			}
			if (!Validator.isValidPhone(mobile)) {
				ToastUtil.showShort("手机号码输入格式有误，请重新输入");
				return;
			}
			UserApi.getBackPwdCaptcha(new LoadingDialog(this), mobile, new CaptchaSentNotifier(this));
			break;
		case R.id.next:
			captcha = codeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(mobile)) {
				ToastUtil.showShort("请输入手机号码");
				return;
			}
			// This branch checks only the length, so any 11-character text passes on to
			// verification, while the send branch uses Validator.isValidPhone.
			if (mobile.length() != 11) {
				ToastUtil.showShort("手机号码输入格式有误，请重新输入");
				return;
			}
			if (TextUtils.isEmpty(captcha)) {
				ToastUtil.showShort("请输入验证码");
				return;
			}
			UserApi.verifyBackPwdCaptcha(new LoadingDialog(this), mobile, captcha, new CaptchaVerifiedNotifier(this, mobile));
			break;
		}
	}

	static class CaptchaSentNotifier extends ToastNotifier {

		private final FindPwdActivity activity;

		 CaptchaSentNotifier(FindPwdActivity activity) {
			this.activity = activity;
		}

		@Override
		public void showWarning(String response) {
			ToastUtil.showShort("验证码发送成功，请查收！");
			// 60000 ms in 1000 ms ticks gives sixty one-second steps on the send button, which is
			// why that field is package-private and not private.
			new CodeCountDownTimer(60000, 1000, this.activity.sendCodeButton).start();
		}
	}

	static class CaptchaVerifiedNotifier extends ToastNotifier {
		private final FindPwdActivity activity;

		private final String mobile;

		CaptchaVerifiedNotifier(FindPwdActivity activity, String mobile) {
			this.activity = activity;
			this.mobile = mobile;
		}

		@Override
		public void showWarning(String response) {
			// Passes on the phone number captured at submit time together with the activity's
			// captcha field, then finishes so this screen leaves the back stack.
			Intent intent = new Intent(this.activity, SetNewPwdActivity.class);
			intent.putExtra("mobile", mobile);
			intent.putExtra("captcha", this.activity.captcha);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
	}
}
