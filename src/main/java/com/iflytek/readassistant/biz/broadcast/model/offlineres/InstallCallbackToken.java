package com.iflytek.readassistant.biz.broadcast.model.offlineres;

/**
 * @Description: 安装回调令牌
 */
final class InstallCallbackToken {
    // 空实现
}
