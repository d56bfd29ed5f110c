/*
 * Asynchronous request callbacks: start, typed success, error reason, finish.
 */
package com.veldaro.sdk.core.util;

public interface ResultListener<T> {
     void onStart();

     void onSuccess(T content);

     void onError(String reason);

     void onFinish();
}
