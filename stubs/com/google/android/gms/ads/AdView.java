/*
 * Measures to the banner size in dp times screen density, and like a plain view until a size is
 * set.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view: a plain view sized from its banner size that keeps its
 * ad unit id and request and loads nothing.
 */
public class AdView extends View {
	private g size;
	private String adUnitId;
	private d request;

	public AdView(Context context) {
		super(context);
	}

	public void a(g size) {
		this.size = size;
		requestLayout();
	}

	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(d request) {
		this.request = request;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (size == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			float density = getResources().getDisplayMetrics().density;
			setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
		}
	}
}
