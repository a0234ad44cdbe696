/*
 * Shows an advertisement pager that advances on its own, with dot indicators. setData creates one
 * dot per item, attaches the adapter and starts a repeating five-second timer. Each tick raises
 * the shared position field and moves the pager, and onPageSelected stores the page shown and
 * redraws the dots. Scrolling stops the timer, and returning to idle starts a new five-second
 * wait, so auto play resumes after the user lets go.
 */
package com.brameria.tuode.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.AdvertisementBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MarketViewPage extends LinearLayout {

	@ViewInject(R.id.vp_indexpic)
	CustomViewPager viewPager;
	@ViewInject(R.id.ll_dots)
	LinearLayout indicator;
	private MarketPagerAdapter adapter;
	List<AdvertisementBean> data;
	int position = 0;

	private boolean autoPlay = true;
	Activity activity;
	
	Handler handler = new Handler();
	
	public MarketViewPage(Context paramContext) {
		super(paramContext);
		// The context is cast to Activity, so this view can only be built from an Activity; that
		// activity inflates each dot.
		activity = (Activity)paramContext;
		LayoutInflater.from(activity).inflate(R.layout.widget_indexpic, this, true);
		ViewUtils.inject(this);
		initPager();
	}
	public MarketViewPage(Context paramContext, AttributeSet paramAttributeSet){
		super(paramContext, paramAttributeSet);
		activity = (Activity)paramContext;
		LayoutInflater.from(activity).inflate(R.layout.widget_indexpic, this, true);
		ViewUtils.inject(this);
		initPager();
	}
	
	private void initPager() {
        adapter = new MarketPagerAdapter(MarketViewPage.this);
        
        // Any scroll activity, including a user drag, cancels the pending automatic advance until
        // the pager settles again.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
				if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
					startAutoPlay();
				} else {
					stopAutoPlay();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				stopAutoPlay();
			}

			@Override
			public void onPageSelected(int arg0) {
				
				position=arg0;
				int realPosition = arg0;
				// The size check avoids a modulo by zero; with four items, page 6 lights dot 2.
				if (data != null && data.size() > 0) {
					realPosition = arg0 % data.size();
				}
				indicator.removeAllViews();
				// 小点们
				for (int i = 0; i < data.size(); i++) {
					
					View view = View.inflate(activity, R.layout.widget_home_page_indicator, null);
					ImageView iv = (ImageView) view.findViewById(R.id.iv);
					if (realPosition == i) {
						iv.setImageResource(R.drawable.dot_focus);
					} else {
						iv.setImageResource(R.drawable.dot_blur);
					}
					indicator.addView(view);
				}
			}
		});
    }
	
	public void startAutoPlay() {
        stopAutoPlay();
		// Removing the old callback first leaves at most one tick pending.
		handler.postDelayed(autoRunnable, 5*1000);
    }
	
	public void stopAutoPlay() {
		handler.removeCallbacks(autoRunnable);
    }

	private Runnable autoRunnable = new Runnable() {
		
		@Override
		public void run() {
			
			if(data != null ){
				position += 1;
			}
			viewPager.setCurrentItem(position);
			// The tick posts itself again until stopAutoPlay removes it.
			handler.postDelayed(this,5*1000);
		}
	};
	
	public void setData(List<AdvertisementBean> data){
		// An empty list still attaches the adapter and starts the timer, but creates no dots.
		if(data == null){
			return;
		}
		indicator.removeAllViews();
		this.data = data;
		for(int i = 0; i < data.size();i++){
			View view = View.inflate(activity, R.layout.widget_home_page_indicator, null);
			ImageView iv = (ImageView) view.findViewById(R.id.iv);
			if (i ==0) {
				iv.setImageResource(R.drawable.dot_focus);
			} else {
				iv.setImageResource(R.drawable.dot_blur);
			}
			indicator.addView(view);
		}
		viewPager.setAdapter(adapter);
		startAutoPlay();
	}

}
