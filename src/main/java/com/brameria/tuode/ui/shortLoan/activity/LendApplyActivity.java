/*
 * Lets the user file a lend application. It follows the borrow form's flow but uses its own
 * layout, watcher type and request pair. applyLoanEdit fills the nickname and ranking rows, and
 * applyLoan posts the name, amount and period. initLayout must run first because every other
 * method uses the injected fields. initData wires the button and watchers, and initListeners loads
 * the info.
 */
package com.brameria.tuode.ui.shortLoan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.LoanRequests;
import com.brameria.tuode.net.response.shortloan.LendApplyResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.LineView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class LendApplyActivity extends BaseActivity {
	@ViewInject(R.id.et_lend_apply_name)
	EditText nameInput;
	@ViewInject(R.id.lv_lend_apply_nickname)
	LineView nicknameLine;
	@ViewInject(R.id.lv_lend_apply_ranking)
	LineView rankingLine;
	@ViewInject(R.id.et_lend_apply_amount)
	EditText amountInput;
	@ViewInject(R.id.et_lend_apply_period)
	EditText periodInput;
	@ViewInject(R.id.lv_lend_apply_extra)
	LineView extraLine;
	@ViewInject(R.id.btn_common_submit)
	private Button submitButton;
	int loanStatus;
	int loanType;
	int pageIndex;
	int retryCount;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_lend_apply);
		ViewUtils.inject(this);
	}

	/**
	 * Passes amount before name to applyLoan, so the argument order differs from this method's
	 * parameters; no value is checked before sending.
	 */
	public void submitApply(String name, String amount, String period) {
		LoadingDialog dialog = new LoadingDialog(this);
		LoanRequests.applyLoan(dialog, App.instance.getUserInfo().id, amount,
				name, period, new ToastNotifier() {

					@Override
					public void showWarning(String data) {
						// The success text is the same string the borrow form shows.
						ToastUtil.showShort("贷款申请成功");
						finish();
					}

					@Override
					public void showError(String message) {
					    // Whatever the error message is, the login prompt is shown and the screen
					    // stays open.
					    new LoginPromptDialog(LendApplyActivity.this).show();
					}

				});
	}

	@Override
	public void initData() {
		// 提交按钮触发事件
		submitButton.setOnClickListener(this);
		// 给输入框添加textWatcher事件
		nameInput.addTextChangedListener(new LendApplyWatcher(this));
		// Three separate watcher instances are created, one per input, and each is given this
		// activity.
		amountInput.addTextChangedListener(new LendApplyWatcher(this));
		periodInput.addTextChangedListener(new LendApplyWatcher(this));
	}

	@OnClick(R.id.ibtn_page_title_back)
	public void back(View view) {
		finish();
	}

	@Override
	public void initListeners() {
		loadApplyInfo();
	}

	public void loadApplyInfo() {
		LoadingDialog dialog = new LoadingDialog(this);
		LoanRequests.applyLoanEdit(dialog, App.instance.getUserInfo().id,
				new ToastNotifier() {

					@Override
					public void showWarning(String data) {
						// The response supplies only nickname and ranking for display here.
						LendApplyResponse applyResponse = JsonUtil.fromJson(
								data, LendApplyResponse.class);
						nicknameLine.setRightContent(applyResponse.nickname,
								true);
						rankingLine.setRightContent(applyResponse.ranking, true);
					}

					@Override
					public void showError(String message) {
					    new LoginPromptDialog(LendApplyActivity.this).show();
					}

				});
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btn_common_submit:
			// Each input is trimmed before sending, so a field of only spaces arrives as an empty
			// string.
			submitApply(nameInput.getText().toString().trim(), amountInput
					.getText().toString().trim(), periodInput.getText()
					.toString().trim());
			break;
		default:
			break;
		}
	}
}
