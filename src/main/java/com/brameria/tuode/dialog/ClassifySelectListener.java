/*
 * Callback from ClassifyPopup with the chosen category's id, type and position.
 */
package com.brameria.tuode.dialog;

/**
 * 分类选择监听器
 */
public interface ClassifySelectListener {
	public void onClassifySelected(String classify, String name, int selectedIndex);
}
