/*
 * Takes the new trade password a second time on the same kind of keypad and, on submit, resets it
 * on the server if it matches the first entry. The first entry, mobile and captcha arrive as
 * extras. inputDigit fills the six boxes and stores the joined digits in secondPwd once the sixth
 * is set. onClickEvent compares the two entries and calls submitNewPwd, whose success callback
 * marks the user as having a trade password and closes the screen after the dialog.
 */
package com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.dialog.SingleButtonDialog;
import com.brameria.tuode.callback.VoidCallback;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.widget.ShowGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class VerifyNewPwdActivity extends BaseActivity {

	private EditText pwdBox1, pwdBox2, pwdBox3, pwdBox4, pwdBox5, pwdBox6;

	private ImageView toggleIcon;

	private boolean keypadShown = true;

	private ShowGridView keypadGrid;

	String[] keys;

	private Button submitButton;

	/**
	 * firstPwd comes from the "pwd1" extra; secondPwd stays null until all six boxes have been
	 * filled at least once.
	 */
	private String firstPwd;
	private String secondPwd;
	private String mobile;
	private String captcha;

	@Override
	public void initLayout() {

		Intent intent = getIntent();
		firstPwd = intent.getStringExtra("pwd1");
		mobile = intent.getStringExtra("mobile");
		captcha = intent.getStringExtra("captcha");
		setContentView(R.layout.act_verify_new_pwd);
		ViewUtils.inject(this);
	}

	/**
	 * Fills the first empty box. Unlike SetNewActivity it does not leave the screen when the sixth
	 * box is filled; it only records secondPwd, e.g. digits 1 to 5 in place plus 6 give "123456".
	 */
	public void inputDigit(String digit) {

		String str1 = pwdBox1.getText().toString();
		String str2 = pwdBox2.getText().toString();
		String str3 = pwdBox3.getText().toString();
		String str4 = pwdBox4.getText().toString();
		String str5 = pwdBox5.getText().toString();
		String str6 = pwdBox6.getText().toString();

		if (TextUtils.isEmpty(str1)) {
			pwdBox1.setText(digit);
		} else if (TextUtils.isEmpty(str2)) {
			pwdBox2.setText(digit);
		} else if (TextUtils.isEmpty(str3)) {
			pwdBox3.setText(digit);
		} else if (TextUtils.isEmpty(str4)) {
			pwdBox4.setText(digit);
		} else if (TextUtils.isEmpty(str5)) {
			pwdBox5.setText(digit);
		} else if (TextUtils.isEmpty(str6)) {
			pwdBox6.setText(digit);
			String temstr6 = pwdBox6.getText().toString();
			secondPwd = str1 + str2 + str3 + str4 + str5 + temstr6;
		}
	}

	/**
	 * The success path sets the cached user's tradePwd to "1" and finishes only once the dialog's
	 * button is pressed; any error opens the login prompt.
	 */
	public void submitNewPwd(String pwd, String mobile, String captcha) {
		ApiRequests.resetTradingPassword(new LoadingDialog(this), App.instance.getUserInfo().id, pwd, mobile, captcha, new ToastNotifier() {

			@Override
			public void showWarning(String message) {
				App.instance.getUserInfo().tradePwd = "1";
				new SingleButtonDialog(VerifyNewPwdActivity.this, "您的密码设置成功！", new VoidCallback() {

					@Override
					public void onResult() {
						finish();
					}
				}).show();
			}

			@Override
			public void showError(String message) {
				new LoginPromptDialog(VerifyNewPwdActivity.this).show();
			}

		});
	}

	@Override
	public void initData() {
		// Must be set before initListeners creates the adapter, which reads this array.
		keys = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "" };
		pwdBox1 = (EditText) findViewById(R.id.password_digit1);
		pwdBox2 = (EditText) findViewById(R.id.password_digit2);
		pwdBox3 = (EditText) findViewById(R.id.password_digit3);
		pwdBox4 = (EditText) findViewById(R.id.password_digit4);
		pwdBox5 = (EditText) findViewById(R.id.password_digit5);
		pwdBox6 = (EditText) findViewById(R.id.password_digit6);
		submitButton = (Button) findViewById(R.id.submit_btn);
		keypadGrid = (ShowGridView) findViewById(R.id.dynamic_password_keypad_grid);
		toggleIcon = (ImageView) findViewById(R.id.dynamic_password_keypad_toggle);

		pwdBox1.setFocusable(false);
		pwdBox2.setFocusable(false);
		pwdBox3.setFocusable(false);
		pwdBox4.setFocusable(false);
		pwdBox5.setFocusable(false);
		pwdBox6.setFocusable(false);

		toggleIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	@OnClick(R.id.back_imgbtn)
	public void back(View v){
		finish();
	}
	
	@Override
	public void initListeners() {

		keypadGrid.setAdapter(new VerifyNewKeyAdapter(this));
		keypadGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 9 is ignored and 11 deletes; every other position sends keys[position],
				// e.g. position 10 sends "0".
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

	/**
	 * Clears the last filled box, box 6 first, and leaves secondPwd untouched.
	 */
	public void deleteDigit() {
		String str1 = pwdBox1.getText().toString();
		String str2 = pwdBox2.getText().toString();
		String str3 = pwdBox3.getText().toString();
		String str4 = pwdBox4.getText().toString();
		String str5 = pwdBox5.getText().toString();
		String str6 = pwdBox6.getText().toString();
		if (!"".equals(str6)) {
			pwdBox6.setText("");
		} else if (!"".equals(str5)) {
			pwdBox5.setText("");
		} else if (!"".equals(str4)) {
			pwdBox4.setText("");
		} else if (!"".equals(str3)) {
			pwdBox3.setText("");
		} else if (!"".equals(str2)) {
			pwdBox2.setText("");
		} else if (!"".equals(str1)) {
			pwdBox1.setText("");
		} else {
			ToastUtil.showShort("已经删除完了");
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			// deleteDigit does not clear secondPwd, so the box 6 check stops a stale entry from
			// being submitted after the last digit is removed.
			if (TextUtils.isEmpty(secondPwd) || TextUtils.isEmpty(pwdBox6.getText().toString())) {
				ToastUtil.showShort("请先输入密码");
			} else if (firstPwd.equals(secondPwd)) {
				submitNewPwd(secondPwd, mobile, captcha);
			} else {
				// A mismatch closes this screen; SetNewActivity already finished itself, so back
				// does not return to the first entry.
				ToastUtil.showShort("两次输入的密码不一样");
				finish();
			}
			break;
		case R.id.dynamic_password_keypad_toggle:
			// keypadShown starts true; each tap flips it along with the grid's visibility and the
			// toggle icon.
			if (keypadShown) {
				keypadShown = false;
				toggleIcon.setImageResource(R.drawable.dynamic_password_expand);
				keypadGrid.setVisibility(View.GONE);
			} else {
				keypadShown = true;
				toggleIcon.setImageResource(R.drawable.dynamic_password_undown);
				keypadGrid.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
