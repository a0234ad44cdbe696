/*
 * Shows one product in three tabbed pages (intro, details, evaluation), all built with the product
 * id taken from the launching Intent, and offers back and share actions. initLayout reads the id
 * and injects the views. initData creates the three fragments but adds only the intro page.
 * initListeners maps radio-button changes to switchFragment. currentFragment tracks the visible
 * page, so each tab change hides it and then shows the target or adds it the first time. switchTab
 * and checkTab let other code change the page by the string ids "0", "1" or "2".
 */
package com.brameria.tuode.ui.home.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ProductDetailsActivity extends BaseActivity {
	@ViewInject(R.id.rgp_product_tab)
	private RadioGroup tabGroup;
	@ViewInject(R.id.rl_product_back)
	private RelativeLayout backLayout;
	@ViewInject(R.id.rl_product_share)
	private RelativeLayout shareLayout;
	@ViewInject(R.id.rb_product_intro)
	RadioButton introTab;
	@ViewInject(R.id.rb_product_details)
	RadioButton detailsTab;
	@ViewInject(R.id.rb_product_evaluate)
	RadioButton evaluateTab;

	private FragmentManager fragmentManager;
	IntroFragment introFragment;
	DetailsFragment detailsFragment;
	EvaluateFragment evaluateFragment;
	/**
	 * The page currently shown in fl_product_container; switchFragment compares against it and
	 * updates it, so it has to start as introFragment after the first add in initData.
	 */
	Fragment currentFragment;
	private FragmentTransaction transaction;

	private String productId;
	/**
	 * These fields are public so code holding this activity can set them; shareProduct reads only
	 * shareTitle.
	 */
	public String shareTitle;
	public String shareContent;
	public String shareImage;

	@Override
	public void initLayout() {
		Intent intent = getIntent();
		productId = intent.getStringExtra("id");
		setContentView(R.layout.activity_product_details);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		fragmentManager = getSupportFragmentManager();
		// One Bundle is shared by all three fragments, so each receives the same "id" value.
		Bundle bundle = new Bundle();
		bundle.putString("id", productId);
		detailsFragment = new DetailsFragment();
		detailsFragment.setArguments(bundle);
		evaluateFragment = new EvaluateFragment();
		evaluateFragment.setArguments(bundle);
		introFragment = new IntroFragment();
		introFragment.setArguments(bundle);
		introTab.setChecked(true);
		transaction = fragmentManager.beginTransaction();
		// Only the intro page is added here; details and evaluation are added the first time
		// switchFragment selects them.
		transaction.add(R.id.fl_product_container, introFragment).commit();
		currentFragment = introFragment;

		backLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
	}

	@Override
	public void initListeners() {
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == introTab.getId())	
					switchFragment(currentFragment, introFragment);
				else if (checkedId == detailsTab.getId())	
					switchFragment(currentFragment, detailsFragment);
				else if (checkedId == evaluateTab.getId())	
					switchFragment(currentFragment, evaluateFragment);
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rl_product_back:
			finish();
			break;
		case R.id.rl_product_share:
			shareProduct();
			break;
		}
	}
	
	/**
	 * 按编号切换显示的页面：0 介绍，1 详情，2 评价
	 */
	public void switchTab(String tabId) {
		if ("0".equals(tabId))	switchFragment(currentFragment, introFragment);
		else if ("1".equals(tabId))	switchFragment(currentFragment, detailsFragment);
		else if ("2".equals(tabId))	switchFragment(currentFragment, evaluateFragment);
	}

	/**
	 * Unlike switchTab, this only moves the radio selection; the page then follows through the
	 * listener set in initListeners. Passing the id that is already checked changes nothing.
	 */
	public void checkTab(String tabId) {
		if ("0".equals(tabId))
			introTab.setChecked(true);
		else if ("1".equals(tabId))
			detailsTab.setChecked(true);
		else if ("2".equals(tabId))
			evaluateTab.setChecked(true);
	}

	/**
	 * Does nothing when to is already the current page. Otherwise it hides from and either adds to
	 * into the container or shows it again, so a hidden page keeps its fragment instead of being
	 * rebuilt. Callers pass currentFragment as from.
	 */
	public void switchFragment(Fragment from, Fragment to) {
		if (currentFragment != to) {
			currentFragment = to;
			transaction = fragmentManager.beginTransaction();
			if (!to.isAdded()) {
				transaction.hide(from)
						.add(R.id.fl_product_container, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
		}
	}


	private void shareProduct() {
		// ShareSDK is initialised on every share tap, just before the share UI is built and
		// launched for this activity.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.a();
		// The title is passed on only when shareTitle has text.
		if (!TextUtils.isEmpty(shareTitle)) {
			oks.a(shareTitle);
		}
		if (!TextUtils.isEmpty(shareTitle)) {
			oks.b("http://sharesdk.cn");
		}
		oks.c("我是分享文本");
		oks.d("http://sharesdk.cn");

		// 启动分享GUI
		oks.a(this);
	}
}
