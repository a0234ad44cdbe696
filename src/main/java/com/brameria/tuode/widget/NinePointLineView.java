/*
 * Draws a nine-dot pattern grid in the bottom square of the view and turns the finger's path over
 * the dots into a string of dot values. onMeasure lays out the nine nodes once the size is known,
 * and handleTouch selects nodes, appends each one's origin to password and links the previous node
 * to the new one through setCurrent. onDraw follows those links from currentPoint to draw lines,
 * then draws the dots. Lifting the finger finishes the pattern and hands getPwd() to the callback,
 * and the next touch resets everything.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brameria.tuode.R;

public class NinePointLineView extends View {
	
	private Paint shadowPaint = new Paint(), linePaint = new Paint(), textPaint = new Paint();   //初始化画笔
	
	private Bitmap dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_circle_unclick);
	private int dotHalfWidth = dotBitmap.getWidth()/2;
	private Bitmap selectedDotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_circle_click);
	int dotSize = selectedDotBitmap.getWidth();
	int dotHalf = dotSize/2;
	
	/**
	 * Filled only by layoutPoints, so entries stay null until the view has been measured with a
	 * nonzero size.
	 */
	private NinePointNode[] points = new NinePointNode[9];  //初始化小圆点
	/**
	 * Root of the current pattern; drawLink starts here and follows each node's current index.
	 */
	private NinePointNode currentPoint = null;	//当前触摸的点
	
	private boolean finished = false;		//密码输入是否结束
	/**
	 * One appended value per selected node, in selection order; ACTION_MOVE reads its last
	 * character back to find the previous node.
	 */
	private StringBuffer password =  new StringBuffer();
	private StringListener callback;
	
	private Context context;
	private int lastX = 0;
	private int lastY = 0;
	private int touchX;
	private int touchY;
	private int viewWidth;
	private int viewHeight;

	public NinePointLineView(Context context){
		super(context);
		this.context = context;
		initPaints();
	}
	public NinePointLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();  // initialize paints 
	}

	
	private void initPaints() {
		setupShadowPaint(shadowPaint);
		setupTextPaint(textPaint);
		setupLinePaint(linePaint);
	}
	
	/**
	 * 画笔的颜色、宽度和抗锯齿
	 * @param paint
	 */
	private void setupShadowPaint(Paint paint) {
		paint.setColor(Color.GRAY);     //画笔的颜色
		paint.setStrokeWidth(30);		//画笔的宽度
		paint.setAntiAlias(true);		//抗锯齿
		paint.setStrokeCap(Paint.Cap.ROUND);	//设置为圆角
	}
	
	/**
	 * 文字画笔，使用等宽字体
	 */
	private void setupTextPaint(Paint paint) {
		textPaint.setTextSize(30);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.MONOSPACE);
	}
	
	private void setupLinePaint(Paint paint) {
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(20);
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = this.getMeasuredWidth();
		viewHeight = this.getMeasuredHeight();
		
		// The measured width and height may be zero, in which case points remain null until a
		// later measure pass. drawDots skips null entries for this reason.
		if(viewWidth!=0 && viewHeight !=0){
			layoutPoints(points);
		}
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	private void layoutPoints(NinePointNode [] points){
	    int length = points.length;      //圆点的数量
        // Splits the width left after three dots into four equal gaps, e.g. width 600 and dotSize
        // 120 give (600 - 360) / 4 = 60.
        int offset = (viewWidth - dotSize*3)/4;	//根据image的图片宽度和容器的实际宽度计算空隙
        // Puts the grid in the bottom square of side viewWidth: with height 800, top = 800 - 600 +
        // 60 = 260, and rows start at 260, 440 and 620.
        int top = viewHeight -viewWidth + offset; //根据圆点大小和空隙偏移量
        // Shifted by the difference between the selected and unselected half-widths; with equal
        // images this is just offset, giving columns at 60, 240 and 420 in the example.
        int positonRight = dotHalf +offset - dotHalfWidth;  //根据空间偏移量 和 圆点的半径计算位置 x轴
        int positonBottom = dotHalf + top- dotHalfWidth ;	//根据空间偏移量 和 圆点的半径计算位置 y轴
        int right = offset;
        //布局使用
        for(int i= 0; i < length; i ++){
            // Indices 3 and 6 start the second and third rows: move down one dot plus one gap and
            // restart at the left column.
            if(i == 3 || i == 6){
            	top += dotSize + offset;
                positonRight = dotHalf + offset - dotHalfWidth;
                positonBottom += dotSize + offset;
                right = offset;
            }
            points[i] = new NinePointNode(this, i,positonRight, positonBottom, right, top);
            right += dotSize + offset;
            positonRight += dotSize + offset;
        }
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(touchX != 0 && touchY !=0 && lastX !=0){
		}
		
		drawDots(canvas);//绘制小圆点
		super.onDraw(canvas);
	}
	
	/**
	 * 绘制连线和所有圆点
	 * @param canvas
	 */
	private void drawDots(Canvas canvas) {
		// Links are drawn first so the dot images cover the line ends.
		if (currentPoint != null) {
            drawLink(canvas, currentPoint);
        }
		for(NinePointNode point : points){
			if(point !=null){
				if(point.isSelected()){
					canvas.drawBitmap(selectedDotBitmap, point.getX(), point.getY(), null);
				}else{
					canvas.drawBitmap(dotBitmap, point.getIndex(), point.getValue(), null);
				}
			}
		}
	}
	
	private void drawLine(Canvas canvas, float left, float top, float right, float bottom) {
        // The 30-pixel gray stroke goes under the 20-pixel white one, leaving a 5-pixel gray edge
        // on each side.
        canvas.drawLine(left, top, right, bottom, shadowPaint);
        canvas.drawLine(left, top, right, bottom, linePaint);
    }
	
	private void drawLink(Canvas canvas, NinePointNode root) {
        // Recurses node to node through getCurrent while isMoved holds; ACTION_MOVE builds this
        // chain by calling setCurrent on the previous node.
        if (root.isMoved()) {
            int current = root.getCurrent();
			drawLine(canvas, root.getRight(), root.getBottom(), points[current].getRight(), points[current].getBottom());
            drawLink(canvas, points[current]);
        }
    }
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false for this touch means the rest of the gesture is not delivered here, so a
		// new pattern needs a fresh touch.
		if(finished){  //如果在密码生成后
			reset();
			return false;
		}else{
			handleTouch(event);
		}
		return true;
	}
	/**
	 * 手指触摸后的相应操作
	 * @param event
	 */
	private void handleTouch(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			int x = (int) event.getX();
			int y = (int) event.getY();
			// Needs the points laid out; the first dot under the finger becomes the root of the
			// chain.
			for(NinePointNode point : points){
				if(point.contains(x, y)){  //如果触摸点包含这个圆点
					point.setSelected(true); //这个圆点设置为活动状态
					currentPoint = point;   //设置为当前点
					lastX = point.getRight();
					lastY = point.getBottom();
					password.append(point.getOrigin());
					break;
				}
			}
			 // Redraws only the bottom square that holds the grid.
			 invalidate(0, viewHeight - viewWidth, viewWidth, viewHeight);
			break;
		case MotionEvent.ACTION_MOVE:
			touchX = (int) event.getX();
			touchY = (int) event.getY();
			for(NinePointNode point : points){
				if(point.contains(touchX, touchY)){  //如果触摸点包含这个圆点
					// Only unselected dots are added, so each dot appears at most once in the
					// password.
					if(!point.isSelected()){
						point.setSelected(true); //这个圆点设置为活动状态
						lastX = point.getRight();
						lastY = point.getBottom();
						int current = point.getOrigin();
						if(password.length() !=0){
							// Subtracting 48 (the char '0') turns the last appended digit back
							// into an index into points, which relies on each origin value being
							// one digit.
							int action = password.charAt(password.length() - 1) - 48;
							points[action].setCurrent(current);
						}else{
							// When the down event missed every dot, the first dot reached while
							// moving becomes the root.
							currentPoint = point;
						}
						password.append(point.getOrigin());
						break;
					}
				}
			}
			invalidate(0, viewHeight - viewWidth, viewWidth, viewHeight);
			break;
		case MotionEvent.ACTION_UP:
			touchX=touchY=lastX=lastY=0;
			finished = true;
			invalidate();
			notifyPasswordComplete();
			break;
		default:
			break;
		}
	}
	
	public void setOnCallBack(StringListener callBack){
		this.callback = callBack;
	}
	/**
	 * 密码完成回调
	 */
	public void notifyPasswordComplete(){
		// callback is used directly, so setOnCallBack must be called before a gesture ends.
		callback.onResult(getPwd());
	}
	/**
	 * 重置圆点的选中状态和连线，清空密码
	 */
	private void reset(){
		for(NinePointNode point : points){
			point.setSelected(false);
			point.setCurrent(point.getOrigin());
		}
		password.delete(0, password.length());
		finished = false;
		invalidate();
	}
	/**
	 * 获得密码
	 */
	public String getPwd(){
		return password.toString();
	}
	
}
