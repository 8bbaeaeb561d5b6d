package org.cocos2d.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.f.c;

/**
 * Stand-in for the cocos2d engine's GL view: a plain Android view that posts a frame to the main
 * looper every interval, passes its touches to the director and draws the running scene on a
 * Canvas (no OpenGL).
 */
public class CCGLSurfaceView extends View implements Runnable {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long intervalMillis = 16;
	private boolean framing;

	public CCGLSurfaceView(Context context) {
		super(context);
	}

	public void startFrames(double seconds) {
		intervalMillis = Math.max(1, Math.round(seconds * 1000));
		if (!framing) {
			framing = true;
			handler.postDelayed(this, intervalMillis);
		}
	}

	public void stopFrames() {
		framing = false;
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (framing) {
			c.e().frame();
			handler.postDelayed(this, intervalMillis);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		c.e().touch(event);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		c.e().draw(canvas, getWidth(), getHeight());
	}
}
