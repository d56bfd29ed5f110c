package com.iflytek.readassistant.route.startup;

/**   
 * @ingroup BusinessModule
 * @brief 业务初始化、启动接口
 */
public interface StartupHandler {

    /** 启动初始化 */
    void init();

}
