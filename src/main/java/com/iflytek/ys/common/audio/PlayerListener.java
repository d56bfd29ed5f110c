/*
 * Declares an empty interface with no methods or constants.
 */
package com.iflytek.ys.common.audio;

public interface PlayerListener {
}
