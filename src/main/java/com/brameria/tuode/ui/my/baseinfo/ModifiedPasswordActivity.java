/*
 * Changes the account password after checking the three inputs locally; each clear button empties
 * its own field. Checks run in a fixed order and only the first failure is shown: old empty, new
 * empty, confirm empty, new password format, then new and confirm matching. Only when all of them
 * pass is the change sent to the server with the user's id.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.PrefsUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.util.Validator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ModifiedPasswordActivity extends BaseActivity {

	@ViewInject(R.id.old_input_edittext)
	private EditText oldPasswordInput;
	@ViewInject(R.id.clear_old_imagebutton)
	private ImageView clearOldPasswordButton;
	@ViewInject(R.id.new_input_edittext)
	private EditText newPasswordInput;
	@ViewInject(R.id.clear_new_imagebutton)
	private ImageView clearNewPasswordButton;
	@ViewInject(R.id.confirm_input_edittext)
	private EditText confirmPasswordInput;
	@ViewInject(R.id.clear_confirm_imagebutton)
	private ImageView clearConfirmPasswordButton;

	@Override
	public void initLayout() {
		setContentView(R.layout.my_setting_modified_password);
		ViewUtils.inject(this);
	}

	/**
	 * Clear buttons route through onClickEvent, so initData needs the views that initLayout
	 * injected first.
	 */
	@Override
	public void initData() {
		clearOldPasswordButton.setOnClickListener(this);
		clearNewPasswordButton.setOnClickListener(this);
		clearConfirmPasswordButton.setOnClickListener(this);
	}

	@OnClick({R.id.back_imagebutton})
	public void back(View view) {
		this.finish();
	}

	@Override
	public void initListeners() {

	}

	@OnClick(R.id.bottom_textview)
	public void goTo(View view) {
		// These are declared final so the anonymous callback can read newPassword when the request
		// returns.
		final String oldPassword = oldPasswordInput.getText().toString().trim();
		final String newPassword = newPasswordInput.getText().toString().trim();
		String confirmPassword =
				confirmPasswordInput.getText().toString().trim();

		if (TextUtils.isEmpty(oldPassword)) {
			ToastUtil.showShort("请输入旧密码");
		} else if (TextUtils.isEmpty(newPassword)) {
			ToastUtil.showShort("请输入新密码");
		} else if (TextUtils.isEmpty(confirmPassword)) {
			ToastUtil.showShort("请输入确认密码");
		} else if (!Validator.isValidPassword(newPassword)) {
			ToastUtil.showShort("新密码输入格式有误，请重新输入");
		} else if (!Validator.isSame(newPassword, confirmPassword)) {
			ToastUtil.showShort("两次密码输入不一致，请重新输入。");
		} else {
			// 修改密码
			ApiRequests.editPassword(new LoadingDialog(this),
					App.instance.getUserInfo().id, oldPassword, newPassword,
					new ToastNotifier() {
						public void showWarning(String result) {
							// The stored preference under "pwd" is replaced only after the server
							// accepts the change, so a failed request leaves the saved value as it
							// was.
							PrefsUtils.putString("pwd", newPassword);
							ToastUtil.showShort("修改密码成功");
							ModifiedPasswordActivity.this.finish();
						};

						// Any error response opens the login prompt dialog rather than a field
						// message.
						public void showError(String result) {
							new LoginPromptDialog(ModifiedPasswordActivity.this)
									.show();
						};
					});
		}
	}

	@Override
	public void onClickEvent(android.view.View v) {
		switch (v.getId()) {
		case R.id.clear_old_imagebutton:
			oldPasswordInput.setText(null);
			break;
		case R.id.clear_new_imagebutton:
			newPasswordInput.setText(null);
			break;
		case R.id.clear_confirm_imagebutton:
			confirmPasswordInput.setText(null);
			break;
		default:
			break;
		}
	};

}
