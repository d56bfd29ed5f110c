package com.iflytek.ys.common.skin.manager;

import android.content.Context;
import android.view.View;

/**
 * 皮肤构建对象
 */
public interface SkinHost {
    /**
     * 初始化
     */
    void init(Context pAppContext);
    /**
     * 获取当前皮肤资源对象
     */
    SkinResources getResources();
    /**
     * 对View应用皮肤
     * @param pRootView 根View
     * @param pForceChangeSkin 是否强制更换皮肤
     */
    void applySkinTo(View pRootView, boolean pForceChangeSkin);
    /**
     * 注册皮肤监听
     * @param pResourceAdapter 皮肤监听
     */
    void restoreDefaultSkin(String pKey, SkinListener pResourceAdapter);
    /**
     * 注册属性处理对象
     * @param pKey 属性名称
     * @param pHandler 属性处理对象
     */
    void registerAttrHandler(String pKey, SkinAttrHandler pHandler);

    /**
     * 移除皮肤监听
     */
    void loadSkin(String listener, SkinListener pListener);
}
