/*
 * Thin Picasso wrappers that load a URL into an ImageView, with either a fixed default drawable or
 * a caller-given placeholder.
 */
package com.brameria.tuode.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.squareup.picasso.Picasso;

/**
 * 图片加载工具类
 */
public class ImageLoader {

	/**
	 * 加载普通图片
	 */
	public static void loadImage(String url, ImageView imageView) {
		// A null or empty URL does nothing, leaving whatever the view already shows.
		if (!TextUtils.isEmpty(url)) {
			Picasso.with(App.instance).load(url).placeholder(R.drawable.ic_default_image).into(imageView);
		}
	}

	/**
	 * 加载图片并且为其设置默认图
	 */
	public static void loadImageWithPlaceholder(String url, ImageView imageView, int defaultImageResId) {
		if (!TextUtils.isEmpty(url)) {
			Picasso.with(App.instance).load(url).placeholder(defaultImageResId).into(imageView);
		}
	}
}
