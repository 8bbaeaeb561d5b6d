/*
 * Each a() call returns a new, empty request.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request builder: a() builds the request.
 */
public class f {
	public d a() {
		return new d();
	}
}
