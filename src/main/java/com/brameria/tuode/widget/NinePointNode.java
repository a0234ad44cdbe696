/*
 * Holds one dot of a nine-point pattern view: its original and current slot, index, value,
 * top-left corner and a selected flag. The hit test and the edge getters read dotSize and dotHalf
 * from the owner on every call.
 */
package com.brameria.tuode.widget;

class NinePointNode {
	private int origin, current, index, value, x, y;
	private boolean selected;
	final NinePointLineView owner;

	public NinePointNode(NinePointLineView owner, int origin, int index, int value, int x, int y) {
		this.owner = owner;
		this.origin = origin;
		this.current = origin;
		this.index = index;
		this.value = value;
		this.x = x;
		this.y = y;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean contains(int x, int y) {
		boolean wide = false, high = false;

		// Both bounds are strict, so a touch exactly on the corner x or at x + dotSize misses; the
		// same holds for y.
		if (x > this.x && x < (this.x + owner.dotSize)) {
			wide = true;
		}
		if (y > this.y && y < (this.y + owner.dotSize)) {
			high = true;
		}
		return wide && high ? true : false;
	}

	public int getOrigin() {
		return origin;
	}

	public int getIndex() {
		return index;
	}

	public int getValue() {
		return value;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getRight() {
		return x + owner.dotHalf;
	}

	public int getBottom() {
		return y + owner.dotHalf;
	}

	/**
	 * True once setCurrent has moved current away from the slot given at construction.
	 */
	public boolean isMoved() {
		return current != origin;
	}

	public int getCurrent() {
		return current;
	}
}
