/*
 * Sign-up screen. The user enters a phone number, requests a captcha, fills in the captcha and a
 * password, ticks the agreement, and registers through UserApi. onClickEvent handles the send-code
 * button, the agreement row, the agreement link and the register button. CaptchaSentNotifier
 * starts a 60-second countdown on the send button. RegisterNotifier saves the phone number and
 * password in PrefsUtils and closes the screen, and LoginActivity.onResume then uses those values
 * to fill its fields.
 */
package com.brameria.tuode.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.brameria.tuode.util.PrefsUtils;

public class RegisterActivity extends BaseActivity {
	@ViewInject(R.id.phone_field)
	private EditText phoneEdit;

	@ViewInject(R.id.identification_code_field)
	private EditText codeEdit;

	/**
	 * Package-private so CaptchaSentNotifier can pass it to the countdown timer.
	 */
	@ViewInject(R.id.getCode)
	Button sendCodeButton;

	@ViewInject(R.id.login_pwd_field)
	private EditText passwordEdit;

	@ViewInject(R.id.register_btn)
	private Button registerButton;

	@ViewInject(R.id.agree_cb)
	private CheckBox agreeCheckBox;

	@ViewInject(R.id.agree_ll)
	private LinearLayout agreeLayout;

	@ViewInject(R.id.protocol)
	private TextView protocolText;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_register);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {

	}

	@OnClick(R.id.top_view_back)
	public void back(View view) {
		finish();
	}

	@Override
	public void initListeners() {
		sendCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		protocolText.setOnClickListener(this);
		// Tapping the agreement row, not only the box itself, flips the check box.
		agreeLayout.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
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
			UserApi.getCaptcha(new LoadingDialog(this), mobile,
					new CaptchaSentNotifier(this));
			break;
		case R.id.agree_ll:
			if (agreeCheckBox.isChecked()) {
				agreeCheckBox.setChecked(false);
			} else {
				agreeCheckBox.setChecked(true);
			}
			break;
		case R.id.protocol:
			startActivity(new Intent(RegisterActivity.this,
					ProtocolActivity.class));
			break;
		case R.id.register_btn:
			String captcha = codeEdit.getText().toString().trim();
			// Trimmed, so spaces around the password are neither checked nor saved.
			final String password = passwordEdit.getText().toString().trim();
			// Checks run in this order: agreement, empty phone, empty captcha, empty password,
			// phone format, then password format. The first failure shows a toast and stops, so an
			// unticked box is reported even when every field is blank.
			if (!agreeCheckBox.isChecked()) {
				ToastUtil.showShort("请先阅读使用《使用协议》");
				return;
			}
			if (TextUtils.isEmpty(mobile)) {
				ToastUtil.showShort("请输入手机号码");
				return;
			}
			if (TextUtils.isEmpty(captcha)) {
				ToastUtil.showShort("请输入验证码");
				return;
			}
			if (TextUtils.isEmpty(password)) {
				ToastUtil.showShort("请输入密码");
				return;
			}
			if (!Validator.isValidPhone(mobile)) {
				ToastUtil.showShort("手机号码输入格式有误，请重新输入");
				return;
			}
			if (!Validator.isValidPassword(password)) {
				ToastUtil.showShort("密码输入格式有误，请重新输入");
				return;
			}
			// The phone number and password go to the notifier as well, so they can be saved after
			// the response.
			UserApi.register(new LoadingDialog(this), mobile, captcha,
					password, new RegisterNotifier(this, mobile, password));
			break;
		}
	}

	static class CaptchaSentNotifier extends ToastNotifier {
		private final RegisterActivity activity;

		CaptchaSentNotifier(RegisterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void showWarning(String response) {
			ToastUtil.showShort("验证码发送成功，请查收！");
			new CodeCountDownTimer(60000, 1000, this.activity.sendCodeButton).start();
		}
	}

	static class RegisterNotifier extends ToastNotifier {
		private final RegisterActivity activity;

		private final String mobile;

		private final String pwd;

		RegisterNotifier(RegisterActivity activity, String mobile, String pwd) {
			this.activity = activity;
			this.mobile = mobile;
			this.pwd = pwd;
		}

		@Override
		public void showWarning(String response) {
			ToastUtil.showShort("注册成功");
			// Uses the "account" and "pwd" keys that LoginActivity.onResume reads. Finishing
			// returns to the screen that opened this one, such as LoginActivity through its right
			// button.
			PrefsUtils.putString("account", mobile);
			PrefsUtils.putString("pwd", pwd);
			this.activity.finish();
		}
	}
}
