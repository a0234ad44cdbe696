/*
 * Shows one lend record and lets the user act on it. initLayout reads loanId from the launching
 * intent. initListeners loads the detail with applyLoanDetail, and showDetail copies it into the
 * views. The button sends the same id through debtToLoan and closes the screen on success.
 */
package com.brameria.tuode.ui.shortLoan.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.LoanRequests;
import com.brameria.tuode.net.response.shortloan.MyLendDetailResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.LineView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MyLendDetailActivity extends BaseActivity {
	@ViewInject(R.id.tv_my_loandetail_money)
	private TextView moneyText;
	@ViewInject(R.id.lv_my_loandetail_cycle)
	private LineView cycleLine;
	@ViewInject(R.id.lv_my_loandetail_interestrate)
	private LineView interestRateLine;
	@ViewInject(R.id.lv_my_loandetail_profit)
	private LineView profitLine;
	@ViewInject(R.id.lv_my_loandetail_ranking)
	private LineView rankingLine;
	@ViewInject(R.id.btn_my_loandetail_onlend)
	private Button lendButton;
	private String loanId;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_my_lend_detail);
		ViewUtils.inject(this);
		// getExtras() returns null for an intent without extras, so the screen must be opened with
		// a loanId extra or this line throws.
		loanId = getIntent().getExtras().getString("loanId");
	}

	/**
	 * Money goes into a plain TextView, not a LineView row. Money, cycle, interest rate and profit
	 * come from the nested loanDetail, and ranking comes from the top level.
	 */
	public void showDetail(MyLendDetailResponse response) {
		moneyText.setText(response.loanDetail.money);
		cycleLine.setRightContent(response.loanDetail.cycle, true);
		interestRateLine.setRightContent(response.loanDetail.interest_rate,
				true);
		profitLine.setRightContent(response.loanDetail.profit, true);
		rankingLine.setRightContent(response.ranking, true);
	}

	public void loadDetail(String loanId) {
		LoadingDialog dialog = new LoadingDialog(this);
		LoanRequests.applyLoanDetail(dialog, App.instance.getUserInfo().id,
				loanId, new ToastNotifier() {

					@Override
					public void showWarning(String data) {
						MyLendDetailResponse myLendDetailResponse = JsonUtil
								.fromJson(data, MyLendDetailResponse.class);
						// The views are filled only after a successful response; any error opens
						// the login prompt instead.
						showDetail(myLendDetailResponse);
					}

					@Override
					public void showError(String message) {
					    new LoginPromptDialog(MyLendDetailActivity.this).show();
					}

				});
	}

	@Override
	public void initData() {
		lendButton.setOnClickListener(this);
	}

	public void submitLend(String loanId) {
		LoadingDialog dialog = new LoadingDialog(this);
		// Sends the id it is given; the button handler passes the field set in initLayout.
		LoanRequests.debtToLoan(dialog, App.instance.getUserInfo().id, loanId,
				new ToastNotifier() {

					@Override
					public void showWarning(String data) {
						ToastUtil.showShort("放款申请成功");
						finish();
					}

					@Override
					public void showError(String message) {
					    new LoginPromptDialog(MyLendDetailActivity.this).show();
					}

				});
	}

	@OnClick(R.id.ibtn_page_title_back)
	public void back(View view) {
		finish();
	}

	@Override
	public void initListeners() {
		// An empty or missing id skips loading and leaves the views at their layout values.
		if (!TextUtils.isEmpty(loanId)) {
			loadDetail(loanId);
		}
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btn_my_loandetail_onlend:
			submitLend(loanId);
			break;
		default:
			break;
		}
	}
}
