package org.cocos2d.f;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * Stand-in for the cocos2d engine's director (CCDirector): the one running scene, switched at the
 * next frame; each frame steps the scene's callbacks and actions and redraws the view; touches on
 * the view go to every entered layer that takes them.
 */
public class c {
	private static c instance;
	private CCGLSurfaceView view;
	private org.cocos2d.d.c running;
	private org.cocos2d.d.c next;
	private float designWidth = 480, designHeight = 800;
	private double interval = 1.0 / 60;
	private boolean paused;
	private long lastFrame;

	public static c e() {
		if (instance == null) {
			instance = new c();
		}
		return instance;
	}

	/** Attaches the view and starts the frame loop. */
	public void a(CCGLSurfaceView view) {
		this.view = view;
		lastFrame = SystemClock.uptimeMillis();
		view.startFrames(interval);
	}

	public void a(float width, float height) {
		designWidth = width;
		designHeight = height;
	}

	/**
	 * Does nothing in this stub, while the cocos2d director draws a frames-per-second counter when
	 * this is on.
	 */
	public void a(boolean showFps) {
	}

	public void a(double seconds) {
		interval = seconds;
		if (view != null) {
			view.startFrames(interval);
		}
	}

	/** Runs this scene from the next frame on. */
	public void a(org.cocos2d.d.c scene) {
		next = scene;
	}

	/** Replaces the running scene with this one at the next frame. */
	public void b(org.cocos2d.d.c scene) {
		next = scene;
	}

	public org.cocos2d.d.c d() {
		return running;
	}

	public Activity b() {
		return view == null ? null : (Activity) view.getContext();
	}

	/** View pixels (y down) to design coordinates (y up). */
	public org.cocos2d.k.c a(org.cocos2d.k.c point) {
		float width = view == null || view.getWidth() == 0 ? designWidth : view.getWidth();
		float height = view == null || view.getHeight() == 0 ? designHeight : view.getHeight();
		return org.cocos2d.k.c.c(point.a * designWidth / width,
				designHeight - point.b * designHeight / height);
	}

	public void k() {
		paused = true;
	}

	public void l() {
		paused = false;
		lastFrame = SystemClock.uptimeMillis();
	}

	/** Ends the director: the frame loop stops and the running scene exits. */
	public void i() {
		if (view != null) {
			view.stopFrames();
		}
		if (running != null) {
			running.onExit();
		}
		running = null;
		next = null;
		view = null;
	}

	/** One frame, posted by the view. */
	public void frame() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000.0f;
		lastFrame = now;
		if (paused) {
			return;
		}
		if (next != null) {
			org.cocos2d.d.c old = running;
			running = next;
			next = null;
			if (old != null) {
				old.onExit();
			}
			running.onEnter();
		}
		if (running != null) {
			running.step(dt);
		}
		if (view != null) {
			view.invalidate();
		}
	}

	/** Hands a touch on the view to the running scene's layers that take touches. */
	public void touch(MotionEvent event) {
		if (paused || running == null) {
			return;
		}
		List<org.cocos2d.d.b> layers = new ArrayList<org.cocos2d.d.b>();
		running.collectTouchLayers(layers);
		for (org.cocos2d.d.b layer : layers) {
			if (!layer.isRunning()) {
				continue;
			}
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				layer.ccTouchesEnded(event);
				break;
			// ACTION_CANCEL is dropped here, while the cocos2d touch dispatcher passes a cancel on
			// to ccTouchesCancelled.
			default:
				break;
			}
		}
	}

	/** Draws the running scene, scaled from the design size to the canvas, y up. */
	public void draw(Canvas canvas, int width, int height) {
		if (running == null) {
			return;
		}
		canvas.save();
		canvas.translate(0, height);
		canvas.scale(width / designWidth, -height / designHeight);
		running.visit(canvas);
		canvas.restore();
	}
}
