/*
 * A TextSwitcher that makes its own single-line text views and animates each text change with
 * RotateScrollAnimation. It builds a plain slide pair and a roll pair that tilts through 90
 * degrees and slides the other way, but installs only the slide pair; resetAnimations puts that
 * pair back if others were set.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
	private Context context;
	private float textSize = 13;

	private Animation inAnimation;
	private Animation outAnimation;
	private Animation rollInAnimation;
	private Animation rollOutAnimation;

	public VerticalScrollTextView(Context context) {
		this(context, null);
	}

	public VerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Context must be stored before initView, because setFactory creates the child views at
		// once through makeView, which uses it.
		this.context = context;
		initView();
	}

	/**
	 * Each animation lasts one second, speeds up as it runs, and keeps no transform after it ends.
	 */
	private Animation createAnimation(float start, float end, boolean turnIn, boolean turnUp) {
		RotateScrollAnimation rotation = new RotateScrollAnimation(this, start, end, turnIn, turnUp);
		rotation.setDuration(1000);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	private void initView() {
		setFactory(this);
		inAnimation = createAnimation(0, 0, true, true);
		outAnimation = createAnimation(0, 0, false, true);
		// The roll-in turns from 90 degrees to flat while arriving, and the roll-out turns from
		// flat to -90 degrees while leaving.
		rollInAnimation = createAnimation(90, 0, true, false);
		rollOutAnimation = createAnimation(0, -90, false, false);
		setInAnimation(inAnimation);
		setOutAnimation(outAnimation);
	}

	public void resetAnimations() {
		// Compares by identity, so only an animation that was replaced gets set again.
		if (getOutAnimation() != outAnimation) {
			setOutAnimation(outAnimation);
		}
		if (getInAnimation() != inAnimation) {
			setInAnimation(inAnimation);
		}
	}

	@Override
	public View makeView() {
		TextView t = new TextView(context);
		t.setGravity(Gravity.CENTER_VERTICAL);
		// The plain float overload reads the size in scaled pixels, so 13 follows the user's font
		// scale.
		t.setTextSize(textSize);
		// 单行显示
		t.setMaxLines(1);
		return t;
	}

}
