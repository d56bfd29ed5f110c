/*
 * Declares no methods, so code holding it can only store it or pass it on.
 */
package com.iflytek.ys.common.push;

public interface PushComponent {
}
