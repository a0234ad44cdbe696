package com.brameria.tuode.ui.home;

class HomeFragment$1 implements Runnable{

	 HomeFragment$1(HomeFragment fragment){
		this.fragment = fragment;
	}

	final HomeFragment fragment;

	@Override
	public void run() {
		try {
			if (fragment.noticeList.size() == 0) {
				return;
			}
			fragment.handler.postDelayed(this, 5000);
			fragment.noticeView.resetAnimations();
			fragment.noticeView.setText((CharSequence) fragment.noticeList.get(fragment.noticeIndex % fragment.noticeList.size()));
			HomeFragment homeFragment = fragment;
			homeFragment.noticeIndex++;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
