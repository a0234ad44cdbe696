package com.brameria.tuode.ui.home;

import android.text.TextUtils;

import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.response.home.VersionResponse;
import com.brameria.tuode.update.AppUpdater;

class HomeFragment$8 extends ToastNotifier {

	 HomeFragment$8(HomeFragment fragment){
		this.fragment = fragment;
	}

	final HomeFragment fragment;

	@Override
	public void showWarning(String jsonString) {
		VersionResponse response = JsonUtil.fromJson2(jsonString, VersionResponse.class);
		if (response != null) {
			if (!TextUtils.isEmpty(response.version.app_version) && !TextUtils.isEmpty(response.version.app_address)) {
				AppUpdater.getInstance(fragment.getActivity(), "http://203.0.113.10:9000/TourDe/" + response.version.app_address,
						response.version.app_version, response.version.is_force_update).checkUpdate();
			}
		}
	}
}
