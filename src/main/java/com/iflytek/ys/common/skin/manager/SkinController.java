package com.iflytek.ys.common.skin.manager;

import android.app.Activity;

/**
 * 描述：皮肤控制可动作行为
 */
public interface SkinController {
    /**
     * 绘制皮肤
     */
    void applySkin();

    /**
     * 添加皮肤绘制监听
     * @param pSkinApplyCallback 回调
     */
    void setApplyCallback(SkinApplyCallback pSkinApplyCallback);

    /**
     * 刷新当前已加载皮肤
     */
    void refresh();

    /**
     * 释放资源
     * @param pForce 是否强制释放
     */
    void release(boolean pForce);
    /**
     * 释放资源
     */
    void release();
    /**
     * 获取皮肤生成源View
     */
    SkinController getSkinRoot();
    /**
     * 获取皮肤生成View的挂载View
     */
    SkinController getSkinHost();

    /**
     * 设置皮肤类型
     * @param pSkinLevel 皮肤类型
     * @return This
     */
    SkinController setSkinLevel(int pSkinLevel);

    /**
     * 设置是否为调试模式
     * @return This
     */
    SkinController setDebug(boolean pFlag);

    /**
     * 附加到Activity上进行皮肤绘制
     * @param pActivity 绘制皮肤的Activity
     */
    void attach(Activity pActivity);

    /**
     * 窗口焦点变化，首次获得焦点时绘制皮肤
     */
    void onWindowFocusChanged(boolean hasFocus);
}
