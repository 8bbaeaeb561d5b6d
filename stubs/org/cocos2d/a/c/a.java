package org.cocos2d.a.c;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.a.e;

/**
 * Stand-in for the cocos2d engine's call-function action: calls a target's public method by
 * name, with the sender when the method takes one Object, or with nothing; the method may be
 * static.
 */
public class a extends e {
	private final Object object;
	private final String selector;

	private a(Object object, String selector) {
		this.object = object;
		this.selector = selector;
	}

	public static a a(Object object, String selector) {
		return new a(object, selector);
	}

	@Override
	public float step(float dt) {
		call(object, selector, target);
		return dt;
	}

	public static void call(Object object, String selector, Object sender) {
		try {
			Method method;
			try {
				method = object.getClass().getMethod(selector, Object.class);
				method.invoke(object, sender);
			} catch (NoSuchMethodException e) {
				method = object.getClass().getMethod(selector);
				method.invoke(object);
			}
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no method " + selector + " on " + object.getClass(), e);
		}
	}
}
