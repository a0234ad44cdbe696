package com.brameria.tuode.widget.xlistview;

/**
 * Pull-down refresh and pull-up load-more callbacks of XListView.
 */
public interface XListViewListener {

	public void onRefresh();

	public void onLoadMore();
}
