/*
 * Takes the first entry of a new six-digit trade password from an on-screen keypad. initData
 * builds the keys array and finds the six non-focusable digit boxes. initListeners then sets the
 * grid adapter, which reads keys, so it must follow initData. Taps fill the boxes left to right or
 * clear them right to left. Filling the sixth box sends the joined digits, with the mobile and
 * captcha received from ForgetAndSetPwdActivity, on to VerifyNewPwdActivity.
 */
package com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;

import com.brameria.tuode.R;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.widget.ShowGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class SetNewActivity extends BaseActivity {

	private EditText pwdBox1, pwdBox2, pwdBox3, pwdBox4, pwdBox5, pwdBox6;

	private ImageView toggleIcon;

	private boolean keypadShown = true;

	private ShowGridView keypadGrid;

	/**
	 * Keypad labels by grid position, shared with SetNewKeyAdapter; positions 9 and 11 hold empty
	 * strings for the blank and delete keys.
	 */
	String[] keys;

	private String mobile;

	private String captcha;

	@Override
	public void initLayout() {

		Intent intent = getIntent();
		mobile = intent.getStringExtra("mobile");
		captcha = intent.getStringExtra("captcha");

		setContentView(R.layout.act_verify_pwd);

		ViewUtils.inject(this);
	}

	/**
	 * Writes the digit into the first empty box. All six texts are read before writing, so str1 to
	 * str5 already hold the earlier digits, and the sixth is read back after it is set. Example:
	 * boxes holding 1, 2, 3, 4, 5 plus digit 6 give pwd "123456". With all six full the call does
	 * nothing.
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
			String pwd = str1 + str2 + str3 + str4 + str5 + temstr6;
			Intent intent = new Intent(this, VerifyNewPwdActivity.class);
			intent.putExtra("mobile", mobile);
			intent.putExtra("captcha", captcha);
			intent.putExtra("pwd1", pwd);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void initData() {
		keys = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "" };
		pwdBox1 = (EditText) findViewById(R.id.password_digit1);
		pwdBox2 = (EditText) findViewById(R.id.password_digit2);
		pwdBox3 = (EditText) findViewById(R.id.password_digit3);
		pwdBox4 = (EditText) findViewById(R.id.password_digit4);
		pwdBox5 = (EditText) findViewById(R.id.password_digit5);
		pwdBox6 = (EditText) findViewById(R.id.password_digit6);
		keypadGrid = (ShowGridView) findViewById(R.id.dynamic_password_keypad_grid);
		toggleIcon = (ImageView) findViewById(R.id.dynamic_password_keypad_toggle);

		// Non-focusable boxes get no system keyboard, so digits can only come from the keypad
		// grid.
		pwdBox1.setFocusable(false);
		pwdBox2.setFocusable(false);
		pwdBox3.setFocusable(false);
		pwdBox4.setFocusable(false);
		pwdBox5.setFocusable(false);
		pwdBox6.setFocusable(false);

		toggleIcon.setOnClickListener(this);
	}

	@OnClick(R.id.back_imgbtn)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {

		keypadGrid.setAdapter(new SetNewKeyAdapter(this));
		keypadGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 9 does nothing and 11 deletes. Any other position sends keys[position]
				// as the digit, e.g. position 0 sends "1".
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
	 * Clears the last filled box, scanning from box 6 back to box 1, so the filled boxes stay a
	 * prefix; with all of them empty it only shows a toast.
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
		case R.id.dynamic_password_keypad_toggle:
			// keypadShown starts true, matching a visible grid; each tap flips it together with
			// the grid's visibility and the toggle icon.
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
