/*
 * Shows the images in data in a CustomViewPager with a row of indicator dots, one per image, the
 * current page's dot drawn focused. setData builds the dots, attaches the adapter and starts
 * auto-scroll, which posts autoScrollTask after five seconds to advance currentIndex and repost
 * itself. Any page scroll or scroll-state change removes the pending task, and only
 * startAutoScroll, also called by setData, schedules it again.
 */
package com.brameria.tuode.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brameria.tuode.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ShowImgViewPage extends LinearLayout {

	@ViewInject(R.id.vp_show_img_pager)
	CustomViewPager viewPager;
	@ViewInject(R.id.ll_show_img_dots)
	LinearLayout dotsContainer;
	int currentIndex = 0;
	String[] data;
	private ShowImgPagerAdapter adapter;
	Activity activity;
	private boolean autoScrollEnabled = true;
	Handler handler = new Handler();

	public ShowImgViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be an Activity; it is cast here and used to inflate the layout and
		// every dot view.
		activity = (Activity) context;
		LayoutInflater.from(activity).inflate(R.layout.custom_show_img_page,
				this, true);
		// Injection must follow inflation so viewPager and dotsContainer resolve to the inflated
		// children, and precede setupPager, which uses them.
		ViewUtils.inject(this);
		setupPager();
	}

	public ShowImgViewPage(Context context) {
		super(context);
		activity = (Activity) context;
		LayoutInflater.from(activity).inflate(R.layout.custom_show_img_page,
				this, true);
		ViewUtils.inject(this);
		setupPager();
	}

	private void setupPager() {
		// The adapter is created here but attached only in setData, once data exists.
		adapter = new ShowImgPagerAdapter(this);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentIndex = position;
				if (data != null) {
					// Page positions may exceed the image count; with 3 images, page 7 maps to dot
					// 7 % 3 = 1.
					position = position % data.length;
				}
				// The whole dot row is rebuilt on every page change.
				dotsContainer.removeAllViews();
				for (int i = 0; i < data.length; i++) {
					View view = View.inflate(activity,
							R.layout.show_img_custom_dots, null);
					ImageView img = (ImageView) view
							.findViewById(R.id.im_show_img_dot);
					if (position == i) {
						img.setImageResource(R.drawable.page_indicator_focused);
					} else {
						img.setImageResource(R.drawable.page_indicator);
					}
					dotsContainer.addView(view);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Any movement, including one the user starts, cancels the next automatic advance.
				stopAutoScroll();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				stopAutoScroll();
			}
		});
	}

	public void startAutoScroll() {
		// Removing first keeps at most one pending task, so repeated calls don't stack timers.
		stopAutoScroll();
		handler.postDelayed(autoScrollTask, 5 * 1000);
	}

	public void stopAutoScroll() {
		handler.removeCallbacks(autoScrollTask);
	}

	private Runnable autoScrollTask = new Runnable() {

		@Override
		public void run() {
			if (data != null) {
				// currentIndex only grows here; wrapping to a dot happens in onPageSelected.
				currentIndex += 1;
			}
			viewPager.setCurrentItem(currentIndex);
			// Reposts itself, so it repeats until stopAutoScroll removes it.
			handler.postDelayed(this, 5 * 1000);
		}
	};

	public void setData(String[] data) {
		// A null array leaves the current dots and data in place.
		if (data!=null) {
			dotsContainer.removeAllViews();
			this.data = data;
			for (int i = 0; i < data.length; i++) {
				View view = View.inflate(activity,
						R.layout.show_img_custom_dots, null);
				ImageView img = (ImageView) view
						.findViewById(R.id.im_show_img_dot);
				// The first dot starts focused to match page 0.
				if (i == 0) {
					img.setImageResource(R.drawable.page_indicator_focused);
				} else {
					img.setImageResource(R.drawable.page_indicator);
				}
				dotsContainer.addView(view);
			}
			viewPager.setAdapter(adapter);
			startAutoScroll();
		}

	}
}
