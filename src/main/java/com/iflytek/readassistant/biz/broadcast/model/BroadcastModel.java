package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.dependency.base.request.RequestModel;

/**
 * 朗读的model层接口
 */
public interface BroadcastModel extends RequestModel {

    /**
     * 后台更新引擎配置项
     */
    void updateEngineConfig();
}
