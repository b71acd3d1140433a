// Renderer stand-in: how much to cut from a page's edges, in mm.
package com.dorvador.ofd.render.model;

import java.awt.Color;

public class OFDCrop {

	private float left, right, top, bottom;

	public float getLeft() {
		return left;
	}

	public void setLeft(float left) {
		this.left = left;
	}

	public float getRight() {
		return right;
	}

	public void setRight(float right) {
		this.right = right;
	}

	public float getTop() {
		return top;
	}

	public void setTop(float top) {
		this.top = top;
	}

	public float getBottom() {
		return bottom;
	}

	public void setBottom(float bottom) {
		this.bottom = bottom;
	}

	// The stand-in only shrinks the page box, so how the cut is marked does not matter.
	public void setFlag(int flag) {
	}

	public void setColor(Color color) {
	}
}
