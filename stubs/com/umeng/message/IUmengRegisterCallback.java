// Stand-in for the Umeng push SDK (com.umeng.message, not on Maven Central):
// the outcome of registering the device for push.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorDesc);
}
