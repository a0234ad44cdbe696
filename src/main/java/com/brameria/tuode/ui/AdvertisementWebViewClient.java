/*
 * Keeps every link a page follows inside the same WebView by loading it there and reporting the
 * navigation as handled.
 */
package com.brameria.tuode.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdvertisementWebViewClient extends WebViewClient {
	final AdvertisementActivity activity;

	AdvertisementWebViewClient(AdvertisementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
