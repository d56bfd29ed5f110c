// Stand-in for the QQ open SDK (com.tencent.tauth, not on Maven Central):
// receives the outcome of a QQ operation.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
