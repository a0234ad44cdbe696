/*
 * Takes the current trading password as six digits entered on a twelve-key on-screen grid. Grid
 * taps fill the first empty box, clear the last filled box, or are ignored, and a toggle image
 * hides or shows the grid. When the sixth box is filled the digits are joined and passed as the
 * "oldPwd" extra to SetNewActivity, and this screen finishes.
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

// 交易密码修改页面
public class TradePasswordFix extends BaseActivity {
	// 软键盘View
	private ShowGridView keypad;
	/**
	 * Read by TradePwdPadAdapter for the grid's cell count and labels; positions 9 and 11 are
	 * blank.
	 */
	String[] keys;
	// 切换键盘显示和隐藏的图
	private boolean keypadVisible = true;
	/**
	 * Its image is swapped in step with the grid's visibility whenever keypadVisible flips.
	 */
	private ImageView keypadToggle;
	private EditText digitBox1, digitBox2, digitBox3, digitBox4, digitBox5, digitBox6;

	// 初始化布局
	@Override
	public void initLayout() {
		setContentView(R.layout.trade_pwd_fix);
		// Must come after setContentView, because inject binds the annotated back handler to views
		// in the layout.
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
	
		// With focus disabled the boxes cannot summon the system keyboard; only grid taps change
		// them.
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
		// Uses keypad, found in initData, so initData must have run before this.
		keypad.setAdapter(new TradePwdPadAdapter(this));
		keypad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping position 10 passes keys[10], "0", to inputDigit; position 9 has no
				// action and 11 removes a digit.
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
		// The first empty box takes the digit, so boxes fill left to right.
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
			// The box is read again because num6 was captured while still empty.
			String ed6 = digitBox6.getText().toString();
			String pwd = num1 + num2 + num3 + num4 + num5 + ed6;
			Intent in = new Intent(this, SetNewActivity.class);
			// The entered digits travel under the "oldPwd" key; SetNewActivity forwards them
			// untouched.
			in.putExtra("oldPwd", pwd);
			startActivity(in);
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
		// Empties the highest-numbered filled box; e.g. with boxes one to five filled, box five is
		// cleared, and with none filled a toast is shown instead.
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
