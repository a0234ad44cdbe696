/*
 * Builds the header and footer rows in the constructor, each a centred TextView inside its own
 * LinearLayout. The header is hidden until a drag passes PULL_DISTANCE. The refreshing and loading
 * flags stop either action from starting twice until stopRefreshAndLoadMore clears both, hides the
 * header and resets the footer text. Load-more runs only while pullLoadEnable is on and no refresh
 * is running.
 */
package com.brameria.tuode.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-down refresh and load-more. Its refresh row is the list's first header,
 * so item positions are shifted by one. Dragging down at the top and letting go refreshes; the
 * footer row, tapped or scrolled to, loads more. The owner ends either with stopRefreshAndLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Compared with raw touch Y differences in pixels, not dp.
	 */
	private static final int PULL_DISTANCE = 60;

	private XListViewListener listener;
	private final TextView headerText;
	private final TextView footerText;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	/**
	 * -1 means no gesture is in progress, and ACTION_MOVE ignores pulls while it is negative.
	 */
	private float downY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerText = row(context, "下拉刷新");
		headerText.setVisibility(View.GONE);
		// The wrapper row is added rather than the TextView. Passing false makes it unselectable,
		// so taps on it reach no item listener. Added before any adapter, it takes position 0.
		addHeaderView((View) headerText.getParent(), null, false);
		footerText = row(context, "查看更多");
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView((View) footerText.getParent(), null, false);
		setOnScrollListener(this);
	}

	/**
	 * Returns the TextView, whose parent is the wrapper row that the list holds. Setting the text
	 * GONE collapses the row while the row stays in the list.
	 */
	private static TextView row(Context context, String text) {
		LinearLayout box = new LinearLayout(context);
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 20, 0, 20);
		box.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return view;
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefreshAndLoadMore() {
		refreshing = false;
		loading = false;
		headerText.setVisibility(View.GONE);
		headerText.setText("下拉刷新");
		footerText.setText("查看更多");
	}

	private void startLoadMore() {
		if (pullLoadEnable && !loading && !refreshing && listener != null) {
			loading = true;
			footerText.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The list must be at the top, with the header row at position 0. Example: down at
			// y=100, a move to 170 pulls 70 > 60 and shows "松开刷新"; moving back to 150 hides it
			// again.
			if (pullRefreshEnable && !refreshing && downY >= 0 && getFirstVisiblePosition() == 0
					&& ev.getY() - downY > PULL_DISTANCE) {
				headerText.setText("松开刷新");
				headerText.setVisibility(View.VISIBLE);
			} else if (!refreshing) {
				headerText.setVisibility(View.GONE);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			if (!refreshing) {
				headerText.setVisibility(View.GONE);
			}
			break;
		case MotionEvent.ACTION_UP:
			downY = -1;
			// A release starts a refresh only if the last move left the header visible.
			if (headerText.getVisibility() == View.VISIBLE && !refreshing && listener != null) {
				refreshing = true;
				headerText.setText("正在刷新...");
				listener.onRefresh();
			}
			break;
		default:
			break;
		}
		// Always passed on to ListView, so normal scrolling and clicks still work.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and the footer, so the last position is the footer row.
		// With 10 items the count is 12, and the footer is at 11.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
