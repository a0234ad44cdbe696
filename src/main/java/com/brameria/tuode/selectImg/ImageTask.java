/*
 * Carries a decoded bitmap, its URL and its target view from a loader thread to uiHandler.
 */
package com.brameria.tuode.selectImg;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 标记当前图片的地址、imageview的引用以及图片
 */
class ImageTask {
	String url;
	ImageView view;
	Bitmap bitmap;
	final ImageLoader loader;

	ImageTask(ImageLoader loader) {
		this.loader = loader;
	}

}
