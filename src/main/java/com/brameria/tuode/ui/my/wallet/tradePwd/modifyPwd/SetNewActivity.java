/*
 * Collects the new six-digit password on a twelve-key on-screen grid, with the current password
 * already received as the "oldPwd" extra. Each grid tap fills the first empty box, clears the last
 * filled one, or does nothing, and a toggle image hides and shows the grid. Filling the sixth box
 * joins the six digits, starts VerifyNewPwdActivity with "oldPwd" and the joined digits as "pwd1",
 * and finishes this screen.
 */
package com.brameria.tuode.ui.my.wallet.tradePwd.modifyPwd;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.ShowGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

//设置新密码界面
public class SetNewActivity extends BaseActivity {
	//输入密码框
	private EditText digitBox1, digitBox2, digitBox3, digitBox4, digitBox5, digitBox6;
	//软键盘
	private ShowGridView keypad;
	/**
	 * Key text by grid position; SetNewPadAdapter reads it for both cell count and labels, so it
	 * must be set before the adapter is attached.
	 */
	String[] keys;
	//切换键盘显示或者隐藏
	private boolean keypadVisible = true;
	/**
	 * Paired with keypadVisible: onClickEvent flips the flag and swaps this image and the grid's
	 * visibility together.
	 */
	private ImageView keypadToggle;
	/**
	 * Forwarded unchanged to the confirm screen; null when the extra was not supplied.
	 */
	private String oldPwd;

	@Override
	public void initLayout() {
		oldPwd=getIntent().getStringExtra("oldPwd");
		setContentView(R.layout.pay_phishing_code);
		// inject binds the @OnClick back handler to views, so it has to follow setContentView.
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
		keypad = (ShowGridView) findViewById(R.id.key_pad);
		keypadToggle = (ImageView) findViewById(R.id.iv_verify);
		// Non-focusable boxes keep the system keyboard from opening, so digits can only come from
		// the grid.
		digitBox1.setFocusable(false);
		digitBox2.setFocusable(false);
		digitBox3.setFocusable(false);
		digitBox4.setFocusable(false);
		digitBox5.setFocusable(false);
		digitBox6.setFocusable(false);
		keypadToggle.setOnClickListener(this);
	}

	@OnClick(R.id.title_left_component)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		keypad.setAdapter(new SetNewPadAdapter(this));
		keypad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 9 is ignored and 11 deletes; any other position enters keys[position],
				// e.g. position 10 enters "0".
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
			// num6 was read while the box was still empty, so the sixth digit is read back; e.g.
			// taps 1,2,3,4,5,6 give "123456".
			String ed6 = digitBox6.getText().toString();
			String pwd = num1 + num2 + num3 + num4 + num5 + ed6;
			Intent in = new Intent(this, VerifyNewPwdActivity.class);
			in.putExtra("oldPwd", oldPwd);
			in.putExtra("pwd1", pwd);
			startActivity(in);
			// Finishing means backing out of the confirm screen does not return here.
			finish();
		}
	}

	public void deleteDigit() {
		String num1 = digitBox1.getText().toString();
		String num2 = digitBox2.getText().toString();
		String num3 = digitBox3.getText().toString();
		String num4 = digitBox4.getText().toString();
		String num5 = digitBox5.getText().toString();
		String num6 = digitBox6.getText().toString();
		// Scans from box six down and clears only the last filled box; e.g. with three digits
		// entered, box three is cleared.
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
