/*
 * Sets a push alias of a given type and reports the result to the callback.
 */
package com.iflytek.ys.common.push;

public interface AliasManager {
    void setAlias(String str, String str2, AliasCallback aliasCallback);
}
