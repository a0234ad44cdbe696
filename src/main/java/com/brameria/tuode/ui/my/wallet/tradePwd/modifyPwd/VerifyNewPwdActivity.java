/*
 * Confirms the new trading password by having it typed again on the same twelve-key grid, then
 * submits the change. The previous screens supply the current password as "oldPwd" and the first
 * entry as "pwd1"; filling the sixth box here only records the second entry in confirmPwd. The
 * confirm button checks that the boxes are full and both entries match before calling
 * ApiRequests.updateTradingPassword, whose notifier callbacks decide whether this screen closes.
 */
package com.brameria.tuode.ui.my.wallet.tradePwd.modifyPwd;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.callback.VoidCallback;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.dialog.SingleButtonDialog;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.ShowGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

//验证新密码
public class VerifyNewPwdActivity extends BaseActivity {
	private EditText digitBox1, digitBox2, digitBox3, digitBox4, digitBox5, digitBox6;
	private ShowGridView keypad;
	String[] keys;
	private boolean keypadVisible = true;
	private ImageView keypadToggle;
	/**
	 * First entry of the new password from the "pwd1" extra; this is what gets submitted.
	 */
	private String newPwd;
	/**
	 * Second entry, set only when the sixth box is filled; deletions leave it unchanged.
	 */
	private String confirmPwd;
	private Button confirmButton;
	/**
	 * Current password from the "oldPwd" extra, sent as the old password in the update request.
	 */
	private String oldPwd;

	@Override
	public void initLayout() {
		Intent in = getIntent();
		oldPwd = in.getStringExtra("oldPwd");
		newPwd = in.getStringExtra("pwd1");
		setContentView(R.layout.trade_verify_new_pwd);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		keys = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "" };
		digitBox1 = (EditText) findViewById(R.id.et_1);
		digitBox2 = (EditText) findViewById(R.id.et_2);
		digitBox3 = (EditText) findViewById(R.id.et_3);
		digitBox4 = (EditText) findViewById(R.id.et_4);
		digitBox5 = (EditText) findViewById(R.id.et_5);
		digitBox6 = (EditText) findViewById(R.id.et_6);
		confirmButton = (Button) findViewById(R.id.bt_confirm);
		keypad = (ShowGridView) findViewById(R.id.key_pad);
		keypadToggle = (ImageView) findViewById(R.id.iv_verify);

		digitBox1.setFocusable(false);
		digitBox2.setFocusable(false);
		digitBox3.setFocusable(false);
		digitBox4.setFocusable(false);
		digitBox5.setFocusable(false);
		digitBox6.setFocusable(false);

		keypadToggle.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@OnClick(R.id.title_left_component)
	public void back(View v) {
		finish();
	}

	// 提交修改：新密码取自第一次输入的密码，第二个参数未使用
	public void submitNewPwd(String oldPassword, String pwd) {
		// Sends the user id from App.instance.getUserInfo(), the old password and newPwd, with a
		// LoadingDialog built on this activity.
		ApiRequests.updateTradingPassword(new LoadingDialog(this), App.instance.getUserInfo().id, oldPassword, newPwd,
				new ToastNotifier() {
					@Override
					public void showToast(String msg) {
						// After the inherited toast, the screen finishes.
						super.showToast(msg);
						finish();
					}

					@Override
					public void showWarning(String msg) {
						// Shows a fixed message saying the password change succeeded, whatever msg
						// holds, and closes the screen once the dialog's callback fires.
						new SingleButtonDialog(VerifyNewPwdActivity.this, "您的密码修改成功！", new VoidCallback() {
							@Override
							public void onResult() {
								finish();
							}
						}).show();
					}

					@Override
					public void showError(String msg) {
						// Opens a login prompt and leaves this screen open, ignoring msg.
						new LoginPromptDialog(VerifyNewPwdActivity.this).show();
					}
				});
	}

	@Override
	public void initListeners() {
		keypad.setAdapter(new VerifyPwdPadAdapter(this));
		keypad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Same layout as the other keypads: position 9 does nothing, 11 deletes, the rest
				// enter their digit.
				if (9 != position) {
					if (11 == position) {
						deleteDigit();
					} else {
						inputDigit(keys[position]);
					}
				}
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_verify:
			if (keypadVisible) {
				keypadVisible = false;
				keypadToggle.setImageResource(R.drawable.icon_verify_show);
				keypad.setVisibility(View.GONE);
			} else {
				keypadVisible = true;
				keypadToggle.setImageResource(R.drawable.icon_verify_hide);
				keypad.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.bt_confirm:
			// Blocks submission unless all six boxes are currently filled.
			if(TextUtils.isEmpty(confirmPwd) || TextUtils.isEmpty(digitBox6.getText().toString())){
				ToastUtil.showShort("请先输入密码");
				break;
			}
			// Compares the two entries; e.g. "123456" against "123465" shows the mismatch toast
			// and leaves the boxes filled, so the user must delete and retype.
			if (newPwd.equals(confirmPwd)) {
				submitNewPwd(oldPwd, newPwd);
			} else {
				ToastUtil.showShort("两次输入的密码不一样,请重新输入");
			}
			break;
		default:
			break;

		}
	}

	public void inputDigit(String digit) {
		String num1 = digitBox1.getText().toString();
		String num2 = digitBox2.getText().toString();
		String num3 = digitBox3.getText().toString();
		String num4 = digitBox4.getText().toString();
		String num5 = digitBox5.getText().toString();
		String num6 = digitBox6.getText().toString();
		if (TextUtils.isEmpty(num1)) {
			digitBox1.setText(digit);
		} else if (TextUtils.isEmpty(num2)) {
			digitBox2.setText(digit);
		} else if (TextUtils.isEmpty(num3)) {
			digitBox3.setText(digit);
		} else if (TextUtils.isEmpty(num4)) {
			digitBox4.setText(digit);
		} else if (TextUtils.isEmpty(num5)) {
			digitBox5.setText(digit);
		} else if (TextUtils.isEmpty(num6)) {
			digitBox6.setText(digit);
			String ed6 = digitBox6.getText().toString();
			// Unlike the previous screens, no navigation happens here; submission waits for the
			// confirm button.
			confirmPwd = num1 + num2 + num3 + num4 + num5 + ed6;
		}
	}

	public void deleteDigit() {
		String num1 = digitBox1.getText().toString();
		String num2 = digitBox2.getText().toString();
		String num3 = digitBox3.getText().toString();
		String num4 = digitBox4.getText().toString();
		String num5 = digitBox5.getText().toString();
		String num6 = digitBox6.getText().toString();
		// Clears the last filled box; because confirmPwd is not reset, the box-six test in
		// onClickEvent is what rejects a partly cleared entry.
		if (!"".equals(num6)) {
			digitBox6.setText("");
		} else {
			if (!"".equals(num5)) {
				digitBox5.setText("");
			} else {
				if (!"".equals(num4)) {
					digitBox4.setText("");
				} else {
					if (!"".equals(num3)) {
						digitBox3.setText("");
					} else {
						if (!"".equals(num2)) {
							digitBox2.setText("");
						} else {
							if (!"".equals(num1)) {
								digitBox1.setText("");
							} else {
								ToastUtil.showShort("已经删除完了");
							}
						}
					}
				}
			}
		}
	}
}
