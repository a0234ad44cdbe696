/*
 * Shows an image pager that advances on its own, with a row of dot indicators under it. setData
 * keeps the list, builds one dot per item with the first one focused, attaches the adapter and
 * starts a repeating five-second timer on the handler. Each tick raises the shared position field
 * and moves the pager. onPageSelected then stores the page shown and redraws the dots. A user drag
 * cancels the timer, and it restarts only through another startAutoPlay call.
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

public class HomeImgViewPage extends LinearLayout {

	@ViewInject(R.id.vp_indexpic)
	CustomViewPager viewPager;
	@ViewInject(R.id.ll_dots)
	LinearLayout indicator;
	private HomeImgPagerAdapter adapter;
	List<AdvertisementBean> data;
	int position = 0;

	private boolean autoPlay = true;
	Activity activity;
	
	Handler handler = new Handler();
	
	public HomeImgViewPage(Context paramContext) {
		super(paramContext);
		// The context is cast to Activity, so this view can only be built from an Activity; that
		// activity is later used to inflate each dot.
		activity = (Activity)paramContext;
		LayoutInflater.from(activity).inflate(R.layout.widget_indexpic, this, true);
		// Injection has to come after inflation because it looks up the annotated views inside the
		// inflated layout, and initPager needs viewPager to be set.
		ViewUtils.inject(this);
		initPager();
	}
	public HomeImgViewPage(Context paramContext, AttributeSet paramAttributeSet){
		super(paramContext, paramAttributeSet);
		activity = (Activity)paramContext;
		LayoutInflater.from(activity).inflate(R.layout.widget_indexpic, this, true);
		ViewUtils.inject(this);
		initPager();
	}
	
	private void initPager() {
        adapter = new HomeImgPagerAdapter(HomeImgViewPage.this);
        
        // A user drag cancels the pending automatic advance.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			private boolean dragging = false;

			@Override
			public void onPageScrollStateChanged(int arg0) {
				dragging = arg0 == ViewPager.SCROLL_STATE_DRAGGING;
				if (dragging) {
					stopAutoPlay();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				if (dragging) {
					stopAutoPlay();
				}
			}

			@Override
			public void onPageSelected(int arg0) {
				position=arg0;
				int realPosition = arg0;
				if (data != null) {
					// Page indices can run past the list length, so the modulo picks the dot: with
					// three items, page 4 lights dot 1.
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
		// Removing the old callback first leaves at most one tick pending, so repeated calls do
		// not stack timers.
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
			// The tick posts itself again, so the cycle keeps running until stopAutoPlay removes
			// it.
			handler.postDelayed(this,5*1000);
		}
	};
	
	public void setData(List<AdvertisementBean> data){
		if(data == null || data.size()==0){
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
