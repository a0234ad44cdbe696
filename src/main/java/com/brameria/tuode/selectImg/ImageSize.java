/*
 * Holds the target width and height that ImageLoader computes for an ImageView.
 */
package com.brameria.tuode.selectImg;

/**
 * 封装imageview的大小
 */
class ImageSize {
	int width;
	int height;
	final ImageLoader loader;

	ImageSize(ImageLoader loader) {
		this.loader = loader;
	}
}
