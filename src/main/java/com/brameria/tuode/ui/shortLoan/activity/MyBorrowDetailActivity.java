/*
 * Shows one of the user's borrow records and lets the user repay it. initLayout takes the record
 * id from the launching intent and keeps it in debtId. initListeners loads the detail through
 * applyDebtDetail, and showDetail copies it into the rows. The repay button sends the same id
 * through loanToDebt and closes the screen on success.
 */
package com.brameria.tuode.ui.shortLoan.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.LoanRequests;
import com.brameria.tuode.net.response.shortloan.MyBorrowDetailResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.LineView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MyBorrowDetailActivity extends BaseActivity {
	@ViewInject(R.id.lv_my_borrowdetail_money)
	private LineView moneyLine;
	@ViewInject(R.id.lv_my_borrowdetail_remainmoney)
	private LineView remainMoneyLine;
	@ViewInject(R.id.lv_my_borrowdetail_nickname)
	private LineView nicknameLine;
	@ViewInject(R.id.lv_my_borrowdetail_ranking)
	private LineView rankingLine;
	@ViewInject(R.id.lv_my_borrowdetail_cycle)
	private LineView cycleLine;
	@ViewInject(R.id.lv_my_borrowdetail_interestrate)
	private LineView interestRateLine;
	@ViewInject(R.id.lv_my_borrowdetail_profit)
	private LineView profitLine;
	@ViewInject(R.id.btn_my_borrowdetail_repay)
	private Button repayButton;
	private String debtId;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_my_borrow_detail);
		ViewUtils.inject(this);
		// getExtras() returns null when the intent carries no extras, so this activity must be
		// started with a debtId extra or initLayout throws.
		debtId = getIntent().getExtras().getString("debtId");
	}

	/**
	 * Amount, cycle, interest rate and profit come from the nested debtDetail object. Remaining
	 * amount, nickname and ranking are top-level fields of the response. A null debtDetail would
	 * throw here.
	 */
	public void showDetail(MyBorrowDetailResponse response) {
		moneyLine.setRightContent(response.debtDetail.money, true);
		remainMoneyLine.setRightContent(response.remainMoney, true);
		nicknameLine.setRightContent(response.nickname, true);
		rankingLine.setRightContent(response.ranking, true);
		cycleLine.setRightContent(response.debtDetail.cycle, true);
		interestRateLine.setRightContent(response.debtDetail.interest_rate,
				true);
		profitLine.setRightContent(response.debtDetail.profit, true);
	}

	public void loadDetail(String debtId) {
		LoadingDialog dialog = new LoadingDialog(this);
		LoanRequests.applyDebtDetail(dialog, App.instance.getUserInfo().id,
				debtId, new ToastNotifier() {

					@Override
					public void showWarning(String data) {
						MyBorrowDetailResponse myBorrowDetailResponse = JsonUtil
								.fromJson(data,
										MyBorrowDetailResponse.class);
						// The rows are filled only after the request succeeds; until then they
						// show their layout defaults.
						showDetail(myBorrowDetailResponse);
					}

					@Override
					public void showError(String message) {
					    new LoginPromptDialog(MyBorrowDetailActivity.this).show();
					}

				});
	}

	@Override
	public void initData() {
		repayButton.setOnClickListener(this);
	}

	public void repayDebt(String debtId) {
		LoadingDialog dialog = new LoadingDialog(this);
		// Uses the debtId passed in; the button handler gives it the field read in initLayout.
		LoanRequests.loanToDebt(dialog, App.instance.getUserInfo().id, debtId,
				new ToastNotifier() {

					@Override
					public void showWarning(String data) {
						ToastUtil.showShort("还款成功");
						// The screen closes after a repayment, so the detail is never reloaded
						// here.
						finish();
					}

					@Override
					public void showError(String message) {
					    new LoginPromptDialog(MyBorrowDetailActivity.this).show();
					}

				});
	}

	@OnClick(R.id.ibtn_page_title_back)
	public void back(View view) {
		finish();
	}

	@Override
	public void initListeners() {
		// An empty or missing id skips the request, so the rows stay unfilled.
		if (!TextUtils.isEmpty(debtId)) {
			loadDetail(debtId);
		}
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btn_my_borrowdetail_repay:
			repayDebt(debtId);
			break;
		default:
			break;
		}
	}
}
