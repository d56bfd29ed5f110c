/*
 * Declares no methods, so it only marks types.
 */
package com.iflytek.ys.common.font;

public interface FontAttr {
}
