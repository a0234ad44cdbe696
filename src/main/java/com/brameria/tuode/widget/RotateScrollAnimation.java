/*
 * Slides the owning text view vertically while tilting it about the x axis with a Camera, for its
 * text changes. The angle runs from fromDegrees to toDegrees, reverse picks whether the view ends
 * at rest or starts at rest, and upward sets the sign of the slide. initialize must run before any
 * frame, because it creates the camera and reads the owner's size for the pivot.
 */
package com.brameria.tuode.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class RotateScrollAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final boolean reverse;
	private final boolean upward;
	private float pivotY;
	private float pivotX;
	private Camera camera;
	final VerticalScrollTextView owner;

	public RotateScrollAnimation(VerticalScrollTextView owner, float fromDegrees, float toDegrees, boolean reverse, boolean upward) {
		this.owner = owner;
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.reverse = reverse;
		this.upward = upward;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float d = fromDegrees;
		// Linear in the interpolated time, e.g. 90 to 0 at time 0.25 gives 67.5 degrees.
		float degrees = d + (toDegrees - d) * interpolatedTime;
		final float cy = pivotY;
		final float cx = pivotX;
		final Camera camera = this.camera;
		int direction = upward ? 1 : -1;
		final Matrix matrix = t.getMatrix();

		camera.save();
		// With reverse the offset runs from -height to 0 as time goes 0 to 1, so the view arrives;
		// otherwise from 0 to height, so it leaves. For a 40-pixel height at time 0.5 that is -20
		// versus 20, times the direction.
		if (reverse) {
			camera.translate(0.0f, direction * pivotY * (interpolatedTime - 1.0f), 0.0f);
		} else {
			camera.translate(0.0f, direction * pivotY * interpolatedTime, 0.0f);
		}
		camera.rotateX(degrees);// 调用Camera的rotateX改变x轴上的角度，实现图片在x轴上的旋转角度。
		camera.getMatrix(matrix);
		camera.restore();

		// Shifting the pivot to the origin before the camera matrix and back after it makes the
		// rotation turn about (cx, cy) instead of the top-left corner.
		matrix.preTranslate(-cx, -cy);
		matrix.postTranslate(cx, cy);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
		this.pivotY = owner.getHeight();
		// pivotY is the full height, the bottom edge, and pivotX is half the width in integer
		// division before it becomes a float.
		pivotX = owner.getWidth() / 2;
	}
}
