package org.cocos2d.f;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.a.e;
import org.cocos2d.a.h;
import org.cocos2d.k.c;
import org.cocos2d.k.d;

/**
 * Stand-in for the cocos2d engine's node (CCNode): children ordered by z, position, anchor,
 * scale, rotation and visibility; actions and per-frame callbacks that run while the node is
 * entered.
 */
public class g {
	private final ArrayList<g> children = new ArrayList<g>();
	private g parent;
	private int z;
	private int tag = -1;
	private boolean visible = true;
	private final c position = c.b();
	private float anchorX, anchorY;
	private float width, height;
	private float scaleX = 1, scaleY = 1;
	private float rotation;
	private boolean running;
	private boolean paused;
	private final ArrayList<e> actions = new ArrayList<e>();
	private final ArrayList<h> callbacks = new ArrayList<h>();

	public void addChild(g child) {
		addChild(child, 0);
	}

	public void addChild(g child, int z) {
		child.parent = this;
		child.z = z;
		int at = children.size();
		while (at > 0 && children.get(at - 1).z > z) {
			at--;
		}
		children.add(at, child);
		if (running) {
			child.onEnter();
		}
	}

	public g getParent() {
		return parent;
	}

	/**
	 * Returns a copy, so adding to or removing from it leaves the node's children as they are,
	 * unlike cocos2d, whose getChildren gives the node's own list.
	 */
	public List<g> getChildren() {
		return new ArrayList<g>(children);
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setPosition(float x, float y) {
		position.b(x, y);
	}

	public void setPosition(c point) {
		position.b(point.a, point.b);
	}

	public c getPosition() {
		return c.c(position.a, position.b);
	}

	public c getPositionRef() {
		return position;
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public float getScale() {
		return scaleX;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	protected void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float contentWidth() {
		return width;
	}

	public float contentHeight() {
		return height;
	}

	/** The node's rectangle in its parent's space (scale applied, rotation not). */
	public d getBoundingBox() {
		return d.a(position.a - anchorX * width * scaleX, position.b - anchorY * height * scaleY,
				width * scaleX, height * scaleY);
	}

	/** A point in the scene's space, as a point in this node's own space. */
	public c toLocal(c point) {
		c p = parent == null ? point : parent.toLocal(point);
		return c.c((p.a - position.a) / scaleX + anchorX * width,
				(p.b - position.b) / scaleY + anchorY * height);
	}

	/** Whether this node and all its parents are visible. */
	public boolean isShown() {
		return visible && (parent == null || parent.isShown());
	}

	public boolean isRunning() {
		return running;
	}

	public void runAction(e action) {
		action.restart();
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent == null) {
			return;
		}
		parent.children.remove(this);
		parent = null;
		if (running) {
			onExit();
		}
		if (cleanup) {
			stopAllActions();
			callbacks.clear();
		}
	}

	public void onEnter() {
		running = true;
		for (g child : new ArrayList<g>(children)) {
			if (child.parent == this && !child.running) {
				child.onEnter();
			}
		}
	}

	public void onExit() {
		running = false;
		for (g child : new ArrayList<g>(children)) {
			if (child.running) {
				child.onExit();
			}
		}
	}

	public void schedule(h callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void unschedule(h callback) {
		callbacks.remove(callback);
	}

	public void pauseSchedulerAndActions() {
		paused = true;
	}

	/** One frame: this node's callbacks and actions, then its children's. */
	public void step(float dt) {
		if (!running) {
			return;
		}
		for (h callback : new ArrayList<h>(callbacks)) {
			if (!running || paused) {
				break;
			}
			callback.a(dt);
		}
		for (e action : new ArrayList<e>(actions)) {
			if (!running || paused) {
				break;
			}
			if (actions.contains(action) && action.tick(this, dt) >= 0) {
				actions.remove(action);
			}
		}
		for (g child : new ArrayList<g>(children)) {
			if (child.parent == this) {
				child.step(dt);
			}
		}
	}

	/** The entered layers of this tree that take touches, parents before children. */
	public void collectTouchLayers(List<org.cocos2d.d.b> layers) {
		if (this instanceof org.cocos2d.d.b && ((org.cocos2d.d.b) this).isTouchEnabled()) {
			layers.add((org.cocos2d.d.b) this);
		}
		for (g child : children) {
			child.collectTouchLayers(layers);
		}
	}

	/** Draws this node and its children in z order, in the parent's space (y up). */
	public void visit(Canvas canvas) {
		if (!visible) {
			return;
		}
		canvas.save();
		canvas.translate(position.a, position.b);
		canvas.rotate(-rotation);
		canvas.scale(scaleX, scaleY);
		canvas.translate(-anchorX * width, -anchorY * height);
		boolean drawn = false;
		for (g child : new ArrayList<g>(children)) {
			if (!drawn && child.z >= 0) {
				draw(canvas);
				drawn = true;
			}
			child.visit(canvas);
		}
		if (!drawn) {
			draw(canvas);
		}
		canvas.restore();
	}

	/** Draws this node alone in its own space, origin at its lower left corner. */
	protected void draw(Canvas canvas) {
	}
}
