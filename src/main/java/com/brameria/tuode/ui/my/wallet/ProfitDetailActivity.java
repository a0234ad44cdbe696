/*
 * Shows one profit record's profit, money, interest rate, loan time and back time. The record id
 * arrives as the "myprofit_id" extra in initLayout; initListeners sends it with the user id to
 * ApiRequests.getProfitDetail under a loading dialog, and the success callback fills the five text
 * views from the response's profitMap.
 */
package com.brameria.tuode.ui.my.wallet;

import android.view.View;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.MyProfitDetailInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.MyProfitDetailResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ProfitDetailActivity extends BaseActivity {

	@ViewInject(R.id.tv_profit)
	TextView profitView;

	@ViewInject(R.id.tv_money)
	TextView moneyView;

	@ViewInject(R.id.tv_rate)
	TextView rateView;

	@ViewInject(R.id.tv_loan_time)
	TextView loanTimeView;

	@ViewInject(R.id.tv_back_time)
	TextView backTimeView;

	private String profitId;

	@Override
	public void initLayout() {
		setContentView(R.layout.a_profit_detail);
		ViewUtils.inject(this);
		// getExtras() is null when the intent has no extras, so this screen must be started with
		// the "myprofit_id" bundle, as MyProfitItemClickListener does.
		profitId = getIntent().getExtras().getString("myprofit_id");
	}

	@Override
	public void initData() {
		
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		loadDetail(profitId);
	}

	@Override
	public void onClickEvent(View v) {

	}

	public void loadDetail(String profitId) {
		ApiRequests.getProfitDetail(new LoadingDialog(this), App.instance.getUserInfo().id, profitId,
				new ToastNotifier() {
					@Override
					public void showWarning(String errorMsg) {
						// showWarning is the success path; its argument is the response JSON.
						MyProfitDetailResponse response = JsonUtil.fromJson(errorMsg,
								MyProfitDetailResponse.class);
						MyProfitDetailInfo profitInfo = response.profitMap;
						profitView.setText("¥ " +profitInfo.profit);
						moneyView.setText("¥ "+profitInfo.money);
						// The rate is shown as received with a % suffix and no scaling, so 8.5
						// displays as 8.5%.
						rateView.setText(profitInfo.interestRate+"%");
						loanTimeView.setText(profitInfo.loanTime);
						backTimeView.setText(profitInfo.backTime);
					}

					@Override
					public void showError(String errorMsg) {
						new LoginPromptDialog(ProfitDetailActivity.this).show();	
					}
				});
	}
}
