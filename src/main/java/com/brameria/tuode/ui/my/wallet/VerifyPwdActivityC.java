/*
 * Takes a six-digit trade password on an in-app keypad and submits a withdrawal with it. money and
 * bankId come from the intent extras; six non-focusable boxes each hold one digit, filled left to
 * right by inputDigit and cleared right to left by deleteDigit. Filling the sixth box joins the
 * digits and calls submitCash at once. The keypad click handler set in initListeners feeds
 * inputDigit and deleteDigit, and a toggle image hides or shows the grid.
 */
package com.brameria.tuode.ui.my.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.CashResponse;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.ShowGridView;

/**
 *描述：提现时输入交易密码界面
 * 
 */
public class VerifyPwdActivityC extends BaseActivity {
	private View backView;
	private ImageView toggleView;
	private EditText pwdBox1;
	private EditText pwdBox2;
	private EditText pwdBox3;
	private EditText pwdBox4;
	private EditText pwdBox5;
	private EditText pwdBox6;
	private ShowGridView keyboardGrid;
	/**
	 * Must match the grid's initial visibility in the layout, or the first toggle tap seems to do
	 * nothing.
	 */
	private boolean keyboardVisible = true;
	/**
	 * Indexed by grid position in the click handler; positions 9 and 11 are handled before it is
	 * read, so their blank entries are never typed.
	 */
	String[] keys;

	private String money;

	private String bankId;

	@Override
	public void initLayout() {
		setContentView(R.layout.a_withdraw_verify);
		// With no extras, money and bankId stay null and submitCash never sends a request.
		Bundle datas = getIntent().getExtras();
		if (datas != null) {
			money = datas.getString("money");
			bankId = datas.getString("bankId");
		}
	}

	/**
	 * 默认输入的不是删除按钮
	 */
	public void inputDigit(String digit) {
		String pwd1 = pwdBox1.getText().toString();
		String pwd2 = pwdBox2.getText().toString();
		String pwd3 = pwdBox3.getText().toString();
		String pwd4 = pwdBox4.getText().toString();
		String pwd5 = pwdBox5.getText().toString();
		String pwd6 = pwdBox6.getText().toString();
		// The first empty box takes the digit; when all six are full the tap is ignored.
		if (TextUtils.isEmpty(pwd1)) {
			pwdBox1.setText(digit);
		} else if (TextUtils.isEmpty(pwd2)) {
			pwdBox2.setText(digit);
		} else if (TextUtils.isEmpty(pwd3)) {
			pwdBox3.setText(digit);
		} else if (TextUtils.isEmpty(pwd4)) {
			pwdBox4.setText(digit);
		} else if (TextUtils.isEmpty(pwd5)) {
			pwdBox5.setText(digit);
		} else if (TextUtils.isEmpty(pwd6)) {
			pwdBox6.setText(digit);
			// 提交密码
			String temp = pwdBox6.getText().toString();
			String pwd = pwd1 + pwd2 + pwd3 + pwd4 + pwd5 + temp;
			submitCash(pwd);
		}
	}

	@Override
	public void initData() {
		// Grid order is 1 to 9, a blank, 0 and a blank, matching the handler's no-op at 9 and
		// delete at 11.
		keys = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "" };
		backView = findViewById(R.id.back);
		pwdBox1 = (EditText) findViewById(R.id.verifypwd_box1);
		pwdBox2 = (EditText) findViewById(R.id.verifypwd_box2);
		pwdBox3 = (EditText) findViewById(R.id.verifypwd_box3);
		pwdBox4 = (EditText) findViewById(R.id.verifypwd_box4);
		pwdBox5 = (EditText) findViewById(R.id.verifypwd_box5);
		pwdBox6 = (EditText) findViewById(R.id.verifypwd_box6);
		keyboardGrid = (ShowGridView) findViewById(R.id.verifypwd_keyboard);
		toggleView = (ImageView) findViewById(R.id.verifypwd_pull_keyboard);
		// Not focusable, so the system keyboard never opens for them; digits arrive only through
		// the keypad grid.
		pwdBox1.setFocusable(false);
		pwdBox2.setFocusable(false);
		pwdBox3.setFocusable(false);
		pwdBox4.setFocusable(false);
		pwdBox5.setFocusable(false);
		pwdBox6.setFocusable(false);
		backView.setOnClickListener(this);
		toggleView.setOnClickListener(this);
	}

	public void submitCash(String tradePwd) {
		// If either is empty, nothing is sent and the filled boxes stay as they are, with no
		// message.
		if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(bankId)) {
			ApiRequests.withdrawRemainingMoney(new LoadingDialog(this), App.instance.getUserInfo().id, money, tradePwd,
					bankId, new ToastNotifier() {

						@Override
						public void showWarning(String errorMsg) {
							CashResponse response = JsonUtil.fromJson(errorMsg, CashResponse.class);
							ToastUtil.showShort("提现成功");
							IntentUtils.startActivity(VerifyPwdActivityC.this, MyWalletActivity.class);
							finish();
						}

						@Override
						public void showError(String errorMsg) {
							// On error the login prompt shows and the six digits remain, so the
							// user must delete before typing again.
							new LoginPromptDialog(VerifyPwdActivityC.this).show();
						}
					});
		}
	}

	@Override
	public void initListeners() {
		keyboardGrid.setAdapter(new PasswordKeyAdapter(this));
		keyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 9 is the blank key and does nothing, 11 deletes, and any other position
				// types keys[position].
				if (9 != position) {
					if (11 == position) {
						deleteDigit();
					} else {
						String key = keys[position];
						inputDigit(key);
					}
				}
			}
		});
	}

	/**
	 * Clears the rightmost filled box, checking from box 6 down so one call removes exactly one
	 * digit; with all boxes empty it only shows a toast.
	 */
	public void deleteDigit() {
		String pwd1 = pwdBox1.getText().toString();
		String pwd2 = pwdBox2.getText().toString();
		String pwd3 = pwdBox3.getText().toString();
		String pwd4 = pwdBox4.getText().toString();
		String pwd5 = pwdBox5.getText().toString();
		String pwd6 = pwdBox6.getText().toString();

		if (!"".equals(pwd6)) {
			pwdBox6.setText("");
		} else if (!"".equals(pwd5)) {
			pwdBox5.setText("");
		} else if (!"".equals(pwd4)) {
			pwdBox4.setText("");
		} else if (!"".equals(pwd3)) {
			pwdBox3.setText("");
		} else if (!"".equals(pwd2)) {
			pwdBox2.setText("");
		} else if (!"".equals(pwd1)) {
			pwdBox1.setText("");
		} else {
			ToastUtil.showShort("已经删除完了");
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.verifypwd_pull_keyboard:
			if (keyboardVisible) {
				keyboardVisible = false;
				toggleView.setImageResource(R.drawable.paychoose_icon_up);
				keyboardGrid.setVisibility(View.GONE);
			} else {
				keyboardVisible = true;
				toggleView.setImageResource(R.drawable.paychoose_icon_drop);
				keyboardGrid.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.back:
			finish();
		}
	}
}
