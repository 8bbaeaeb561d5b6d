/*
 * Only the standard 320x50 dp banner size is defined here.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's banner size: a is the standard banner, 320x50 dp.
 */
public class g {
	public static final g a = new g(320, 50);
	final int width;
	final int height;

	private g(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
