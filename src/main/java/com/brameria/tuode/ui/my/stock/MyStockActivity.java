/*
 * Four-tab stock screen: a radio group of tabs sits above a ViewPager, with a cursor image sliding
 * under the checked tab. currentTab records where the cursor rests, so each move animates from
 * currentTab * tabWidth to the new tab's offset. Tapping a tab moves the cursor and the pager.
 * Swiping checks the matching button, which runs the same tab listener. The "position" extra picks
 * the starting tab on creation and again in onNewIntent; -1 leaves the tab as it is.
 */
package com.brameria.tuode.ui.my.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.my.MyStockAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;


public class MyStockActivity extends BaseActivity {

	@ViewInject(R.id.btn_tab)
	private RadioGroup tabGroup;
	@ViewInject(R.id.btn_tabStock)
	RadioButton firstTabButton;
	@ViewInject(R.id.btn_tabSelect)
	RadioButton secondTabButton;
	@ViewInject(R.id.btn_tabPurchase)
	RadioButton thirdTabButton;
	@ViewInject(R.id.btn_tabDistribution)
	RadioButton fourthTabButton;
	@ViewInject(R.id.img_cursor)
	private ImageView cursorImage;

	@ViewInject(R.id.vPager)
	ViewPager viewPager;

	// 动画图片宽度，
	int tabWidth;
	/**
	 * Tab index 0 to 3 under which the cursor currently sits; every animation starts from this
	 * tab's offset.
	 */
	int currentTab;
	int pageIndex;//当前页卡编号
	/**
	 * Bundle.getInt returns 0 when "position" is absent, so a missing extra opens the first tab.
	 */
	private int initialPosition;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_my_stock);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		initialPosition=extras.getInt("position");
	}

	/**
	 * Only the x values change in practice. setFillAfter keeps the cursor at its end point, which
	 * is why the next move must start from the currentTab offset. For example, with tabWidth 270,
	 * a move from tab 1 to tab 3 runs from 270 to 810 in 200 ms.
	 */
	public void moveCursor(float from, float to, float from2, float to2) {
		// 新建一个TranslateAnimation（定义了xy坐标从哪里开始，从哪里结束）
		// 第一个参数指定 X 轴上的起始点坐标
		// 第二个参数指定 X 轴上的结束点坐标
		// 第三个参数指定 Y 轴上的起始点坐标
		// 第四个参数指定 Y 轴上的结束点坐标
		TranslateAnimation animation = new TranslateAnimation(from, to, from2,
				to2);
		// 设置插值器,插值器是会影响动画的呈现效果的
		// LinearInterpolator 匀速变化
		animation.setInterpolator(new LinearInterpolator());
		// 设置动画时长
		animation.setDuration(200);
		// 动画结束后停留在结束位置
		animation.setFillAfter(true);
		// 开始执行动画
		cursorImage.startAnimation(animation);
	}

	/**
	 * The pages are MyStockAdapter's fragments, in the tab order 0 to 3 used by selectTab and both
	 * listeners.
	 */
	@Override
	public void initData() {
	}

	/**
	 * Moves the cursor from currentTab to index, switches the page and checks the matching button.
	 * If index already equals currentTab, no animation runs. When the tab listener is registered,
	 * setChecked also fires it, but it finds currentTab already updated, so it only sets the same
	 * page again and does not animate twice.
	 */
	public void selectTab(int index) {
		if (index == 0) {
			if (currentTab == 1) {
				moveCursor(tabWidth, 0, 0, 0);
			} else if (currentTab == 2) {
				moveCursor(tabWidth * 2, 0, 0, 0);
			} else if (currentTab == 3) {
				moveCursor(tabWidth * 3, 0, 0, 0);
			}
			currentTab = 0;
			viewPager.setCurrentItem(0);
			// The first branch is a separate if, so the else-if chain below is still tested, but
			// none of its branches matches index 0.
			firstTabButton.setChecked(true);
		}

		if (index == 1) {
			if (currentTab == 0) {
				// 起始坐标，结束坐标，没有y的移动。所以都是0
				moveCursor(0, tabWidth, 0, 0);
			} else if (currentTab == 2) {
				// 起始坐标，结束坐标，没有y的移动。所以都是0
				moveCursor(tabWidth * 2, tabWidth, 0, 0);
			} else if (currentTab == 3) {
				// 起始坐标，结束坐标，没有y的移动。所以都是0
				moveCursor(tabWidth * 3, tabWidth, 0, 0);
			}
			currentTab = 1;
			viewPager.setCurrentItem(1);
			secondTabButton.setChecked(true);
		} else if (index == 2) {
			if (currentTab == 0) {
				moveCursor(0, tabWidth * 2, 0, 0);
			} else if (currentTab == 1) {
				// 起始坐标，结束坐标，没有y的移动。所以都是0
				moveCursor(tabWidth, tabWidth * 2, 0, 0);
			} else if (currentTab == 3) {
				moveCursor(tabWidth * 3, tabWidth * 2, 0, 0);
			}
			currentTab = 2;
			viewPager.setCurrentItem(2);
			thirdTabButton.setChecked(true);
		} else if (index == 3) {
			if (currentTab == 0) {
				moveCursor(0, tabWidth * 3, 0, 0);
			} else if (currentTab == 1) {
				// 起始坐标，结束坐标，没有y的移动。所以都是0
				moveCursor(tabWidth, tabWidth * 3, 0, 0);
			} else if (currentTab == 2) {
				// 起始坐标，结束坐标，没有y的移动。所以都是0
				moveCursor(tabWidth * 2, tabWidth * 3, 0, 0);
			}
			currentTab = 3;
			viewPager.setCurrentItem(3);
			fourthTabButton.setChecked(true);
		}
	}

	@OnClick(R.id.btn_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		// 获取屏幕的宽和高
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// 屏幕宽
		tabWidth = displayMetrics.widthPixels / 4;// 变成了屏幕的1/4
		// 获取想要改变的控件的参数：游标
		ViewGroup.LayoutParams layoutParams = cursorImage.getLayoutParams();
		// 让游标的宽是屏幕的1/4
		layoutParams.width = tabWidth;
		// 把参数设置给游标
		cursorImage.setLayoutParams(layoutParams);

		// The adapter is set before selectTab so that setCurrentItem has pages to show.
		viewPager.setAdapter(new MyStockAdapter(getSupportFragmentManager(), this));

		// selectTab runs before initTabListeners registers the listeners, so the initial tab is set
		// without triggering them.
		if (initialPosition!=-1) {
			selectTab(initialPosition);
		}
		initTabListeners();
	}

	public void initTabListeners() {
		// Handles both tab taps and the setChecked calls made by the page listener and by
		// selectTab after registration.
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == firstTabButton.getId()) {
					if (currentTab == 1) {
						moveCursor(tabWidth, 0, 0, 0);
					} else if (currentTab == 2) {
						moveCursor(tabWidth * 2, 0, 0, 0);
					} else if (currentTab == 3) {
						moveCursor(tabWidth * 3, 0, 0, 0);
					}
					currentTab = 0;
					viewPager.setCurrentItem(0);
				} else if (checkedId == secondTabButton.getId()) {
					if (currentTab == 0) {
						// 起始坐标，结束坐标，没有y的移动。所以都是0
						moveCursor(0, tabWidth, 0, 0);
					} else if (currentTab == 2) {
						// 起始坐标，结束坐标，没有y的移动。所以都是0
						moveCursor(tabWidth * 2, tabWidth, 0, 0);
					} else if (currentTab == 3) {
						// 起始坐标，结束坐标，没有y的移动。所以都是0
						moveCursor(tabWidth * 3, tabWidth, 0, 0);
					}
					currentTab = 1;
					viewPager.setCurrentItem(1);
				} else if (checkedId == thirdTabButton.getId()) {
					if (currentTab == 0) {
						moveCursor(0, tabWidth * 2, 0, 0);
					} else if (currentTab == 1) {
						// 起始坐标，结束坐标，没有y的移动。所以都是0
						moveCursor(tabWidth, tabWidth * 2, 0, 0);
					} else if (currentTab == 3) {
						moveCursor(tabWidth * 3, tabWidth * 2, 0, 0);
					}
					currentTab = 2;
					viewPager.setCurrentItem(2);
				} else if (checkedId == fourthTabButton.getId()) {
					if (currentTab == 0) {
						moveCursor(0, tabWidth * 3, 0, 0);
					} else if (currentTab == 1) {
						// 起始坐标，结束坐标，没有y的移动。所以都是0
						moveCursor(tabWidth, tabWidth * 3, 0, 0);
					} else if (currentTab == 2) {
						// 起始坐标，结束坐标，没有y的移动。所以都是0
						moveCursor(tabWidth * 2, tabWidth * 3, 0, 0);
					}
					currentTab = 3;
					viewPager.setCurrentItem(3);
				}
			}
		});
		// A swipe only checks a button here; the cursor animation and currentTab update come from
		// the tab listener that this check fires.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int currentIndex) {
				pageIndex = currentIndex;
				if (pageIndex == 0) {
					firstTabButton.setChecked(true);
				} else if (pageIndex == 1) {
					secondTabButton.setChecked(true);
				} else if (pageIndex == 2) {
					thirdTabButton.setChecked(true);
				} else if (pageIndex == 3) {
					fourthTabButton.setChecked(true);
				} else {
					// Any page index above 3 falls back to the first tab button.
					firstTabButton.setChecked(true);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}
	@OnClick(R.id.btn_trade)
	public void menu(View v) {
		// Opens StockNeedKnowActivity from the trade button.
		Intent i = new Intent(this, StockNeedKnowActivity.class);
		startActivity(i);
	}

	@Override
	public void onClickEvent(View v) {

	}


	// 这里activity在onCreate已经被调用，所以用onNewIntent
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The tab listeners are already registered here, so selectTab's setChecked also runs the
		// tab listener, which sees the updated currentTab and does not animate again.
		initialPosition = intent.getExtras().getInt("position");
		if (initialPosition != -1) {
			selectTab(initialPosition);
		}
	}
}
