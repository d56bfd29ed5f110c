/*
 * Empty object carried from BroadcastModelImpl into EngineConfigUidCallback, with no request
 * fields.
 */
package com.iflytek.readassistant.biz.broadcast.model;

final class EngineConfigRequest {

    EngineConfigRequest() {
    }
}
