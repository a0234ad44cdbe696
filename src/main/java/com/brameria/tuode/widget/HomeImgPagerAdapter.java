/*
 * Supplies the pages of an endless home image carousel from the owning pager's data list and
 * activity. Each page is an ImageView that shows a default logo, loads the item's image by file
 * name, and on a tap opens a product, merchant or advertisement screen depending on the item's
 * type code. Because the page count is effectively unbounded, each position is folded back into
 * the list by modulo.
 */
package com.brameria.tuode.widget;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.AdvertisementActivity;
import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;
import com.brameria.tuode.ui.home.product.ProductDetailsActivity;
import com.brameria.tuode.util.ImageLoader;

class HomeImgPagerAdapter extends PagerAdapter {
	final HomeImgViewPage pager;

	HomeImgPagerAdapter(HomeImgViewPage pager) {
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
		// The data list must be non-empty here, since its size is the divisor; a negative
		// remainder gets the size added back, so position -1 with 3 items gives index 2.
		final int index = (position % pager.data.size() < 0) ? (position % pager.data.size() + pager.data.size()) : position % pager.data.size();
		ImageView view = new ImageView(pager.activity);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		// The default logo is shown at once and also passed as the placeholder, so the page is
		// never blank while the image loads.
		view.setImageResource(R.drawable.default_logo);
		String path = "http://203.0.113.10:9000/TourDe/api/file/getFile?filename=" + pager.data.get(index).img;
		ImageLoader.loadImageWithPlaceholder(path, view, R.drawable.default_logo);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The item is read again from the list at click time using the captured index.
				// Only type codes "0", "1" and "2" act, and a tap on an item with any other code
				// or an empty id does nothing.
				if ("0".equals(pager.data.get(index).type)) {
					// 商品
					if (!TextUtils.isEmpty(pager.data.get(index).productId)) {
						Intent intent = new Intent(pager.activity, ProductDetailsActivity.class);
						intent.putExtra("id", pager.data.get(index).productId);
						pager.activity.startActivity(intent);
					}
				} else if ("1".equals(pager.data.get(index).type)) {
					// 商家
					if (!TextUtils.isEmpty(pager.data.get(index).merId)) {
						Intent intent = new Intent(pager.activity, MerchantDetailsActivity.class);
						intent.putExtra("id", pager.data.get(index).merId);
						pager.activity.startActivity(intent);
					}
				} else if ("2".equals(pager.data.get(index).type)) {
					// 广告
					if (!TextUtils.isEmpty(pager.data.get(index).url)) {
						Intent intent = new Intent(pager.activity, AdvertisementActivity.class);
						intent.putExtra("url", pager.data.get(index).url);
						pager.activity.startActivity(intent);
					}
				}
			}
		});
		// The returned view is the page key: destroyItem removes this same view and
		// isViewFromObject matches it by identity.
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
