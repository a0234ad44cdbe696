/*
 * Shows a web page, whose address arrives as the url intent extra, in a WebView, with a back
 * button that closes the screen.
 */
package com.brameria.tuode.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.brameria.tuode.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AdvertisementActivity extends BaseActivity {

	private String url;

	@ViewInject(R.id.wv_advertisement)
	private WebView webView;

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void initLayout() {
		// Read here because BaseActivity calls initLayout before initData, which uses it.
		this.url = getIntent().getStringExtra("url");
		setContentView(R.layout.activity_advertisement);
		ViewUtils.inject(this);
	}

	@OnClick(R.id.iv_advertisement_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initData() {
		// With no url the WebView stays blank.
		if (!TextUtils.isEmpty(url)) {
			webView.setWebViewClient(new AdvertisementWebViewClient(this));
			webView.loadUrl(url);
		}
	}

	@Override
	public void initListeners() {
	}

}
