package org.cocos2d.g;

import android.graphics.Bitmap;

import org.cocos2d.k.c;

/**
 * Stand-in for the cocos2d engine's particle emitter: a node that keeps the values its setters
 * are given (a single value each, named by the setter's letter) and draws nothing.
 */
public class a extends org.cocos2d.f.g {
	public Bitmap texture;
	public final float[] values = new float[26];
	public c gravity, positionVariance;
	public boolean autoRemove;

	/**
	 * This emitter never emits, moves or draws particles, and autoRemove never removes it, unlike
	 * cocos2d particle systems, which do all of these.
	 */
	public static a a() {
		return new a();
	}

	public void a(Bitmap texture) {
		this.texture = texture;
	}

	public void a(c positionVariance) {
		this.positionVariance = positionVariance;
	}

	public void b(c gravity) {
		this.gravity = gravity;
	}

	public void a(boolean autoRemove) {
		this.autoRemove = autoRemove;
	}

	public void b(float value) {
		values['b' - 'a'] = value;
	}

	public void c(float value) {
		values['c' - 'a'] = value;
	}

	public void d(float value) {
		values['d' - 'a'] = value;
	}

	public void e(float value) {
		values['e' - 'a'] = value;
	}

	public void f(float value) {
		values['f' - 'a'] = value;
	}

	public void g(float value) {
		values['g' - 'a'] = value;
	}

	public void h(float value) {
		values['h' - 'a'] = value;
	}

	public void k(float value) {
		values['k' - 'a'] = value;
	}

	public void l(float value) {
		values['l' - 'a'] = value;
	}

	public void m(float value) {
		values['m' - 'a'] = value;
	}

	public void n(float value) {
		values['n' - 'a'] = value;
	}

	public void o(float value) {
		values['o' - 'a'] = value;
	}
}
