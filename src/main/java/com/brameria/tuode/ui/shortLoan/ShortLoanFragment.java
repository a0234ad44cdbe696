/*
 * Builds the short-loan tab. It inflates the page and sends taps on four areas to one handler. For
 * a logged-in user it also asks the server for the loan maximum and shows it. createView fills the
 * view fields, and initViews registers the fragment itself as their click listener. initData
 * starts the request, and its success callback writes into the injected maxLoanText field.
 */
package com.brameria.tuode.ui.shortLoan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.LoanRequests;
import com.brameria.tuode.net.response.shortloan.ShortLoanResponse;
import com.brameria.tuode.ui.BaseFragment;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ShortLoanFragment extends BaseFragment {
	/**
	 * Filled by ViewUtils.inject in createView rather than by findViewById, so it is null until
	 * that call has run.
	 */
	@ViewInject(R.id.tv_shortLoan_maximum)
	TextView maxLoanText;
	private TextView titleText;
	private RelativeLayout rowOne;
	private RelativeLayout rowTwo;
	private RelativeLayout rowThree;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_shortloan, container,
				false);
		titleText = (TextView) view.findViewById(R.id.page_title_tv);
		rowOne = (RelativeLayout) view.findViewById(R.id.rl_shortLoan_one);
		rowTwo = (RelativeLayout) view.findViewById(R.id.rl_shortLoan_two);
		rowThree = (RelativeLayout) view.findViewById(R.id.rl_shortLoan_three);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
		// Needs the fields set in createView; calling this before them would throw a
		// NullPointerException.
		titleText.setOnClickListener(this);
		rowOne.setOnClickListener(this);
		rowTwo.setOnClickListener(this);
		rowThree.setOnClickListener(this);
	}

	@Override
	public void handleClick(View v) {
		// All four ids show the same short toast text, so the tapped view changes nothing else;
		// any other id is ignored.
		switch (v.getId()) {
		case R.id.page_title_tv:
			ToastUtil.showShort("暂未开放");
			break;
		case R.id.rl_shortLoan_one:
			ToastUtil.showShort("暂未开放");
			break;
		case R.id.rl_shortLoan_two:
			ToastUtil.showShort("暂未开放");
			break;
		case R.id.rl_shortLoan_three:
			ToastUtil.showShort("暂未开放");
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化界面数据
	 */
	@Override
	public void initData() {
		loadLoanMaximum();
	}

	public void loadLoanMaximum() {
		// Without a logged-in user no request is sent, and the maximum text keeps its layout
		// value.
		if (App.instance.isLoggedIn()) {
			LoadingDialog dialog = new LoadingDialog(getActivity());
			LoanRequests.loanIndex(dialog, App.instance.getUserInfo().id,
					new ToastNotifier() {
						@Override
						public void showWarning(String data) {
							// The response JSON arrives in showWarning; it is parsed into
							// ShortLoanResponse before the text and deep blue color are applied.
							ShortLoanResponse loanResponse = JsonUtil
									.fromJson(data, ShortLoanResponse.class);
							maxLoanText.setText(loanResponse.loanMaximum);
							maxLoanText.setTextColor(getResources().getColor(
									R.color.deep_blue));
						}
						@Override
						public void showError(String message) {
						    // Any request error opens the login prompt instead of showing the
						    // message.
						    new LoginPromptDialog(ShortLoanFragment.this.getActivity()).show();
						}
					});
		}
	}

}
