/*
 * Collects a six-digit payment password through an on-screen number grid and sends it to one of
 * several PaymentRequests calls, chosen by the "type" extra. Intent extras read in initLayout set
 * payType, orderId and useDebt. Grid taps call inputDigit or deleteDigit, which fill or clear six
 * non-focusable boxes in order. Filling the sixth box calls submitByType, which routes the joined
 * digits to a pay method. Every pay method handles its callbacks the same way: it finishes the
 * activity on a toast or on completion, and shows a login prompt on error.
 */
package com.brameria.tuode.ui.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.api.PaymentRequests;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.ShowGridView;

/**
 * 确认支付密码
 */
public class VerifyPwdActivity extends BaseActivity {
	private View backButton;
	/**
	 * Twelve labels indexed by grid position. PwdGridAdapter reads this array directly, so
	 * initData must fill it before the grid renders.
	 */
	String[] keys;
	private EditText pwdBox1;
	private EditText pwdBox2;
	private EditText pwdBox3;
	private EditText pwdBox4;
	private EditText pwdBox5;
	private EditText pwdBox6;
	private ImageView eyeIcon;
	private ShowGridView keyboardGrid;

	/**
	 * True while the number grid is shown; onClickEvent flips it each time the eye icon is tapped.
	 */
	private boolean pwdVisible = true;
	private String payType, orderId;
	private String useDebt;

	@Override
	public void initLayout() {
		Intent intent = getIntent();
		// Any of these is null if the extra is absent; submitByType and the pay methods then do
		// nothing.
		payType = intent.getStringExtra("type");
		orderId = intent.getStringExtra("id");
		useDebt = intent.getStringExtra("isUseDebt");
		setContentView(R.layout.activity_verify_paypwd);
	}

	@Override
	public void initData() {
		// Entries 9 and 11 are blank: 9 is an inert cell and 11 is the delete key. The position
		// checks in onItemClick and the adapter depend on this exact twelve-entry order.
		keys = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "",
				"0", "" };

		backButton = findViewById(R.id.back);

		pwdBox1 = (EditText) findViewById(R.id.pwd_box_1);
		pwdBox2 = (EditText) findViewById(R.id.pwd_box_2);
		pwdBox3 = (EditText) findViewById(R.id.pwd_box_3);
		pwdBox4 = (EditText) findViewById(R.id.pwd_box_4);
		pwdBox5 = (EditText) findViewById(R.id.pwd_box_5);
		pwdBox6 = (EditText) findViewById(R.id.pwd_box_6);

		keyboardGrid = (ShowGridView) findViewById(R.id.keyboardGrid);
		eyeIcon = (ImageView) findViewById(R.id.eyeIcon);

		// Non-focusable boxes cannot take typed input, so digits arrive only through inputDigit
		// and deleteDigit.
		pwdBox1.setFocusable(false);
		pwdBox2.setFocusable(false);
		pwdBox3.setFocusable(false);
		pwdBox4.setFocusable(false);
		pwdBox5.setFocusable(false);
		pwdBox6.setFocusable(false);

		backButton.setOnClickListener(this);
		eyeIcon.setOnClickListener(this);
	}

	@Override
	public void initListeners() {
		keyboardGrid.setAdapter(new PwdGridAdapter(this));
		keyboardGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (9 == position) {
					// 切忌，9是特殊key，这里忽略事件处理
				} else if (11 == position) {
					deleteDigit();
				} else {
					// Any other position enters its own label as the digit; for example, position
					// 10 enters "0".
					inputDigit(keys[position]);
				}
			}
		});
	}

	// 按 "type" 分发输入完成的密码
	public void submitByType(String password) {
		// Codes "0" to "5" each select one pay method. An empty, null or unrecognized type drops
		// the finished password without any request or message.
		if (!TextUtils.isEmpty(payType)) {
			if ("0".equals(payType)) {
				payWithDebt(password);

			} else if ("1".equals(payType)) {
				payWithBalance(password);
			} else if ("2".equals(payType)) {
				verifyPassword(password);
			} else if ("3".equals(payType)) {
				payWithCode(password);
			} else if ("4".equals(payType)) {
				payWithCard(password);
			} else if ("5".equals(payType)) {
				payWithSms(password);
			}
		}

	}

	public void payWithDebt(String password) {
		// This method requires both orderId and useDebt. It passes useDebt followed by "0",
		// whereas payWithBalance and payWithCode send "0" followed by "2" and "1" in those slots.
		if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(useDebt)) {
			PaymentRequests.remainingMoneyPay(new LoadingDialog(this),
					App.instance.getUserInfo().id, orderId, useDebt, "0",
					password, new ToastNotifier() {

						// The same three callbacks repeat in every pay method below. showToast
						// shows the message and finishes without setting a result code.
						// showWarning sets result 10010 before finishing, so the caller can tell
						// the two endings apart. showError leaves this screen open behind a
						// LoginPromptDialog.
						@Override
						public void showToast(String back) {
							ToastUtil.showShort(back);
							finish();
						}

						@Override
						public void showWarning(String message) {
							ToastUtil.showShort("支付成功");
							setResult(10010);
							finish();
						}

						@Override
						public void showError(String message) {
							new LoginPromptDialog(VerifyPwdActivity.this)
									.show();
						}
					});
		}

	}

	public void payWithBalance(String password) {
		// Type "1" path, which unlike payWithDebt needs only orderId.
		if (!TextUtils.isEmpty(orderId)) {
			PaymentRequests.remainingMoneyPay(new LoadingDialog(this),
					App.instance.getUserInfo().id, orderId, "0", "2",
					password, new ToastNotifier() {

						@Override
						public void showToast(String back) {
							ToastUtil.showShort(back);
							finish();
						}

						@Override
						public void showWarning(String message) {
							ToastUtil.showShort("支付成功");
							setResult(10010);
							finish();
						}

						@Override
						public void showError(String message) {
							new LoginPromptDialog(VerifyPwdActivity.this)
									.show();
						}
					});
		}

	}

	public void verifyPassword(String password) {
		// Type "2" path: it sends only the user id, order id and password to auctionPayByWallet,
		// with none of the extra string arguments of remainingMoneyPay.
		if (!TextUtils.isEmpty(orderId)) {
			PaymentRequests.auctionPayByWallet(new LoadingDialog(this),
					App.instance.getUserInfo().id, orderId, password,
					new ToastNotifier() {

						@Override
						public void showToast(String back) {
							ToastUtil.showShort(back);
							finish();
						}

						@Override
						public void showWarning(String message) {
							ToastUtil.showShort("支付成功");
							setResult(10010);
							finish();
						}

						@Override
						public void showError(String message) {
							new LoginPromptDialog(VerifyPwdActivity.this)
									.show();
						}
					});
		}

	}

	public void inputDigit(String num) {
		String numa = pwdBox1.getText().toString();
		String numb = pwdBox2.getText().toString();
		String numc = pwdBox3.getText().toString();
		String numd = pwdBox4.getText().toString();
		String nume = pwdBox5.getText().toString();
		String numf = pwdBox6.getText().toString();

		// Writes the digit into the first empty box, scanning left to right. If all six boxes are
		// already filled, the tap changes nothing.
		if (TextUtils.isEmpty(numa)) {
			pwdBox1.setText(num);
		} else if (TextUtils.isEmpty(numb)) {
			pwdBox2.setText(num);
		} else if (TextUtils.isEmpty(numc)) {
			pwdBox3.setText(num);
		} else if (TextUtils.isEmpty(numd)) {
			pwdBox4.setText(num);
		} else if (TextUtils.isEmpty(nume)) {
			pwdBox5.setText(num);
		} else if (TextUtils.isEmpty(numf)) {
			pwdBox6.setText(num);
			// The sixth box is re-read after setText so the submitted string includes the digit
			// just typed. For example, boxes holding 1 to 5 plus a tap on 6 submit "123456". The
			// boxes are not cleared afterwards, so later digit taps are ignored until deleteDigit
			// empties box 6.
			numf = pwdBox6.getText().toString();
			submitByType(numa + numb + numc + numd + nume + numf);
		}
	}

	/**
	 * 删除密码输入的数字
	 */
	public void deleteDigit() {
		String numa = pwdBox1.getText().toString();
		String numb = pwdBox2.getText().toString();
		String numc = pwdBox3.getText().toString();
		String numd = pwdBox4.getText().toString();
		String nume = pwdBox5.getText().toString();
		String numf = pwdBox6.getText().toString();

		// Clears the rightmost filled box, mirroring inputDigit's left-to-right fill, so each tap
		// removes exactly one digit.
		if (!"".equals(numf)) {
			pwdBox6.setText("");
		} else if (!"".equals(nume)) {
			pwdBox5.setText("");
		} else if (!"".equals(numd)) {
			pwdBox4.setText("");
		} else if (!"".equals(numc)) {
			pwdBox3.setText("");
		} else if (!"".equals(numb)) {
			pwdBox2.setText("");
		} else if (!"".equals(numa)) {
			pwdBox1.setText("");
		} else {
			// Reached only when all six boxes are empty.
			ToastUtil.showShort("已经删除完了");
		}
	}

	public void payWithCode(String code) {
		// Type "3" path: the same request as payWithBalance but with "1" in place of "2".
		if (!TextUtils.isEmpty(orderId)) {
			PaymentRequests.remainingMoneyPay(new LoadingDialog(this),
					App.instance.getUserInfo().id, orderId, "0", "1", code,
					new ToastNotifier() {

						@Override
						public void showToast(String back) {
							ToastUtil.showShort(back);
							finish();
						}

						@Override
						public void showWarning(String message) {
							ToastUtil.showShort("支付成功");
							setResult(10010);
							finish();
						}

						@Override
						public void showError(String message) {
							new LoginPromptDialog(VerifyPwdActivity.this)
									.show();
						}
					});
		}

	}

	public void payWithCard(String code) {
		if (!TextUtils.isEmpty(orderId)) {
			// Type "4" path: code is the six-digit string built by inputDigit.
			PaymentRequests.renewalsPayByWallet(new LoadingDialog(this),
					App.instance.getUserInfo().id, orderId, code,
					new ToastNotifier() {

						@Override
						public void showToast(String back) {
							ToastUtil.showShort(back);
							finish();
						}

						@Override
						public void showWarning(String message) {
							ToastUtil.showShort("支付成功");
							setResult(10010);
							finish();
						}

						@Override
						public void showError(String message) {
							new LoginPromptDialog(VerifyPwdActivity.this)
									.show();
						}
					});
		}

	}

	public void payWithSms(String code) {
		if (!TextUtils.isEmpty(orderId)) {
			// Type "5" path: same argument shape as payWithCard, sent to deliveryPayByWallet.
			PaymentRequests.deliveryPayByWallet(new LoadingDialog(this),
					App.instance.getUserInfo().id, orderId, code,
					new ToastNotifier() {

						@Override
						public void showToast(String back) {
							ToastUtil.showShort(back);
							finish();
						}

						@Override
						public void showWarning(String message) {
							ToastUtil.showShort("支付成功");
							setResult(10010);
							finish();
						}

						@Override
						public void showError(String message) {
							new LoginPromptDialog(VerifyPwdActivity.this)
									.show();
						}
					});
		}

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.eyeIcon:
			// The eye icon only hides or shows the number grid and leaves the box contents
			// unchanged. While the grid is hidden, no digits can be entered or deleted.
			if (pwdVisible) {
				pwdVisible = false;
				eyeIcon.setImageResource(R.drawable.eye_close);
				keyboardGrid.setVisibility(View.GONE);
			} else {
				pwdVisible = true;
				eyeIcon.setImageResource(R.drawable.eye_visible);
				keyboardGrid.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.back:
			// Back closes the screen without setting a result code, the same as the showToast
			// ending.
			finish();
			break;

		default:
			break;
		}
	}

}
