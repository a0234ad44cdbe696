/*
 * Supplies pages for an endless market image carousel from the owning pager's data list. Each page
 * loads the item's image by file name and, when tapped, opens the advertisement screen with the
 * item's URL. Unlike the home carousel it sets no placeholder and checks for an empty list.
 */
package com.brameria.tuode.widget;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brameria.tuode.ui.AdvertisementActivity;
import com.brameria.tuode.util.ImageLoader;

class MarketPagerAdapter extends PagerAdapter {
	final MarketViewPage pager;

	MarketPagerAdapter(MarketViewPage pager) {
		this.pager = pager;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// effectively endless paging; positions wrap around the data
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = null;
		// With an empty list no view is built or added and null is returned, which also keeps the
		// modulo from dividing by zero.
		if (pager.data.size() != 0) {
			// Folds the position into range; with 3 items, position -4 leaves remainder -1, which
			// becomes index 2.
			final int index = (position % pager.data.size() < 0) ? (position % pager.data.size() + pager.data.size()) : position % pager.data.size();
			view = new ImageView(pager.activity);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			String path = "http://203.0.113.10:9000/TourDe/api/file/getFile?filename=" + pager.data.get(index).img;
			ImageLoader.loadImage(path, view);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 广告
					if (!TextUtils.isEmpty(pager.data.get(index).url)) {
						Intent intent = new Intent(pager.activity, AdvertisementActivity.class);
						intent.putExtra("url", pager.data.get(index).url);
						pager.activity.startActivity(intent);
					}
				}
			});
			container.addView(view);
		}
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
