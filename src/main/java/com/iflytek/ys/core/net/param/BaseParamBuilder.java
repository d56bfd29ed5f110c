/*
 * Holds one container from createBase, filled through putValue by chained putParam calls.
 * Subclasses that need their own fields set first call initBase again to replace it.
 */
package com.iflytek.ys.core.net.param;

public abstract class BaseParamBuilder<T> {

	private T base;

	protected abstract void putValue(T base, String name, String value);

	protected abstract T createBase();

	public BaseParamBuilder() {
		initBase();
	}

	public final BaseParamBuilder<T> putParam(String name, String value) {
		putValue(base, name, value);
		return this;
	}

	protected final void initBase() {
		base = createBase();
	}

	public final T getBase() {
		return base;
	}
}
