/*
 * Shows a three-page guide in a ViewPager before the main screen. initLayout sets the layout and
 * injects the pager field, so initData relies on it running first. initData marks the guide as
 * seen, builds three pages from one layout with different images, and gives the pager its adapter.
 * Only the third page shows the button that opens MainActivity and closes this screen.
 */
package com.brameria.tuode.ui.welcome;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.util.PrefsUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动界面
 **/
public class SplashActivity extends BaseActivity {

	@ViewInject(R.id.content_pager)
	private ViewPager pager;

	private NewSplashAdapter pagerAdapter;
	private List<View> pages;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_new_splash_layout);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		// WelcomeActivity routes here only when this flag reads false. Setting it here sends later
		// launches past the guide.
		PrefsUtils.putBoolean("isFirstLogin",true);

		pages = new ArrayList<View>();
		View page1 = View.inflate(this, R.layout.start_layout, null);
		((ImageView) page1.findViewById(R.id.start_bg)).setImageResource(R.mipmap.new_user_guide_1);
		View page2 = View.inflate(this, R.layout.start_layout, null);
		((ImageView) page2.findViewById(R.id.start_bg)).setImageResource(R.mipmap.new_user_guide_2);
		View page3 = View.inflate(this, R.layout.start_layout, null);
		((ImageView) page3.findViewById(R.id.start_bg)).setImageResource(R.mipmap.new_user_guide_3);
		// The enter button is hidden in the shared layout by default and is made visible only on
		// the last page.
		ImageView ivStartin = (ImageView) page3.findViewById(R.id.iv_startin);
		ivStartin.setVisibility(View.VISIBLE);
		ivStartin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				SplashActivity.this.startActivity(intent);
				// finish takes the guide off the back stack, so pressing Back in MainActivity does
				// not return here.
				SplashActivity.this.finish();
			}
		});

		pages.add(page1);
		pages.add(page2);
		pages.add(page3);

		pagerAdapter = new NewSplashAdapter(pages);

		pager.setAdapter(pagerAdapter);
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void onClickEvent(View v) {
	}

}
