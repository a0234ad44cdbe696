/*
 * Callback a list adapter fires after a product's follow state changes.
 */
package com.brameria.tuode.ui.adapter.attention;

/**
 * 关注状态变更后回调
 */
public interface AttentionListener {

	void onChanged();

}
