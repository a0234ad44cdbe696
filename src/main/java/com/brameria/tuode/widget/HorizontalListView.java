/*
 * Lays out adapter items side by side and scrolls them horizontally, creating only the children
 * that cover the visible width. A GestureDetector turns touches into a scroll offset or a Scroller
 * fling. Each onLayout pass clamps that offset, removes children that left the view, adds adapter
 * views on either side and positions them. leftIndex and rightIndex bound the adapter range on
 * screen, and lastScrollX holds the offset of the previous pass. Removed children wait in a queue
 * and go back to the adapter as convert views.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.brameria.tuode.util.LogUtils;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView<ListAdapter> {
	public boolean enabled = true;
	
	/**
	 * Adapter index just left of the first child; -1 means the first child is item 0.
	 */
	int leftIndex = -1;
	/**
	 * Adapter index of the next item to add on the right, one past the last child.
	 */
	private int rightIndex = 0;
	protected int scrollX;
	/**
	 * Largest allowed scrollX; it stays unbounded until fillRight adds the last item and computes
	 * it.
	 */
	private int maxScrollX = Integer.MAX_VALUE;
	protected int lastScrollX;
	/**
	 * Left coordinate of the first child before the current pass's scroll delta is applied.
	 */
	private int leftEdge = 0;

	protected Scroller scroller;
	private GestureDetector gestureDetector;
	private Queue<View> recycler = new LinkedList<View>();
	protected ListAdapter adapter;
	OnItemSelectedListener onItemSelectedListener;
	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;

	/**
	 * Set by the observer and used up in onLayout, which rebuilds every child at the previous
	 * scroll offset.
	 */
	boolean dataChanged = false;
	private DataSetObserver dataObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			synchronized (HorizontalListView.this)
			{
				dataChanged = true;
			}
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated()
		{
			resetView();
			invalidate();
			requestLayout();
		}
	};

	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener()
	{
		// Compares the event's raw screen coordinates with the child's bounds on screen, so the
		// test does not depend on where the list itself sits.
		private boolean hitTest(MotionEvent paramAnonymousMotionEvent, View paramAnonymousView)
		{
			Rect localRect = new Rect();
			int[] arrayOfInt = new int[2];
			paramAnonymousView.getLocationOnScreen(arrayOfInt);
			int i = arrayOfInt[0];
			int j = i + paramAnonymousView.getWidth();
			int i1 = arrayOfInt[1];
			localRect.set(i, i1, j, i1 + paramAnonymousView.getHeight());
			return localRect.contains((int)paramAnonymousMotionEvent.getRawX(), (int)paramAnonymousMotionEvent.getRawY());
		}

		@Override
		public boolean onDown(MotionEvent paramAnonymousMotionEvent)
		{
			return HorizontalListView.this.handleDown(paramAnonymousMotionEvent);
		}

		@Override
		public boolean onFling(MotionEvent paramAnonymousMotionEvent1, MotionEvent paramAnonymousMotionEvent2, float paramAnonymousFloat1, float paramAnonymousFloat2)
		{
			return HorizontalListView.this.handleFling(paramAnonymousMotionEvent1, paramAnonymousMotionEvent2, paramAnonymousFloat1, paramAnonymousFloat2);
		}

		@Override
		public void onLongPress(MotionEvent paramAnonymousMotionEvent)
		{
			int i = HorizontalListView.this.getChildCount();
			int j = 0;
			while (true)
			{
				if (j >= i)
					return;
				View localView = HorizontalListView.this.getChildAt(j);
				if (hitTest(paramAnonymousMotionEvent, localView))
				{
					if (HorizontalListView.this.onItemLongClickListener != null)
					{
						AdapterView.OnItemLongClickListener localOnItemLongClickListener = HorizontalListView.this.onItemLongClickListener;
						// leftIndex + 1 is the adapter index of child 0, so child j maps to
						// leftIndex + 1 + j: with leftIndex 2, child 0 reports position 3.
						int k = -1 + HorizontalListView.this.leftIndex + 1;
						int l = j + (k + 1);
						localOnItemLongClickListener.onItemLongClick(HorizontalListView.this, localView, l, HorizontalListView.this.adapter.getItemId(k + (j + 1)));
					}
					break;
				}
				j++;
			}
		}

		@Override
		public boolean onScroll(MotionEvent paramAnonymousMotionEvent1, MotionEvent paramAnonymousMotionEvent2, float paramAnonymousFloat1, float paramAnonymousFloat2)
		{
			synchronized (HorizontalListView.this)
			{
				HorizontalListView localHorizontalListView = HorizontalListView.this;
				// distanceX is positive when the finger moves left, which raises scrollX and
				// shifts the content left; onLayout clamps the new value.
				localHorizontalListView.scrollX += (int)paramAnonymousFloat1;
			}
			HorizontalListView.this.requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent paramAnonymousMotionEvent)
		{
			int i = 0;
			while (true)
			{
				if (i >= HorizontalListView.this.getChildCount())
					return true;
				View localView = HorizontalListView.this.getChildAt(i);
				if (hitTest(paramAnonymousMotionEvent, localView))
				{
					// Click and select listeners get the same position, leftIndex + 1 + i, and the
					// tap counts as handled even when no child is hit.
					if (HorizontalListView.this.onItemClickListener != null)
						HorizontalListView.this.onItemClickListener.onItemClick(HorizontalListView.this, localView, -1 + HorizontalListView.this.leftIndex + 1 + (i + 1), HorizontalListView.this.adapter.getItemId(-1 + (HorizontalListView.this.leftIndex + 1) + (i + 1)));
					if (HorizontalListView.this.onItemSelectedListener != null)
						HorizontalListView.this.onItemSelectedListener.onItemSelected(HorizontalListView.this, localView, -1 + HorizontalListView.this.leftIndex + 1 + (i + 1), HorizontalListView.this.adapter.getItemId(-1 + (HorizontalListView.this.leftIndex + 1) + (i + 1)));
					break;
				}
				i++;
			}
			return true;
		}
	};

	public HorizontalListView(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		resetState();
	}

	/**
	 * Creates a new Scroller and GestureDetector, so any fling in progress is dropped.
	 */
	private synchronized void resetState()
	{
		this.leftIndex = -1;
		this.rightIndex = 0;
		this.leftEdge = 0;
		this.lastScrollX = 0;
		this.scrollX = 0;
		this.maxScrollX = Integer.MAX_VALUE;
		this.scroller = new Scroller(getContext());
		this.gestureDetector = new GestureDetector(getContext(), this.gestureListener);
	}

	/**
	 * Fills right from the last child's right edge and left from the first child's left edge; with
	 * no children both start at 0.
	 */
	private void fillAround(int paramInt)
	{
		View localView1 = getChildAt(-1 + getChildCount());
		int i;
		if (localView1 != null)
			i = localView1.getRight();
		else
			i = 0;
		fillRight(i, paramInt);
		View localView2 = getChildAt(0);
		int j;
		if (localView2 != null)
			j = localView2.getLeft();
		else
			j = 0;
		fillLeft(j, paramInt);
	}

	private void fillRight(int paramInt1, int paramInt2)
	{
		int i = paramInt1;
		while (true)
		{
			// Stops once the next slot would begin at or past the view's width after the pending
			// shift, or once the adapter has no more items.
			if ((i + paramInt2 >= getWidth()) || (this.rightIndex >= this.adapter.getCount()))
				return;
			View localView = this.adapter.getView(this.rightIndex, this.recycler.poll(), this);
			addChildView(localView, -1);
			i += localView.getMeasuredWidth();
			if (this.rightIndex == -1 + this.adapter.getCount())
			{
				int j = this.lastScrollX;
				// When the last item is added, its right edge plus the offset already scrolled,
				// minus the width, gives the scroll limit: items totaling 900 px in a 600 px view
				// give 300. A list narrower than the view gives a negative value, which is clamped
				// to 0.
				this.maxScrollX = (i + j - getWidth());
			}
			if (this.maxScrollX < 0)
				this.maxScrollX = 0;
			this.rightIndex = (1 + this.rightIndex);
		}
	}

	private void addChildView(View paramView, int paramInt)
	{
		ViewGroup.LayoutParams localLayoutParams = paramView.getLayoutParams();
		Object localObject;
		if (localLayoutParams == null)
			localObject = new ViewGroup.LayoutParams(-1, -1);
		else
			localObject = localLayoutParams;
		addViewInLayout(paramView, paramInt, (ViewGroup.LayoutParams)localObject, true);
		// Integer.MIN_VALUE is the AT_MOST mode bit, so a child may be at most as large as this
		// view.
		int i = View.MeasureSpec.makeMeasureSpec(getWidth(), Integer.MIN_VALUE);
		int j = View.MeasureSpec.makeMeasureSpec(getHeight(), Integer.MIN_VALUE);
		paramView.measure(i, j);
	}

	final synchronized void resetView()
	{
		resetState();
		removeAllViewsInLayout();
		requestLayout();
	}

	private void removeOffscreenChildren(int paramInt)
	{
		View localView1 = getChildAt(0);
		// A child whose right edge is at or left of 0 after the shift is off screen; its width
		// moves leftEdge right and leftIndex moves forward by one.
		while ((localView1 != null) && (paramInt + localView1.getRight() <= 0))
		{
			this.leftEdge += localView1.getMeasuredWidth();
			this.recycler.offer(localView1);
			removeViewInLayout(localView1);
			this.leftIndex = (1 + this.leftIndex);
			localView1 = getChildAt(0);
		}
		localView1 = getChildAt(-1 + getChildCount());
		// Children whose left edge is at or past the width after the shift are dropped from the
		// right end, and rightIndex steps back.
		while ((localView1 != null) && (paramInt + localView1.getLeft() >= getWidth()))
		{
			this.recycler.offer(localView1);
			removeViewInLayout(localView1);
			this.rightIndex = (-1 + this.rightIndex);
			localView1 = getChildAt(-1 + getChildCount());
		}
	}

	private void fillLeft(int paramInt1, int paramInt2)
	{
		int i = paramInt1;
		while (true)
		{
			// Adds items in front of the first child until the gap left of 0 is covered or item 0
			// is reached, moving leftEdge left by each added width.
			if ((i + paramInt2 <= 0) || (this.leftIndex < 0))
				return;
			View localView = this.adapter.getView(this.leftIndex, this.recycler.poll(), this);
			addChildView(localView, 0);
			i -= localView.getMeasuredWidth();
			this.leftIndex = (-1 + this.leftIndex);
			this.leftEdge -= localView.getMeasuredWidth();
		}
	}

	private void layoutChildren(int paramInt)
	{
		if (getChildCount() > 0)
		{
			// The scroll delta is applied to leftEdge once; children are then placed edge to edge
			// from there at their measured sizes.
			this.leftEdge = (paramInt + this.leftEdge);
			int i = this.leftEdge;
			int j = 0;
			while (j < getChildCount())
			{
				View localView = getChildAt(j);
				int k = localView.getMeasuredWidth();
				localView.layout(i, 0, i + k, localView.getMeasuredHeight());
				// Each child's right padding is added on top of its measured width as extra space
				// before the next child.
				i += k + localView.getPaddingRight();
				j++;
			}
		}
	}

	protected boolean handleDown(MotionEvent paramMotionEvent)
	{
		// A touch down stops any running fling, so the list halts under the finger.
		this.scroller.forceFinished(true);
		return true;
	}

	protected boolean handleFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
	{
		synchronized (this)
		{
			// velocityX is negated because a leftward fling has negative velocity but must raise
			// scrollX; the fling stays within 0 to maxScrollX.
			this.scroller.fling(this.scrollX, 0, (int)-paramFloat1, 0, 0, this.maxScrollX, 0, 0);
		}
		requestLayout();
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
	{
		// Every event goes to both the children and the gesture detector, and it counts as handled
		// if either one takes it.
		boolean bool1 = super.dispatchTouchEvent(paramMotionEvent);
		boolean bool2 = this.gestureDetector.onTouchEvent(paramMotionEvent);
		return bool1 | bool2;
	}

	@Override
	public ListAdapter getAdapter()
	{
		return this.adapter;
	}

	@Override
	public View getSelectedView()
	{
		return null;
	}

	@Override
	protected synchronized void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
	{
		super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
		if (this.adapter == null)
			return;
		// After a data change everything is rebuilt, but the last scroll offset is kept, so the
		// list refills around the same place.
		if (this.dataChanged)
		{
			int i = this.lastScrollX;
			resetState();
			removeAllViewsInLayout();
			this.scrollX = i;
			this.dataChanged = false;
		}
		if (this.scroller.computeScrollOffset())
			this.scrollX = this.scroller.getCurrX();
		if (this.scrollX <= 0)
		{
			this.scrollX = 0;
			this.scroller.forceFinished(true);
		}
		if (this.scrollX >= this.maxScrollX)
		{
			this.scrollX = this.maxScrollX;
			this.scroller.forceFinished(true);
		}
		// A positive delta moves content right and a negative one moves it left; the same delta
		// drives removal, filling and layout, in that order.
		int j = this.lastScrollX - this.scrollX;
		removeOffscreenChildren(j);
		fillAround(j);
		layoutChildren(j);
		this.lastScrollX = this.scrollX;
		// While a fling is still moving, another layout pass is queued, and each pass moves the
		// fling one step further.
		if (!this.scroller.isFinished())
			post(new Runnable()
			{
				@Override
				public void run()
				{
					HorizontalListView.this.requestLayout();
				}
			});
	}

	/**
	 * Points of the current gesture in view coordinates, used to tell horizontal drags from
	 * vertical ones.
	 */
	PointF downPoint = new PointF();
	PointF touchPoint = new PointF();
	PointF movePoint = new PointF();
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchPoint.x = event.getX();
		touchPoint.y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			movePoint.x = event.getX();
			movePoint.y = event.getY();
			LogUtils.logInfo("moveP.x："+movePoint.x);
			LogUtils.logInfo("downP.x："+downPoint.x);
			LogUtils.logInfo("moveP.y"+movePoint.y);
			LogUtils.logInfo("downP.y："+downPoint.y);
			LogUtils.logInfo("水平"+Math.abs(movePoint.x - downPoint.x));
			LogUtils.logInfo("竖直："+Math.abs(movePoint.y - downPoint.y));
			LogUtils.logInfo("比较大小："+(Math.abs(movePoint.x - downPoint.x) > Math.abs(movePoint.y - downPoint.y)));
			// When the move is more horizontal than vertical, the parent is told not to intercept,
			// so a vertical scrolling parent does not take the gesture.
			if (Math.abs(movePoint.y - downPoint.y)
					- Math.abs(movePoint.x - downPoint.x) < 0) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		boolean result;
		// An up event at exactly the down point returns true without passing through the
		// superclass.
		if(event.getAction() == MotionEvent.ACTION_UP && downPoint.x == touchPoint.x
					&& downPoint.y == touchPoint.y) {
			result = true;
		}else{
			result = super.onTouchEvent(event);
		}
		return result;
	}

	@Override
	public void setAdapter(ListAdapter paramListAdapter)
	{
		// The old adapter's observer is removed first, so that adapter no longer triggers layouts;
		// resetView then clears all children and scroll state.
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(this.dataObserver);
		this.adapter = paramListAdapter;
		this.adapter.registerDataSetObserver(this.dataObserver);
		resetView();
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener paramOnItemClickListener)
	{
		this.onItemClickListener = paramOnItemClickListener;
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener paramOnItemLongClickListener)
	{
		this.onItemLongClickListener = paramOnItemLongClickListener;
	}

	@Override
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener paramOnItemSelectedListener)
	{
		this.onItemSelectedListener = paramOnItemSelectedListener;
	}

	@Override
	public void setSelection(int paramInt)
	{
	}
}
