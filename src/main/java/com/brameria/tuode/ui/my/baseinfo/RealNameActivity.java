/*
 * Submits a real-name check. A name and an ID card number are trimmed, validated locally, and then
 * sent to the server with the user's id. Success shows a toast and closes the screen; an error
 * shows the login prompt dialog.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.util.Validator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class RealNameActivity extends BaseActivity {

	@ViewInject(R.id.input_name_edittext)
	private EditText nameInput;
	@ViewInject(R.id.clear_name_imagebutton)
	private ImageView clearNameButton;
	@ViewInject(R.id.input_id_card_edittext)
	private EditText idCardInput;
	@ViewInject(R.id.clear_id_card_imagebutton)
	private ImageView clearIdCardButton;
	@ViewInject(R.id.submit_button)
	private Button submitButton;

	@SuppressWarnings("deprecation")
	@Override
	public void initLayout() {
		setContentView(R.layout.my_setting_real_name);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		clearNameButton.setOnClickListener(this);
		clearIdCardButton.setOnClickListener(this);
		// Unlike the other screens, the submit button goes through onClickEvent rather than an
		// @OnClick method, so its handling lives in the switch below.
		submitButton.setOnClickListener(this);

	}
	
	@OnClick({R.id.back_imagebutton})
	public void back(View view){
		this.finish();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClickEvent(android.view.View v) {
		switch (v.getId()) {
		case R.id.clear_name_imagebutton:
			nameInput.setText(null);
			break;
		case R.id.clear_id_card_imagebutton:
			idCardInput.setText(null);
			break;

		case R.id.submit_button:
			String name = nameInput.getText().toString().trim();
			String idCard = idCardInput.getText().toString().trim();

			// Checks run in order and stop at the first failure: empty name, empty ID card, name
			// format, then ID card format. With both fields empty, only the name message appears.
			if (TextUtils.isEmpty(name)) {
				ToastUtil.showShort("请先输入您的姓名。");
			} else if (TextUtils.isEmpty(idCard)) {
				ToastUtil.showShort("请先输入您的身份证号。");
			} else if (!Validator.isValidChineseName(name)) {
				ToastUtil.showShort("姓名输入格式不正确，请重新输入。");
			} else if (!Validator.isValidIdCard(idCard)) {
				ToastUtil.showShort("身份证格式不正确，请重新输入。");
			} else {
				// Both values are sent trimmed, so leading or trailing spaces typed by the user
				// never reach the server.
				ApiRequests.authenticate(new LoadingDialog(this),
						App.instance.getUserInfo().id, name, idCard,
						new ToastNotifier() {
							public void showWarning(String result) {
								ToastUtil.showShort("实名认证成功");
								RealNameActivity.this.finish();
							};

							public void showError(String result) {
								new LoginPromptDialog(RealNameActivity.this)
										.show();
							};
						});

			}
			// Reached after every branch, including validation failures, so the screen stays open
			// for correction.
			break;
		default:
			break;
		}
	}
}
