/*
 * Executor for the uid wait task. It keeps the ConditionCallback the framework hands it. execute
 * registers a SyncLoginCallback pointing back at this runner before asking UidManager for a uid,
 * so the listener is in place even if the result arrives during requestUid. Each execute call adds
 * another listener.
 */
package com.iflytek.readassistant.biz.data.sync;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.core.condition.ConditionCallback;
import com.iflytek.ys.core.condition.ConditionExecutor;

/**
 * 同步任务逻辑执行类。
 *
 * <p>请求uid，并将结果回调给条件任务。</p>
 */
final class SyncTaskRunner implements ConditionExecutor {

    ConditionCallback callback;

    @Override
    public final void setCallback(ConditionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // 注册uid回调并请求uid
        UidManager.getInstance().addListener(new SyncLoginCallback(SyncTaskRunner.this));
        UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
    }

}
