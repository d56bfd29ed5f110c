/*
 * Facade over a push SDK: init installs the listener, and register fetches the device id that
 * getRegisterId returns.
 */
package com.iflytek.ys.common.push;

public interface PushWrapper {
    AliasManager getAliasManager();

    String getRegisterId();

    void init(PushListener pushListener);

    void register(RegisterCallback registerCallback);

    void reportAppStart();

    void setDebugEnabled(boolean z);
}
