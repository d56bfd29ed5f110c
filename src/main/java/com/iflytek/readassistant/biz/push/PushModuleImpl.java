/*
 * Module hooks for push. init registers an AliasSetListener so that each uid received later is
 * sent to setAlias, and each activity creation reports an app start through PushController.
 * setAlias binds the uid as an alias only once the client has a device token.
 */
package com.iflytek.readassistant.biz.push;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.activity.ActivityHandler;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 消息推送模块
 *
 */
public class PushModuleImpl implements ActivityHandler {

    private static final String TAG = "PushModuleImpl";

    @Override
    public void init(Context context) {
        // 监听 Uid 变化
        UidManager.getInstance().addListener(new AliasSetListener(this, context));
    }

    @Override
    public void handleActivityCreate(Context context) {
        PushController.getInstance(context).onAppStart();
    }

    /**
     * 在已获取推送 deviceToken 时，把当前 uid 设为友盟推送的别名
     *
     * @param context 上下文
     * @param uid 用户 id
     */
    public void setAlias(Context context, String uid) {
        String deviceToken = PushController.getInstance(context).getDeviceToken();
        // Without a device token the uid is dropped here. PushTokenCallback sets the alias for the
        // current uid once registration yields a token.
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }

        Logger.d(TAG, "onResult() uid get, add alias uid to umeng");
        PushController.getInstance(context).getPushConfig().setAlias(uid, "haitunvoice_android_uid",
                new AliasUploadCallbackForModule(this));
    }
}
