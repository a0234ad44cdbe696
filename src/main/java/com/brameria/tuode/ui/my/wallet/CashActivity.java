/*
 * Withdrawal form that shows the remaining balance passed in as the "remainMoney" extra and lets
 * the user pick a card from MyBankCardActivity under request code 105. On submit it forwards the
 * amount and the chosen card's bankId to VerifyPwdActivityC. Card details arrive in a "datas"
 * bundle and stay in fields until submit, which requires a picked card before it checks the
 * amount.
 */
package com.brameria.tuode.ui.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 提现
 * 
 */
public class CashActivity extends BaseActivity {

	@ViewInject(R.id.tv_cash_remain_money)
	private TextView remainMoneyText;
	@ViewInject(R.id.lyt_cash_bank_card)
	private LinearLayout bankCardLayout;
	@ViewInject(R.id.tv_cash_bank_card)
	private TextView bankCardText;
	@ViewInject(R.id.edt_cash_money)
	private EditText moneyEdit;
	@ViewInject(R.id.btn_withdraw_submit)
	private Button submitButton;

	/**
	 * Raw balance string from the launching intent; it is null when no extras were supplied, and
	 * the balance text then stays as laid out.
	 */
	private String remainMoney;
	private String bankName;//提现银行卡名称
	private String cardNum;
	private String bankId;//提现银行卡id

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_cash);
		ViewUtils.inject(this);

		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			remainMoney = bundle.getString("remainMoney");
		}
	}

	@Override
	public void initData() {
		bankCardLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@OnClick(R.id.lyt_common_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		if (null != remainMoney) {
			remainMoneyText.setText("¥ " + remainMoney);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 105
				&& resultCode == RESULT_OK) {
			// The picker returns its fields inside a nested bundle under "datas", not as direct
			// extras.
			Bundle bundle = data.getBundleExtra("datas");
			bankName = bundle.getString("bankName");
			cardNum = bundle.getString("cardNum");
			bankId = bundle.getString("bankId");
			LogUtils.logInfo("-----bankName----bankId--"+bankName+bankId);
			// Keeps the last four characters: for cardNum "6222021234" (length 10) this is
			// substring(6, 10), so the label reads bankName followed by "（1234）".
			String temp = cardNum.substring(cardNum.length() - 4,
					cardNum.length());
			// 截取卡号后四位数字
			bankCardText.setText(bankName + "（" + temp + "）");
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.lyt_cash_bank_card:
			Intent intent = new Intent(this, MyBankCardActivity.class);
			startActivityForResult(intent, 105);
			break;
		case R.id.btn_withdraw_submit:
			String money = moneyEdit.getText().toString().trim();

			// Only a successful pick sets bankId, so it also serves as the "card chosen" flag; the
			// amount is checked only after it.
			if (TextUtils.isEmpty(bankId)) {
				ToastUtil.showShort("请选择银行卡");
				break;
			}
			if (TextUtils.isEmpty(money)) {
				ToastUtil.showShort("请输入提现金额");
				break;
			}

			// The amount is passed on as typed, trimmed but not parsed.
			Bundle bundle = new Bundle();
			bundle.putString("money", money);
			bundle.putString("bankId", bankId);
			IntentUtils.startActivityWithBundle(this,
					VerifyPwdActivityC.class, bundle);
			break;
		default:
			break;
		}
	}
}
