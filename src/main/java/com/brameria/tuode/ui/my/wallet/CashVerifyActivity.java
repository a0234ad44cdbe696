/*
 * Six-box trade-password entry driven by an on-screen keypad grid instead of the system keyboard.
 * Each key press writes into the first empty box and the delete key clears the last filled one, so
 * the filled boxes always form a prefix of the six. When the sixth box is filled, the digits are
 * joined and sent to SetNewActivity with the extras the launch "type" needs: mobile and captcha
 * for "1" and "2", the old password for "3". The toggle image hides and shows the keypad.
 */
package com.brameria.tuode.ui.my.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet.SetNewActivity;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.ShowGridView;

public class CashVerifyActivity extends BaseActivity {

	private TextView titleText;
	private View deleteButton;

	private EditText pwdBox1;
	private EditText pwdBox2;
	private EditText pwdBox3;
	private EditText pwdBox4;
	private EditText pwdBox5;
	private EditText pwdBox6;
	private ShowGridView keypadGrid;
	private ImageView toggleImage;
	/**
	 * Labels for the twelve keypad cells in grid order; positions 9 and 11 hold empty strings
	 * because the click handler treats them as the blank and delete keys.
	 */
	String[] keys;
	/**
	 * Starts true to match the grid being shown at first; each toggle click flips it.
	 */
	private boolean keypadVisible = true;

	/**
	 * Launch mode read from the "type" extra; it decides which of mobile, captcha and oldPwd are
	 * read here and forwarded later.
	 */
	private String type;
	private String mobile;
	private String captcha;
	private String oldPwd;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_set_trade_pwd_set);
		Bundle b = getIntent().getExtras();
		type = b.getString("type");
		LogUtils.logInfo("-------type-------" + type);
		// Types "1" and "2" read the same extras; any other type reads none.
		if ("1".equals(type)) {
			mobile = b.getString("mobile");
			captcha = b.getString("captcha");
		} else if ("2".equals(type)) {
			mobile = b.getString("mobile");
			captcha = b.getString("captcha");
		} else if ("3".equals(type)) {
			oldPwd = b.getString("old_pwd");
		}
	}

	public void fillPwdDigit(String digit) {
		String digit1 = pwdBox1.getText().toString();
		String digit2 = pwdBox2.getText().toString();
		String digit3 = pwdBox3.getText().toString();
		String digit4 = pwdBox4.getText().toString();
		String digit5 = pwdBox5.getText().toString();
		String digit6 = pwdBox6.getText().toString();
		// Only the first empty box receives the digit; once all six are full, a further press
		// matches no branch and does nothing.
		if (TextUtils.isEmpty(digit1)) {
			pwdBox1.setText(digit);
		} else if (TextUtils.isEmpty(digit2)) {
			pwdBox2.setText(digit);
		} else if (TextUtils.isEmpty(digit3)) {
			pwdBox3.setText(digit);
		} else if (TextUtils.isEmpty(digit4)) {
			pwdBox4.setText(digit);
		} else if (TextUtils.isEmpty(digit5)) {
			pwdBox5.setText(digit);
		} else if (TextUtils.isEmpty(digit6)) {
			pwdBox6.setText(digit);
			// Re-read after setText because digit6 was captured while the box was still empty;
			// with boxes one to five holding "1" to "5" and key "6", the password becomes
			// "123456".
			digit6 = pwdBox6.getText().toString();
			String pwd = digit1 + digit2 + digit3 + digit4 + digit5 + digit6;
			Bundle b = new Bundle();
			if ("1".equals(type)) {
				b.putString("type", type);
				b.putString("pwd1", pwd);
				b.putString("mobile", mobile);
				b.putString("captcha", captcha);
			} else if ("2".equals(type)) {
				b.putString("type", type);
				b.putString("pwd1", pwd);
				b.putString("mobile", mobile);
				b.putString("captcha", captcha);
			} else if ("3".equals(type)) {
				b.putString("type", type);
				b.putString("old_pwd", oldPwd);
				b.putString("pwd1", pwd);
			}
			// The boxes stay filled after SetNewActivity starts. For a type other than "1", "2" or
			// "3", the bundle is empty but the activity still starts.
			IntentUtils.startActivityWithBundle(this,
					SetNewActivity.class, b);
		}
	}

	@Override
	public void initData() {
		keys = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "",
				"0", "" };

		titleText = (TextView) findViewById(R.id.tv_common_title);
		deleteButton = findViewById(R.id.lyt_common_back);

		pwdBox1 = (EditText) findViewById(R.id.edt_pwd_1);
		pwdBox2 = (EditText) findViewById(R.id.edt_pwd_2);
		pwdBox3 = (EditText) findViewById(R.id.edt_pwd_3);
		pwdBox4 = (EditText) findViewById(R.id.edt_pwd_4);
		pwdBox5 = (EditText) findViewById(R.id.edt_pwd_5);
		pwdBox6 = (EditText) findViewById(R.id.edt_pwd_6);
		keypadGrid = (ShowGridView) findViewById(R.id.gv_computer_keyboard);
		toggleImage = (ImageView) findViewById(R.id.iv_toggle_keyboard);

		// Non-focusable boxes keep the system keyboard from opening, so digits come only from the
		// keypad grid.
		pwdBox1.setFocusable(false);
		pwdBox2.setFocusable(false);
		pwdBox3.setFocusable(false);
		pwdBox4.setFocusable(false);
		pwdBox5.setFocusable(false);
		pwdBox6.setFocusable(false);

		// deleteButton is the common back layout; clicking it finishes the screen rather than
		// deleting a digit.
		deleteButton.setOnClickListener(this);
		toggleImage.setOnClickListener(this);
	}

	@Override
	public void initListeners() {
		keypadGrid.setAdapter(new CashVerifyAdapter(this));
		keypadGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 第9格为空白键，第11格为删除键
				if (9 == position) {
				} else if (11 == position) {
					deleteLastDigit();
				} else {
					fillPwdDigit(keys[position]);
				}
			}
		});
	}

	public void deleteLastDigit() {
		String digit1 = pwdBox1.getText().toString();
		String digit2 = pwdBox2.getText().toString();
		String digit3 = pwdBox3.getText().toString();
		String digit4 = pwdBox4.getText().toString();
		String digit5 = pwdBox5.getText().toString();
		String digit6 = pwdBox6.getText().toString();
		// Scans from the sixth box backwards, mirroring the forward scan in fillPwdDigit, so the
		// most recently entered digit is the one removed.
		if (!"".equals(digit6)) {
			pwdBox6.setText("");
		} else if (!"".equals(digit5)) {
			pwdBox5.setText("");
		} else if (!"".equals(digit4)) {
			pwdBox4.setText("");
		} else if (!"".equals(digit3)) {
			pwdBox3.setText("");
		} else if (!"".equals(digit2)) {
			pwdBox2.setText("");
		} else if (!"".equals(digit1)) {
			pwdBox1.setText("");
		} else {
			ToastUtil.showShort("已经删除完了");
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_toggle_keyboard:
			if (keypadVisible) {
				keypadVisible = false;
				toggleImage.setImageResource(R.drawable.keyboard_shrink);
				keypadGrid.setVisibility(View.GONE);
			} else {
				keypadVisible = true;
				toggleImage.setImageResource(R.drawable.keyboard_stretch);
				keypadGrid.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.lyt_common_back:
			finish();
			break;
		default:
			break;
		}

	}

}
