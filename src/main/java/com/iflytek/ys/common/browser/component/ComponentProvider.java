/*
 * Unit of work run by ComponentManager; execute returns a result or null.
 */
package com.iflytek.ys.common.browser.component;

public interface ComponentProvider {
	public CallResult execute();
}
