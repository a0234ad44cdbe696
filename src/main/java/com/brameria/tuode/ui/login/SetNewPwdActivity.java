/*
 * Lets the user choose a new login password after verification. The mobile number and captcha
 * arrive as intent extras in initLayout. The submit click checks the two fields, sends them to
 * UserApi.setNewPassword and, in the callback, stores the password under "pwd" in preferences and
 * closes.
 */
package com.brameria.tuode.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.tuode.R;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.api.UserApi;
import com.brameria.tuode.util.PrefsUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.util.Validator;
import com.brameria.tuode.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class SetNewPwdActivity extends BaseActivity {

	/**
	 * Mobile number and captcha passed in by the launching screen; both are sent unchanged with
	 * the new password.
	 */
	private String mobile;
	private String captcha;
	@ViewInject(R.id.new_pwd)
	private EditText newPwd;
	@ViewInject(R.id.confirm_pwd)
	private EditText confirmPwd;
	@ViewInject(R.id.submit_button)
	private Button submitButton;
	
	@Override
	public void initLayout() {
		mobile = getIntent().getStringExtra("mobile");
		captcha = getIntent().getStringExtra("captcha");
		setContentView(R.layout.activity_set_new_pwd);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		// Registers the activity as the submit button's listener; onClickEvent matches the submit
		// id.
		submitButton.setOnClickListener(this);

	}

	@Override
	public void initListeners() {

	}
	
	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.submit_button:
			final String password = newPwd.getText().toString();
			String confirm = confirmPwd.getText().toString();
			// Checks run in this order and the first failure shows its message and stops, e.g. a
			// filled password with an empty confirm field never reaches the format check.
			if (TextUtils.isEmpty(password)) {
				ToastUtil.showShort("请先输入密码");
				break;
			}
			
			if (TextUtils.isEmpty(confirm)) {
				ToastUtil.showShort("请先输入确认密码");
				break;
			}
			
			if (!Validator.isValidPassword(password)) {
				ToastUtil.showShort("密码输入格式有误，请重新输入");
				break;
			}
			
			if (!Validator.isSame(password, confirm)) {
				ToastUtil.showShort("两次密码输入不一致，请重新输入。");
				break;
			}
			
			LoadingDialog dialog = new LoadingDialog(this);
			UserApi.setNewPassword(dialog, mobile, password, captcha, new ToastNotifier(){

				// This callback is the path treated as success, so the password is stored and the
				// screen closed only after the request reports back.
				@Override
				public void showWarning(String message) {
					ToastUtil.showShort("设置新密码成功");
					PrefsUtils.putString("pwd", password);
					SetNewPwdActivity.this.finish();
				}
				
			});
			break;
		}
	}

}
