package com.brameria.tuode.ui.home;

import android.view.View;

import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.response.home.HomeResponse;
import com.brameria.tuode.util.ImageLoader;

class HomeFragment$7 extends ToastNotifier {

	 HomeFragment$7(HomeFragment fragment){
     this.fragment = fragment;
	}

	final HomeFragment fragment;

	@Override
	public void showWarning(String jsonString) {
		fragment.response = JsonUtil.fromJson2(jsonString, HomeResponse.class);
		if (fragment.response != null) {
			fragment.auctionList.clear();
			fragment.auctionList.addAll(fragment.response.listAll.auctioList);
			if (fragment.auctionList.size() == 0) {
				fragment.auctionSection.setVisibility(View.GONE);
			} else {
				fragment.auctionSection.setVisibility(View.VISIBLE);
				fragment.auctionAdapter.notifyDataSetChanged();
			}
			fragment.transferList.clear();
			fragment.transferList.addAll(fragment.response.listAll.transferList);
			if (fragment.transferList.size() == 0) {
				fragment.transferSection.setVisibility(View.GONE);
			} else {
				fragment.transferSection.setVisibility(View.VISIBLE);
				fragment.transferAdapter.notifyDataSetChanged();
			}
			fragment.homeMerchantList.clear();
			fragment.homeMerchantList.addAll(fragment.response.listAll.maps);
			fragment.homeMerchantAdapter.notifyDataSetChanged();
			fragment.productList.clear();
			fragment.productList.addAll(fragment.response.listAll.productList20);
			if (fragment.productList.size() == 0) {
				fragment.productSection.setVisibility(View.GONE);
			} else {
				fragment.productSection.setVisibility(View.VISIBLE);
				fragment.productAdapter.notifyDataSetChanged();
			}
			fragment.merchantList.clear();
			fragment.merchantList.addAll(fragment.response.listAll.merList20);
			if (fragment.merchantList.size() == 0) {
				fragment.merchantSection.setVisibility(View.GONE);
			} else {
				fragment.merchantSection.setVisibility(View.VISIBLE);
				fragment.merchantAdapter.notifyDataSetChanged();
			}
			fragment.recommendList.clear();
			fragment.recommendList.addAll(fragment.response.listAll.tuijianList);
			if (fragment.recommendList.size() == 0) {
				fragment.recommendSection.setVisibility(View.GONE);
			} else {
				fragment.recommendSection.setVisibility(View.VISIBLE);
				fragment.recommendAdapter.notifyDataSetChanged();
			}
			if (fragment.response.listAll.adsMap.img != null) {
				ImageLoader.loadImage(
						"http://203.0.113.10:9000/TourDe/api/file/getFile?filename=" + fragment.response.listAll.adsMap.img,
						fragment.adImage);
			}
			fragment.bannerPager.setData(fragment.response.listAll.adsList);
			if (fragment.response.listAll.indexGongGaoList != null) {
				fragment.noticeList = fragment.response.listAll.indexGongGaoList;
				if (fragment.noticeList.size() != 0) {
					if (fragment.noticeList.size() == 1) {
						fragment.noticeView.setText((CharSequence) fragment.noticeList.get(0));
					} else {
						// 只保留一个轮播任务
						fragment.handler.removeCallbacks(fragment.noticeTask);
						fragment.handler.postDelayed(fragment.noticeTask, 0);
					}
				}
			}
		}
	}

	@Override
	public void showError(String errorMsg) {
		new LoginPromptDialog(fragment.getActivity()).show();
	}
}
