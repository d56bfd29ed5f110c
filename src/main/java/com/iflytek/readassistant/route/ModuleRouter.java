/*
 * A static facade that returns the implementation ModuleFactory has registered for the given
 * interface class.
 */
package com.iflytek.readassistant.route;

/**
 * 模块路由：按接口取得已注册的模块实现
 */
public final class ModuleRouter {

    private ModuleRouter() {
    }

    public static <I> I getModule(Class<I> clz) {
        return ModuleFactory.getModule(clz);
    }
}
