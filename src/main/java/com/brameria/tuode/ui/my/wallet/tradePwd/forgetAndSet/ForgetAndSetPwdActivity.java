/*
 * Collects a phone number and a verification code to begin recovering the trade password. The send
 * button requests a code for the current user's id and mobile. The submit button validates both
 * inputs and asks the server to check them. When that check answers through showWarning, the
 * mobile and code are handed to SetNewActivity; the type extra read in initLayout only chooses the
 * title.
 */
package com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.util.Validator;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.widget.CodeCountDownTimer;
import com.brameria.tuode.widget.TitleBarView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ForgetAndSetPwdActivity extends BaseActivity {

	/** 标题 */
	@ViewInject(R.id.top_bar)
	private TitleBarView titleBar;

	/** 手机号码 */
	@ViewInject(R.id.modify_mobile)
	private EditText mobileInput;

	/** 验证码 */
	@ViewInject(R.id.modify_code)
	private EditText captchaInput;

	/** 发送验证码event */
	@ViewInject(R.id.send_code_btn)
	Button sendCaptchaButton;

	/** 提交 */
	@ViewInject(R.id.submit_btn)
	private Button submitButton;

	/** 0-找回密码 ，1-设置新交易密码 */
	private String type;

	@Override
	public void initLayout() {

		// Read before the layout is set; initListeners later picks the title from it, and any
		// value other than "0" or "1" leaves the layout's own title.
		type = getIntent().getStringExtra("type");
		setContentView(R.layout.act_forget_pwd_and_set);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {

		sendCaptchaButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@OnClick(R.id.back_imgbtn)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {

		if ("0".equals(type)) {
			titleBar.setTitleName("找回密码");
		} else if ("1".equals(type)) {
			titleBar.setTitleName("设置新交易密码");
		}
	}

	@Override
	public void onClickEvent(View v) {
		// Read once for both buttons; the send path only checks that it is non-empty, while submit
		// also checks its format with Validator.
		String mobile = mobileInput.getText().toString().trim();
		switch (v.getId()) {
		case R.id.send_code_btn:
			if (TextUtils.isEmpty(mobile)) {
				ToastUtil.showShort("请先输入手机号码");
			} else {
				ApiRequests.sendForgetTradingPasswordCaptcha(new LoadingDialog(this), App.instance.getUserInfo().id, mobile,
						new ToastNotifier() {

							// Treated as the success callback: the message is ignored, and a 60000
							// ms countdown with 1000 ms steps is started on the send button.
							@Override
							public void showWarning(String message) {
								ToastUtil.showShort("验证码发送成功，请查收！");
								new CodeCountDownTimer(60000L, 1000L, sendCaptchaButton).start();
							}

							@Override
							public void showError(String message) {
								// Any error shows the login prompt instead of the server message.
								new LoginPromptDialog(ForgetAndSetPwdActivity.this).show();
							}
						});
			}
			break;
		case R.id.submit_btn:
			String captcha = captchaInput.getText().toString().trim();
			if (TextUtils.isEmpty(mobile)) {
				ToastUtil.showShort("请输入手机号码");
			} else if (!Validator.isValidPhone(mobile)) {
				ToastUtil.showShort("手机号码输入格式有误，请重新输入");
			} else if (TextUtils.isEmpty(captcha)) {
				ToastUtil.showShort("请输入验证码");
			} else {
				requestReset(mobile, captcha);
			}
			break;
		}
	}

	/**
	 * On the showWarning callback the same mobile and captcha go on to SetNewActivity, which
	 * forwards them for the final reset request, and this screen finishes so back does not return
	 * to it.
	 */
	public void requestReset(final String mobile, final String captcha) {
		ApiRequests.checkForgetTradingPassword(new LoadingDialog(this), App.instance.getUserInfo().id, mobile, captcha,
				new ToastNotifier() {

					@Override
					public void showWarning(String message) {
						Intent intent = new Intent(ForgetAndSetPwdActivity.this, SetNewActivity.class);
						intent.putExtra("mobile", mobile);
						intent.putExtra("captcha", captcha);
						startActivity(intent);
						finish();
					}

					@Override
					public void showError(String message) {
						new LoginPromptDialog(ForgetAndSetPwdActivity.this).show();
					}
				});
	}
}
