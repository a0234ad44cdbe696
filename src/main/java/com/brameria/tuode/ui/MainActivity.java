/*
 * Hosts four bottom tabs (home, classify, short loan and my), each a fragment that is kept alive
 * and toggled by hiding and showing it in one container. initData creates the fragments and adds
 * home, the radio group's listener switches fragments on each tab change, and onNewIntent lets
 * another screen pick a tab through the flag extra. The loan and my tabs first pass through
 * App.instance.checkLogin when leaving home or classify. Back opens an exit confirmation that ends
 * the process.
 */
package com.brameria.tuode.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.callback.VoidCallback;
import com.brameria.tuode.dialog.ConfirmDialog;
import com.brameria.tuode.ui.classify.ClassifyFragment;
import com.brameria.tuode.ui.home.HomeFragment;
import com.brameria.tuode.ui.my.MyFragment;
import com.brameria.tuode.ui.shortLoan.ShortLoanFragment;
import com.brameria.tuode.util.LogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MainActivity extends BaseActivity {

	@ViewInject(R.id.rg_main_tab)
	private RadioGroup tabGroup;

	@ViewInject(R.id.rb_main_tab_home)
	RadioButton homeTab;
	@ViewInject(R.id.rb_main_tab_classify)
	RadioButton classifyTab;
	@ViewInject(R.id.rb_main_tab_short_loan)
	RadioButton loanTab;
	@ViewInject(R.id.rb_main_tab_my)
	RadioButton myTab;

	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	HomeFragment homeFragment;
	ClassifyFragment classifyFragment;
	ShortLoanFragment shortLoanFragment;
	MyFragment myFragment;

	/**
	 * The fragment now shown; switchFragment uses it to skip repeat switches and as the one to
	 * hide.
	 */
	Fragment currentFragment;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_main);
		ViewUtils.inject(this);
	}

	public void switchFragment(Fragment from, Fragment to) {
		// Example: the first switch from home to classify adds classify, while a later switch from
		// classify back to home only shows home again, because home is already added.
		if (currentFragment != to) {
			currentFragment = to;
			transaction = fragmentManager.beginTransaction();
			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.fl_main_show, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
		}
	}

	@Override
	public void initData() {
		fragmentManager = getSupportFragmentManager();
		homeFragment = new HomeFragment();
		classifyFragment = new ClassifyFragment();
		shortLoanFragment = new ShortLoanFragment();
		myFragment = new MyFragment();

		// 设置首页为默认选中
		homeTab.setChecked(true);
		// The checked-change listener is not attached yet, because initListeners runs after
		// initData, so home is added here directly.
		transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.fl_main_show, homeFragment).commit();
		currentFragment = homeFragment;
	}

	@Override
	public void initListeners() {
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (homeTab.getId() == checkedId) {// 首页
					switchFragment(currentFragment, homeFragment);
				} else if (classifyTab.getId() == checkedId) {// 分类
					switchFragment(currentFragment, classifyFragment);
				} else if (loanTab.getId() == checkedId) {// 极速贷款
					// The bundle passed to checkLogin records the origin (0 for home, 1 for
					// classify) and the target (0 for loan, 1 for my); the switch happens only
					// when checkLogin returns true.
					if (currentFragment == homeFragment) {
						Bundle bundle = new Bundle();
						bundle.putString("from", "0");
						bundle.putString("to", "0");
						if (App.instance.checkLogin(MainActivity.this, bundle)) {
							switchFragment(currentFragment, shortLoanFragment);
						}
					} else if (currentFragment == classifyFragment) {
						Bundle bundle = new Bundle();
						bundle.putString("from", "1");
						bundle.putString("to", "0");
						if (App.instance.checkLogin(MainActivity.this, bundle)) {
							switchFragment(currentFragment, shortLoanFragment);
						}
					} else {
						// From the loan or my tab, the switch needs no login check.
						switchFragment(currentFragment, shortLoanFragment);
					}
				} else if (myTab.getId() == checkedId) {// 我的
					if (currentFragment == homeFragment) {
						Bundle bundle = new Bundle();
						bundle.putString("from", "0");
						bundle.putString("to", "1");
						if (App.instance.checkLogin(MainActivity.this, bundle)) {
							switchFragment(currentFragment, myFragment);
						}
					} else if (currentFragment == classifyFragment) {
						Bundle bundle = new Bundle();
						bundle.putString("from", "1");
						bundle.putString("to", "1");
						if (App.instance.checkLogin(MainActivity.this, bundle)) {
							switchFragment(currentFragment, myFragment);
						}
					} else {
						switchFragment(currentFragment, myFragment);
					}
				} else {
					switchFragment(currentFragment, homeFragment);
				}

			}
		});
	}

	@Override
	public void onClickEvent(View v) {

	}

	public void showExitDialog() {
		new ConfirmDialog(this, "是否退出？", new VoidCallback() {

			@Override
			public void onResult() {
				// Calls the inherited back handling directly, then kills this process.
				MainActivity.super.onBackPressed();
				// 杀死进程
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.logInfo("取消了安装");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is not called for any key; back opens the confirmation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		}
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Flags 0 to 3 pick home, classify, loan and my; any other value, including the default of
		// -1 when the extra is missing, changes nothing. The switchFragment calls here do not
		// consult checkLogin.
		int flag = intent.getIntExtra("flag", -1);
		switch (flag) {
		case 0:// 首页
			homeTab.setChecked(true);
			switchFragment(currentFragment, homeFragment);
			break;
		case 1:// 分类
			classifyTab.setChecked(true);
			switchFragment(currentFragment, classifyFragment);
			break;
		case 2:// 极速贷款
			loanTab.setChecked(true);
			switchFragment(currentFragment, shortLoanFragment);
			break;
		case 3:// 我的
			myTab.setChecked(true);
			switchFragment(currentFragment, myFragment);
			break;
		default:
			break;
		}
	}
}
