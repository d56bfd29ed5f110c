/*
 * Receives the outcome of an alias request: onSuccess, or onFailure with the push SDK's message
 * text.
 */
package com.iflytek.ys.common.push;

public interface AliasCallback {
    void onSuccess();

    void onFailure(String str);
}
