/*
 * Shows the usage agreement that RegisterActivity links to, by loading a bundled HTML asset into a
 * WebView. initLayout sets zoom controls, JavaScript, a wide viewport fitted to the screen and a
 * narrow-column layout before loading the page. The back button only finishes the activity.
 */
package com.brameria.tuode.ui.login;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ProtocolActivity extends BaseActivity {
	@ViewInject(value = R.id.protocol_wv)
	private WebView webView;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_protocol);
		ViewUtils.inject(this);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
		// A wide viewport together with overview mode makes the page open zoomed out to its full
		// width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.loadUrl("file:///android_asset/prosol.html");
	}

	@Override
	public void initData() {

	}

	@OnClick(R.id.top_view_back)
	public void back(View view) {
		finish();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {

		}
	}
}
