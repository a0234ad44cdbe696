/*
 * A ListView that lets the user pull past the top or bottom and springs back on release.
 * onTouchEvent tracks the drag offset from the down point and scrolls by half of it while the list
 * is at an edge. On release it posts itself, and run steps the offset back to zero with growing
 * steps.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView implements Runnable{

	private float downY = 0;
	private int offsetY = 0;
	private int scrollStep = 10;//回弹的步长
	private boolean bounceDown = false;//是否向下回弹
	
	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	//重写触屏事件，根据用户拖动时的偏移量，在手指松开时进行回弹
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			//判断是否是在回弹的过程中按下的
			if(downY == 0&&offsetY == 0){
				downY = ev.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			//判断事件是否有效
			if(downY != 0){
				offsetY = (int) (downY - ev.getY());
				//判断是否应该启动弹性效果
				//如果手指的拖动方向向下，再判断此时的子视图中的子元素是否在顶部
				//如果手指的拖动方向向上，再判断此时的子视图中的子元素是否在底部
				if(//判断此时的是否在顶部了
					offsetY < 0
					&&getFirstVisiblePosition() == 0
					&&(getChildCount() == 0 || getChildAt(0).getTop() == 0)
					||//判断当前是否在底部
					offsetY > 0
					&&getLastVisiblePosition() == getCount() - 1
				){
					//根据具体比例来除以一个值，就是对位移进行缩小使用 
					offsetY = offsetY/2;
					scrollTo(0, offsetY);
					return true;
				}
			}
			offsetY = 0;
			break;
		case MotionEvent.ACTION_UP:
			if(offsetY != 0){
				//进行回弹恢复
				scrollStep = 1;
				// A positive offset, from pulling up at the bottom, sets bounceDown, and run then
				// lowers the offset until it reaches 0.
				bounceDown = offsetY>=0;
				post(this);
				return true;
			}
			downY = 0;
			offsetY = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	//此方法是用来实现弹性回弹效果的具体的滚动事件
	@Override
	public void run() {
		//根据步长来设置当前的偏移量
		offsetY += offsetY>0 ? -scrollStep : scrollStep;
		//对相应的改变后的偏移量进行赋值给要滚
		scrollTo(0, offsetY);
		//判断是否移动到了底部或是最顶部了
		if(
		bounceDown && offsetY <= 0
		||
		!bounceDown && offsetY >= 0
		){
			scrollTo(0, 0);
			offsetY = 0;
			downY = 0;
		}else{
			// Each frame moves one pixel more than the last, so an offset of 10 returns in steps
			// of 1, 2, 3 and 4 over four frames ten ms apart.
			scrollStep++;
			postDelayed(this, 10);
		}
	}

}
