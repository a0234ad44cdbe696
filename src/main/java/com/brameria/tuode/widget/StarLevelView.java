/*
 * Shows a rating as five star images: the first level stars use the focused drawable and the rest
 * the normal one. The level comes from the StarLevel XML attribute at index 0, defaulting to 0,
 * and setGrade changes it and repaints through setValue. initStars must run before setValue,
 * because setValue writes to the five ImageViews it looks up.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brameria.tuode.R;

public class StarLevelView extends LinearLayout {
	private int level;
	private ImageView star1, star2, star3, star4, star5;

	public StarLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates into this view so initStars can find the star ImageViews among its children.
		View.inflate(context, R.layout.custom_star_level, this);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.StarLevel);
		// Read before initStars and setValue so the first paint already uses the XML level.
		level = a.getInteger(0, 0);
		initStars();
		setValue();
		a.recycle();
	}

	/**
	 * 初始化Stars
	 */
	public void initStars() {
		star1 = (ImageView) findViewById(R.id.star_level_one);
		star2 = (ImageView) findViewById(R.id.star_level_two);
		star3 = (ImageView) findViewById(R.id.star_level_three);
		star4 = (ImageView) findViewById(R.id.star_level_four);
		star5 = (ImageView) findViewById(R.id.star_level_five);
	}
	/**
	 * 设置星级
	 * @param grade 设置的等级0-5
	 */
	public void setGrade(int grade) {
		// Values outside 0 to 5 are stored but match no branch in setValue, so the stars keep
		// their previous images.
		level = grade;
		setValue();
	}

	/**
	 * 根据等级设置星星图片
	 */
	public void setValue() {
		// Example: level 3 shows stars one to three focused and stars four and five normal.
		if (level == 0) {
			star1.setImageResource(R.drawable.bad_comment_normal);
			star2.setImageResource(R.drawable.bad_comment_normal);
			star3.setImageResource(R.drawable.bad_comment_normal);
			star4.setImageResource(R.drawable.bad_comment_normal);
			star5.setImageResource(R.drawable.bad_comment_normal);
		}else if(level == 1){
			star1.setImageResource(R.drawable.bad_comment_foucus);
			star2.setImageResource(R.drawable.bad_comment_normal);
			star3.setImageResource(R.drawable.bad_comment_normal);
			star4.setImageResource(R.drawable.bad_comment_normal);
			star5.setImageResource(R.drawable.bad_comment_normal);
		} else if (level == 2) {
			star1.setImageResource(R.drawable.bad_comment_foucus);
			star2.setImageResource(R.drawable.bad_comment_foucus);
			star3.setImageResource(R.drawable.bad_comment_normal);
			star4.setImageResource(R.drawable.bad_comment_normal);
			star5.setImageResource(R.drawable.bad_comment_normal);
		} else if (level == 3) {
			star1.setImageResource(R.drawable.bad_comment_foucus);
			star2.setImageResource(R.drawable.bad_comment_foucus);
			star3.setImageResource(R.drawable.bad_comment_foucus);
			star4.setImageResource(R.drawable.bad_comment_normal);
			star5.setImageResource(R.drawable.bad_comment_normal);
		} else if (level == 4) {
			star1.setImageResource(R.drawable.bad_comment_foucus);
			star2.setImageResource(R.drawable.bad_comment_foucus);
			star3.setImageResource(R.drawable.bad_comment_foucus);
			star4.setImageResource(R.drawable.bad_comment_foucus);
			star5.setImageResource(R.drawable.bad_comment_normal);
		} else if (level == 5) {
			star1.setImageResource(R.drawable.bad_comment_foucus);
			star2.setImageResource(R.drawable.bad_comment_foucus);
			star3.setImageResource(R.drawable.bad_comment_foucus);
			star4.setImageResource(R.drawable.bad_comment_foucus);
			star5.setImageResource(R.drawable.bad_comment_foucus);
		}
	}
}
