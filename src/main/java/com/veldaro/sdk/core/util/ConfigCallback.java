/*
 * Outcome of a remote config fetch: saved, failed, or already up to date.
 */
package com.veldaro.sdk.core.util;

public interface ConfigCallback {
    void onSuccess();

    void onError(String msg);

    void onUpToDate();
}
